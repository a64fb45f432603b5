/*
 * Holds a length-prefixed string. It writes a short length followed by that many data bytes, and
 * reads the same layout back. Both constructors start from reset, so a null string leaves length 0
 * and empty data.
 */
package cube;

public class cubeUEI {
	
	public int	UEILen = 0;
	public String  		UEIData = "";

	public cubeUEI(){
		reset();
	}
	
	public cubeUEI(String uei){
		reset();
		if(uei != null){
			// The length is the character count of the String, which the encoder then uses as the
			// data byte count.
			UEILen = uei.length();
			UEIData = uei;
		}
	}
	
	public void encode(NXstream w){
		if(w==null) return;
		w.stream_write_short(this.UEILen);
		// With a zero length only the short is written, while decode always calls the data reader,
		// even for length 0.
		if(this.UEILen > 0)
			w.stream_write_memcpy(this.UEILen, this.UEIData);
	}

	public void decode(NXstream r){
		if(r==null) return;
		this.UEILen = r.stream_read_short();
		this.UEIData = r.stream_read_memcpy(this.UEILen);
	}
	
	public void reset(){	
		UEILen = 0;
		UEIData="";
	}
	
	public void copy(cubeUEI tg){	
		tg.UEILen = UEILen;
		tg.UEIData =  new String(UEIData);
	}
	
	public cubeUEI clone(){
		cubeUEI uei = new cubeUEI();
		uei.UEILen = this.UEILen;	
		uei.UEIData =  UEIData.toString();
		return uei;
	}

	public String getUEIData(){
		// Returns the stored data only when NXlog's getEc() is above zero; otherwise it returns an
		// empty string.
		if(NXlog._instance.getEc() > 0)
			return UEIData;
		
		return "";
	}
	
}
