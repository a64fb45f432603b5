/*
 * Sends call control requests through cti and checks for each one the request line StandIn
 * recorded, the call ids written back and the events delivered to monitored devices. In each
 * StandIn the tests expect call ids 1, 2, 3 in the order calls are made, so tests assert ids by
 * counting their own calls. The extensions value given to open changes how consultation and
 * reconnect go out. With 4 they are sent as ConsultationCall and ReconnectCall; with 1, cti sends
 * them as HoldCall, MakeCall, ClearConnection and RetrieveCall. Helpers make calls, build
 * connections, match recorded fields and skip unrelated events.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Call jobs through cti against the stand-in: making, answering, holding, joining and diverting calls, queues, IVR. */
class CallJobsTest {

	/** A handle on 1001 that also monitors 1002 and 1003. */
	private static HOPENGATE open(StandIn s, cti api, int extensions) {
		// The extensions value goes to s.open; both extra devices must add with result 1.
		HOPENGATE h = s.open(api, "1001", extensions);
		assertEquals(1, api.nxcapiAddDevice(h, "1002", 1));
		assertEquals(1, api.nxcapiAddDevice(h, "1003", 1));
		return h;
	}

	/**
	 * Short MakeCall form with empty uui and empty UEI and CI; c receives the new call id and the
	 * calling device.
	 */
	private static cubeConnectionID call(cti api, HOPENGATE h, String from, String to) {
		cubeConnectionID c = new cubeConnectionID();
		assertEquals(1, api.nxcapiMakeCall(h, from, to, "", c, new cubeUEI(), new cubeCI()));
		return c;
	}

	/**
	 * Builds a connection for a call id and device without sending anything; recorded lines show
	 * it as callID/device/0.
	 */
	private static cubeConnectionID conn(int call, String device) {
		cubeConnectionID c = new cubeConnectionID();
		c.callID = call;
		c.deviceID = device;
		return c;
	}

	/** The log line holds every field given, as " name=value". */
	private static void has(String line, String... fields) {
		// The leading space stops a field from matching at the tail of a longer name: "
		// called=1003" does not match inside "xcalled=1003".
		for (String f : fields)
			assertTrue(line.contains(" " + f), line + " lacks " + f);
	}

	/** The next event with this code and cause; others with the code are skipped. */
	private static cubeEventData event(cti api, HOPENGATE h, int code, int cause) {
		// Events with this code but another cause are read and dropped, so later reads cannot see
		// them.
		cubeEventData e;
		do
			e = StandIn.event(api, h, code);
		while (e.eventCause != cause);
		return e;
	}

	private static void party(cubeEventData e, int call, String monitor, String other) {
		assertEquals(call, e.callRefId);
		assertEquals(monitor, e.monitorParty);
		assertEquals(other, e.otherParty);
	}

