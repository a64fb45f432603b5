/*
 * Fetches the list of ready agents in one agent group and part, filtered by a work mode and capped
 * by maxCount. arguments() writes and flushes the request. response() reads the result and the
 * invoke value. On a result of 1 it also reads a count and decodes that many cubeReadyAgent
 * records from the same stream, then logs each one.
 */
package cube;

class cmdAgentReadyGetW extends NXcommand
{
	/**
	 * Holds the number of entries in readyAgent after a reply with result 1, and 0 before that.
	 * This keeps the logging loop in response() from touching the array while it is still null.
	 */
	int readCount = 0;
	cubeReadyAgent[] readyAgent;
	
	public cmdAgentReadyGetW(int gate, int invoke)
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
        	readCount = r.stream_read_short();
        	// The array is sized from the count on the wire, so a count of 0 gives an empty array.
        	// Records are decoded one after another in stream order, so each decode must consume
        	// exactly one record for the next to line up.
        	readyAgent = new cubeReadyAgent[readCount];
			for (int i = 0; i < readCount; i++)
			{
				readyAgent[i] = new cubeReadyAgent();
				readyAgent[i].decode(r);
			}
        }
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 							result()+":"+invoke() + "] " + 
			"readCount["+ 									readCount + "] " +
			System.getProperty("line.separator"));

		for (int i = 0; i < readCount; i++)
		{
			NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
				"employeeId["+ 							readyAgent[i].employeeId + "] " + 
				"Dn["+ 										readyAgent[i].deviceDn + "] " +
				"blendMode["+ 								readyAgent[i].blendMode + "] " +
				"Time["+ 									readyAgent[i].continueTime + "]" +
				System.getProperty("line.separator"));
		}
		
        return(result());
    }

	public int arguments(short AgentGroup, short AgentPart, short maxCount, int workMode)
	{
        if (gate() <= 0)
            return cubeConst.cubeInvGate;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_AgentReadyGetW);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_short(AgentGroup);
		w.stream_write_short(AgentPart);
		// workMode is written between AgentPart and maxCount with stream_write_char, which is not
		// the order of the method's parameters.
		w.stream_write_char(workMode);
		w.stream_write_short(maxCount);
        w.stream_flush();
        
        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"agentReadyGet#invoke[" + 	gate()+":"+invoke() + "] " +
			"AgentGroup["+ 						AgentGroup + "] " +
			"AgentPart["+ 						AgentPart + "] " +
			"maxCount["+ 							maxCount + "] " +
			"workMode["+ 							workMode + "] " +
			System.getProperty("line.separator"));
		
		return(1);
	}
}
