/*
 * Sends a reply rather than a request: the message type is MSG_REP with a caller-supplied command
 * code, addressed to another gate and invoke pair and carrying a result value. Only this command's
 * own gate is checked; gateTo, invokerTo and resultTo go out unchecked.
 */
package cube;

class cmdSwitchResult extends NXcommand
{
	public cmdSwitchResult( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( int gateTo, int invokerTo, int command, int resultTo )
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REP, ctiConst.cubeF_SwitchFN, command);
		w.stream_write_int( gateTo );
		w.stream_write_short( invokerTo );
		w.stream_write_int( resultTo );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "switchResult#invoke[" + gate() + ":" + invoke() + "] " +
						 "gateTo[" + gateTo + "] " +
						 "invokeTo[" + invokerTo + "] " +
						 "resultTo[" + resultTo + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
