/*
 * Requests, through the private function group, the number of ready agents in one agent group and
 * part, limited by maxCount. arguments() sends the request, and response() reads the reply into
 * readCount.
 */
package cube;

class cmdAgentReadyGetCount extends NXcommand
{
	/**
	 * Stays 0 unless response() gets a reply whose result is 1.
	 */
	int readCount = 0;
	cubeReadyAgent[] readyAgent;
	
	public cmdAgentReadyGetCount(int gate, int invoke)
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
        // Only a result of 1 is followed by the count; any other result leaves readCount at its
        // old value.
        if(result_r == 1)
        {
        	readCount = r.stream_read_short();
        }
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 							result()+":"+invoke() + "] " + 
			"readCount["+ 									readCount + "] " +
			System.getProperty("line.separator"));
						
        return(result());
    }

	public int arguments(short AgentGroup, short AgentPart, short maxCount)
	{
        // A gate of 0 or less returns cubeInvGate before a request is allocated.
        if (gate() <= 0)
            return cubeConst.cubeInvGate;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_AgentReadyGet);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_short(AgentGroup);
		w.stream_write_short(AgentPart);
		w.stream_write_short(maxCount);
        w.stream_flush();
        
        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"agentReadyGetCount#invoke[" + 	gate()+":"+invoke() + "] " +
			"AgentGroup["+ 						AgentGroup + "] " +
			"AgentPart["+ 						AgentPart + "] " +
			"maxCount["+ 							maxCount + "] " +
			System.getProperty("line.separator"));
		
		return(1);
	}
}
