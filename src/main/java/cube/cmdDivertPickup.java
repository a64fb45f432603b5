/*
 * Encodes a pickup-style divert request for a connection toward a called number and logs it with
 * that number masked. The frame is shorter than the other divert requests: after the connection
 * and the called number, only optional private data follows.
 */
package cube;

class cmdDivertPickup extends NXcommand {

	public cmdDivertPickup(int gate,int invoke)
	{
		super(gate,invoke);
	}

		
		public int arguments(
			cubeConnectionID conn, 
			String called,
			cubePrivateData privateData)
		{
			if (gate() <= 0)
				return cubeConst.cubeInvGate;

			// Only conn is checked. called goes straight to the stream writer and to maskingAni7.
			if (conn == null)
				return cubeConst.cubeInvParam;

			NXstream w = null;
			w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_DivertPickup); //request command

			w.stream_write_int(gate());
			w.stream_write_short(invoke());
			conn.encode(w);
			// No UUI, UEI or CI fields follow the called number in this request.
			w.stream_write_string(called);
			
			if (privateData != null)
				privateData.encode(w);
			w.stream_flush();

			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"cti",
					new StringBuilder() 
					.append("divertPickup#invoke[").append(gate()).append(":").append(invoke()).append("] ")
					.append("cid").append(conn.callID).append("] ")
					.append("calling[").append(conn.deviceID).append("] ")				
					.append("called[").append(conn.maskingAni7(called)).append("]").append(System.getProperty("line.separator"))
					.toString());
			
			return 1;
		}

	
		
}
