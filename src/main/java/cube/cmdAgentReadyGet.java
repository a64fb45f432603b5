/*
 * Requests the ready agents of an agent group and part, capped by a maximum count, and decodes the
 * reply into readyAgent. A reply carries a result int and an invoke short, then, only when the
 * result is 1, a count and that many agent records decoded in order.
 */
package cube;

class cmdAgentReadyGet extends NXcommand
{
	int 		readCount = 0;
	cubeReadyAgent[] readyAgent;
	
	public cmdAgentReadyGet(int gate, int invoke)
	{
		super(gate, invoke);
	}
	
	@Override
	public int response(NXstream reply)
	{
		int invoke_r = 0;
		int result_r = 0;
		
		result_r = reply.stream_read_int();
		result(result_r);
		
		// Read so the offset moves past the invoke field before the count is read.
		invoke_r = reply.stream_read_short();	
		
		if(result_r == 1)
		{
			readCount = reply.stream_read_short();
			readyAgent = new cubeReadyAgent[readCount];
			
			for(int i=0; i<readCount; i++)
			{
				readyAgent[i] = new cubeReadyAgent();
				readyAgent[i].decode(reply);
			}
		}	

		NXlog.instance().LogMessage(NXlog.LOG1, "cti",
		"result#invoke[" + result() + ":" + invoke() + "] " +
		"readCount[" + readCount + "] " + System.getProperty("line.separator")
		);
			
		// On a first reply whose result is not 1, readCount is still 0, so this loop is skipped.
		for(int i=0; i<readCount; i++)
		{
			NXlog.instance().LogMessage(NXlog.LOG1, "cti",
			"employeeId[" + readyAgent[i].employeeId + "] " 
			+ "Dn[" + readyAgent[i].deviceDn + "] "
			+ "blendMode[" + readyAgent[i].blendMode + "] "
			+ "Time[" + readyAgent[i].continueTime + "]" + System.getProperty("line.separator")
			);
		}
		
		return result();
	}
	
	/**
	 * Writes the three values as two-byte fields after gate and invoke; returns 1 once the request
	 * is built.
	 */
	public int arguments(short AgentGroup, short AgentPart, short maxCount)
	{
		if(gate() <= 0)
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
		"agentReadyGet#invoke[" + gate() + ":" + invoke() + "] " +
		"AgentGroup[" + AgentGroup + "] " + 
		"AgentPart[" + AgentPart + "] " + 
		"maxCount[" + maxCount + "] " + 
		System.getProperty("line.separator")
		);
		return 1;
	}
}
