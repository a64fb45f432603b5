/*
 * Builds the reply to a monitor-start request on behalf of another gate. The reply echoes the
 * caller's gate and invoke id and carries a result code, the monitor id and party from the event
 * data, and the server id.
 */
package cube;

class cmdMonitorStartResult extends NXcommand {

	public cmdMonitorStartResult(int gate,int invoke)
	{
		super(gate,invoke);
	}

	//monitor start result
	public int arguments(int gateTo, int invokeTo, int serverID, cubeEventData e, int resultTo)
	{
		// These checks cover this command's own gate and the server id. gateTo and invokeTo are
		// not checked.
		if (gate() <= 0) return cubeConst.cubeInvGate;	//gate小于等于0
		if (serverID <= 0) return cubeConst.cubeInvParam;//serverID小于等于0

		NXstream w = null;
		// MSG_REP with the monitor-start function code makes this the reply to a monitor-start
		// request.
		w = walloc(ctiConst.MSG_REP, ctiConst.cubeF_ReportFN, ctiConst.cubeF_MonitorStart); //result command

		// The addressed gate and invoke id come from the request being answered, not from this
		// command's own gate() and invoke().
		w.stream_write_int(gateTo);
		w.stream_write_short(invokeTo);
		w.stream_write_int(resultTo);
		w.stream_write_char(e.monitorID); 
		w.stream_write_string (e.monitorParty); 
		// The party is written both as a string and as an int. When the party is not numeric, the
		// int is 0; for example, "8001" gives 8001.
		w.stream_write_int (NXhelper.isNumeric (e.monitorParty) ? Integer.parseInt (e.monitorParty) : 0);
		w.stream_write_int(serverID);
		w.stream_flush();
		
		// e must be non-null, because its fields are read without a check.
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("monitorStartResult#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("sid[").append(serverID).append("] ")
				.append("invoke[").append(invokeTo).append("] ")
				.append("result[").append(resultTo).append("] ")
				.append("monitor[").append(e.monitorParty).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
}
