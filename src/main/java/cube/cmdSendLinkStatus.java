/*
 * Builds a link-status request, a MSG_REQ in the link-message function group, whose body holds
 * only a server id and a status code, without the gate and invoke pair that the other requests
 * write first. expect() is overridden to return false. arguments() returns 1 once the message is
 * flushed and logged.
 */
package cube;

class cmdSendLinkStatus extends NXcommand
{
	public cmdSendLinkStatus( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public boolean expect()
	{
		return false;
	}

	public int arguments( int serverID, short status )	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( serverID <= 0 )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_LinkMsgFN, ctiConst.cubeF_LinkStatus);
		w.stream_write_int( serverID );
		w.stream_write_char( status );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "sendLinkStatus#invoke[" + gate() + ":" + invoke() + "] " +
						"sid[" + serverID + "] " +
						"status[" + status + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
