/*
 * decode reads campaignID, scode and count as ints in that order, and it never sets readcount.
 */
package cube;

public class cubeCallbackCampaign {
	public int readcount=0;
	public int campaignID=0;
	public int scode=0;
	public int count=0;
	
	public void decode(NXstream r) {
		campaignID = r.stream_read_int();
		scode = r.stream_read_int();
		count = r.stream_read_int();
	}
}
