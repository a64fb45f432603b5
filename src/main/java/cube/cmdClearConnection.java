/*
 * Sends a switch-function request to clear one connection, identified by its connection ID, with
 * optional private data appended. It returns 1 after the flush.
 */
package cube;

class cmdClearConnection extends NXcommand
{
	public cmdClearConnection(int gate, int invoke)
	{
		super(gate, invoke);
	}

	/**
	 * 呼叫结束
	 * @param conn 连接ID
	 * @param privateData 对用户私有数据..可为null
	 */
	public int arguments(cubeConnectionID conn, cubePrivateData privateData)
	{
        if (gate() <= 0)
            return cubeConst.cubeInvGate;

        // A null connection returns cubeInvParam, because its encode() supplies the call that is
        // cleared.
        if (conn == null)
            return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_ClearConnection);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		conn.encode(w);

		// Private data, when given, follows the connection ID; a null value leaves it out of the
		// request.
		if (privateData != null)
			privateData.encode(w);
		
        w.stream_flush();

        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"clearCall#invoke["+ 				gate()+":"+invoke() + "] " +
				"cid"+ 							conn.callID + "] " +
				"dn["+ 							conn.deviceID + "]" +
				System.getProperty("line.separator"));
		
		return(1);
	}
}
