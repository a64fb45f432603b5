/*
 * Holds one connection's call ID, device ID and device type, moves them through an NXstream, and
 * copies them into another instance. maskingAni7 replaces the last four characters of a number
 * with asterisks, unless NXlog's getEc() returns a value above zero.
 */
package cube;

public class   cubeConnectionID 
{
  public  int    callID;      // Call ID
  public  String    deviceID = "";   // Device ID
  public  int    deviceType; // Device type
  
  
 public  cubeConnectionID(){
 
 }
 	 
	public void encode(NXstream w){
		if (w == null) return;
		 w.stream_write_int(callID);
		 w.stream_write_string(deviceID);
		 w.stream_write_char(deviceType);
	 }
	/**
	 * Reads callID, then deviceID, which are the first two fields encode writes. deviceType keeps
	 * its previous value.
	 */
	public void    decode(NXstream r){
		if (r == null) return;
		 callID	=r.stream_read_int();
		 deviceID	=r.stream_read_string();
	 }
	/**
	 * Copies from this object into the argument, not the other way round.
	 */
	public void   copy(cubeConnectionID  conn){
		if (conn == null) return;
		conn.callID = callID; 
		conn.deviceID = deviceID; 
		conn.deviceType = deviceType;

	    }
	 
	
	public String  maskingAni7(String ani){
		if ( NXlog._instance.getEc()> 0) return ani;
		
		if (ani == null) return "";
		if (ani.equals("")) return ani;
		
		// Strings under 7 characters come back unmasked; e.g. "1234567" becomes "123****".
		if (ani.length() < 7) return ani;
		// mask the last four digits
		StringBuffer mskAni = new StringBuffer().append( ani );
		for(int i=1; i < 5; i++) {
			mskAni.setCharAt(mskAni.length() - i, '*');
		}
		
		return mskAni.toString();
	 }
	
	public String  maskingAni7(){
		
		// Applies the same masking as the one-argument form, to deviceID.
		if ( NXlog._instance.getEc()> 0) return deviceID;
		
		
		String ani = deviceID ; 
		
		if (ani == null) return "";
		
		if (ani.equals("")) return ani;
		if (ani.length() < 7) return ani;
		
		// mask the last four digits
		StringBuffer mskAni = new StringBuffer().append( ani );
		for(int i=1; i < 5; i++) {
			mskAni.setCharAt(mskAni.length() - i, '*');
		}
		return mskAni.toString();
	 }

}
