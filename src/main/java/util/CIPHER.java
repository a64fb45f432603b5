/*
 * Encrypts and decrypts message bodies in 16-byte blocks with one shared ARIAEngine under a
 * 32-byte key. Each encrypt draws a random tag and builds the key from fixed public bytes plus the
 * tag's decimal digits. It then frames the cipher body behind a header that carries the tag and
 * the lengths, and decrypt reads that header to rebuild the same key. Both methods are
 * synchronized because each resets the shared engine's key before processing blocks. open creates
 * a cti handle, opens the server and starts monitoring.
 */
package util;

import cube.HOPENGATE;
import cube.NXstream;
import cube.ctiConst;
import cube.cti;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;

public class CIPHER {
	private static final int ARIA_BLOCK_KEY = 32;
	private static final int ARIA_BLOCK_KEYBITS = 256;
	
	private static final int ARIA_BLOCK_SIZE = 16;
	private static final String ARIA_PUBLIC_KEY = "PUBLIC_KEY_HERE";
	private static final int ARIA_PRIVATE_KEY_SIZE = 15;
	private ARIAEngine _engine;
	
	public CIPHER()
	{
		try
		{
			_engine = new ARIAEngine(ARIA_BLOCK_KEYBITS);			
		}
		catch ( InvalidKeyException e ) 
		{
			e.printStackTrace();
		}
	}
	
	private byte[] getPublicKey()
	{
		return ARIA_PUBLIC_KEY.getBytes();
	}
	
	// Decimal form of the unsigned tag, left-padded with '0' to 15 bytes
	private byte[] getPrivateKey(final int tag)
	{
		// Masking reads the tag as unsigned: 0x81000000 gives 2164260864, which has ten digits, so
		// five leading '0' bytes remain.
		long k = tag & 0xFFFFFFFFL;
		byte[] pri = new byte[ARIA_PRIVATE_KEY_SIZE];
				
		for( int i = 0 ; i < pri.length ; i++ ){
			pri[i] = '0';
		}
						
		String ran = Long.toString(k);		
		System.arraycopy( ran.getBytes(), 0, pri, ARIA_PRIVATE_KEY_SIZE-ran.length(), ran.length() );

		return pri;
	}
	
	private int getRandomNumbers()
	{
		int num = (int)(Math.random() * 655250000) + 10000000;
		// Only the low 24 bits of the draw survive and the top byte becomes 0x81, so every tag is
		// negative as an int and lies between 0x81000000 and 0x81FFFFFF unsigned.
		num = 0xFFFFFF & num | 0x81000000;
				
		return num;
	}
	
	/**
	 * Lays out the public bytes, then the private bytes, then zero fill, and forces '-' into byte
	 * 31. The two arrays must fit in 32 bytes or arraycopy throws, and if they fill all 32 the
	 * dash overwrites a key byte.
	 */
	private byte[] getMasterKey( byte[] pub_key, byte[] pri_key )
	{		
		byte[] key = new byte[ARIA_BLOCK_KEY];				
		for( int i = 0 ; i < key.length ; i++ ){
			key[i] = 0;
		}				
		
		System.arraycopy( pub_key, 0, key, 0, pub_key.length );
		System.arraycopy( pri_key, 0, key, pub_key.length, pri_key.length );
		
		key[ARIA_BLOCK_KEY-1] = '-';
		return key;
	}
	
	/**
	 * Rounds up to whole 16-byte blocks: 20 gives 32, 16 gives 16, and 0 gives 0.
	 */
	private int encryptSize(int length)
	{
		int blockCount = length/ARIA_BLOCK_SIZE;
		
		if( (length%ARIA_BLOCK_SIZE) != 0 )
			 blockCount++;
		
		return blockCount * ARIA_BLOCK_SIZE;
	}
	
