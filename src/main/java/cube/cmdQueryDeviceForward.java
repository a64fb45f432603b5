package cube;

/**
 * This class encapsulates the "NXqueryDeviceForward" client request to obtain
 * the device's current forwarding status
 *
 */
class cmdQueryDeviceForward extends NXcommand {
	/**
	 * Both fields keep their defaults (0 and an empty string) when the query fails, and those
	 * defaults are what gets logged.
	 */
	int forwardMode;

	String forwardDn;

	/**
	 * Sole constructor.
	 *
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdQueryDeviceForward(int gate, int invoke) {
		super(gate, invoke);
		forwardMode = 0;
		forwardDn = "";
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

		if (result_r == 1) {
			// Unlike the DND reply, the mode here is read as a short, followed by the destination
			// string. Both are present only on success.
			forwardMode = r.stream_read_short(); // read forward mode
			forwardDn = r.stream_read_string(); // read device dest
		}// if(SUCCESS)

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"result#invoke[" + invoke() + ":" + invoke_r + "] "
						+ "result[" + result() + "] " + "mode[" + forwardMode
						+ "] " + "dn[" + forwardDn + "] " + "gate[" + gate()
						+ "]" + System.getProperty("line.separator"));

		return (result()); // return 'result'
	}

	/**
	 * Queries the forwarding status for a specific device
	 */
	public int arguments(String deviceDn /* lp */, cubePrivateData privateData) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// A null device returns 3009 before the stream is allocated, but an empty one is still
		// sent.
		if (deviceDn == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_QueryForward);

		// combi APDU
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		w.stream_write_string(deviceDn); // lp

		// private data
		if (privateData != null)
			privateData.encode(w);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"queryDeviceForward#invoke[" + gate() + ":" + invoke() + "] "
						+ "dn[" + deviceDn + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments()
}// class cmdQueryDeviceForward
