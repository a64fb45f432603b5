package cube;

/**
 * This class encapsulates the "NXpreviewMakeCall" client request to place a
 * preview call for a campaign.
 *
 */
class cmdPreviewMakeCall extends NXcommand {
	/**
	 *
	 * @param gate
	 *            The NXborder gate ID
	 */
	public cmdPreviewMakeCall(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Requests a preview call for the given campaign entry and agent.
	 */
	public int arguments(int ciodID, int campID, int campSEQ, int agentID,
			int dialing) {
		// check for gate ID
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// A ciodID of zero or less is rejected with 3009 before any stream is allocated.
		if (ciodID <= 0)
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_PreviewMakeCall);

		// combi APDU
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		// After the header, the five ints go in this fixed order: ciodID, campID, campSEQ, agentID,
		// then dialing.
		w.stream_write_int(ciodID);
		w.stream_write_int(campID);
		w.stream_write_int(campSEQ);
		w.stream_write_int(agentID);
		w.stream_write_int(dialing);
		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"previewMakeCall#invoke[" + gate() + ":" + invoke() + "] "
						+ "ciodID" + ciodID + "] " + "campID"
						+ campID + ":" + campSEQ + "] "
						+ "agentID[" + agentID + "]"
						+ System.getProperty("line.separator"));

		return (1);
	}// arguments
}// class cmdPreviewMakeCall
