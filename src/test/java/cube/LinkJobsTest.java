/*
 * Runs cti against StandIn servers, one started with --active and one with --standby pointing at
 * it, with --ec added to both in the encrypted runs. The failover test closes the active server
 * and polls nxcapiGetEvent until the active session's port becomes the standby's. It then starts a
 * new server on the old port and checks that both IVR registrations reach it again. with puts the
 * role options first, followed by the optional flag.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Two servers (HA) and the encrypted link, through cti against stand-ins. */
class LinkJobsTest {

	/** Plain and encrypted: the relaunched server must decode the registrations that are sent again. */
	@ParameterizedTest
	@ValueSource(booleans = { false, true })
	void standbyTakesOverAndTheLostSessionIsRelaunched(boolean encrypted) throws Exception {
		// The same flag goes to every server started in the run, so both ends of each link use the
		// same mode.
		String[] ec = encrypted ? new String[] { "--ec" } : new String[0];
		try (StandIn a = new StandIn(with(ec, "--active")); StandIn b = new StandIn(with(ec, "--standby", "127.0.0.1:" + a.port))) {
			cti api = new cti();
			HOPENGATE h = api.nxcapiCreateHandle("test", "127.0.0.1", a.port);
			// The return values follow the order servers are added: 2 here, then 3 for the next
			// added server.
			assertEquals(2, api.nxcapiAddServer(h, "localhost", b.port));
			assertEquals(1, api.nxcapiOpenServer(h, "1001", 1, 4));
			assertEquals(a.port, api.nxcapiGetActiveSession(h).port());
			// This blocks until the standby has logged MonitorStart, and the registrations are
			// sent after that.
			b.line("MonitorStart");
			assertEquals(1, api.nxcapiIVRRegisterCall(h, 1, 77, "1001", "", new cubeUEI(), 1));
			assertEquals(1, api.nxcapiIVRRegisterCall(h, 1, 78, "1001", "", new cubeUEI(), 1));
			b.line("IVRRegisterCall");
			// The old port is kept before closing so the relaunched server can listen on it.
			int port = a.port;
			a.close();

			b.line("takeover");
			cubeSession active = null;
			// Each round calls nxcapiGetEvent and checks the active session; the loop stops when
			// the port is the standby's or after 200 rounds of 50 ms.
			for (int i = 0; i < 200 && (active == null || active.port() != b.port); i++) {
				api.nxcapiGetEvent(h, new cubeEventData(), 0);
				active = api.nxcapiGetActiveSession(h);
				NXhelper.sleep(50);
			}
			assertEquals(b.port, active.port());
			assertEquals(1, api.nxcapiSetFeatureDND(h, "1001", 1, null));
			assertEquals(1, StandIn.event(api, h, 102).DNDMode);

			try (StandIn again = new StandIn(port, with(ec, "--standby", "127.0.0.1:" + b.port))) {
				// The client has up to 15 seconds to reopen on the relaunched server.
				assertTrue(again.line("OpenServer", 15000).contains("device=1001"));
				again.line("MonitorStart");
				// This polls for up to five seconds until both registrations are logged.
				for (int i = 0; i < 100 && again.logged("IVRRegisterCall") < 2; i++)
					NXhelper.sleep(50);
				List<String> calls = again.all("IVRRegisterCall");
				assertEquals(2, calls.size(), calls::toString);
				assertTrue(calls.stream().anyMatch(l -> l.contains(" callID=77 ")) && calls.stream().anyMatch(l -> l.contains(" callID=78 ")), calls::toString);
			}
		}
	}

	/** One active server beside a standby and a server that is not up: the active one's events still come through. */
	@Test
	void twoInactiveServersDoNotHideTheActiveOne() throws Exception {
		try (StandIn a = new StandIn("--active"); StandIn b = new StandIn("--standby", "127.0.0.1:" + a.port)) {
			cti api = new cti();
			HOPENGATE h = api.nxcapiCreateHandle("test", "127.0.0.1", a.port);
			assertEquals(2, api.nxcapiAddServer(h, "localhost", b.port));
			assertEquals(3, api.nxcapiAddServer(h, "127.0.0.2", StandIn.freePort()));
			assertEquals(1, api.nxcapiOpenServer(h, "1001", 1, 4));
			assertEquals(1, api.nxcapiSetFeatureDND(h, "1001", 1, null));
			assertEquals(1, StandIn.event(api, h, 102).DNDMode);
		}
	}

	private static String[] with(String[] ec, String... options) {
		return Stream.concat(Arrays.stream(options), Arrays.stream(ec)).toArray(String[]::new);
	}

	@Test
	void encryptedLink() throws Exception {
		try (StandIn s = new StandIn("--ec")) {
			cti api = new cti();
			HOPENGATE h = s.open(api, "1001", 4);
			cubeVersion v = new cubeVersion();
			assertEquals(1, api.nxcapiGetSystemVersion(h, v));
			assertEquals(ctiserver.CtiServer.VERSION, v.version);
			// At least one "ec[" line in the log shows the link was encrypted.
			assertTrue(s.logged("ec[") > 0);
			assertEquals(1, api.nxcapiSetFeatureDND(h, "1001", 1, null));
			assertEquals(1, StandIn.event(api, h, 102).DNDMode);
			assertEquals(1, api.nxcapiCloseServer(h));
			s.line("CloseServer");
		}
	}
}
