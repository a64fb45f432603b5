/*
 * Drives campaign requests through cti against a StandIn server, and checks each call's return
 * code together with the line StandIn logs for that request. Every check on a logged line goes
 * through last, which looks the line up by request name, gate 1 and the handle's current invoke.
 * So last must run right after the call it checks and before another request moves the invoke on.
 * A result of 1 is success, 1104 comes back for a campaign that was never created or is already
 * destroyed, and 3009 for arguments refused before anything is sent.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Campaign jobs through cti against the stand-in: create, start and stop, system preview, destroy, lists, callbacks, counsel results. */
class CampaignJobsTest {

	/** The stand-in's line for the request just sent on h, named name. */
	private static String last(StandIn s, cti api, HOPENGATE h, String name) {
		// The space after the invoke keeps invoke 1 from matching the line of invoke 10 or 12, so
		// the line found belongs to this exact request.
		return s.line(name + " gate=1 invoke=" + api.nxcapiGetInvoke(h) + " ");
	}

	/** Creates campaign cpid of ciod 1 with nxcapiCreateCampaign. */
	private static void create(StandIn s, cti api, HOPENGATE h, int cpid) {
		// Each field set here must appear in the logged CreateCampaign line, and the asserts below
		// check them one by one.
		cubeCampaignMaster m = new cubeCampaignMaster();
		m.uiCampId = cpid;
		m.ucCampaignName = "camp" + cpid;
		m.uiCampCIOD_ID = 1;
		m.ucCampPhoneOrder = "12345";
		m.uiCampCRID = "admin";
		// The cpid argument and m.uiCampId get the same value, and the logged line ends with the
		// cpid argument.
		assertEquals(1, api.nxcapiCreateCampaign(h, cpid, m));
		String l = last(s, api, h, "CreateCampaign");
		assertTrue(l.contains(" uiCampId=" + cpid + " ucCampaignName=camp" + cpid + " "), l);
		assertTrue(l.contains(" ucCampPhoneOrder=12345 ") && l.contains(" uiCampCRID=admin "), l);
		assertTrue(l.contains(" uiCampCIOD_ID=1 ") && l.endsWith(" cpid=" + cpid), l);
	}

	@Test
	void createStartPreviewStopDestroy() throws Exception {
		// try-with-resources closes StandIn when the test ends, even after a failed assertion.
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 1);
			// Campaign 500 is made with the plain form; the extended form below passes cpid in as
			// 0 and gets 1 back, and the later start, preview and destroy calls use that 1.
			create(s, api, h, 500);

