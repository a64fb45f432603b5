/*
 * Sends one counsel result record as a private-function request. It writes gate, invoke, seven
 * ints, three fixed 20-byte fields and the consult time in that order, then flushes. No reply is
 * parsed here, and arguments returns 1 once the stream is flushed.
 */
package cube;

class cmdCounselResult  extends NXcommand {
	public cmdCounselResult(int gate,int invoke){
		super(gate,invoke);
	}

	public int arguments(cubeConselResult counselResult){
		NXstream w = null;

		if (this.gate() <= 0) {
			return cubeConst.cubeInvGate;
		}
		if(counselResult ==null) return cubeConst.cubeInvParam;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CounselResult);

		w.stream_write_int(this.gate());
		w.stream_write_short(invoke());

		w.stream_write_int(counselResult.uiCampaignId);
		w.stream_write_int(counselResult.uiSequenceNo);
		w.stream_write_int(counselResult.uiGroup);
		w.stream_write_int(counselResult.uiTeam);
		w.stream_write_int(counselResult.uiAgentId);
		w.stream_write_int(counselResult.BlackList);
		w.stream_write_int(counselResult.CallKind);
		
		// These three fields are written as fixed 20-byte fields, zero-padded or cut, rather
		// than as strings.
		w.stream_write_memcpy(20,java.util.Arrays.copyOf(counselResult.sResvDate.getBytes(),20));
		// getBytes uses the platform default charset, so the 20-byte limit counts encoded bytes: a
		// 25-byte value keeps its first 20 bytes, and an 8-byte value gets 12 zero bytes. A null
		// field throws at getBytes.
		w.stream_write_memcpy(20,java.util.Arrays.copyOf(counselResult.sResvTelNo.getBytes(),20));
		w.stream_write_memcpy(20,java.util.Arrays.copyOf(counselResult.sConsultResult.getBytes(),20));
		
		w.stream_write_int(counselResult.uiConsultTime);

		w.stream_flush();
		
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"answerCall#invoke["+this.gate()+":"+this.invoke()+"] "+
		"campID"+counselResult.uiCampaignId+"] "+
		"seqNO["+counselResult.uiSequenceNo+"]"+System.getProperty("line.separator"));
		return 1;
	}
}
