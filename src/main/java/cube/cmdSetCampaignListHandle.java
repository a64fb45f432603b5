/*
 * Sends the fields of a cubeCampaignListHandle as a private-function request and decodes the reply
 * into a single result. arguments() serializes the handle field by field in a fixed order.
 * response() later stores the reply's final status in result(). The handle must be non-null; its
 * fields are written as they stand.
 */
package cube;

class cmdSetCampaignListHandle extends NXcommand
{
	public cmdSetCampaignListHandle( int gate, int invoke )
	{
		super( gate, invoke );
	}

	@Override
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// The reply begins with an int and the echoed invoke short. Both are consumed only to
		// advance the stream, and only the final int is kept as the result.
		result_r = r.stream_read_int();
		r.stream_read_short();
		result_r = r.stream_read_int();

		result( result_r );
		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setCampaignListHandle result#invoke[" + invoke() + ":" + invoke_r + "] " +
                      "result[" + result() + "] " +
                      "gate[" + gate() + "]" + System.getProperty("line.separator"));

		return result();
	}

	public int arguments( cubeCampaignListHandle handle )	
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( handle == null )
			return cubeConst.cubeInvParam; 

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CampaignListHandle);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		// The field order here sets the wire layout: ids, list kind, mode as a char, app kind,
		// file name, then count. Reordering these lines changes what the receiver decodes.
		w.stream_write_int( handle.ciod_id );
		w.stream_write_int( handle.uiCampaignId );
		w.stream_write_int( handle.ubListKind);
		w.stream_write_char( handle.ucListMode );
		w.stream_write_int( handle.ubAppKind );
		w.stream_write_string( handle.ucListFileName );
		w.stream_write_int( handle.uiListCount );

		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "setCampaignListHandle#invoke[" + gate() + ":" + invoke() + "] " +
						"ciodId" + handle.ciod_id + "] " +
						"campID" + handle.uiCampaignId + "] " +
						"count[" + handle.uiListCount + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
