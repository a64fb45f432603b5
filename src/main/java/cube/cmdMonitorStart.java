/*
 * Sends a bare monitor-start request with only gate and invoke under the report function group. It
 * returns 1 once the frame is flushed.
 */
package cube;

class cmdMonitorStart extends NXcommand {

	public cmdMonitorStart(int gate,int invoke)
	{
		super(gate,invoke);
	}

	//monitor start
	public int arguments()
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		NXstream w = null;
		// MSG_REQ marks this as a request. The result counterpart reuses the same function code
		// with MSG_REP.
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_ReportFN, ctiConst.cubeF_MonitorStart); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_flush();
	
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("monitorStart#invoke[").append(gate()).append(":").append(invoke()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
}
