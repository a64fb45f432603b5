// Stand-in for the outside ARIA reference engine: only the members util.CIPHER and util.ARIA call.
// The block cipher itself is BouncyCastle's ARIA engine.
package util;

import java.security.InvalidKeyException;

import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

public class ARIAEngine {
	private static final int BLOCK_SIZE = 16;
	private final int keyBits;
	private byte[] masterKey;

	public ARIAEngine(int keyBits) throws InvalidKeyException {
		if (keyBits != 128 && keyBits != 192 && keyBits != 256)
			throw new InvalidKeyException("key size " + keyBits);
		this.keyBits = keyBits;
	}

	/** Keeps the first keyBits/8 bytes of masterKey. */
	public void setKey(byte[] masterKey) throws InvalidKeyException {
		if (masterKey == null || masterKey.length < keyBits / 8)
			throw new InvalidKeyException("master key too short");
		this.masterKey = java.util.Arrays.copyOf(masterKey, keyBits / 8);
	}

	/** BouncyCastle derives both round-key schedules when it is initialised, so nothing is left to do. */
	public void setupDecRoundKeys() throws InvalidKeyException {
		if (masterKey == null)
			throw new InvalidKeyException("no key set");
	}

	public byte[] encrypt(byte[] in, int offset) throws InvalidKeyException {
		return crypt(true, in, offset);
	}

	public byte[] decrypt(byte[] in, int offset) throws InvalidKeyException {
		return crypt(false, in, offset);
	}

	private byte[] crypt(boolean forEncryption, byte[] in, int offset) throws InvalidKeyException {
		if (masterKey == null)
			throw new InvalidKeyException("no key set");
		org.bouncycastle.crypto.engines.ARIAEngine engine = new org.bouncycastle.crypto.engines.ARIAEngine();
		engine.init(forEncryption, new KeyParameter(masterKey));
		byte[] out = new byte[BLOCK_SIZE];
		engine.processBlock(in, offset, out, 0);
		return out;
	}

	/** RFC 5794 A.3: the 256-bit key test vector, encrypted and decrypted through this class. */
	public static void ARIA_test() throws InvalidKeyException {
		byte[] key = Hex.decode("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f");
		byte[] plain = Hex.decode("00112233445566778899aabbccddeeff");
		byte[] expected = Hex.decode("f92bd7c79fb72e2f2b8f80c1972d24fc");

		ARIAEngine engine = new ARIAEngine(256);
		engine.setKey(key);
		engine.setupDecRoundKeys();
		byte[] cipher = engine.encrypt(plain, 0);
		byte[] back = engine.decrypt(cipher, 0);

		System.out.println("key        : " + Hex.toHexString(key));
		System.out.println("plaintext  : " + Hex.toHexString(plain));
		System.out.println("ciphertext : " + Hex.toHexString(cipher));
		System.out.println("decrypted  : " + Hex.toHexString(back));
		System.out.println("encrypt " + (java.util.Arrays.equals(cipher, expected) ? "matches" : "DOES NOT match")
				+ ", decrypt " + (java.util.Arrays.equals(back, plain) ? "matches" : "DOES NOT match"));
	}
}
