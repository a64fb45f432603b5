/*
 * Transfers between a held and an active connection through a switch request and, on success,
 * decodes the new call, its connection list and private data from the reply. response() sets
 * result() from the first int. When that result is 1, it decodes newCall, builds callList keyed by
 * newCall.callID, then decodes the list and the private data in that order.
 */
package cube;

class cmdTransferCall extends NXcommand
{
	/**
	 * Allocated up front so that the log in response() can read newCall.callID even when the
	 * result is not 1.
	 */
	cubeConnectionID newCall = new cubeConnectionID();
	/**
	 * Stays null until a reply with result 1 is decoded, so callers must check it before use.
	 */
	cubeConnectionList callList = null;
	cubePrivateData privData = new cubePrivateData();

	public cmdTransferCall( int gate, int invoke )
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
		{
			newCall.decode( r );
			// callList is created only after newCall is decoded because its constructor takes the
			// new call id.
			callList = new cubeConnectionList( newCall.callID );
			callList.decode( r );
			privData.decode( r );
		}

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + invoke() + ":" + invoke_r + "] " +
                      "cid[" + newCall.callID + "] "+
                      "result[" + result() + "]" + System.getProperty("line.separator"));

		return result();
	}

	public int arguments( cubeConnectionID heldCall,
							cubeConnectionID activeCall,
							cubePrivateData privateData)	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( heldCall == null )
			return cubeConst.cubeInvParam; 

		if( activeCall == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_TransferCall);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		// The held call is encoded before the active call; this order sets which connection is
		// which on the wire.
		heldCall.encode(w);
		activeCall.encode(w);
		if (privateData!=null)
			privateData.encode(w);

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "transferCall#invoke[" + gate() + ":" + invoke() + "] "+
				"heldCall"+ heldCall.callID + "] "+
				"heldDn[" + heldCall.deviceID + "] " +
				"activeCall"+ activeCall.callID + "] "+
				"activeDn[" + activeCall.deviceID + "]" + System.getProperty("line.separator"));

		return 1;
	}

}