			cubeCampaignMasterEx m = new cubeCampaignMasterEx();
			// The basic parameters are written into m; in the log the 4 shows as uiCampCRID=4 and
			// the name as ucCampaignName=campEx.
			assertEquals(1, new cubeCampaignParamBasic(m).set(1, 4, "10.0.0.1", "campEx"));
			cubeCampaignParamOperation op = new cubeCampaignParamOperation(m);
			// Traced through the log: "12" becomes ucCampPhoneOrder=12, 5 becomes unCampMaxRing=5,
			// and the array {7} becomes unSkillCnt=1 uiSkillId=[7].
			assertEquals(1, op.set((byte) 1, "12", "02", 10, 1, "9", 30, 5, 0, 1, new int[] { 7 }));
			assertEquals(1, op.setCampMaxFreq(1, 1, 1, 1, 1));
			assertEquals(1, op.setRedialStrategy("r1", "", "", "", ""));
			cubeCampaignParamSchedule sc = new cubeCampaignParamSchedule(m);
			// A count of 1 with two dates, then addTime fills the first pair, which is logged as
			// unScheduleCnt=1 uiStartTime=[1530] uiEndTime=[1800].
			assertEquals(1, sc.set(1, "20141011", "20141012"));
			assertEquals(1, sc.addTime("1530", "1800"));
			// A one-element array works as the out parameter that receives the campaign id from
			// the reply.
			int[] cpid = { 0 };
			assertEquals(1, api.nxcapiCreateCampaignEx(h, cpid, m));
			assertEquals(1, cpid[0]);
			String l = last(s, api, h, "CreateCampaignEx");
			assertTrue(l.contains(" ucCampaignName=campEx ") && l.contains(" ubCampaignMode=1 ") && l.contains(" uiCampCRID=4 "), l);
			assertTrue(l.contains(" ucCampPhoneOrder=12 ") && l.contains(" unCampMaxRing=5 ") && l.contains(" uiCampCIOD_ID=1 "), l);
			assertTrue(l.contains(" ucRedialStrategy1=r1 ") && l.contains(" ucStartData=20141011 ucEndData=20141012 unScheduleCnt=1"
					+ " uiStartTime=[1530] uiEndTime=[1800] "), l);
			assertTrue(l.contains(" unSkillCnt=1 uiSkillId=[7] ") && l.endsWith(" cpid=1"), l);
			// a time that is not HHMM, set through the live array, is refused before anything is sent
			assertEquals(1, sc.set(2, "20141011", "20141012"));
			// The count of 2 set just above brings index 1 into the check; its end time 1900 is
			// well formed, so the start time is the malformed value.
			m.getUiStartTime()[1] = "09:30";
			m.getUiEndTime()[1] = "1900";
			assertEquals(3009, api.nxcapiCreateCampaignEx(h, cpid, m));
			// The count stays at 1, the earlier successful CreateCampaignEx, which shows the
			// refused call sent nothing.
			assertEquals(1, s.logged("CreateCampaignEx"));

			// Start and stop both send SetCampaignStatus, told apart only by mode 1 or mode 0 at
			// the end of the line.
			assertEquals(1, api.nxcapiStartCampaign(h, 1, 1));
			assertTrue(last(s, api, h, "SetCampaignStatus").endsWith("ciod=1 cpid=1 mode=1"));
			// Preview start and stop share SetSystemPreview in the same way, with mode 1 and mode
			// 0.
			assertEquals(1, api.nxcapiStartSysPreview(h, 1, 1, "A11011"));
			assertTrue(last(s, api, h, "SetSystemPreview").endsWith("ciod=1 cpid=1 agentid=A11011 mode=1"));
			// The state is seeded with -1 so the assertion proves the call wrote it: 1 while the
			// preview runs, 0 after the stop.
			int[] state = { -1 };
			assertEquals(1, api.nxcapiSysPreviewState(h, 1, 1, "A11011", state));
			assertTrue(last(s, api, h, "SystemPreviewState").endsWith("ciod=1 cpid=1 agentid=A11011"));
			assertEquals(1, state[0]);
			assertEquals(1, api.nxcapiStopSysPreview(h, 1, 1, "A11011"));
			assertTrue(last(s, api, h, "SetSystemPreview").endsWith("ciod=1 cpid=1 agentid=A11011 mode=0"));
			state[0] = -1;
			assertEquals(1, api.nxcapiSysPreviewState(h, 1, 1, "A11011", state));
			assertEquals(0, state[0]);
			assertEquals(1, api.nxcapiStopCampaign(h, 1, 1));
			assertTrue(last(s, api, h, "SetCampaignStatus").endsWith("ciod=1 cpid=1 mode=0"));

