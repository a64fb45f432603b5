package cube;

/**
 * This class encapsulates the "NXreconnectCall" client request to drop the
 * specified hold connection and then reconnect the specified active connection.
 *
 */
class cmdReconnectCall extends NXcommand {
	/**
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdReconnectCall(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Both connection IDs are required. A null for either returns 3009 before anything is written.
	 */
	public int arguments(cubeConnectionID heldCall, // (Input)
			cubeConnectionID activeCall, // (Input)
			cubePrivateData privateData) // (Input)
	{
		// check for gate ID.
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// Check heldCall argument
		if (heldCall == null)
			return (cubeConst.cubeInvParam);

		// Check activeCall argument
		if (activeCall == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_ReconnectCall);

		// combi APDU
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		// The held call is encoded before the active one, and swapping them swaps the roles of the
		// two connections in the request.
		heldCall.encode(w);
		activeCall.encode(w);

		// Private data is optional and is appended last only when given.
		if (privateData != null)
			privateData.encode(w);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"reconnectCall#invoke[" + gate() + ":" + invoke() + "] "
						+ "holdCall" + heldCall.callID + "] " + "holdDn["
						+ heldCall.maskingAni7() + "] " + "activeCall"
						+ activeCall.callID + "] " + "activeDn["
						+ activeCall.maskingAni7() + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments
}// cmdReconnectCall
