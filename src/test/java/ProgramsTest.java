/*
 * Runs the main methods of cubeJtest, cubeJtest_org, util.ARIA and util.CIPHER against a StandIn
 * on a local port. It then checks what they print, what StandIn recorded and what was written to
 * the NXCAPI log. Standard output, and for cubeJtest standard input, are swapped for each run and
 * put back in finally blocks, so later tests see the real streams. cubeJtest runs on its own
 * thread fed with scripted menu answers, so the test can act on StandIn meanwhile, then close it
 * and wait for the program to end.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import cube.StandIn;
import cube.cti;

/** The programs started from their main, and the log they all write through cube.NXlog. */
class ProgramsTest {

	/**
	 * Lets output take a lambda that throws checked exceptions, which Runnable does not allow.
	 */
	interface Run {
		void run() throws Exception;
	}

	/** What run prints on standard output. */
	static String output(Run run) throws Exception {
		// System.out is global; the saved stream is put back in finally even when run throws.
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on so each println reaches the buffer before toString reads it.
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(saved);
		}
		return out.toString();
	}

	/** Standard input as typed at a terminal: each read gives at most one line. */
	static InputStream typed(String... lines) {
		return new InputStream() {
			int next = 0, pos = 0;

			@Override
			public int read() {
				byte[] b = new byte[1];
				// Goes through the bulk read with length one, so it shares the line bookkeeping;
				// -1 once every line is used.
				return read(b, 0, 1) < 0 ? -1 : b[0];
			}

			@Override
			public int read(byte[] b, int off, int len) {
				if (next == lines.length)
					return -1;
				// The newline is added here, so callers pass lines without one. Example: for
				// "7","3" a read with len 1024 gives the 2 bytes "7\n", the next gives "3\n", the
				// next -1.
				byte[] line = (lines[next] + "\n").getBytes();
				// If len is smaller than what is left, pos keeps the offset and the rest of the
				// line comes on later reads.
				int n = Math.min(len, line.length - pos);
				System.arraycopy(line, pos, b, off, n);
				pos += n;
				if (pos == line.length) {
					next++;
					pos = 0;
				}
				return n;
			}
		};
	}

	/** Starts cubeJtest's main on typed input, with standard output going to out. */
	static Thread cubeJtestOn(StandIn s, ByteArrayOutputStream out, String... input) {
		System.setIn(typed(input));
		System.setOut(new PrintStream(out, true));
		// _hEvent is a static field of cubeJtest; clearing it means each run starts with null
		// rather than the previous run's value.
		cubeJtest._hEvent = null;
		Thread t = new Thread(() -> {
			try {
				// Exceptions from main are dropped; the tests judge the run by its printed output
				// and by whether the thread is still alive.
				cubeJtest.main(new String[] {"127.0.0.1", String.valueOf(s.port)});
			} catch (Exception e) {
			}
		});
		t.start();
		return t;
	}

	@Test
	void testProgramPrintsEventsWhileItsMenuRunsUntilTheServerGoesDown() throws Exception {
		InputStream in = System.in;
		PrintStream saved = System.out;
		StandIn s = new StandIn();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Thread main = cubeJtestOn(s, out, "7", "3", "1", "1");
			s.line("SetCampaignStatus");
			cti api = new cti();
			assertEquals(1, api.nxcapiSetFeatureDND(s.open(api, "1005", 4), "1004", 1, null));
			// After three seconds the program must still be running, its menu loop reading while
			// events print.
			main.join(3000);
			assertTrue(main.isAlive());
			// Closing StandIn must make the program print CCSEDown and end within ten seconds.
			s.close();
			main.join(10000);
			assertFalse(main.isAlive());
			String text = out.toString();
			assertTrue(text.contains("openserver nRlt [1]"), text);
			assertTrue(text.contains("createCampaignEx Result [1] cpid [1]"), text);
			assertTrue(text.contains("campaign start result : 1"), text);
			assertTrue(text.contains("event : 102"), text);
			assertTrue(text.contains("CCSEDown"), text);

			// A second run with the single answer "2" must end by itself, print the close result
			// and leave a CloseServer record.
			try (StandIn s2 = new StandIn()) {
				out.reset();
				main = cubeJtestOn(s2, out, "2");
				main.join(10000);
				assertFalse(main.isAlive());
				assertTrue(out.toString().contains("closeserver result : 1"), out.toString());
				s2.line("CloseServer");
			}
		} finally {
			System.setIn(in);
			System.setOut(saved);
			s.close();
		}
	}

	@Test
	void orgProgramRunsItsStepsAndItsEventLoopEndsOnDown() throws Exception {
		StandIn s = new StandIn();
		try {
			String out = output(() -> cubeJtest_org.main(new String[] {"127.0.0.1", String.valueOf(s.port)}));
			// split with limit -1 keeps trailing empty pieces, so pieces minus one is the count of
			// matches: "a X b X" split on X gives 3 pieces, 2 matches.
			assertEquals(7, out.split("nRlt \\[1\\]", -1).length - 1, out);
			// (?s) lets . cross newlines, so any nRlt whose value starts with 0 or 2 to 9 anywhere
			// in the output fails the test.
			assertFalse(out.matches("(?s).*nRlt \\[[02-9].*"), out);
			assertTrue(s.line("SetFeatureAgentStatus").contains("device=11011 mode=0 agent=VID=10-11011"));
			s.line("CloseServer");

			// testGetEventThread works on the static _api and _hgate, so both are set to a fresh
			// connection before the thread starts.
			cubeJtest_org._api = new cti();
			cubeJtest_org._hgate = s.open(cubeJtest_org._api, "1001", 4);
			Thread events = new Thread(() -> {
				try {
					cubeJtest_org.testGetEventThread();
				} catch (Exception e) {
				}
			});
			events.start();
			Thread.sleep(300);
			assertTrue(events.isAlive());
			s.close();
			events.join(10000);
			assertFalse(events.isAlive());
		} finally {
			s.close();
		}
	}

	@Test
	void ariaSelfTest() throws Exception {
		assertTrue(output(() -> util.ARIA.main(new String[0])).contains("encrypt matches, decrypt matches"));
	}

	@Test
	void cipherProgramOpensAsIvrAndMonitorsAndTheLogIsWritten() throws Exception {
		try (StandIn s = new StandIn()) {
			String out = output(() -> util.CIPHER.main(new String[] {"127.0.0.1", String.valueOf(s.port)}));
			assertTrue(out.contains("openserver nRlt [1]"));
			assertTrue(out.contains("monitor nRlt [1]"));
			assertTrue(s.line("OpenServer").endsWith("device=1004 appname=sys_ivr"));
			s.line("MonitorStart");
		}
		Properties ini = new Properties();
		try (FileInputStream in = new FileInputStream(new File(System.getenv("NXCAPI_CONF_PATH"), "conf/NXCAPI.ini"))) {
			ini.load(in);
		}
		assertEquals("log", ini.getProperty("POSTFIX"));
		// Any one NXCAPI_*.log under LOGPATH/log holding appname[sys_ivr] is enough; |= keeps
		// logged true once found.
		File[] logs = new File(ini.getProperty("LOGPATH"), "log").listFiles((d, n) -> n.startsWith("NXCAPI_") && n.endsWith(".log"));
		boolean logged = false;
		for (File f : logs)
			logged |= new String(Files.readAllBytes(f.toPath())).contains("appname[sys_ivr]");
		assertTrue(logged);
	}
}
