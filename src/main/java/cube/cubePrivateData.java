/*
 * Serializes a vendor string, a length and a data block through NXstream, reading back in the same
 * order it writes.
 */
package cube;

public class cubePrivateData {
	public String vendor="";
	public int length=0;
	public String data="";
	
	public void encode(NXstream w){
		if(w==null) return;
		w.stream_write_string(this.vendor);
		// The length field, not data.length(), decides how many data bytes are written and read,
		// so callers must keep the two consistent.
		w.stream_write_short(this.length);
		w.stream_write_memcpy(this.length, this.data);
	}

	public void decode(NXstream r){
		if(r==null) return;
		this.vendor = r.stream_read_string();
		this.length = r.stream_read_short();
		this.data = r.stream_read_memcpy(this.length);
	}

	/**
	 * Copies this object's fields into pdata; it does not copy from pdata.
	 */
	public void copy(cubePrivateData pdata){
		if(pdata==null) return;
		pdata.vendor = this.vendor;
		pdata.length = this.length;
		pdata.data = this.data;
	}

}
