/*
 * Requests a campaign status change through the private function group, identified by ciod and
 * cpid with a mode code, and parses the reply into result(). arguments() checks only the gate;
 * ciod, cpid and mode go out unvalidated, with mode written as a char. response() sets result()
 * and returns it.
 */
package cube;

class cmdSetCampaignStatus extends NXcommand
{
	public cmdSetCampaignStatus( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// Reply is an int, the invoke short and an int; the second int overwrites result_r, so only
		// the last int becomes the result.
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
	 * Returns cubeInvGate when gate() is not positive; otherwise it returns 1 after the request is
	 * flushed and logged. The server's own status arrives later through response().
	 */
	public int arguments(int ciod, int cpid , int mode)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_SetCampaignStatus);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_int( ciod );
		w.stream_write_int( cpid );
		w.stream_write_char( mode);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setCampaignStatus#invoke[" + gate() + ":" + invoke() + "] " +
						"ciod[" + ciod + "] "+
						 "cpid[" + cpid + "] " +
						 "mode[" + mode + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
