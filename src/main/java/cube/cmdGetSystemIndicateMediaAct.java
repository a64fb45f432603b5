/*
 * Asks a server for its media-act settings and unpacks the reply into a cubeSystemMediaAct object
 * that this command owns. arguments() sends the server id and media type under the system function
 * group. response() reads a result, the invoke id and a length, then, on result 1 only, reads ten
 * fields into act. The caller reads the outcome from act after response() returns.
 */
package cube;

class cmdGetSystemIndicateMediaAct extends NXcommand {

	/**
	 * Created in the constructor, so it is never null. Its fields keep their defaults if the
	 * result is not 1.
	 */
	cubeSystemMediaAct act ;

	public  cmdGetSystemIndicateMediaAct(int gate,int invoke)
	{
		super(gate,invoke);
		act = new cubeSystemMediaAct();
	}

	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();
		result(result_r);	
		invoke_r = r.stream_read_short();
		// The length is read only to move past it.
		int all_len = r.stream_read_int();
		
		if(result_r == 1)
		{
			// The order matters: two shorts, a string, five ints, a string, then a char. Any
			// change would misalign every later field.
			act._centerID = r.stream_read_short();
			act._serverID = r.stream_read_short();
			act._ip = r.stream_read_string();
			act._port = r.stream_read_int();
			act._monitorDelay = r.stream_read_int();
			act._frameSize = r.stream_read_int();
			act._switchPeriod = r.stream_read_int();
			act._linkTimeout = r.stream_read_int();
			act._options = r.stream_read_string();
			act._isTrunkMonitor = r.stream_read_char(); 		
		}
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("ip[").append(act._ip).append(":").append(act._port).append("] ")
				.append("options[").append(act._options).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());
	
		return result();
	}

	public int arguments(int serverID, int mtype)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		// Only serverID is range-checked; mtype is sent as given.
		if (serverID <= 0)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SystemFN, ctiConst.cubeS_SystemIndicateMediaAct); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(serverID);
		w.stream_write_int(mtype);
		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("indicateMediaAct#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("sid[").append(serverID).append("] ")
				.append("mtype[").append(mtype).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
}
