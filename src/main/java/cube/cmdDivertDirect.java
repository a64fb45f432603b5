/*
 * Encodes a direct divert request that moves an existing connection to a called number, with the
 * same layout and null handling as the deflect variant but a different function code. Gate,
 * invoke, connection, called number and UUI are followed by the UEI and CI blocks or short-0
 * placeholders, then optional private data.
 */
package cube;

class cmdDivertDirect extends NXcommand {

public cmdDivertDirect(int gate,int invoke)
	{
		super(gate,invoke);
	}

public int arguments(
		cubeConnectionID conn, 
		String called, 
		String uui, 
		cubeUEI uei, 
		cubeCI ci, 
		cubePrivateData privateData)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		if (conn == null)
			return cubeConst.cubeInvParam;

		if (called == null)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_DivertDirect); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		conn.encode(w);
		w.stream_write_string(called);
		w.stream_write_string(uui);
		// A missing UEI or CI becomes a short 0, so both positions are always filled.
		if (uei != null)
			uei.encode(w);
		else
			w.stream_write_short(0);
		if (ci != null)
			ci.encode(w);
		else
			w.stream_write_short(0);
		// Trailing private data is written only when present.
		if (privateData != null)
			privateData.encode(w);
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("divertDirect#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("cid").append(conn.callID).append("] ")
				.append("calling[").append(conn.deviceID).append("] ")				
				.append("called[").append(conn.maskingAni7(called)).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}

}
