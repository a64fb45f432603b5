// Stand-in for the outside ARIA reference code's padding class: only what util.CIPHER calls.
package util;

public class BlockPadding {
	private static final BlockPadding instance = new BlockPadding();

	public static BlockPadding getInstance() {
		return instance;
	}

	/** Copies data into a zero-filled array whose length is the next whole number of blocks. */
	public byte[] addPadding(byte[] data, int blockSize) {
		int size = (data.length + blockSize - 1) / blockSize * blockSize;
		byte[] padded = new byte[Math.max(size, blockSize)];
		System.arraycopy(data, 0, padded, 0, data.length);
		return padded;
	}
}
