/*
 * Requests a single-step transfer of a connection to a called number. The request also carries
 * uui, account and authorization codes and two encoded blocks from cubeUEI and cubeCI. response()
 * works like the conference command: the first int is the result, and newCall is read only when
 * that result equals 1.
 */
package cube;

class cmdSingleStepTransfer extends NXcommand
{
	/**
	 * Stays 0 unless a successful reply supplies the new call id.
	 */
	int newCall = 0;

	public cmdSingleStepTransfer( int gate, int invoke )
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
							int mode,
							String uui, 
							String accountCode, 
							String authCode, 
							cubeUEI uei, 
							cubeCI ci )
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( conn == null )
			return cubeConst.cubeInvParam; 

		if( called == null )
			return cubeConst.cubeInvParam; 

		// Unlike the conference request, this one also rejects an empty called string.
		if( called.isEmpty() )
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SingleStepTransfer);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		conn.encode(w);
		w.stream_write_string( called );
		w.stream_write_char( mode );
		// uui, accountCode and authCode are written without validation, in this order.
		w.stream_write_string( uui );
		w.stream_write_string( accountCode );
		w.stream_write_string( authCode );
		// uei and ci are dereferenced directly here, so callers must pass objects for both.
		uei.encode( w );
		ci.encode( w );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "sstransfer#invoke[" + gate() + ":" + invoke() + "] "+
						"cid[" + conn.callID + "] "+
						"calling[" + conn.deviceID + "] " +
						"called[" + conn.maskingAni7( called ) + "]" + System.getProperty("line.separator") );

		return 1;
	}

}
