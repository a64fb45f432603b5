/*
 * Sends a switch-function request to answer an alerting call, identified by its connection ID,
 * with optional private data appended. The class does not override response(), unlike several
 * commands here.
 */
package cube;

class cmdAnswerCall extends NXcommand
{
	public cmdAnswerCall(int gate, int invoke)
	{
		super(gate, invoke);
	}

	/**
	 * 应答呼叫动作
	 * @param alertingCall 振铃的连接ID
	 * @param privateData 对用户私有数据..可为null
	 */

	public int arguments(cubeConnectionID alertingCall, cubePrivateData privateData)
	{
        if (gate() <= 0)
            return cubeConst.cubeInvGate;

        // The gate check runs first, so an invalid gate is reported as cubeInvGate even when
        // alertingCall is also null.
        if (alertingCall == null)
            return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_AnswerCall);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		alertingCall.encode(w);

		if (privateData != null)
			privateData.encode(w);
		
        w.stream_flush();

		NXlog.instance().LogMessage(NXlog.LOG1, 
			"cti", "answerCall#invoke["+ 		gate()+":"+invoke() + "] " +
				"call"+ 						alertingCall.callID + "] " +
				"dn["+ 						alertingCall.maskingAni7() + "]" +
				System.getProperty("line.separator"));
		
		return(1);
	}
}
