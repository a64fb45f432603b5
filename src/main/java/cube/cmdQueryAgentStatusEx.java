/*
 * Builds a private-function request that asks for an agent's extended status by agent ID and
 * device number, and decodes the reply into the package fields. arguments checks the gate and
 * agent ID, then writes the gate, the invoke ID, the agent string and the device int before
 * flushing. response reads the result int and the invoke short, and only on result 1 fills
 * queryAgentID, the mode, DN, blend, block, time and type fields. Callers read those fields after
 * response returns.
 */
package cube;

class cmdQueryAgentStatusEx extends NXcommand {

	String queryAgentID = "";

	int queryAgentMode;

	int queryAgentDN = 0;

	int queryAgentblendMode = 0;

	int queryAgentblockMode = 0;

	int queryAgentTime = 0;

	int queryAgentType = 0;

	public cmdQueryAgentStatusEx(int gate, int invoke) {
		super(gate, invoke);
	}

	public int response(NXstream r) {

		int invoke_r = 0; // local invoke ID
		int result_r = 0; // local result code

		result_r = r.stream_read_int();
		result(result_r);
		invoke_r = r.stream_read_short();

		// On any result other than 1 the reply has no body, so the method logs and returns early
		// and leaves every query field at its previous value.
		if (result_r != 1) {
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"cti",
					"result#invoke[" + invoke() + ":" + invoke_r + "] "
							+ "result[" + result() + "]"
							+ System.getProperty("line.separator"));

			return (result());
		}

		queryAgentID = r.stream_read_string();
		// map the server mode codes 201..206 to 0..5
		queryAgentMode = r.stream_read_char() & 0xFF;
		// Masking with 0xFF keeps the byte in 0..255 so it can match 0xc9..0xce; for example 0xcb
		// is stored as 2, while a byte outside that range, such as 7, is stored unchanged.
		if (queryAgentMode == 0xc9) {
			queryAgentMode = 0;
		} else if (queryAgentMode == 0xca) {
			queryAgentMode = 1;
		} else if (queryAgentMode == 0xcb) {
			queryAgentMode = 2;
		} else if (queryAgentMode == 0xcc) {
			queryAgentMode = 3;
		} else if (queryAgentMode == 0xcd) {
			queryAgentMode = 4;
		} else if (queryAgentMode == 0xce) {
			queryAgentMode = 5;
		}
		// The remaining fields have no tags, so they must be read in exactly this order and width:
		// int, char, char, short, char.
		queryAgentDN = r.stream_read_int();
		queryAgentblendMode = r.stream_read_char();
		queryAgentblockMode = r.stream_read_char();
		queryAgentTime = r.stream_read_short();
		queryAgentType = r.stream_read_char();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"result#invoke[" + invoke() + ":" + invoke_r + "] "
						+ "result[" + result() + "] " + "aID[" + queryAgentID
						+ "] " + "aMode[" + queryAgentMode + "] " + "aDN["
						+ queryAgentDN + "] " + "aBlockMode["
						+ queryAgentblendMode + "] " + "aBlockMode["
						+ queryAgentblockMode + "] " + "aTime["
						+ queryAgentTime + "] " + "aType[" + queryAgentType
						+ "] " + "gate[" + gate() + "]"
						+ System.getProperty("line.separator"));

		return (result());
	}

	public int arguments(String agentID /* lp */, int deviceDn) {

		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		// An empty ID is rejected the same way as null, returning cubeInvParam before anything is
		// written.
		if (agentID == null || agentID.isEmpty())
			return (cubeConst.cubeInvParam);

		NXstream w = null;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_QueryAgentStatusEx);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		// agent ID
		w.stream_write_string(agentID);

		// device ID
		w.stream_write_int(deviceDn);
		// write the APDU to Netspeak
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				"queryAgentStatus#invoke[" + gate() + ":" + invoke() + "] "
						+ "agentID[" + agentID + "]" + "dn[" + deviceDn + "]"
						+ System.getProperty("line.separator"));

		// Returning 1 only means the request was flushed; the server's result is read later in
		// response.
		return (1);
	}
}
