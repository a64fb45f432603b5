/*
 * Builds a 32-byte key held in a static field and, when run directly, runs the ARIAEngine
 * self-test, printing any exception's stack trace.
 */
package util;

import java.io.IOException;

public class ARIA {

	private static final int ARIA_BLOCK_KEY = 32;
	private static final int ARIA_BLOCK_KEYSIZE = 256;	
	static byte[] key;

	/**
	 * Each construction overwrites the static key that all instances share.
	 */
	ARIA()
	{
		key = new byte[ARIA_BLOCK_KEY];				
		for( int i = 0 ; i < key.length ; i++ ){
			key[i] = 0;
		}				
		String mkey = "PUBLIC_KEY_HERE" + "PRIVATEKEY_HERE";		
		System.arraycopy( mkey.getBytes(), 0, key, 0, mkey.length() );		
		key[31] = '-';
	}
	
	public static void main( String[] argv ) throws IOException 
	{	
		try
		{
			ARIAEngine.ARIA_test();
		}
		catch( Exception e ) 
		{
			e.printStackTrace();
		}		
	}
}
