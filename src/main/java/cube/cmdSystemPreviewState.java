/*
 * Queries an agent's system-preview state for a campaign and keeps the reported state. arguments()
 * sends ciod, cpid and the agent id. response() reads an int, the invoke short and a status int,
 * and reads the state only when that status is 1.
 */
package cube;

class cmdSystemPreviewState extends NXcommand
{

	/**
	 * Holds the last state read and keeps its previous value, initially 0, when the status is not
	 * 1.
	 */
	int state = 0;

	public cmdSystemPreviewState( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();

		invoke_r = r.stream_read_short();
		result_r = r.stream_read_int();
		if (result_r == 1)
			state = r.stream_read_int();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + invoke() + ":" + invoke_r + "] " +
				"result[" + result_r + "] " +
				"state[" + state + "] " + 
				"gate[" + gate() + "]" + System.getProperty("line.separator"));

		// Unlike the other commands here, response() returns the status int directly without
		// calling result(), so this reply does not update result().
		return result_r;
	}

	public int arguments(int ciod,
		 int cpid ,
         String agentid)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_SystemPreviewState);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_int( ciod );
		w.stream_write_int( cpid );
		w.stream_write_string( agentid);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "systemPreviewState#invoke[" + gate() + ":" + invoke() + "] " +
						 "ciod[" + ciod + "] " +
 						 "cpid[" + cpid + "] " +
 						"agentid[" + agentid + "] " + 
						 System.getProperty("line.separator"));

		return 1;
	}

}
