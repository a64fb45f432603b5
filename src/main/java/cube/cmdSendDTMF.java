package cube;

/**
 * This class encapsulates the "NXsendDTMF" client request to transmit a series
 * of DTMF digits.
 *
 */
class cmdSendDTMF extends NXcommand {
	/**
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdSendDTMF(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Transmits a user defined set of DTMF digits
	 */
	public int arguments(cubeConnectionID conn, String DTMFdigits, /* lp */
			int toneDuration, // tone length
			int pauseDuration) // gap between char
	{
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// check for connID
		if (conn == null)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_SendDTMF);

		// combi APDU
		w.stream_write_int(gate());
		// After the header, the connection is written field by field, callID int then deviceID
		// string, rather than through its encode method.
		w.stream_write_short(invoke());

		// connection ID
		w.stream_write_int(conn.callID);
		w.stream_write_string(conn.deviceID);

		// cmd fields
		w.stream_write_string(DTMFdigits);
		// Both durations are written as given, with no range check.
		w.stream_write_int(toneDuration);
		w.stream_write_int(pauseDuration);

		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"sendDTMF#invoke[" + gate() + ":" + invoke() + "] " + "call"
						+ conn.callID + "] " + "dn[" + conn.deviceID + "] "
						+ "DTMF[" + DTMFdigits + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments
}// class cmdSendDTMF
