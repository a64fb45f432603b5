/*
 * Reports the release of an IVR call to the routing side, sending server id, call id, calling and
 * called numbers. The calling number must be present and non-empty.
 */
package cube;

class cmdIVRReleaseCall extends NXcommand {

	public int newCall;
	
	public cmdIVRReleaseCall(int gate,int invoke)
	{
		super(gate,invoke);
		newCall = 0;
	}

	public int  arguments(int sid, int cid, String calling,String called)
	{
		if(gate() <= 0)
			return cubeConst.cubeInvGate;

		// The null test comes before isEmpty() so that a null never reaches the method call.
		if(calling == null)
			return cubeConst.cubeInvParam;
		
		if(calling.isEmpty())
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_RoutingFN, ctiConst.cubeS_IVRReleaseCall); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(sid);
		w.stream_write_int(cid);
		w.stream_write_string(calling);
		// called is not checked and may be null here.
		w.stream_write_string(called);

		w.stream_flush();
		
		// In the log, a null called number is shown as an empty string.
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("IVRrelease#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("sid[").append(sid).append("] ")
				.append("call[").append(cid).append("] ")
				.append("calling[").append(calling).append("] ")
				.append("called[").append(called == null ? "" : called).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}

}
