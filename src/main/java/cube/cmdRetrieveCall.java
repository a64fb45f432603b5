package cube;

/**
 * This class encapsulates the "NXretrieveCall" client request to retrieve a
 * held call.
 *
 */
class cmdRetrieveCall extends NXcommand {
	/**
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdRetrieveCall(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Retrieves a held call back into active status.
	 */
	public int arguments(cubeConnectionID conn, cubePrivateData privateData) {
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// A null connection returns 3009 before the stream is allocated, since both its encoding
		// and the log line need it.
		if (conn == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_RetrieveCall);

		// combi APDU
		w.stream_write_int(gate());
		// The connection ID encodes itself, followed by private data only when given.
		w.stream_write_short(invoke());

		// encode the connection ID
		conn.encode(w);

		// private data
		if (privateData != null)
			privateData.encode(w);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"retrieveCall#invoke[" + gate() + ":" + invoke() + "] "
						+ "call" + conn.callID + "] " + "dn[" + conn.deviceID
						+ "]" + System.getProperty("line.separator"));

		return (1);
	}// arguments
}// class cmdRetrieveCall
