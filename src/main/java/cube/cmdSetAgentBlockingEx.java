/*
 * Extended agent-blocking request that uses the same function code as the plain version but
 * appends a campaign name, campaign id and setter after the block value. It also overrides
 * response() to read extra values from the reply. Those values, valid_sec and setter, are kept in
 * fields so the caller can read them after response() returns.
 */
package cube;

class cmdSetAgentBlockingEx extends NXcommand
{
	/**
	 * Filled by response(); it stays 0 until a reply is decoded.
	 */
	int valid_sec = 0;
	int setter = 0;

	public cmdSetAgentBlockingEx( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// The first int of the reply becomes the command result. The later int read into result_r
		// only overwrites the local and leaves result() unchanged.
		result_r = r.stream_read_int();
		result( result_r );
		invoke_r = r.stream_read_short();

		result_r = r.stream_read_int();
		valid_sec = r.stream_read_int(); 
		setter = r.stream_read_int(); 

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + invoke() + ":" + invoke_r + "] " +
                      "result[" + result() + "] " +
                      "valid_sec[" + valid_sec + "] " +
                      "setter[" + setter + "] " +
                      "gate[" + gate() + "]" + System.getProperty("line.separator"));

		return result();
	}

	/**
	 * The setter parameter shadows the field of the same name, so the value written here does not
	 * affect the field that response() fills. Only gate, agent and block are validated; cpname and
	 * cpid are written as given.
	 */
	public int arguments( String agent, int block, int cpid, String cpname, int setter )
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
		w.stream_write_string( cpname );
		w.stream_write_int( cpid );
		w.stream_write_int( setter );
	
		w.stream_flush();
	
		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setAgentBlockingEx#invoke[" + gate() + ":" + invoke() + "] " + "agent[" + agent + "] " + "block[" + block + "] " + "cpname[" + cpname + "] " + "cpid[" + cpid + "] " + "setter[" + setter + "]" + System.getProperty("line.separator"));
		return 1;
	}

}
