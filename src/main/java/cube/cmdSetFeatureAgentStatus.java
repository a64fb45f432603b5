/*
 * Sends a switch-function request that sets an agent's feature status on a device. Only gate,
 * deviceDn and agentID are checked; agentData and agentGroup are passed to stream_write_string as
 * given. The fixed fields are followed by private data, which is encoded only when a
 * cubePrivateData object is supplied.
 */
package cube;

class cmdSetFeatureAgentStatus extends NXcommand
{
	public cmdSetFeatureAgentStatus( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String deviceDn, 
				int agentMode, 
				String agentID, 
				String agentData, 
				String agentGroup, 
				int reasoncode, 
				int workMode, 
				cubePrivateData privateData)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( deviceDn == null )
			return cubeConst.cubeInvParam; 

		if( agentID == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SetFeatureAgentStatus);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( deviceDn );
		// agentMode, reasoncode and workMode each go out through stream_write_char, interleaved
		// with the strings in exactly this order.
		w.stream_write_char( agentMode );
		w.stream_write_string( agentID);
		w.stream_write_string( agentData );
		w.stream_write_string( agentGroup );
		w.stream_write_char( reasoncode );
		w.stream_write_char( workMode );

		// When privateData is null nothing is appended, so the message ends after workMode.
		if (privateData!=null)
			privateData.encode(w);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setFeature#invoke[" + gate() + ":" + invoke() + "] " +
				"agent"+ agentID  + "] " +
				"mode" + agentMode + "] " +
				"dn[" + deviceDn + "]" + System.getProperty("line.separator"));
		return 1;
	}

}
