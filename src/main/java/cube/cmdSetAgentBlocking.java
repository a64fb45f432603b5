/*
 * Sends a private-function agent-blocking request for one agent. arguments() checks its input
 * before any message is allocated, so a rejected call writes nothing: a non-positive gate gives
 * cubeInvGate, and a null or empty agent or a negative block gives cubeInvParam. On success it
 * writes gate, invoke, agent and block, flushes, logs and returns 1.
 */
package cube;

class cmdSetAgentBlocking extends NXcommand
{
	public cmdSetAgentBlocking( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String agent, int block )	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( agent == null )
			return cubeConst.cubeInvParam; 

		if( agent.isEmpty() )
			return cubeConst.cubeInvParam; 

		if( block < 0 )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_AgentBlocking);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( agent );
		w.stream_write_int( block );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setAgentBlocking#invoke[" + gate() + ":" + invoke() + "] " +
						"agent[" + agent + "] " +
						"block[" + block + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
