/*
 * Fetches the callback campaign data for a ciod ID. arguments() sends only the gate, the invoke
 * value and the ID. response() reads the result and invoke value. On a result of 1 it also reads a
 * count and decodes that many cubeCallbackCampaign records into callbackCamp.
 */
package cube;

class cmdCallBackCampaign extends NXcommand
{
	int readCount = 0;
	cubeCallbackCampaign[] callbackCamp;

	public cmdCallBackCampaign(int gate, int invoke)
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
		// A result other than 1, or a count of 0 or less, returns before the log line. In that
		// case callbackCamp stays null, so callers must check result() and readCount before
		// reading it.
		if(result_r != 1)
			return(result());
		
		readCount = r.stream_read_short();
		if(readCount <= 0)
			return(result());
		
		callbackCamp = new cubeCallbackCampaign[readCount];
		// Records are decoded back to back from one stream, so each decode must consume exactly
		// its own record.
		for(int i=0;i<readCount;i++)
		{
			callbackCamp[i] = new cubeCallbackCampaign();
			callbackCamp[i].decode(r);
		}
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 					invoke() + ":" + invoke_r + "] " + 
				"result["+ 									result() + "] " + 
				"count["+ 									readCount + "] " + 
				"gate["+ 										gate() + "]" + 
				System.getProperty("line.separator"));

        return(result());
    }

	/**
	 * 回呼数据操作
	 * 返回的数据存放在callbackCamp中
	 * @param ciodID 必须大于0
	 */
	public int arguments(int ciodID)
	{
		if(gate() <= 0)
            return cubeConst.cubeInvGate;

		if(ciodID <= 0)
            return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CallBackCampaign);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(ciodID);
        w.stream_flush();

        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"callBackCampaign#invoke["+ gate()+":"+invoke() + "] " +
				"ciod"+ 							ciodID + "]" +
				System.getProperty("line.separator"));
		
		return(1);
	}
}
