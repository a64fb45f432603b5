/*
 * Sends a conference request that joins a held and an active connection, then parses the reply
 * into a new connection, a connection list and private data. arguments writes gate, invoke, both
 * encoded connections and optional private data to a stream from walloc, then flushes it. response
 * reads the result int and the invoke short first, and decodes the rest only when the result is 1.
 */
package cube;

class cmdConferenceCall extends NXcommand {
	cubeConnectionID newCall = new cubeConnectionID();
	cubeConnectionList callList = null;
	cubePrivateData privData  = new cubePrivateData();

	public cmdConferenceCall(int gate,int invoke){
		super(gate,invoke);
	}

	/**
	 * The result is stored before the check, so result() also reports failures; on failure
	 * callList stays null and newCall keeps its default-constructed contents.
	 */
	public int response(NXstream r) {
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();
		result(result_r);
		invoke_r = r.stream_read_short();

		if (result_r == 1) {
			this.newCall.decode(r);
			// The list is keyed by the call ID just decoded, so newCall must be decoded before it;
			// each successful reply replaces the list.
			this.callList = new cubeConnectionList(newCall.callID);
			this.callList.decode(r);

			this.privData.decode(r);
		}
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"result#invoke["+invoke()+":"+invoke_r+"] "+"cid["+this.newCall.callID+"] "+"result["+result()+"]"+System.getProperty("line.separator"));
		return result();
	}

	public int arguments(cubeConnectionID heldCall,cubeConnectionID activeCall,cubePrivateData privateData){
		NXstream w = null;

		if (this.gate() <= 0) {
			return cubeConst.cubeInvGate;
		}

		if(heldCall  == null) return cubeConst.cubeInvParam;
		if(activeCall  == null) return cubeConst.cubeInvParam;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_ConferenceCall);
		w.stream_write_int(this.gate());
		w.stream_write_short(this.invoke());

		heldCall.encode(w);
		activeCall.encode(w);

		if(privateData !=null) privateData.encode(w);

		w.stream_flush();

		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"conferenceCall#invoke["+this.gate()+":"+this.invoke()+"] "+
		"heldCall"+heldCall.callID+"] "+
		"heldDN["+heldCall.maskingAni7()+"] "+
		"activeCall["+activeCall.callID+"] "+
		"activeDN["+activeCall.maskingAni7()+"]"+System.getProperty("line.separator"));
		return 1;
	}
}
