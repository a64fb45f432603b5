/*
 * Holds nMax byte buffers of nMax bytes each, with one size slot per buffer.
 */
package cube;

class CQueue {
	byte [][] btBuffer;
	int [] nSize;

	CQueue(int nMax) {
		this.btBuffer = new byte[nMax][nMax];
		this.nSize = new int[nMax];
	}
}
