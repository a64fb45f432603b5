/*
 * Describes one waiting call: its id, its wait time and an ani string. The record is serialized
 * through NXstream as two ints followed by a string.
 */
package cube;

public class cubeWaitCallQueue {
	public int callId;
	public int waitTime;
	public String ani;
	
	public cubeWaitCallQueue(){
		reset();
	}

	/**
	 * Used by the constructor, so a new record starts with zeros and an empty ani rather than
	 * null.
	 */
	public void reset(){
		callId = 0;
		waitTime = 0;
		ani = "";
	}
	
	public void encode(NXstream w){
		if(w==null) return;
		w.stream_write_int(this.callId);
		w.stream_write_int(this.waitTime);
		w.stream_write_string(this.ani);
	}

	/**
	 * Reads fields in the order encode writes them: callId, waitTime, then ani.
	 */
	public void decode(NXstream r){
		if(r==null) return;
		this.callId = r.stream_read_int();
		this.waitTime = r.stream_read_int();
		this.ani = r.stream_read_string();
	}
	
	/**
	 * Copies from this object into waitCallQueue, and does nothing when it is null.
	 */
	public void copy(cubeWaitCallQueue waitCallQueue){
		if(waitCallQueue==null) return;
		waitCallQueue.callId = this.callId;
		waitCallQueue.waitTime = this.waitTime;
		waitCallQueue.ani = this.ani;
	}
}
