/*
 * Sends a switch-function speaker-mute request carrying the device DN and the mute mode as a char.
 * Unlike the DND and forward requests, it has no private-data tail. arguments() returns
 * cubeInvGate for a non-positive gate, cubeInvParam for a null DN, and 1 once the request is sent.
 */
package cube;

class cmdSetFeatureSpeakerMute extends NXcommand
{
	public cmdSetFeatureSpeakerMute( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String deviceDn, 
				  int speakmuteMode)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( deviceDn == null )
			return cubeConst.cubeInvParam; 


		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SetFeatureSpeakerMute);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( deviceDn );
		w.stream_write_char( speakmuteMode);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "SetFeatureSpeakerMute#invoke[" + gate() + ":" + invoke() + "] " +
						 "dn[" + deviceDn + "] " +
						 "mode[" + speakmuteMode + "]" + System.getProperty("line.separator"));

		return 1;
	}

}
