package cube;

/**
 * This request is used to query the agent's current state. For example, an
 * agent can participate in an ACD call and an ungrouped call at the same time.
 * Also, the agent could be logged off of an ACD and/or ungrouped call device.
 *
 */
class cmdQueryAgentStatus extends NXcommand {

	/**
	 * These three fields keep their constructor defaults (0, empty string, 0) unless a successful
	 * response fills them. They are logged either way.
	 */
	int agentMode; // mode

	String agentID; // agent

	int reasonCode; // reason

	/**
	 * Sole constructor.
	 *
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdQueryAgentStatus(int gate, int invoke) {
		super(gate, invoke);
		agentMode = 0;
		agentID = "";
		reasonCode = 0;
	}

	/**
	 * The response from the Netspeak is held on the NXstream.
	 *
	 * @param r
	 *            NXstream from the Netpseak
	 * @return An integer value holding the passed result value in the
	 *         NXresponse.
	 */
	public int response(NXstream r) {
		// initialize data
		int invoke_r = 0; // local invoke ID
		int result_r = 0; // local result code

		// Open the stream
		result_r = r.stream_read_int();
		result(result_r); // Update the APDU result code
		invoke_r = r.stream_read_short();

		// On success the body is: a skipped char, the mode char, the agent ID string, the reason
		// char and another skipped char. The skipped reads keep the stream position in step with
		// that layout.
		if (result_r == 1) {
			r.stream_read_char(); // skipped field
			agentMode = r.stream_read_char();
			agentID = r.stream_read_string();
			reasonCode = r.stream_read_char();
			r.stream_read_char(); // skipped field
		}// if(SUCCESS)

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"result#invoke[" + invoke() + ":" + invoke_r + "] "
						+ "result[" + result() + "] " + "agentID[" + agentID
						+ "] " + "agentMode[" + agentMode + "] " + "reason["
						+ reasonCode + "] " + "gate[" + gate() + "]"
						+ System.getProperty("line.separator"));

		return (result()); // return 'result'
	}

	/**
	 * Queries the agent state at the given device.
	 */
	public int arguments(String deviceDN /* lp */, cubePrivateData privateData) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// Only null is rejected, so an empty device string is still sent. Private data is optional
		// and is appended last only when given.
		if (deviceDN == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_QueryAgentStatus);

		// combi APDU
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		// device ID
		w.stream_write_string(deviceDN); // lp

		// private data
		if (privateData != null)
			privateData.encode(w);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"queryAgentStatus#invoke[" + gate() + ":" + invoke() + "] "
						+ "dn[" + deviceDN + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments()
}// class cmdQueryAgentStatus
