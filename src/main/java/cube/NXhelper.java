/*
 * Static utilities used around the API: a numeric-string check, a sleep that ignores interruption,
 * and a mapping from cubeConst event kinds to short labels for logging.
 */
package cube;

public class NXhelper {
	public static boolean isNumeric(String str) {
		// One optional sign, then one or more digits: "-12" counts, "12-3" and "" do not. A null
		// argument throws.
		return str.matches("[+-]?\\d+");
	}

	/**
	 * An interrupt ends the sleep early and is dropped, and Thread.sleep clears the interrupt
	 * status when it throws, so a caller that loops on this helper cannot see the interrupt
	 * afterwards.
	 */
	public static void sleep(long msec) {
		try {
			Thread.sleep(msec);
		} catch (InterruptedException ex) {
		}
	}

	/**
	 * Each event kind maps to a fixed label, mostly two letters. Because a switch needs distinct
	 * constant case values, two kinds sharing one code value would not compile.
	 */
	public static String event2str(int eid) {		
		switch (eid) {
		case cubeConst.cubeEK_CallCleared:
			return "CL";
		case cubeConst.cubeEK_Conferenced:            // Consultation
			return "CO";
		case cubeConst.cubeEK_ConnectionCleared:            // Consultation completed
			return "CC";
		case cubeConst.cubeEK_Delivered:
			return "DL";
		case cubeConst.cubeEK_Diverted:            // DivertDN
			return "DV";
		case cubeConst.cubeEK_Established:            // Established event on a call.
			return "ES";
		case cubeConst.cubeEK_Failed:
			return "FI";
		case cubeConst.cubeEK_Held:
			return "HL";
		case cubeConst.cubeEK_NetworkReached:
			return "NR";
		case cubeConst.cubeEK_Originated:
			return "OR";
		case cubeConst.cubeEK_Queued:
			return "QU";
		case cubeConst.cubeEK_Retrieved:
			return "RT";
		case cubeConst.cubeEK_ServiceInitiated:
			return "SI";
		case cubeConst.cubeEK_Transferred:
			return "TR";
		case cubeConst.cubeEK_RouteEnded:
			return "RE";
		case cubeConst.cubeEK_DummyCall:
			return "DM";
		// One of the few labels that is not two letters.
		case cubeConst.cubeEK_Sstrequest:
			return "SST-RT";
		case cubeConst.cubeEK_BackInService:
			return "BI";
		case cubeConst.cubeEK_OutOfService:
			return "OS";
		case cubeConst.cubeEK_Private:
			return "PR";
		case cubeConst.cubeEK_VoiceUnitPlay:
			return "VU";
		case cubeConst.cubeEK_VoiceUnitRecord:
			return "VR";
		case cubeConst.cubeEK_VoiceUnitReview:
			return "VI";
		case cubeConst.cubeEK_VoiceUnitStop:
			return "VP";
		case cubeConst.cubeEK_VoiceUnitSuspendPlay:
			return "VS";
		case cubeConst.cubeEK_VoiceUnitSuspendRecord:
			return "VD";
		case cubeConst.cubeEK_VoiceUnitAttributeChange:
			return "VC";

		// DEAGENT INFO EVENT
		case cubeConst.cubeEK_CallInformation:
			return "CI";
		case cubeConst.cubeEK_DoNotDisturb:
			return "DND";
		case cubeConst.cubeEK_Forwarding:
			return "FW";
		case cubeConst.cubeEK_MessageWaiting:
			return "MW";
		case cubeConst.cubeEK_AutoAnswer:
			return "AN";
		case cubeConst.cubeEK_MicrophoneMute:
			return "MP";
		case cubeConst.cubeEK_SpeakerMute:
			return "SP";
		case cubeConst.cubeEK_SpeakerVolume:
			return "SV";

		// From here on, the labels are whole words instead of short codes.
		case cubeConst.cubeEK_WrapEvent:
			return "WrapEvent";

			/********************************************************************************/
			/*******************   DVE protocol events                 ***************/
			/********************************************************************************/
		case cubeConst.cubeEK_SystemEventIE:
			return "SystemIE";

		// PHONE Manager INFO
		case cubeConst.cubeEK_LoggedOn:
			return "LogOn";
		case cubeConst.cubeEK_LoggedOff:
			return "LogOff";
		case cubeConst.cubeEK_NotReady:
			return "NotReady";
		case cubeConst.cubeEK_Ready:
			return "Ready";
		case cubeConst.cubeEK_OtherWork:
			return "OtherWork";
		case cubeConst.cubeEK_AfterCallWork:
			return "AfterWork";

			/********************************************************************************/
			/*******************   recovery events                 ***************/
			/********************************************************************************/
		case cubeConst.cubeEK_CCSEDisConnect:
			return "DisConnect";
			
		case cubeConst.cubeEK_CCSERecovery:
			return "Recovery";
			
		case cubeConst.cubeEK_ActiveServer:
			return "ActiveServer";
			
		case cubeConst.cubeEK_PwdConfirm:
			return "PwdConfirm";
		}
		// Any code not listed, such as a negative value, gets this marker label.
		return "-X-";
	}
}