	@Test
	void makeCallBothFormsAndObservation() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = new cubeConnectionID();
			cubePrivateData p = new cubePrivateData();
			p.vendor = "v";
			p.length = 2;
			p.data = "pd";
			assertEquals(1, api.nxcapiMakeCall(h, "1001", "1002", "hi", "acc", "auth", c, new cubeUEI("u1"), new cubeCI("c1"), p));
			has(s.line("MakeCall gate=1"), "calling=1001", "called=1002", "uui=hi", "accountCode=acc", "authCode=auth",
					"uei=u1", "ci=c1", "type=0", "privateData=v:pd");
			// p is unchanged after the call.
			assertArrayEquals(new Object[] { "v", 2, "pd" }, new Object[] { p.vendor, p.length, p.data });
			assertEquals(1, c.callID);
			assertEquals("1001", c.deviceID);
			assertEquals(1, api.nxcapiMakeCall(h, "1002", "1003", "", c, new cubeUEI(), new cubeCI()));
			// nxcapiGetInvoke gives the invoke number used to pick this MakeCall's line out of the
			// records.
			has(s.line("MakeCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "calling=1002", "called=1003", "type=0");
			assertEquals(2, c.callID);
			assertEquals("1002", c.deviceID);

			assertEquals(1, api.nxcapiObservationCall(h, "1001", "1003", "", "", "", c, new cubeUEI(), new cubeCI(),
					new cubePrivateData()));
			// Observation is sent as MakeCall with type=1, observation talk below with type=2;
			// each takes the next call id.
			has(s.line("MakeCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "calling=1001", "called=1003", "type=1");
			assertEquals(3, c.callID);
			assertEquals(1, api.nxcapiObservationTalkCall(h, "1003", "1002", "", "", "", c, new cubeUEI(), new cubeCI(),
					new cubePrivateData()));
			has(s.line("MakeCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "calling=1003", "called=1002", "type=2");
			assertEquals(4, c.callID);
			assertEquals("1003", c.deviceID);
		}
	}

	@Test
	void callEventsAnswerAndClearBothForms() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			// Event 4 comes once per monitored party: first for 1001 with 1002 as the other party,
			// then for 1002 with 1001.
			party(StandIn.event(api, h, 4), c.callID, "1001", "1002");
			cubeEventData e = StandIn.event(api, h, 4);
			party(e, c.callID, "1002", "1001");
			assertEquals("1002", e.calledParty);

			// Answering uses the alerting connection on 1002, recorded as alertingCall.
			assertEquals(1, api.nxcapiAnswerCall(h, conn(c.callID, "1002"), new cubePrivateData()));
			has(s.line("AnswerCall"), "alertingCall=1/1002/0");
			party(StandIn.event(api, h, 6), c.callID, "1001", "1002");
			party(StandIn.event(api, h, 6), c.callID, "1002", "1001");

			assertEquals(1, api.nxcapiClearConnection(h, c));
			has(s.line("ClearConnection"), "conn=1/1001/0");
			// The cleared event for 1001 names 1001 as both monitor and other party; for 1002 the
			// other party is 1001.
			party(StandIn.event(api, h, 3), c.callID, "1001", "1001");
			party(StandIn.event(api, h, 3), c.callID, "1002", "1001");

			// Second call, so id 2; both short forms are matched by their invoke numbers.
			c = call(api, h, "1001", "1003");
			assertEquals(1, api.nxcapiAnswerCall(h, conn(c.callID, "1003")));
			has(s.line("AnswerCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "alertingCall=2/1003/0");
			assertEquals(1, api.nxcapiClearConnection(h, conn(c.callID, "1003"), new cubePrivateData()));
			has(s.line("ClearConnection gate=1 invoke=" + api.nxcapiGetInvoke(h)), "conn=2/1003/0");
		}
	}

	@Test
	void serverGoneGivesEvent999() throws Exception {
		cti api = new cti();
		HOPENGATE h;
		try (StandIn s = new StandIn()) {
			h = s.open(api, "1001", 4);
		}
		long start = System.currentTimeMillis();
		cubeEventData e = new cubeEventData();
		int r;
		// Polls every 20 ms for up to 5 s; event 999 must come within 3.5 s of start.
		while ((r = api.nxcapiGetEvent(h, e, 0)) != 1 && System.currentTimeMillis() - start < 5000)
			NXhelper.sleep(20);
		assertEquals(1, r);
		assertEquals(999, e.event);
		assertTrue(System.currentTimeMillis() - start < 3500, "noticed after " + (System.currentTimeMillis() - start) + " ms");
	}

	@Test
	void holdRetrieveBothFormsAndAlternate() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			assertEquals(1, api.nxcapiHoldCall(h, c));
			has(s.line("HoldCall"), "conn=1/1001/0", "reservation=0");
			// Hold gives event 8 for call 1 and retrieve gives event 12, both naming 1001 alone.
			party(StandIn.event(api, h, 8), 1, "1001", "1001");
			assertEquals(1, api.nxcapiRetrieveCall(h, c, new cubePrivateData()));
			has(s.line("RetrieveCall"), "conn=1/1001/0");
			party(StandIn.event(api, h, 12), 1, "1001", "1001");

			assertEquals(1, api.nxcapiHoldCall(h, c));
			cubeConnectionID d = call(api, h, "1001", "1003");
			// c is held call 1 and d active call 2; the events asserted carry cause 2: held 8 for
			// call 2 and retrieved 12 for call 1.
			assertEquals(1, api.nxcapiAlternateCall(h, c, d, new cubePrivateData()));
			has(s.line("AlternateCall"), "heldCall=1/1001/0", "activeCall=2/1001/0");
			party(event(api, h, 8, 2), 2, "1001", "1001");
			party(event(api, h, 12, 2), 1, "1001", "1001");
			assertEquals(1, api.nxcapiRetrieveCall(h, d));
			has(s.line("RetrieveCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "conn=2/1001/0");
		}
	}

	@Test
	void consultationAndReconnectWithServerCommands() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			int[] newCall = new int[1];
			assertEquals(1, api.nxcapiConsultationCall(h, c, "1003", 2, "q", "acc", "auth", newCall, new cubeUEI("u"),
					new cubeCI("c"), new cubePrivateData()));
			has(s.line("ConsultationCall"), "conn=1/1001/0", "called=1003", "calledClass=2", "uui=q", "accountCode=acc",
					"authCode=auth", "uei=u", "ci=c");
			// The consultation gets call id 2; a second one from connection 2 gets 3.
			assertEquals(2, newCall[0]);
			assertEquals(1, api.nxcapiConsultationCall(h, conn(2, "1001"), "1002", 0, "", newCall, new cubeUEI(), new cubeCI()));
			has(s.line("ConsultationCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "conn=2/1001/0", "called=1002");
			assertEquals(3, newCall[0]);

			assertEquals(1, api.nxcapiReconnectCall(h, conn(2, "1001"), conn(3, "1001"), new cubePrivateData()));
			has(s.line("ReconnectCall"), "heldCall=2/1001/0", "activeCall=3/1001/0");
			party(StandIn.event(api, h, 3), 3, "1001", "1001");
			party(StandIn.event(api, h, 3), 3, "1002", "1001");
			party(StandIn.event(api, h, 12), 2, "1001", "1001");
			// No HoldCall or ClearConnection was recorded, so with extensions 4 cti sent
			// consultation and reconnect each as one request.
			assertEquals(0, s.logged("HoldCall") + s.logged("ClearConnection"));
		}
	}

	@Test
	void consultationAndReconnectEmulatedWithExtensions1() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 1);
			cubeConnectionID c = call(api, h, "1001", "1002");
			int[] newCall = new int[1];
			assertEquals(1, api.nxcapiConsultationCall(h, c, "1003", 0, "q", "acc", "", newCall, new cubeUEI(), new cubeCI(),
					new cubePrivateData()));
			// With extensions 1 the consultation goes out as HoldCall of call 1 followed by a
			// MakeCall carrying the uui and account code.
			has(s.line("HoldCall"), "conn=1/1001/0");
			has(s.line("MakeCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "calling=1001", "called=1003", "uui=q",
					"accountCode=acc");
			assertEquals(2, newCall[0]);
			// the reconnect clears the consultation leg itself, then retrieves the held call
			assertEquals(1, api.nxcapiReconnectCall(h, c, conn(2, "1003"), new cubePrivateData()));
			has(s.line("ClearConnection"), "conn=2/1001/0");
			has(s.line("RetrieveCall"), "conn=1/1001/0");

			// A second consultation on held call 1 gets id 3; neither ConsultationCall nor
			// ReconnectCall was ever recorded.
			assertEquals(1, api.nxcapiConsultationCall(h, c, "1003", 0, "", newCall, new cubeUEI(), new cubeCI()));
			assertEquals(3, newCall[0]);
			assertEquals(0, s.logged("ConsultationCall") + s.logged("ReconnectCall"));
			// the called party hangs up: its cleared event marks the consultation leg cleared
			assertEquals(1, api.nxcapiClearConnection(h, conn(3, "1003")));
			has(s.line("ClearConnection gate=1 invoke=" + api.nxcapiGetInvoke(h)), "conn=3/1003/0");
			cubeEventData e;
			// Skips cleared events until the one for call 3 on 1003.
			do
				e = StandIn.event(api, h, 3);
			while (e.callRefId != 3 || !e.monitorParty.equals("1003"));
			// The leg is already cleared, so the reconnect must add exactly one invoke, the
			// RetrieveCall.
			int before = api.nxcapiGetInvoke(h);
			assertEquals(1, api.nxcapiReconnectCall(h, c, conn(3, "1003"), new cubePrivateData()));
			assertEquals(before + 1, api.nxcapiGetInvoke(h), "reconnect sent more than the retrieve");
			has(s.line("RetrieveCall gate=1 invoke=" + (before + 1)), "conn=1/1001/0");
		}
	}

	@Test
	void transferAndConferenceBothForms() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			// 1004 is added for the second conference join further down.
			assertEquals(1, api.nxcapiAddDevice(h, "1004", 1));
			int[] n = new int[1];
			cubeConnectionID c = call(api, h, "1001", "1002");
			assertEquals(1, api.nxcapiConsultationCall(h, c, "1003", 0, "", n, new cubeUEI(), new cubeCI()));
			cubeConnectionID newCall = new cubeConnectionID();
			cubeConnectionList list = new cubeConnectionList(0);
			// Transfer of held 1 and active 2 gives newCall 1 on 1003, and list holds 1002 then
			// 1003 with call id 1.
			assertEquals(1, api.nxcapiTransferCall(h, c, conn(n[0], "1001"), newCall, list, new cubePrivateData()));
			has(s.line("TransferCall"), "heldCall=1/1001/0", "activeCall=2/1001/0");
			assertEquals(1, newCall.callID);
			assertEquals("1003", newCall.deviceID);
			assertEquals(2, list.count);
			assertEquals("1002", list.connection[0].deviceID);
			assertEquals("1003", list.connection[1].deviceID);
			assertEquals(1, list.connection[1].callID);

			c = call(api, h, "1001", "1002");
			assertEquals(1, api.nxcapiConsultationCall(h, c, "1003", 0, "", n, new cubeUEI(), new cubeCI()));
			// Held 3 and active 4 join into call 3 on 1001; list grows to three, 1003 third with
			// call id 3.
			assertEquals(1, api.nxcapiConferenceCall(h, c, conn(n[0], "1001"), newCall, list, new cubePrivateData()));
			has(s.line("ConferenceCall"), "heldCall=3/1001/0", "activeCall=4/1001/0");
			assertEquals(3, newCall.callID);
			assertEquals("1001", newCall.deviceID);
			assertEquals(3, list.count);
			assertEquals("1003", list.connection[2].deviceID);
			assertEquals(3, list.connection[2].callID);

			assertEquals(1, api.nxcapiConsultationCall(h, c, "1004", 0, "", n, new cubeUEI(), new cubeCI()));
			// Joining 1004 through active call 5 keeps call id 3 and grows list to four.
			assertEquals(1, api.nxcapiConferenceCall(h, c, conn(n[0], "1001"), newCall, list));
			has(s.line("ConferenceCall gate=1 invoke=" + api.nxcapiGetInvoke(h)), "heldCall=3/1001/0", "activeCall=5/1001/0");
			assertEquals(3, newCall.callID);
			assertEquals(4, list.count);
			assertEquals("1004", list.connection[3].deviceID);
		}
	}

