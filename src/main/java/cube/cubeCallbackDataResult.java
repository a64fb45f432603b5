/*
 * decode reads four ints in the order ciodID, campaignID, campaignSEQ, result, and does nothing
 * for a null stream. copy writes all four into c, which must not be null.
 */
package cube;

public class cubeCallbackDataResult {

	public int ciodID;
	public int campaignID;
	public int campaignSEQ;
	public int result;

	public void decode(NXstream r) {
		if (r == null) {
			return;
		}
		ciodID = r.stream_read_int();
		campaignID = r.stream_read_int();
		campaignSEQ = r.stream_read_int();
		result = r.stream_read_int();
	}

	public void copy(cubeCallbackDataResult c) {
		c.ciodID = ciodID;
		c.campaignID = campaignID;
		c.campaignSEQ = campaignSEQ;
		c.result = result;
	}
}
