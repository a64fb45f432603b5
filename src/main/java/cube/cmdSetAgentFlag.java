/*
 * Sends a private-function SetAgentFlag request that names an agent and carries a non-negative sec
 * value. Validation happens before allocation: a non-positive gate gives cubeInvGate, and a null
 * or empty agent or a negative sec gives cubeInvParam.
 */
package cube;

class cmdSetAgentFlag extends NXcommand
{
	public cmdSetAgentFlag( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String agent, int sec )	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( agent == null )
			return cubeConst.cubeInvParam; 

		if( agent.isEmpty() )
			return cubeConst.cubeInvParam; 

		if( sec < 0 )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_SetAgentFlag);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( agent );
		// sec goes out through stream_write_char, the writer the other commands use for mode and
		// status codes, not through stream_write_int.
		w.stream_write_char( sec );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setAgentFlag#invoke[" + gate() + ":" + invoke() + "] " +
						"agent[" + agent + "] " +
						"sec[" + sec + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
