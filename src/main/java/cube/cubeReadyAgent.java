/*
 * Carries an agent-ready record and serializes it through NXstream. The write order is a string,
 * an int, a char and a short, and decode must read in exactly that order.
 */
package cube;

public class cubeReadyAgent {
	public String employeeId="";
	public int deviceDn=0;
	public int blendMode=0;
	public short continueTime=0;
	
	public void encode(NXstream w){
		if(w==null) return;
		w.stream_write_string(this.employeeId);
		w.stream_write_int(this.deviceDn);
		// blendMode is an int here but is written with the char writer.
		w.stream_write_char(this.blendMode);
		w.stream_write_short(this.continueTime);
	}

	public void decode(NXstream r){
		if(r==null) return;
		this.employeeId = r.stream_read_string();
		this.deviceDn = r.stream_read_int();
		this.blendMode = r.stream_read_char();
		this.continueTime = r.stream_read_short();
	}

	/**
	 * Fills readyagent from this object and does nothing when it is null.
	 */
	public void copy(cubeReadyAgent readyagent){
		if(readyagent==null) return;
		readyagent.employeeId = this.employeeId;
		readyagent.deviceDn = this.deviceDn;
		readyagent.blendMode = this.blendMode;
		readyagent.continueTime = this.continueTime;
	}
};
