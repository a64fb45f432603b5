package cube;

public class NXhelper {
	public static boolean isNumeric(String str) {
		// One optional sign, then one or more digits: "-12" counts, "12-3" and "" do not. A null
		// argument throws.
		return str.matches("[+-]?\\d+");
	}

	/**
	 * An interrupt ends the sleep early and is swallowed, and the thread's interrupt flag is left
	 * cleared.
	 */
	public static void sleep(long msec) {
		try {
			Thread.sleep(msec);
		} catch (InterruptedException ex) {
		}
	}

	/**
	 * Maps an event id to a short tag for logging. Gaps such as 15 or 18 fall through to the
	 * default.
	 */
	public static String event2str(int eid) {		
		switch (eid) {
		case 1:
			return "CL";
		case 2:            // Consultation
			return "CO";
		case 3:            // Consultation completed
			return "CC";
		case 4:
			return "DL";
		case 5:            // DivertDN
			return "DV";
		case 6:            // Established event on a call.
			return "ES";
		case 7:
			return "FI";
		case 8:
			return "HL";
		case 9:
			return "NR";
		case 10:
			return "OR";
		case 11:
			return "QU";
		case 12:
			return "RT";
		case 13:
			return "SI";
		case 14:
			return "TR";
		case 16:
			return "RE";
		case 17:
			return "DM";
		case 20:
			return "SST-RT";
		case 23:
			return "BI";
		case 24:
			return "OS";
		case 25:
			return "PR";
		case 41:
			return "VU";
		case 42:
			return "VR";
		case 43:
			return "VI";
		case 44:
			return "VP";
		case 45:
			return "VS";
		case 46:
			return "VD";
		case 47:
			return "VC";

		// DEAGENT INFO EVENT
		case 101:
			return "CI";
		case 102:
			return "DND";
		case 103:
			return "FW";
		case 104:
			return "MW";
		case 105:
			return "AN";
		case 106:
			return "MP";
		case 107:
			return "SP";
		case 108:
			return "SV";

		case 199:
			return "WrapEvent";

			/********************************************************************************/
			/*******************   DVE protocol events                 ***************/
			/********************************************************************************/
		case 200:
			return "SystemIE";

		// PHONE Manager INFO
		case 201:
			return "LogOn";
		case 202:
			return "LogOff";
		case 203:
			return "NotReady";
		case 204:
			return "Ready";
		case 205:
			return "OtherWork";
		case 206:
			return "AfterWork";

			/********************************************************************************/
			/*******************   recovery events                 ***************/
			/********************************************************************************/
		case 250:
			return "DisConnect";
			
		case 251:
			return "Recovery";
			
		case 252:
			return "ActiveServer";
			
		case 253:
			return "PwdConfirm";
		}
		// Any id without a case, including negatives, gives this tag.
		return "-X-";
	}
}
