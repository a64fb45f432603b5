/*
 * Encodes a hold request for one connection, with a reservation flag and optional private data,
 * and logs the call id and masked device. There is no reply parser.
 */
package cube;

class cmdHoldCall extends NXcommand {

	public cmdHoldCall(int gate,int invoke)
	{
		super(gate,invoke);
	}

	public int arguments(
			cubeConnectionID conn, 
			int reservation, 
			cubePrivateData privateData)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		if (conn == null)
			return cubeConst.cubeInvParam;

		NXstream w = null; 
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_HoldCall); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		conn.encode(w);
		// The reservation is written through the char writer, between the connection and the
		// private data.
		w.stream_write_char(reservation);
		if (privateData != null)
			privateData.encode(w);
		w.stream_flush();
		
		// This log uses the no-argument maskingAni7, which works from the connection itself.
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("holdCall#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("call").append(conn.callID).append("] ")
				.append("dn[").append(conn.maskingAni7()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
}
