/*
 * Exercises handle and session calls through cti against a StandIn, checking return codes,
 * StandIn's log, and the session's gate and invoke. The codes seen are 3007 for a null or
 * destroyed handle, 3009 for arguments refused before sending, 3010 when no event is queued, 3025
 * for an oversized UEI, and 1112 for removing a device that is not added.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Session and handle jobs through cti against the stand-in: open, close, devices, monitoring, system queries. */
class SessionJobsTest {

	@Test
	void openAndCloseBothForms() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = api.nxcapiCreateHandle("app", "127.0.0.1", s.port);
			// Opening with extensions 1 logs extensions=1, the device and the handle's app name.
			assertEquals(1, api.nxcapiOpenServer(h, "1001", 1, 1));
			assertTrue(s.line("OpenServer").endsWith("extensions=1 device=1001 appname=app"));
			cubeSession session = api.nxcapiGetActiveSession(h);
			assertEquals(s.port, session.port());
			assertEquals(1, session.gate());
			assertTrue(api.nxcapiGetVersion(h).endsWith(cubeVersion.capi + " for JAVA"));
			// The open itself used invoke 1.
			assertEquals(1, api.nxcapiGetInvoke(h));

			assertEquals(1, api.nxcapiCloseServer(h));
			// Close is sent with invoke 2 and sets the session's gate back to 0.
			s.line("CloseServer gate=1 invoke=2");
			assertEquals(0, session.gate());

			HOPENGATE h2 = api.nxcapiCreateHandle("app2", "127.0.0.1", s.port);
			// The three-argument form is logged with extensions=4, and this second open gets gate
			// 2.
			assertEquals(1, api.nxcapiOpenServer(h2, "1002", 1));
			assertTrue(s.line("OpenServer gate=2").endsWith("extensions=4 device=1002 appname=app2"));
			// Destroying the open handle sends CloseServer, and any call on the handle afterwards
			// gives 3007.
			api.nxcapiDestroyHandle(h2);
			s.line("CloseServer gate=2 invoke=4");
			assertEquals(3007, api.nxcapiMakeCall(h2, "1002", "1003", "", new cubeConnectionID(), new cubeUEI(), new cubeCI()));
		}
	}

	@Test
	void addAndRemoveDevice() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			assertEquals(1, api.nxcapiAddDevice(h, "11011", 1));
			assertTrue(s.line("AddDevice").endsWith("type=1 extensions=4 device=11011"));
			// An empty device gives 0, not an error code.
			assertEquals(0, api.nxcapiAddDevice(h, "", 1));
			assertEquals(1, api.nxcapiRemoveDevice(h, "11011"));
			assertTrue(s.line("RemoveDevice").endsWith("device=11011"));
			// Removing the same device a second time gives 1112.
			assertEquals(1112, api.nxcapiRemoveDevice(h, "11011"));
		}
	}

	@Test
	void eventsOnlyWhileMonitoring() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			assertEquals(3010, api.nxcapiGetEvent(h, new cubeEventData(), 0));
			// The DND event arrives without any MonitorStart call here, so monitoring is already
			// on once s.open returns.
			assertEquals(1, api.nxcapiSetFeatureDND(h, "1001", 1, null));
			assertEquals(1, StandIn.event(api, h, 102).DNDMode);

			assertEquals(1, api.nxcapiMonitorStop(h));
			s.line("MonitorStop");
			// After MonitorStop, the event from this DND change does not reach the queue, even
			// after 300 ms.
			assertEquals(1, api.nxcapiSetFeatureDND(h, "1001", 0, null));
			NXhelper.sleep(300);
			assertEquals(3010, api.nxcapiGetEvent(h, new cubeEventData(), 0));
		}
	}

	@Test
	void systemVersionMediaActivityAndLinkStatus() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			cubeVersion v = new cubeVersion();
			assertEquals(1, api.nxcapiGetSystemVersion(h, v));
			assertEquals(ctiserver.CtiServer.VERSION, v.version);

			cubeSystemMediaAct act = new cubeSystemMediaAct();
			// Server id 3 and media type 7 are echoed back in act; server id 0 is refused with
			// 3009.
			assertEquals(1, api.nxcapiGetSystemIndicateMediaAct(h, 3, 7, act));
			assertEquals(3, act._serverID);
			assertEquals("127.0.0.1", act._ip);
			assertEquals(s.port, act._port);
			assertEquals("mediaType=7", act._options);
			assertEquals(3009, api.nxcapiGetSystemIndicateMediaAct(h, 0, 7, act));

			assertEquals(1, api.nxcapiSendLinkStatus(h, 5, (short) 2));
			s.line("SendLinkStatus serverID=5 status=2");
		}
	}

	@Test
	void answersToServerRequests() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			cubeEventData e = new cubeEventData();
			e.monitorID = 3;
			e.monitorParty = "1001";
			// Arguments 9, 8, 2 and 1 show up as gateTo, invokeTo, serverID and resultTo;
			// monitorNumber is logged with the same value as monitorParty.
			assertEquals(1, api.nxcapiMonitorStartResult(h, 9, 8, 2, e, 1));
			s.line("MonitorStartResult gateTo=9 invokeTo=8 resultTo=1 monitorID=3 monitorParty=1001 monitorNumber=1001 serverID=2");
			// The scode 101 passed in is echoed first in the logged line.
			assertEquals(1, api.nxcapiSwitchResult(h, 9, 8, 101, 1, 0));
			s.line("SwitchResult scode=101 gateTo=9 invokeTo=8 resultTo=1");
		}
	}

	@Test
	void invokeIdsWrapAndArgumentsAreCheckedBeforeSending() throws Exception {
		try (StandIn s = new StandIn()) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			cubeConnectionID call = new cubeConnectionID();
			assertEquals(2, api.nxcapiGetInvoke(h));
			StringBuilder big = new StringBuilder();
			for (int i = 0; i < 1024; i++)
				big.append('u');
			// A UEI of 1024 characters is refused with 3025 without using an invoke, which stays
			// at 2.
			assertEquals(3025, api.nxcapiMakeCall(h, "1001", "1002", "", call, new cubeUEI(big.toString()), new cubeCI()));
			assertEquals(2, api.nxcapiGetInvoke(h));
			// Each refused call with a null caller still uses an invoke: 29998 calls move it from
			// 2 to 30000, and the two refusals after that wrap it round to 1.
			for (int i = 0; i < 29998; i++)
				assertEquals(3009, api.nxcapiMakeCall(h, null, "1002", "", call, new cubeUEI(), new cubeCI()));
			assertEquals(30000, api.nxcapiGetInvoke(h));
			assertEquals(3009, api.nxcapiMakeCall(h, "1001", "1002", "", null, new cubeUEI(), new cubeCI()));
			assertEquals(3009, api.nxcapiMakeCall(h, null, "1002", "", call, new cubeUEI(), new cubeCI()));
			assertEquals(1, api.nxcapiGetInvoke(h));
			// No MakeCall is ever logged, because every one above was refused before sending.
			assertEquals(0, s.logged("MakeCall"));
			// A null handle gives 3007 whatever the other arguments are.
			assertEquals(3007, api.nxcapiAddDevice(null, "1002", 1));
			assertEquals(3007, api.nxcapiMakeCall(null, "1001", "1002", "", call, new cubeUEI(), new cubeCI()));
		}
	}
}
