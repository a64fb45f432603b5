/*
 * Sends a switch-function forward request holding the device DN, the forward mode and on value,
 * the forward DN, and optional private data. Only gate and deviceDn are checked; forwardDn is
 * written as given.
 */
package cube;

class cmdSetFeatureForward extends NXcommand
{
	public cmdSetFeatureForward( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String deviceDn, 
					int forwardMode, 
					int forwardOn, 
					String forwardDn, 
					cubePrivateData privateData)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( deviceDn == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SetFeatureForward);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( deviceDn );
		// forwardMode and forwardOn are both written with stream_write_char, so each travels in a
		// char-sized field between the two strings.
		w.stream_write_char( forwardMode);
		w.stream_write_char( forwardOn);
		w.stream_write_string( forwardDn );
		// Private data comes last and only when non-null, so the receiver finds it only after
		// forwardDn.
		if (privateData != null)
			privateData.encode(w);
		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setFeatureForward#invoke[" + gate() + ":" + invoke() + "] " +
						 "dn" + deviceDn + "] " +
						 "mode" + forwardMode + "] " +
						 "on" + forwardOn + "] " +
						 "forward[" + forwardDn + "]" + System.getProperty("line.separator"));

		return 1;
	}

}
