package cube;

/**
 * This class encapsulates the "removeDevice" client request to remove a user
 * device from the users list.
 *
 */
class cmdRemoveDevice extends NXcommand {
	/**
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdRemoveDevice(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Null and empty device strings are both rejected with 3009, and no APDU is written.
	 */
	public int arguments(String device	/* lp */) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// check for argument
		if (device == null)
			return (cubeConst.cubeInvParam);

		// somehow got empty device
		if (device.isEmpty())
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_RemoveDevice);

		// combi APDU
		w.stream_write_int(gate());
		// The body is just the device string after the gate and invoke IDs.
		w.stream_write_short(invoke());

		// device ID
		w.stream_write_string(device);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"removeDevice#invoke[" + gate() + ":" + invoke() + "] "
						+ "device[" + device + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments()
}// class cmdRemoveDevice