	@Test
	void singleStepTransfer() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			int[] n = new int[1];
			// The new call id is 2.
			assertEquals(1, api.nxcapiSingleStepTransfer(h, c, "1003", 1, n, "t", "acc", "auth", new cubeUEI("u"),
					new cubeCI("c")));
			has(s.line("SingleStepTransfer"), "conn=1/1001/0", "called=1003", "mode=1", "uui=t", "accountCode=acc",
					"authCode=auth", "uei=u", "ci=c");
			assertEquals(2, n[0]);
		}
	}

	@Test
	void oneStepTransfer() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			int[] n = new int[1];
			// Sent as ConsultationCall with calledClass 128 and account code OneStepTransfer, then
			// TransferCall of call 1 with leg 2 on 1003; event 14 lists 1002 and 1003, and no
			// ReconnectCall follows.
			assertEquals(1, api.nxcapiOneStepTransfer(h, c, "1003", "o", n, new cubeUEI(), new cubeCI(), new cubePrivateData()));
			has(s.line("ConsultationCall"), "conn=1/1001/0", "called=1003", "calledClass=128", "uui=o",
					"accountCode=OneStepTransfer");
			has(s.line("TransferCall"), "heldCall=1/1001/0", "activeCall=2/1003/0");
			assertEquals(2, n[0]);
			cubeEventData e = StandIn.event(api, h, 14);
			assertEquals(1, e.callRefId);
			assertEquals("1002", e.connectionList1);
			assertEquals("1003", e.connectionList2);
			assertEquals(0, s.logged("ReconnectCall"));
		}
	}

	@Test
	void singleStepConference() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			int[] n = new int[1];
			assertEquals(1, api.nxcapiSingleStepConference(h, c, "1003", 2, n));
			has(s.line("SingleStepConference"), "conn=1/1001/0", "called=1003", "mode=2");
			assertEquals(2, n[0]);
			cubeEventData e;
			// Skips event 2 for other monitors until the one for 1001, which names 1003 as other
			// party on call 2.
			do
				e = StandIn.event(api, h, 2);
			while (!e.monitorParty.equals("1001"));
			party(e, 2, "1001", "1003");
		}
	}

	@Test
	void divertDeflectPickupAndDirect() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "1002");
			// The alerting connection on 1002 is deflected to 1003; event 5 keeps 1001 and 1002 as
			// parties and names 1003 as called.
			assertEquals(1, api.nxcapiDivertDeflect(h, conn(1, "1002"), "1003", "d", new cubeUEI("u"), new cubeCI("c"),
					new cubePrivateData()));
			has(s.line("DivertDeflect"), "conn=1/1002/0", "called=1003", "uui=d", "uei=u", "ci=c");
			cubeEventData e = StandIn.event(api, h, 5);
			party(e, c.callID, "1001", "1002");
			assertEquals("1003", e.calledParty);
			assertEquals(1, api.nxcapiDivertDirect(h, conn(1, "1003"), "1002", "x", new cubeUEI(), new cubeCI(),
					new cubePrivateData()));
			has(s.line("DivertDirect"), "conn=1/1003/0", "called=1002", "uui=x");
			// After the pickup, event 6 shows 1001 connected to 1003.
			assertEquals(1, api.nxcapiDivertPickup(h, conn(1, "1002"), "1003", new cubePrivateData()));
			has(s.line("DivertPickup"), "conn=1/1002/0", "called=1003");
			party(StandIn.event(api, h, 6), c.callID, "1001", "1003");
		}
	}

	@Test
	void dtmfCnidSkillAndUserExtraInfo() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			// This earlier call makes c call 2, as the recorded lines below expect.
			call(api, h, "1002", "1003");
			cubeConnectionID c = call(api, h, "1001", "1002");
			assertEquals(1, api.nxcapiSendDTMF(h, c, "12#", 100, 50));
			has(s.line("SendDTMF"), "conn=2/1001/0", "digits=12#", "toneDuration=100", "pauseDuration=50");

			int[] cnid = new int[1];
			assertEquals(1, api.nxcapiCallToCNID(h, c.callID, 1001, cnid));
			has(s.line("CallToCNID"), "callID=2", "deviceDN=1001");
			// The CNID for call 2 differs from its call id and is used for the skill request.
			assertNotEquals(c.callID, cnid[0]);
			assertEquals(1, api.nxcapiSetSkillToConnection(h, cnid[0], (short) 7));
			has(s.line("SetSkillToConnection"), "cnid=" + cnid[0], "skill=7");

			// UEI attached to the call comes back in its cleared event along with the CNID.
			assertEquals(1, api.nxcapiUserExInfoData(h, c.callID, new cubeUEI("extra")));
			has(s.line("UserExInfoData"), "callID=2", "uei=extra");
			assertEquals(1, api.nxcapiClearConnection(h, c));
			cubeEventData cleared = StandIn.event(api, h, 3);
			assertEquals("extra", cleared.UEI.UEIData);
			assertEquals(cnid[0], cleared.cnid);
		}
	}

	@Test
	void queueWaitTimeAndWaitingCalls() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, 4);
			cubeConnectionID c = call(api, h, "1001", "5000");
			call(api, h, "1002", "5000");
			// Two calls wait on 5000; the 1.1 s sleep makes the wait time at least 1 and the count
			// 2.
			NXhelper.sleep(1100);
			int[] time = new int[1], count = new int[1];
			assertEquals(1, api.nxcapiWaitTimeGet(h, "5000", time, count));
			has(s.line("WaitTimeGet"), "queue=5000");
			assertTrue(time[0] >= 1, "wait time " + time[0]);
			assertEquals(2, count[0]);

			cubeWaitCallQueue[] list = new cubeWaitCallQueue[10];
			assertEquals(1, api.nxcapiWaitingCallListOfQue(h, "5000", count, list));
			has(s.line("WaitingCallListOfQue"), "queue=5000");
			assertEquals(2, count[0]);
			// The list is in call order: 1001 first, then 1002.
			assertEquals(c.callID, list[0].callId);
			assertEquals("1001", list[0].ani);
			assertTrue(list[0].waitTime >= 1);
			assertEquals("1002", list[1].ani);

			cubeWaitCallPeriod[] periods = new cubeWaitCallPeriod[10];
			// With interval 1 both waiting calls fall into one period.
			assertEquals(1, api.nxcapiWaitingCallTimePeriod(h, 1, "5000", count, periods));
			has(s.line("WaitingCallTimePeriod"), "interval=1", "queue=5000");
			assertEquals(1, count[0]);
			assertTrue(periods[0].waitPeriod >= 1);
			assertEquals(2, periods[0].callCount);
		}
	}

	@Test
	void ivrRegisterAllowRoutingAndRelease() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			// IVR requests take server id and call id directly, with no connection object.
			assertEquals(1, api.nxcapiIVRRegisterCall(h, 3, 77, "1001", "ivr", new cubeUEI("u"), 1));
			has(s.line("IVRRegisterCall"), "serverID=3", "callID=77", "dn=1001", "uui=ivr", "uei=u", "isallow=1");
			assertEquals(1, api.nxcapiIVRAllowRouting(h, 3, 77, "1001", 1));
			has(s.line("IVRAllowRouting"), "serverID=3", "callID=77", "calling=1001", "isallow=1");
			assertEquals(1, api.nxcapiIVRReleaseCall(h, 3, 77, "1001", "5000"));
			has(s.line("IVRReleaseCall"), "serverID=3", "callID=77", "calling=1001", "called=5000");
			// isallow 0 gives 1111.
			assertEquals(1111, api.nxcapiIVRAllowRouting(h, 3, 77, "1001", 0));
		}
	}

	@Test
	void unknownCallIdIsRejected() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			// Call 42 was never made: 1111 comes back, yet the HoldCall is still recorded.
			assertEquals(1111, api.nxcapiHoldCall(h, conn(42, "1001")));
			has(s.line("HoldCall"), "conn=42/1001/0");
		}
	}
}
