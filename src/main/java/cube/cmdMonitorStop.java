package cube;

/**
 * request ACE to stop monitor users.
 *
 */
class cmdMonitorStop extends NXcommand {
	/**
	 * constructor
	 * 
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdMonitorStop(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Stop monitoring user specified args
	 */
	public int arguments() {

		// A gate ID of zero or less returns 3007 before any stream is allocated, so nothing is
		// sent.
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_ReportFN, ctiConst.cubeF_MonitorStop);

		// combi APDU
		w.stream_write_int(gate());
		// The request carries nothing beyond the gate and invoke IDs.
		w.stream_write_short(invoke());

		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"monitorStop#invoke[" + gate() + ":" + invoke() + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}
}
