/*
 * Sends a switch-function do-not-disturb request for one device: gate, invoke, the device DN and
 * the DND mode as a char, followed by private data when it is given. A non-positive gate returns
 * cubeInvGate, a null deviceDn returns cubeInvParam, and a sent request returns 1.
 */
package cube;

class cmdSetFeatureDND extends NXcommand
{
	public cmdSetFeatureDND( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( String deviceDn, 
				int DNDMode,
				cubePrivateData privateData)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( deviceDn == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SetFeatureDND);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_string( deviceDn );
		w.stream_write_char( DNDMode);
		if (privateData != null)
			privateData.encode(w);
		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "answerCall#invoke[" + gate() + ":" + invoke() + "] " +
						 "dn[" + deviceDn + "] " +
						 "mode[" + DNDMode + "]" + System.getProperty("line.separator"));

		return 1;
	}

}
