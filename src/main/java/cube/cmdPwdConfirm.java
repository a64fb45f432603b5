package cube;

/**
 * This class encapsulates the "PwdConfirm" client request to send a password
 * confirmation for a device.
 *
 */
class cmdPwdConfirm extends NXcommand {
	/**
	 *
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdPwdConfirm(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Sends the confirmation value for the given device, with optional user
	 * data.
	 */
	public int arguments(int deviceDN, int confirm, cubeUEI uei) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_PwdConfirm);

		// combi APDU
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		// Here the device is sent as an int, not as a string as in the query requests.
		w.stream_write_int(deviceDN);
		w.stream_write_int(confirm);

		// Without a UEI, a zero short is written in its place, so the APDU still carries that
		// field after the two ints.
		if (uei != null)
			uei.encode(w);
		else
			w.stream_write_short(0);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"PwdConfirm#invoke[" + gate() + ":" + invoke() + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments
}// class cmdPwdConfirm
