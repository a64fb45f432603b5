/*
 * Adds a called party to an existing connection in a single request and records the resulting call
 * id when the reply reports success. arguments() encodes the connection through its own encode()
 * between the header and the called number. response() stores the first int as result() and reads
 * newCall only when that result equals 1.
 */
package cube;

class cmdSingleStepConference extends NXcommand
{

	/**
	 * Stays 0 unless a reply with result 1 is decoded, so 0 means no new call id was read.
	 */
	int newCall = 0;

	public cmdSingleStepConference( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();
		result( result_r );
		invoke_r = r.stream_read_short();

		// For any result other than 1, nothing is read after the invoke short.
		if (result_r == 1)
			newCall = r.stream_read_int();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + invoke() + ":" + invoke_r + "] " +
						"result[" + result() + "] " +
						"newCall[" + newCall + "] " +
						"gate[" + gate() + "]" + System.getProperty("line.separator"));

		return result();
	}

	public int arguments( cubeConnectionID conn,
							String called,
							int mode )
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( conn == null )
			return cubeConst.cubeInvParam; 

		if( called == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SingleStepConference);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		conn.encode(w);
		w.stream_write_string( called );
		w.stream_write_char( mode );

		w.stream_flush();

		// The log passes the called number through maskingAni7 instead of printing it raw.
		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "ssconference#invoke[" + gate() + ":" + invoke() + "] "+
				"call"+ conn.callID + "] "+
				"dn[" + conn.deviceID + "] " +
				"called[" + conn.maskingAni7( called ) + "]" + System.getProperty("line.separator") );

		return 1;
	}

}
