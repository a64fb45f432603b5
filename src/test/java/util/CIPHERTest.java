package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CIPHERTest {

	@Test
	void encryptThenDecryptGivesThePlainFrameBack() throws Exception {
		byte[] frame = new byte[2048];
		byte[] plain = { (byte) 0xA1, 0, 18, 69, 70, 0x30, 0, 0, 1, 4, 4, '1', '0', '0', '4', 0, 0, 0, 0, 0, 7 };
		System.arraycopy(plain, 0, frame, 0, plain.length);

		CIPHER cp = new CIPHER();
		int n = cp.encrypt(plain.length, frame);

		assertEquals(32 + 11, n);
		assertEquals((byte) 0xEC, frame[0]);
		assertEquals(32 + 8, ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF));
		assertEquals(plain.length, ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF));
		assertEquals((byte) 0x81, frame[5]);
		assertEquals(32, ((frame[9] & 0xFF) << 8) | (frame[10] & 0xFF));
		assertFalse(Arrays.equals(plain, Arrays.copyOfRange(frame, 11, 11 + plain.length)));

		int len = new CIPHER().decrypt(n, frame);
		assertEquals(plain.length, len);
		assertArrayEquals(plain, Arrays.copyOf(frame, len));
	}
}
