/*
 * Wraps a length-prefixed string. encode writes CILen as a short and, only when CILen is above 0,
 * writes CIData through stream_write_memcpy. decode reads the short and then that many units, so
 * both sides keep this order. CILen comes from String.length, a count of Java chars.
 */
package cube;

public class cubeCI {
	public int		CILen;
	public String	CIData;
	
	public cubeCI(){
		reset();
	}
	
	public cubeCI(String ci){
		reset();
		if(ci != null){
			CILen = ci.length();
			CIData = ci;
		}
	}
	
	public void encode(NXstream w){
		if(w == null){
			return;
		}
		w.stream_write_short(CILen);
		if(CILen > 0)
			w.stream_write_memcpy(CILen, CIData);
	}//encode

	public void decode(NXstream r){
		if(r == null){
			return;
		}
		CILen=r.stream_read_short();
		CIData = r.stream_read_memcpy(CILen);
	}//decode
	
	public void reset(){
		CILen = 0;
		CIData = "";
	}//reset
	
	public void copy(cubeCI tg){
		tg.CILen = CILen;
		tg.CIData = new String(CIData);
	}
	
	@Override
	public cubeCI clone(){
		cubeCI ci = new cubeCI();
		ci.CILen = CILen;
		ci.CIData = CIData.toString();
		
		return ci;
	}
}
