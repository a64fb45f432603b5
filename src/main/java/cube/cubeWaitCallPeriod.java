/*
 * Holds a wait period and a call count, serialized through NXstream as two ints in that order.
 */
package cube;

public class cubeWaitCallPeriod {
	public int waitPeriod;
	public int callCount;
	
	/**
	 * The constructor and reset both set both fields to zero.
	 */
	public cubeWaitCallPeriod(){
		reset();
	}

	public void reset(){
		waitPeriod = 0;
		callCount = 0;
	}
	
	public void encode(NXstream w){
		if(w==null) return;
		w.stream_write_int(this.waitPeriod);
		w.stream_write_int(this.callCount);
	}

	public void decode(NXstream r){
		if(r==null) return;
		this.waitPeriod = r.stream_read_int();
		this.callCount = r.stream_read_int();
	}

	/**
	 * Copies into the argument, and does nothing when it is null.
	 */
	public void copy(cubeWaitCallPeriod waitCallPeriod){
		if(waitCallPeriod==null) return;
		waitCallPeriod.waitPeriod = this.waitPeriod;
		waitCallPeriod.callCount = this.callCount;
	}

}