	/**
	 * plain must hold btlen bytes on entry and be large enough for the framed result, which
	 * overwrites it. The return value is the framed length.
	 */
	public synchronized int encrypt(final int btlen, byte[] plain)
			throws UnsupportedEncodingException, InvalidKeyException 
	{
		byte[] encrypt = BlockPadding.getInstance().addPadding( plain, ARIA_BLOCK_SIZE );
		int size = encryptSize(btlen);
		
		System.out.println(encryptSize(btlen));
		
		// A new tag on each call means a new key, and the tag travels in the header so decrypt can
		// rebuild that key.
		int keyTag = getRandomNumbers();		
		
		byte[] mk = getMasterKey(getPublicKey(), getPrivateKey(keyTag));
		_engine.setKey(mk);
		_engine.setupDecRoundKeys();
		
		int blockCount = btlen/ARIA_BLOCK_SIZE;
		int remain = btlen%ARIA_BLOCK_SIZE;
		int i;
		
		for(  i = 0 ; i < blockCount ; i++ )
		{
			byte[] buffer = new byte[ARIA_BLOCK_SIZE];			
			System.arraycopy(encrypt, i*ARIA_BLOCK_SIZE, buffer, 0, ARIA_BLOCK_SIZE);			
			buffer = _engine.encrypt(buffer, 0);			
			System.arraycopy(buffer, 0, encrypt, i*ARIA_BLOCK_SIZE, buffer.length);
		}
		
		// The trailing partial block is zero-filled to 16 bytes before encryption, so the body
		// always spans size bytes.
		if( remain != 0 )
		{
			byte[] buffer = new byte[ARIA_BLOCK_SIZE];
			System.arraycopy(encrypt, i*ARIA_BLOCK_SIZE, buffer, 0, remain);
			buffer = _engine.encrypt(buffer, 0);			
			System.arraycopy(buffer, 0, encrypt, i*ARIA_BLOCK_SIZE, buffer.length);
		}
		
		// marker, length, plain length, key tag, body length, then the cipher body
		NXstream w = new NXstream();	
		w.stream_write_char( ctiConst.MSG_EC );
		// For a btlen of 20, size is 32, this field is 40, and the method returns 32 plus
		// EC_HEADER_PACKET_LENGTH.
		w.stream_write_short( (size + 8) );
		w.stream_write_short( btlen );
		w.stream_write_int( keyTag );
		w.stream_write_short( size );
		w.stream_write_memcpy( size, encrypt );		
		
		// Drops the stream's leading HEADER_PACKET_LENGTH bytes and copies the rest back into
		// plain.
		System.arraycopy( w.stream_get_payload(), ctiConst.HEADER_PACKET_LENGTH, plain, 0, w.stream_get_size()-ctiConst.HEADER_PACKET_LENGTH );		
		System.out.println("en["+ (size+ctiConst.EC_HEADER_PACKET_LENGTH) +"] : "+ strhex(plain, size+ctiConst.EC_HEADER_PACKET_LENGTH));
		
		return (size+ctiConst.EC_HEADER_PACKET_LENGTH);
	}

	
	/**
	 * bt must hold the header and bodySize cipher bytes, and btlen is used only for logging. The
	 * realSize plain bytes are written back over the start of bt.
	 */
	public synchronized int decrypt( final int btlen, byte[] bt )
			throws UnsupportedEncodingException, InvalidKeyException 
	{
		System.out.println("ec["+btlen +"] : "+strhex(bt, btlen));
		NXstream r = new NXstream( bt.length, bt);
		
		// Skips the marker and total length, then reads the remaining fields in the order encrypt
		// wrote them.
		r.stream_read_char();
		r.stream_read_short();
		final int realSize = r.stream_read_short();
		final int tag = r.stream_read_int();
		final int bodySize  = r.stream_read_short();
		
		byte[] mk = getMasterKey( getPublicKey(), getPrivateKey(tag) );
		_engine.setKey(mk);
		_engine.setupDecRoundKeys();
		
		byte[] cipher = new byte[bodySize];
		System.arraycopy( bt, ctiConst.EC_HEADER_PACKET_LENGTH, cipher, 0, bodySize);
		
		int blockCount = bodySize/ARIA_BLOCK_SIZE;
		int remain = bodySize%ARIA_BLOCK_SIZE;
		int i;
		
		for(  i = 0 ; i < blockCount ; i++ )
		{
			byte[] buffer = new byte[ARIA_BLOCK_SIZE];			
			System.arraycopy(cipher, i*ARIA_BLOCK_SIZE, buffer, 0, ARIA_BLOCK_SIZE);			
			buffer = _engine.decrypt(buffer, 0);			
			System.arraycopy(buffer, 0, cipher, i*ARIA_BLOCK_SIZE, buffer.length);
		}
		
		if( remain != 0 )
		{
			byte[] buffer = new byte[ARIA_BLOCK_SIZE];
			System.arraycopy(cipher, i*ARIA_BLOCK_SIZE, buffer, 0, remain);
			buffer = _engine.encrypt(buffer, 0);			
			System.arraycopy(buffer, 0, cipher, i*ARIA_BLOCK_SIZE, buffer.length);
		}
		
		System.arraycopy(cipher, 0, bt, 0, realSize);   // plain data back into bt
		System.out.println();
		return realSize;
	}
	
	public static void main( String[] argv ) throws IOException 
	{	
		try
		{
			open(argv.length > 0 ? argv[0] : "203.0.113.10", argv.length > 1 ? Integer.parseInt(argv[1]) : 9705);
		}
		catch( Exception e ) 
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Formats each byte as two lowercase hex digits plus a space, and size must not exceed the
	 * array length.
	 */
	public static String strhex(byte[] hexbuff, int size) {
		
		StringBuffer hex = new StringBuffer();
		
		for(int i = 0 ; i < size ; i++) {
			if((hexbuff[i] & 0xff) < 0x10)
				hex.append("0" + Integer.toHexString(hexbuff[i] & 0xff)+" ");
			else
				hex.append(Integer.toHexString(hexbuff[i] & 0xff)+" ");
		}
		
		return hex.toString();
	}
	
	/**
	 * Creates a handle, opens the server, then starts monitoring, printing each result and
	 * returning the monitor call's result.
	 */
	public static int open(String ip, int port) 
	{
		HOPENGATE _hgate = null;
		cti _api = null;
		_hgate = new HOPENGATE();
		_api   = new cti();
					
		_hgate = _api.nxcapiCreateHandle("sys_ivr", ip, port);					
		int nRlt = _api.nxcapiOpenServer(_hgate, "1004", 1, 4);
        System.out.println("openserver nRlt ["+nRlt+"]");

		nRlt = _api.nxcapiMonitorStart(_hgate);
        System.out.println("monitor nRlt ["+nRlt+"]");

		return nRlt;
	}
}
