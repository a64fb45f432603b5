/*
 * Plain holder for four per-queue counters, all starting at zero.
 */
package cube;

public class cubeQueueData {

	public int queueDN=0;
	public int queueWait=0;
	public int replyCall=0;
	public int abandonCall=0;

};
