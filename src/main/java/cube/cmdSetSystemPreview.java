/*
 * Sets system preview for an agent on a campaign through a private-function request and reads back
 * a status. arguments() writes ciod, cpid, the agent id and a char mode after the gate and invoke
 * header, checking only the gate. response() reads an int, the invoke short and a final int, and
 * only that final int becomes result().
 */
package cube;

class cmdSetSystemPreview extends NXcommand
{
	public cmdSetSystemPreview( int gate, int invoke )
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

		result( result_r );
		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + invoke() + ":" + invoke_r + "] " +
                      "result[" + result() + "] " +
                      "gate[" + gate() + "]" + System.getProperty("line.separator"));

		return result();
	}

	/**
	 * Returns 1 as soon as the request is sent; the server's answer is known only after response()
	 * runs.
	 */
	public int arguments(int ciod,
		 int cpid ,
         String agentid ,
         int mode)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_SetSystemPreview);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_int( ciod );
		w.stream_write_int( cpid );
		w.stream_write_string( agentid);
		w.stream_write_char( mode);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setSystemPreview#invoke[" + gate() + ":" + invoke() + "] " +
						 "ciod[" + ciod + "] " +
 						 "cpid[" + cpid + "] " +
 						"agentid[" + agentid + "] " +
						 "mode[" + mode + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
