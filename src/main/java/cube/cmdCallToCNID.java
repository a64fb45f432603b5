/*
 * Looks up the CNID for a call ID on a device DN. arguments() writes both values as ints after the
 * gate and invoke value. response() reads the result and invoke value, and only a result of 1 is
 * followed by the CNID int.
 */
package cube;

class cmdCallToCNID extends NXcommand
{
	/**
	 * Stays 0 unless a reply with result 1 sets it, so a CNID of 0 after response() goes with a
	 * result other than 1.
	 */
	int CNID = 0;
	
	public cmdCallToCNID(int gate, int invoke)
	{
		super(gate, invoke);
	}

    @Override
    public int response(NXstream r)
    {
        int invoke_r  = 0;
        int result_r  = 0;

        result_r = r.stream_read_int();
        result(result_r);
        
        invoke_r = r.stream_read_short();
		if(result_r == 1)
		{
			CNID = r.stream_read_int();
		}
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 					invoke() + ":" + invoke_r + "] " + 
				"result["+ 									result() + "] " + 
				"CNID["+ 										CNID + "] " + 
				"gate["+ 										gate() + "]" + 
				System.getProperty("line.separator"));

        return(result());
    }

	/**
	 * 查询呼叫对应的CNID
	 * @param callID 呼叫标识
	 * @param deviceDN 话机DN
	 */
	public int arguments(int callID, int deviceDN)
	{
		// Only the gate is checked here; callID and deviceDN are sent as given, with no range
		// check.
		if(gate() <= 0)
            return cubeConst.cubeInvGate;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CallToCNID);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(callID);
		w.stream_write_int(deviceDN);
        w.stream_flush();

        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"getWaitTime#invoke["+ gate()+":"+invoke() + "] " +
				"callID["+ 						callID + "]" +
				"deviceDN["+ 					deviceDN + "]" +
				System.getProperty("line.separator"));
		
		return(1);
	}
}
