package cube;

/**
 * This class encapsulates the "NXmultiAgent" client request to query a agent by
 * Dn
 * 
 *
 */
class cmdMultiAgentGet extends NXcommand {
	/**
	 * Stays 0 unless a successful response was read, so the logging loop below never touches the
	 * unset array.
	 */
	int readCount = 0;

	cubeMultiAgent multiAgent[];

	public cmdMultiAgentGet(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Reads the list of agents returned for the query.
	 */
	public int response(NXstream r) {
		// initialize data
		int invoke_r = 0;
		int result_r = 0;

		// Open the stream
		result_r = r.stream_read_int();
		result(result_r); // Update the APDU result code
		invoke_r = r.stream_read_short();

		// The agent count and records follow the header only on success, and each record decodes
		// itself from the stream in turn.
		if (result_r == 1) {
			readCount = r.stream_read_short();
			multiAgent = new cubeMultiAgent[readCount];
			for (int i = 0; i < readCount; i++) {
				multiAgent[i] = new cubeMultiAgent();
				multiAgent[i].decode(r);
			}

		}
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"multiAgent result#invoke[" + result() + ":" + invoke() + "] "
						+ "readCount[" + readCount + "] "
						+ System.getProperty("line.separator"));

		for (int i = 0; i < readCount; i++) {
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"cti",
					"employee_id[" + multiAgent[i].employee_id + "] " + "Dn["
							+ multiAgent[i].deviceDn + "]"
							+ System.getProperty("line.separator"));

		}

		return (result()); // get 'result'
	}

	/**
	 * Argument
	 */
	public int arguments(String deviceDn  /* lp */, String agentID  /* lp */) {
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_MultiAgentGet);

		// combi APDU
		w.stream_write_int(gate());
		// Neither string is checked here. Only the gate ID is.
		w.stream_write_short(invoke());

		// device
		w.stream_write_string(deviceDn); // lp

		w.stream_write_string(agentID); // lp

		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"multiAgent#invoke[" + gate() + ":" + invoke() + "] "
						+ "deviceDn[" + deviceDn + "] " + "agentID["
						+ agentID + "] "
						+ System.getProperty("line.separator"));
		return (1);
	}
}
