/*
 * Sends a consultation call request from an existing connection to a called number, then reads
 * back the new call ID. arguments checks the gate and inputs, writes the fields in a fixed order
 * and flushes. response reads the result and invoke and then, only when the result is 1, the new
 * call ID into newCall.
 */
package cube;

class cmdConsultationCall extends NXcommand {
	/**
	 * Call ID from the last successful reply; stays 0 until response sees result 1.
	 */
	int newCall = 0;

	public cmdConsultationCall(int gate, int invoke) {
		super(gate,invoke);
	}

	public int response(NXstream r) {
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();
		result(result_r);
		invoke_r = r.stream_read_short();

		if (result_r == 1) {
			this.newCall = r.stream_read_int();
		}
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"result#invoke["+invoke()+":"+invoke_r+"] "+
		"result["+result()+"] "+
		"newCall["+this.newCall+"] "+
		"gate["+this.gate()+"]"+System.getProperty("line.separator"));		
		return result();
	}

	public int arguments(	cubeConnectionID conn,
							String called,int calledClass,String uui,String accountCode,
							String authCode,cubeUEI uei,cubeCI ci,cubePrivateData privateData){

		NXstream w = null;

		if (this.gate() <= 0) {
			return cubeConst.cubeInvGate;
		}
		// Only conn and called are checked. uui, accountCode and authCode are written without
		// checks, while uei and ci are encoded unconditionally and so must be non-null.
		if(conn == null) return cubeConst.cubeInvParam;
		if(called == null) return cubeConst.cubeInvParam;
		if(called.isEmpty()) return cubeConst.cubeInvParam;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_ConsultationCall);
		w.stream_write_int(this.gate());
		w.stream_write_short(invoke());

		w.stream_write_int(conn.callID);
		w.stream_write_string(conn.deviceID);
		w.stream_write_string(called);
		w.stream_write_char(calledClass);
		w.stream_write_string(uui);
		w.stream_write_string(accountCode);
		w.stream_write_string(authCode);

		uei.encode(w);
		ci.encode(w);

		// Private data is optional; when it is null, nothing is written for it.
		if(privateData !=null) privateData.encode(w);

		w.stream_flush();

		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"consultationCall#invoke["+this.gate()+":"+this.invoke()+"] "+
		"cid"+conn.callID+"] "+
		"calling["+conn.deviceID+"] "+
		"called["+conn.maskingAni7(called)+"]"+System.getProperty("line.separator"));
		return 1;
	}
}
