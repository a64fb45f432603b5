/*
 * Sends agent and device feature requests through cti and checks three things: the request line
 * StandIn recorded, the event that follows and what queries write into their one-element output
 * arrays. Each test opens 1001 through open, adding more monitored devices where needed, and
 * closes StandIn with try-with-resources. State set by one call, such as agent mode, block flag,
 * forward or DND, is read back by a later query in the same test, so the order of calls matters. A
 * result of 1 marks success; other codes are asserted where the agent or device was never set up.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Agent and device feature jobs through cti against the stand-in: agent state, blocking, ready lists, forward, DND. */
class AgentJobsTest {

	/** Opens 1001, adds 11011 and the extra devices, all monitored. */
	private static HOPENGATE open(StandIn s, cti api, String... added) {
		HOPENGATE h = s.open(api, "1001", 4);
		for (String d : added)
			assertEquals(1, api.nxcapiAddDevice(h, d, 1));
		return h;
	}

	@Test
	void agentStateBothFormsQueriesAndEvents() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011");
			// StandIn records vendor, length and data joined by slashes, as v/2/xy.
			cubePrivateData p = new cubePrivateData();
			p.vendor = "v";
			p.length = 2;
			p.data = "xy";
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 0, "A11011", "data1", "401", 0, 16, p));
			// The whole tail of the line is matched, so the fields must appear in exactly this
			// order with these values.
			assertTrue(s.line("SetFeatureAgentStatus").endsWith("device=11011 mode=0 agent=A11011 data=data1 group=401"
					+ " reason=0 workMode=16 privateData=v/2/xy"), s.line("SetFeatureAgentStatus"));
			// A mode 0 change is followed by event 201 carrying the agent fields back; wokeMode
			// holds the workMode 16.
			cubeEventData on = StandIn.event(api, h, 201);
			assertEquals("11011", on.monitorParty);
			assertEquals("A11011", on.agentId);
			assertEquals("401", on.agentGroup);
			assertEquals("data1", on.agentData);
			assertEquals(0, on.agentMode);
			assertEquals(16, on.wokeMode);

			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 3, "A11011", "data1", "401", 7, 16));
			// The exact line is matched, invoke=5 included, so any extra request sent earlier on
			// this handle changes the expected text.
			s.line("SetFeatureAgentStatus gate=1 invoke=5 device=11011 mode=3 agent=A11011 data=data1 group=401 reason=7 workMode=16");
			// A mode 3 change is followed by event 204, which also carries reasonCode 7.
			cubeEventData ready = StandIn.event(api, h, 204);
			assertEquals("A11011", ready.agentId);
			assertEquals("401", ready.agentGroup);
			assertEquals(3, ready.agentMode);
			assertEquals(16, ready.wokeMode);
			assertEquals(7, ready.reasonCode);

			// Output slots are preset to -1 or empty, so a slot the call does not write shows up
			// as a mismatch.
			int[] mode = { -1 }, reason = { -1 };
			String[] id = { "" };
			assertEquals(1, api.nxcapiQueryAgentStatus(h, "11011", mode, id, reason, null));
			assertTrue(s.line("QueryAgentStatus ").contains("device=11011"));
			assertArrayEquals(new Object[] { 3, "A11011", 7 }, new Object[] { mode[0], id[0], reason[0] });

			String[] qid = { "" };
			int[] qmode = { -1 }, qdn = { 0 }, blend = { 0 }, block = { -1 }, time = { -1 }, type = { -1 };
			// This query finds the agent by id and device number; time counts seconds in the
			// current mode, and 0 to 2 allows for a slow run.
			assertEquals(1, api.nxcapiQueryAgentStatusEx(h, "A11011", 11011, qid, qmode, qdn, blend, block, time, type));
			assertTrue(s.line("QueryAgentStatusEx").endsWith("agent=A11011 device=11011"));
			assertEquals("A11011", qid[0]);
			assertEquals(3, qmode[0]);
			assertEquals(11011, qdn[0]);
			assertEquals(16, blend[0]);
			assertEquals(0, block[0]);
			assertTrue(time[0] >= 0 && time[0] <= 2, "seconds ready: " + time[0]);
			assertEquals(0, type[0]);
			// An agent id that was never set gives 3019 and not 1.
			assertEquals(3019, api.nxcapiQueryAgentStatusEx(h, "nobody", 0, qid, qmode, qdn, blend, block, time, type));
		}
	}

	@Test
	void forwardSetQueriedAndEvent() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api);
			// Forward mode 2 with on=1 to 2002 must show up in event 103 and in the later query as
			// the same mode and number.
			assertEquals(1, api.nxcapiSetFeatureForward(h, "1001", 2, 1, "2002", null));
			assertTrue(s.line("SetFeatureForward").contains("device=1001 mode=2 on=1 forwardDn=2002"));
			cubeEventData e = StandIn.event(api, h, 103);
			assertEquals("1001", e.monitorParty);
			assertEquals(2, e.forwardType);
			assertEquals("2002", e.forwardDn);
			int[] mode = { 0 };
			String[] dn = { "" };
			assertEquals(1, api.nxcapiQueryDeviceForward(h, "1001", mode, dn, null));
			assertTrue(s.line("QueryDeviceForward").contains("device=1001"));
			assertEquals(2, mode[0]);
			assertEquals("2002", dn[0]);
		}
	}

	@Test
	void doNotDisturbSetQueriedAndEvent() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011");
			assertEquals(1, api.nxcapiSetFeatureDND(h, "11011", 1, null));
			assertTrue(s.line("SetFeatureDND").contains("device=11011 mode=1"));
			// DND mode 1 on 11011 must show up in event 102 and in the later query.
			cubeEventData e = StandIn.event(api, h, 102);
			assertEquals("11011", e.monitorParty);
			assertEquals(1, e.DNDMode);
			int[] mode = { 0 };
			assertEquals(1, api.nxcapiQueryDeviceDND(h, "11011", mode, null));
			assertTrue(s.line("QueryDeviceDND").contains("device=11011"));
			assertEquals(1, mode[0]);
		}
	}

	@Test
	void speakerMute() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api);
			assertEquals(1, api.nxcapiSetFeatureSpeakerMute(h, "1001", 1));
			assertTrue(s.line("SetFeatureSpeakerMute").endsWith("device=1001 mode=1"));
			// 9999 was never opened or added on this handle and gives 1112.
			assertEquals(1112, api.nxcapiSetFeatureSpeakerMute(h, "9999", 1));
		}
	}

	@Test
	void sentAgentEventComesBackOtherEventsAreOnlyLogged() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api);
			cubeEventData e = new cubeEventData();
			e.event = 204;
			e.ServerID = 2;
			e.monitorParty = "1001";
			e.agentId = "A1001";
			e.agentGroup = "401";
			e.eventCause = 5;
			e.reasonCode = 9;
			// StandIn records serverID=2 from ServerID and the fields shown; the event comes back
			// with agentMode 3, a field never set on e.
			assertEquals(1, api.nxcapiSendEvent(h, e));
			String l = s.line("SendEvent");
			assertTrue(l.startsWith("SendEvent serverID=2 device=1001 event=204 type=3 length=0"), l);
			assertTrue(l.endsWith("cts=1 agent=A1001 group=401 data= cause=5 reason=0"), l);
			cubeEventData back = StandIn.event(api, h, 204);
			assertEquals("1001", back.monitorParty);
			assertEquals("A1001", back.agentId);
			assertEquals("401", back.agentGroup);
			assertEquals(3, back.agentMode);

			cubeEventData call = new cubeEventData();
			call.event = 13;
			call.monitorParty = "1001";
			call.UUI = "u1";
			call.callRefId = 77;
			call.localConnState = 3;
			call.eventCause = 22;
			// Call event 13 is recorded with its call fields, but nothing is queued: 200 ms later
			// nxcapiGetEvent with last argument 0 gives 3010.
			assertEquals(1, api.nxcapiSendEvent(h, call));
			assertTrue(s.line("SendEvent serverID=0 device=1001 event=13").endsWith("uui=u1 callID=77 state=3 cause=22"));
			NXhelper.sleep(200);
			assertEquals(3010, api.nxcapiGetEvent(h, new cubeEventData(), 0));
		}
	}

	@Test
	void agentBlockingAllFormsReadBack() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011");
			// Setting the agent first gives A11011 an entry; a never-set agent gives 3019 in
			// agentFlag below.
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 3, "A11011", "", "401", 0, 1));
			int[] block = { -1 };
			assertEquals(1, api.nxcapiSetAgentBlocking(h, "A11011", 1));
			assertTrue(s.line("SetAgentBlocking gate").endsWith("agent=A11011 block=1"));
			// Only the block slot is wanted; every other output is passed as null.
			assertEquals(1, api.nxcapiQueryAgentStatusEx(h, "A11011", 11011, null, null, null, null, block, null, null));
			assertEquals(1, block[0]);

			// Arguments run blocksec, cpid, cpname, setter, while the recorded line lists cpname
			// before cpid; blocksec 0 makes the later query read block 0.
			assertEquals(1, api.nxcapiSetAgentBlockingEx(h, "A11011", 0, 7, "camp", 3));
			assertTrue(s.line("SetAgentBlockingEx").endsWith("agent=A11011 blocksec=0 cpname=camp cpid=7 setter=3"));
			assertEquals(1, api.nxcapiQueryAgentStatusEx(h, "A11011", 11011, null, null, null, null, block, null, null));
			assertEquals(0, block[0]);

			cubeSetAgentBlock b = new cubeSetAgentBlock();
			// The form taking cubeSetAgentBlock fills valid_sec and setter from the request, 30
			// and 4, and block reads 1 again.
			assertEquals(1, api.nxcapiSetAgentBlockingEx(h, "A11011", 30, 8, "camp2", 4, b));
			s.line("SetAgentBlockingEx gate=1 invoke=9 agent=A11011 blocksec=30 cpname=camp2 cpid=8 setter=4");
			assertEquals(30, b.valid_sec);
			assertEquals(4, b.setter);
			assertEquals(1, api.nxcapiQueryAgentStatusEx(h, "A11011", 11011, null, null, null, null, block, null, null));
			assertEquals(1, block[0]);
		}
	}

	@Test
	void agentFlag() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011");
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 0, "A11011", "", "401", 0, 1));
			assertEquals(1, api.nxcapiSetAgentFlag(h, "A11011", 10));
			assertTrue(s.line("SetAgentFlag").endsWith("agent=A11011 sec=10"));
			// A never-set agent gives 3019.
			assertEquals(3019, api.nxcapiSetAgentFlag(h, "nobody", 10));
		}
	}

	@Test
	void readyAgentsOfTheAskedGroup() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011", "11012");
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "1001", 3, "A1001", "", "401", 0, 1));
			// The 1.1 s sleep is what gives A1001 a continueTime of at least 1 below; 11012 joins
			// group 402 and is left out of the 401 list.
			NXhelper.sleep(1100);
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 3, "A11011", "", "401", 0, 2));
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11012", 3, "A11012", "", "402", 0, 1));

			cubeReadyAgent[] ready = new cubeReadyAgent[10];
			int[] count = { 0 };
			// Group, part and maxCount are shorts, hence the casts; two agents are in 401 and
			// A1001, the first set ready, comes first.
			assertEquals(1, api.nxcapiAgentReadyGet(h, (short) 401, (short) 1, (short) 10, ready, count));
			assertTrue(s.line("AgentReadyGet gate").endsWith("group=401 part=1 maxCount=10"));
			assertEquals(2, count[0]);
			assertEquals("A1001", ready[0].employeeId);
			assertEquals(1001, ready[0].deviceDn);
			assertEquals(1, ready[0].blendMode);
			assertTrue(ready[0].continueTime >= 1, "seconds ready: " + ready[0].continueTime);
			assertEquals("A11011", ready[1].employeeId);
			assertEquals(11011, ready[1].deviceDn);

			cubeReadyAgent[] w = new cubeReadyAgent[10];
			// Filters by workMode: only A11011, set with 2, is listed, not A1001 set with 1.
			assertEquals(1, api.nxcapiAgentReadyGetW(h, (short) 401, (short) 1, (short) 10, 2, w, count));
			assertTrue(s.line("AgentReadyGetW").endsWith("group=401 part=1 workMode=2 maxCount=10"));
			assertEquals(1, count[0]);
			assertEquals("A11011", w[0].employeeId);
			assertEquals(11011, w[0].deviceDn);
			assertEquals(2, w[0].blendMode);

			// Counting group 402 gives 1 for A11012; the request is recorded under AgentReadyGet
			// as well.
			assertEquals(1, api.nxcapiAgentReadyGetCount(h, (short) 402, (short) 1, (short) 10, count));
			s.line("AgentReadyGet gate=1 invoke=10 group=402");
			assertEquals(1, count[0]);
		}
	}

	@Test
	void agentsOnADevice() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api, "11011");
			assertEquals(1, api.nxcapiSetFeatureAgentStatus(h, "11011", 0, "A11011", "", "401", 0, 1));
			cubeMultiAgent[] agents = new cubeMultiAgent[4];
			int[] count = { 0 };
			// One agent, A11011, is set on 11011, so count is 1 and the first entry names it.
			assertEquals(1, api.nxcapiMultiAgentGet(h, "11011", "A11011", agents, count));
			assertTrue(s.line("MultiAgentGet").endsWith("device=11011 agent=A11011"));
			assertEquals(1, count[0]);
			assertEquals("A11011", agents[0].employee_id);
			assertEquals(11011, agents[0].deviceDn);
		}
	}

	@Test
	void passwordConfirm() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = open(s, api);
			assertEquals(1, api.nxcapiPwdConfirm(h, 1001, 1, new cubeUEI("pw=1234")));
			assertTrue(s.line("PwdConfirm").endsWith("device=1001 confirm=1 uei=pw=1234"));
			// 9999 was never opened or added here and gives 1112.
			assertEquals(1112, api.nxcapiPwdConfirm(h, 9999, 1, new cubeUEI("pw")));
		}
	}
}
