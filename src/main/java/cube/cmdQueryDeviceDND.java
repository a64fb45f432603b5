package cube;

/**
 * This class encapsulates the "NXqueryDeviceDND" client request to obtain the
 * device's current dn/dnd status.
 *
 */
class cmdQueryDeviceDND extends NXcommand {
	/**
	 * Holds 0 unless a successful response supplied the mode, so a failed query logs mode 0.
	 */
	int mode;

	/**
	 * Sole constructor.
	 *
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdQueryDeviceDND(int gate, int invoke) {
		super(gate, invoke);
		mode = 0;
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

		// The mode char is the only field after the header, and it is present only on success.
		if (result_r == 1) {
			mode = r.stream_read_char(); // read mode
		}// if(SUCCESS)

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"result#invoke[" + invoke() + ":" + invoke_r + "] "
						+ "result[" + result() + "] " + "mode[" + mode + "] "
						+ "gate[" + gate() + "]"
						+ System.getProperty("line.separator"));

		return (result()); // return 'result'
	}

	/**
	 * Queries the DND status of the given device.
	 */
	public int arguments(String deviceDn /* lp */, cubePrivateData privateData) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// Only null is rejected. Private data is optional and is appended after the device only
		// when given.
		if (deviceDn == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_QueryDND);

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
				"queryDeviceDND#invoke[" + gate() + ":" + invoke() + "] "
						+ "dn[" + deviceDn + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments()
}// class cmdQueryDeviceDND
