/*
 * Builds a switch-function request that alternates between a held call and an active call. It
 * encodes both connection IDs and any private data, and returns 1 once the request is flushed.
 */
package cube;

class cmdAlternateCall extends NXcommand
{
	public cmdAlternateCall(int gate, int invoke)
	{
		super(gate, invoke);
	}

	/**
	 * 替换呼叫
	 * @param heldCall 保持通话的连接ID
	 * @param activeCall 激活通话的连接ID
	 * @param privateData 对用户私有数据..可为null
	 */
	public int arguments(cubeConnectionID heldCall, cubeConnectionID activeCall,
		cubePrivateData privateData)
	{
        if (gate() <= 0)
            return cubeConst.cubeInvGate;

		// Both connection IDs are encoded into the body, so a null one returns cubeInvParam before
		// anything is allocated.
		if (heldCall == null || activeCall == null)
			return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_AlternateCall);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		heldCall.encode(w);
		activeCall.encode(w);

		// Private data is optional and, when given, is encoded last, after both connection IDs.
		if (privateData != null)
			privateData.encode(w);

        w.stream_flush();
		
		NXlog.instance().LogMessage(NXlog.LOG1, 
			"cti", "alternateCall#invoke["+ 		gate()+":"+invoke() + "] " +
			"heldCall"+ 						heldCall.callID + "] " +
			"heldDN["+ 						heldCall.maskingAni7() + "] " +
			"activeCall["+ 						activeCall.callID + "] " +
			"activeDN["+ 						activeCall.maskingAni7() + "]" +
			System.getProperty("line.separator"));
		
		return(1);
	}
}
