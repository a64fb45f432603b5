package cube;

//Reconnect시 필요한 Call 정보 저장용 class
public class cubeAsaiReconnect {
	int  call       = 0;
	String dn  			= "";
	boolean clear	 	= false;
	
	/**
	 * Repeats the field initializers, so a new instance starts at call 0, empty dn and clear
	 * false.
	 */
	cubeAsaiReconnect(){
		call				= 0;
		dn					= "";
		clear  			= false;
	}
        
}