			// Destroy passes mode 2 through unchanged; after that campaign 1 is unknown, so both
			// start and a second destroy give 1104.
			assertEquals(1, api.nxcapiDestoryCampaign(h, 1, 1, 2));
			assertTrue(last(s, api, h, "DestoryCampaign").endsWith("ciod=1 cpid=1 mode=2"));
			assertEquals(1104, api.nxcapiStartCampaign(h, 1, 1));
			assertEquals(1104, api.nxcapiDestoryCampaign(h, 1, 1, 2));
		}
	}

	@Test
	void listHandlePreviewCallAndCounselResult() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 1);
			// Campaign 23 has to exist before the list handle, preview call and counsel result
			// below refer to it.
			create(s, api, h, 23);
			// Each field set here appears in the logged line in the same order; ucListMode 65 is
			// logged as the number 65.
			cubeCampaignListHandle lh = new cubeCampaignListHandle();
			lh.ciod_id = 1;
			lh.uiCampaignId = 23;
			lh.ubListKind = 1;
			lh.ucListMode = 65;
			lh.ubAppKind = 2;
			lh.ucListFileName = "sampletest";
			lh.uiListCount = 14;
			assertEquals(1, api.nxcapiSetCampaignListHandle(h, lh));
			assertTrue(last(s, api, h, "SetCampaignListHandle").endsWith("ciod_id=1 uiCampaignId=23 ubListKind=1 ucListMode=65"
					+ " ubAppKind=2 ucListFileName=sampletest uiListCount=14"));

			// The arguments appear in order as ciodID, campID, campSEQ, agentID and dialong in the
			// log.
			assertEquals(1, api.nxcapiPreviewMakeCall(h, 1, 23, 3, 11011, 1));
			assertTrue(last(s, api, h, "PreviewMakeCall").endsWith("ciodID=1 campID=23 campSEQ=3 agentID=11011 dialong=1"));

			// Seven numeric fields, then three strings, then uiConsultTime are logged in this
			// order; CtiFaultsTest checks the same layout at byte level.
			cubeConselResult c = new cubeConselResult();
			c.uiCampaignId = 23;
			c.uiSequenceNo = 3;
			c.uiGroup = 401;
			c.uiTeam = 2;
			c.uiAgentId = 11011;
			c.BlackList = 1;
			c.CallKind = 2;
			c.sResvDate = "201312241423";
			c.sResvTelNo = "01012345678";
			c.sConsultResult = "P01";
			c.uiConsultTime = 95;
			assertEquals(1, api.nxcapiCounselResult(h, c));
			assertTrue(last(s, api, h, "CounselResult").endsWith("uiCampaignId=23 uiSequenceNo=3 uiGroup=401 uiTeam=2"
					+ " uiAgentId=11011 BlackList=1 CallKind=2 sResvDate=201312241423 sResvTelNo=01012345678"
					+ " sConsultResult=P01 uiConsultTime=95"));
		}
	}

	@Test
	void callbackInsertsBlackListMaxSequenceAndCallbackCampaigns() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 1);
			// Campaign 7 is the one that the callback rows, the max sequence query and the
			// blacklist entry below all name.
			create(s, api, h, 7);
			cubeCallbackData d = new cubeCallbackData();
			d.uiCmId = 7;
			d.uiCmSq = 3;
			d.strCustKey = "C5";
			d.strCustName = "Kim";
			d.strTelNo1 = "01012345678";
			d.strTkData = "tk";
			d.strReCallTime = "201312241423";
			d.strRecallTelNo = "1012345678";
			d.employee_id = "E9";
			d.uiCallKind = 1;
			cubeCallbackDataResult r = new cubeCallbackDataResult();
			// r is filled from the reply and echoes the row: ciod 1, campaign 7, sequence 3,
			// result 1.
			assertEquals(1, api.nxcapiCallBackListInsert(h, 1, d, r));
			String l = last(s, api, h, "CallBackListInsert");
			assertTrue(l.contains(" ciodID=1 uiCmId=7 uiCmSq=3 strCustKey=C5 strCustName=Kim ") && l.contains(" strTelNo1=01012345678 "), l);
			assertTrue(l.contains(" strTkData=tk ") && l.endsWith(" strReCallTime=201312241423 strRecallTelNo=1012345678 employee_id=E9 uiCallKind=1"), l);
			// Packing the four fields into arrays lets one assertion report all of them at once.
			assertArrayEquals(new int[] { 1, 7, 3, 1 }, new int[] { r.ciodID, r.campaignID, r.campaignSEQ, r.result });

			cubeCallbackDataEx x = new cubeCallbackDataEx();
			x.uiCmId = 7;
			x.uiCmSq = 4;
			x.strCustKey = "C6";
			x.strTelNo1 = "0109876";
			x.strReCallTime = "201312241500";
			x.strDialTimeZone = "KST";
			cubeCallbackDataResult rx = new cubeCallbackDataResult();
			// The Ex form carries strDialTimeZone, which is logged as the last field.
			assertEquals(1, api.nxcapiCallBackListInsertEx(h, 1, x, rx));
			l = last(s, api, h, "CallBackListInsertEx");
			assertTrue(l.contains(" ciodID=1 uiCmId=7 uiCmSq=4 strCustKey=C6 ") && l.contains(" strReCallTime=201312241500 "), l);
			assertTrue(l.endsWith(" strDialTimeZone=KST"), l);
			assertArrayEquals(new int[] { 1, 7, 4, 1 }, new int[] { rx.ciodID, rx.campaignID, rx.campaignSEQ, rx.result });

			int[] max = { 0 };
			assertEquals(1, api.nxcapiGetMaxCPSQ(h, 1, 7, max));
			assertTrue(last(s, api, h, "GetMaxCPSQ").endsWith("ciodID=1 campID=7"));
			// With sequences 3 and 4 inserted for campaign 7, the maximum returned is 4.
			assertEquals(4, max[0]);

			cubeBlackList b = new cubeBlackList();
			b.cpid = 7;
			b.cskey = "K1";
			b.csname = "Lee";
			b.csdate = "20141011";
			b.cstel = "0101234";
			assertEquals(1, api.nxcapiBlackListInsert(h, 1, b));
			assertTrue(last(s, api, h, "BlackListInsert").endsWith("ciodID=1 cpid=7 cskey=K1 csname=Lee csdate=20141011 cstel=0101234"));

			int[] count = { 0 };
			// There is room for 4 entries but the reply holds 2, so count must be read: slots past
			// it stay null.
			cubeCallbackCampaign[] camps = new cubeCallbackCampaign[4];
			assertEquals(1, api.nxcapiCallBackCampaign(h, 1, count, camps));
			assertTrue(last(s, api, h, "CallBackCampaign").endsWith("ciodID=1"));
			assertEquals(2, count[0]);
			// Each entry is read as campaignID, scode and count: (7, 201, 2) and (7, 247, 1).
			assertArrayEquals(new int[] { 7, 201, 2, 7, 247, 1 }, new int[] { camps[0].campaignID,
					camps[0].scode, camps[0].count, camps[1].campaignID, camps[1].scode, camps[1].count });
			assertNull(camps[2]);
			// A repeated send would be logged before the next request.
			assertEquals(1, api.nxcapiGetMaxCPSQ(h, 1, 7, max));
			// Waiting for the GetMaxCPSQ line makes sure the log has caught up before the
			// CallBackCampaign lines are counted.
			last(s, api, h, "GetMaxCPSQ");
			assertEquals(1, s.logged("CallBackCampaign"));
		}
	}

	@Test
	void unknownCampaignIsAnError() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 1);
			create(s, api, h, 5);
			// Campaign 99 was never created; the request is still sent and logged, and the refusal
			// comes back as 1104.
			assertEquals(1104, api.nxcapiStartCampaign(h, 1, 99));
			assertTrue(last(s, api, h, "SetCampaignStatus").endsWith("ciod=1 cpid=99 mode=1"));
			// Campaign 5 exists but under ciod 1, so asking under ciod 2 also gives 1104.
			assertEquals(1104, api.nxcapiStartSysPreview(h, 2, 5, "A1"));
			int[] max = { -1 };
			// On 1104 the out parameter is left alone and keeps its seed of -1.
			assertEquals(1104, api.nxcapiGetMaxCPSQ(h, 1, 99, max));
			assertEquals(-1, max[0]);
		}
	}
}
