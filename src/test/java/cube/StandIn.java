package cube;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The CTI server stand-in of stubs/ctiserver, started as its own process on 127.0.0.1 and a free port. */
public final class StandIn implements AutoCloseable {
	public final int port;
	private final Process process;
	private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

	public StandIn(String... options) throws Exception {
		this(freePort(), options);
	}

	public StandIn(int port, String... options) throws Exception {
		this.port = port;
		String cp = path(ctiserver.CtiServer.class) + File.pathSeparator + path(org.bouncycastle.crypto.engines.ARIAEngine.class);
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", cp,
				"ctiserver.CtiServer", String.valueOf(port)));
		cmd.addAll(Arrays.asList(options));
		process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String l; (l = in.readLine()) != null;)
					lines.add(l);
			} catch (IOException e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		line("listening");
	}

	private static String path(Class<?> c) throws Exception {
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	/** The first log line that starts with start, waiting up to 5 s for it. */
	public String line(String start) {
		return line(start, 5000);
	}

	public String line(String start, long wait) {
		long end = System.currentTimeMillis() + wait;
		while (System.currentTimeMillis() < end) {
			synchronized (lines) {
				for (String l : lines)
					if (l.startsWith(start))
						return l;
			}
			NXhelper.sleep(20);
		}
		return fail("stand-in logged no line starting with " + start + ": " + lines);
	}

	/** How many log lines so far start with start. */
	public int logged(String start) {
		return all(start).size();
	}

	/** The log lines so far that start with start. */
	public List<String> all(String start) {
		synchronized (lines) {
			return lines.stream().filter(l -> l.startsWith(start)).collect(Collectors.toList());
		}
	}

	@Override
	public void close() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}

	/** A handle opened on this stand-in for device, with monitoring started. */
	public HOPENGATE open(cti api, String device, int extensions) {
		HOPENGATE h = api.nxcapiCreateHandle("test", "127.0.0.1", port);
		assertEquals(1, api.nxcapiOpenServer(h, device, 1, extensions));
		assertEquals(1, api.nxcapiMonitorStart(h));
		return h;
	}

	/** The next event with this code, polling up to 5 s; events with other codes are skipped. */
	public static cubeEventData event(cti api, HOPENGATE h, int code) {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			cubeEventData e = new cubeEventData();
			int r = api.nxcapiGetEvent(h, e, 0);
			if (r == 1 && e.event == code)
				return e;
			if (r == 3010)
				NXhelper.sleep(20);
		}
		return fail("no event " + code);
	}
}
