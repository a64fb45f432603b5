/*
 * Logging contract: level-filtered text, hex dumps of a buffer, media messages, and flushing.
 */
package cube;

public interface INXtrace {
	public void LogMessage(int level, String title, String msg);
	public void LogHexMessage(int level, String title, byte[] hexbuff, int size);
	public void LogMediaMessage(String title, String msg);	
	public void flush();
}
