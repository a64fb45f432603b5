/*
 * Tells the routing side whether an IVR call from a given calling number may be routed. It sends
 * the server id, call id, calling number and allow flag as one request.
 */
package cube;

class cmdIVRAllowRouting extends NXcommand {

	public cmdIVRAllowRouting(int gate,int invoke)
	{
		super(gate,invoke);
	}

	public int arguments(int sid,int cid,String calling,int isallow)
	{
		if(gate() <= 0)
			return cubeConst.cubeInvGate;

		// The null check must come first, because isEmpty() on a null string would throw.
		if(calling == null)
			return cubeConst.cubeInvParam;
		
		if(calling.isEmpty())
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_RoutingFN, ctiConst.cubeS_IVRAllowRouting); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		// sid and cid are sent as given, with no range check.
		w.stream_write_int(sid);
		w.stream_write_int(cid);
		w.stream_write_string(calling);
		// The allow flag goes out as a full int after the calling number.
		w.stream_write_int(isallow);

		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("IVRallowRouting#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("sid[").append(sid).append("] ")
				.append("cid[").append(cid).append("] ")
				.append("calling[").append(calling).append("] ")
				.append("calling[").append(isallow).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}

}
