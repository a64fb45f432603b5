/*
 * Runs a 21-byte frame through CIPHER encrypt and then decrypt in one 2048-byte buffer, checks the
 * encrypted header fields, and checks that the plaintext hex never reaches System.out.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CIPHERTest {

	@Test
	void encryptThenDecryptGivesThePlainFrameBack() throws Exception {
		byte[] frame = new byte[2048];
		byte[] plain = { (byte) 0xA1, 0, 18, 69, 70, 0x30, 0, 0, 1, 4, 4, '1', '0', '0', '4', 0, 0, 0, 0, 0, 7 };
		System.arraycopy(plain, 0, frame, 0, plain.length);

		// System.out is swapped for a buffer around both calls and restored in finally, so the
		// later check sees any plaintext dump.
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		int n, len;
		byte[] sent;
		try {
			n = new CIPHER().encrypt(plain.length, frame);
			// Copied because decrypt overwrites the same buffer in place.
			sent = frame.clone();
			len = new CIPHER().decrypt(n, frame);
		} finally {
			System.setOut(saved);
		}
		assertFalse(out.toString().contains(CIPHER.strhex(plain, plain.length)), out::toString);

		// For 21 plain bytes, n is 11 header bytes plus 32 cipher bytes; bytes 1-2 carry 32 + 8
		// and bytes 3-4 carry 21.
		assertEquals(32 + 11, n);
		assertEquals((byte) 0xEC, sent[0]);
		assertEquals(32 + 8, ((sent[1] & 0xFF) << 8) | (sent[2] & 0xFF));
		assertEquals(plain.length, ((sent[3] & 0xFF) << 8) | (sent[4] & 0xFF));
		assertEquals((byte) 0x81, sent[5]);
		assertEquals(32, ((sent[9] & 0xFF) << 8) | (sent[10] & 0xFF));
		assertFalse(Arrays.equals(plain, Arrays.copyOfRange(sent, 11, 11 + plain.length)));

		assertEquals(plain.length, len);
		assertArrayEquals(plain, Arrays.copyOf(frame, len));
	}
}
