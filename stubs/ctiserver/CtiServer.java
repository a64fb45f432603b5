// Stand-in for the CTI server that the cube library talks to. The real server commands telephone
// switches and is not rebuilt here: this one speaks the library's protocol on a loopback port, keeps
// the little state that its replies read back, and answers from what it was sent.
//   java ctiserver.CtiServer PORT [--active | --standby HOST:PORT] [--ec]
package ctiserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import cube.NXstream;
import util.CIPHER;

public class CtiServer {
	public static final String VERSION = "ctiserver stand-in 1.0";
	static final int HA_SINGLE = 0, HA_ACTIVE = 1, HA_STANDBY = 2;

	/** A request's decoder and answer; it reads the body from q.r in the order arguments() wrote it. */
	public interface Handler {
		void handle(Request q) throws IOException;
	}

	private static final Map<Integer, Handler> handlers = new HashMap<>();
	private static final Map<Integer, String> names = new HashMap<>();

	static final CopyOnWriteArrayList<Session> sessions = new CopyOnWriteArrayList<>();
	private static int nextGate = 0;
	static volatile int haMode = HA_SINGLE;
	static volatile boolean ec = false;
	static int port;

	/** Registers a request by op (0xA1 request, 0xA2 result), fcode and scode; scode -1 takes every scode. */
	public static void on(int op, int fcode, int scode, String name, Handler h) {
		handlers.put(key(op, fcode, scode), h);
		names.put(key(op, fcode, scode), name);
	}

	private static int key(int op, int fcode, int scode) {
		return (op & 0xFF) << 16 | fcode << 8 | (scode & 0xFF);
	}

	/** One line on standard output: the request's name and its decoded fields. */
	public static synchronized void log(String name, Object... fields) {
		StringBuilder b = new StringBuilder(name);
		for (int i = 0; i + 1 < fields.length; i += 2)
			b.append(' ').append(fields[i]).append('=').append(fields[i + 1]);
		System.out.println(b);
		System.out.flush();
	}

	public static void main(String[] args) throws IOException {
		port = Integer.parseInt(args[0]);
		String partner = null;
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("--active"))
				haMode = HA_ACTIVE;
			else if (args[i].equals("--standby")) {
				haMode = HA_STANDBY;
				partner = args[++i];
			} else if (args[i].equals("--ec"))
				ec = true;
		}
		Sessions.register();
		Calls.register();
		Agents.register();
		Campaigns.register();
		Systems.register();

		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		log("listening", "port", port, "ha", haMode, "ec", ec);
		if (partner != null)
			watchPartner(partner);
		while (true) {
			Socket s = server.accept();
			Session session = new Session(s);
			new Thread(session::run, "session-" + s.getPort()).start();
		}
	}

	/** The standby checks its partner about every half second and takes over once it was reached and then stops accepting. */
	private static void watchPartner(String partner) {
		String host = partner.substring(0, partner.lastIndexOf(':'));
		int partnerPort = Integer.parseInt(partner.substring(partner.lastIndexOf(':') + 1));
		Thread t = new Thread(() -> {
			boolean reached = false;
			while (haMode == HA_STANDBY) {
				try (Socket s = new Socket()) {
					s.connect(new InetSocketAddress(host, partnerPort), 500);
					reached = true;
				} catch (IOException e) {
					if (!reached) {
						sleep(500);
						continue;
					}
					haMode = HA_ACTIVE;
					log("takeover", "partner", partner);
					for (Session ss : sessions)
						ss.send(ss.event(252, w -> {
							w.stream_write_char(0);
							w.stream_write_char(0);
							w.stream_write_char(0);
						}, w -> {
							w.stream_write_char(1);
							w.stream_write_char(5);
						}));
					return;
				}
				sleep(500);
			}
		}, "partner-watch");
		t.setDaemon(true);
		t.start();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static synchronized int newGate() {
		return ++nextGate;
	}

	/** Sends an event to every session that monitors device; body writes what follows the call kind. */
	public static void event(String device, int scode, Consumer<NXstream> body) {
		for (Session s : sessions)
			if (s.monitoring && s.devices.contains(device))
				s.send(s.event(scode, null, body));
	}

	/** One client connection: one session with its gate, its devices and its monitor flag. */
	public static class Session {
		final Socket sock;
		private final OutputStream out;
		int gate;
		volatile boolean monitoring;
		final Set<String> devices = ConcurrentHashMap.newKeySet();

		Session(Socket sock) throws IOException {
			this.sock = sock;
			this.out = sock.getOutputStream();
		}

		void run() {
			byte[] buf = new byte[2048];
			try (DataInputStream in = new DataInputStream(sock.getInputStream())) {
				while (true) {
					in.readFully(buf, 0, 3);
					int len = (buf[1] & 0xFF) << 8 | (buf[2] & 0xFF);
					in.readFully(buf, 3, len);
					int size = len + 3;
					if (buf[0] == (byte) 0xEC)
						size = new CIPHER().decrypt(size, buf);
					NXstream r = new NXstream(size, buf);
					int op = r.stream_get_opcode() & 0xFF;
					Handler h = handlers.get(key(op, r.stream_get_fcode(), r.stream_get_scode()));
					String name = names.get(key(op, r.stream_get_fcode(), r.stream_get_scode()));
					if (h == null) {
						h = handlers.get(key(op, r.stream_get_fcode(), -1));
						name = names.get(key(op, r.stream_get_fcode(), -1));
					}
					if (h == null) {
						log("unknown", "op", op, "fcode", r.stream_get_fcode(), "scode", r.stream_get_scode(), "gate", gate);
						continue;
					}
					h.handle(new Request(this, r, name));
					if (sock.isClosed())
						break;
				}
			} catch (Exception e) {
				if (gate != 0)
					log("disconnect", "gate", gate, "why", e);
			} finally {
				sessions.remove(this);
				close();
			}
		}

		void close() {
			try {
				sock.close();
			} catch (IOException e) {
			}
		}

		/** Flushes w's header and writes it, encrypted when the server runs with --ec. */
		public void send(NXstream w) {
			int size = w.stream_flush();
			byte[] frame = w.stream_get_payload();
			synchronized (this) {
				try {
					if (ec)
						size = new CIPHER().encrypt(size, frame);
					out.write(frame, 0, size);
					out.flush();
				} catch (Exception e) {
					log("send-failed", "gate", gate, "why", e);
				}
			}
		}

		/**
		 * An event frame: op 0xA1, fcode 71, scode the event code, then the timestamp and the gate.
		 * Event 252 goes on with head (its own fields); every other one with the server id, pbx type
		 * and call kind, then body.
		 */
		NXstream event(int scode, Consumer<NXstream> head, Consumer<NXstream> body) {
			NXstream w = new NXstream();
			w.stream_set_opcode((byte) 0xA1);
			w.stream_set_fcode(71);
			w.stream_set_scode(scode);
			w.stream_set_version((byte) 0x30);
			Calendar c = Calendar.getInstance();
			w.stream_write_short(c.get(Calendar.YEAR));
			w.stream_write_char(c.get(Calendar.MONTH) + 1);
			w.stream_write_char(c.get(Calendar.DAY_OF_MONTH));
			w.stream_write_char(c.get(Calendar.HOUR_OF_DAY));
			w.stream_write_char(c.get(Calendar.MINUTE));
			w.stream_write_char(c.get(Calendar.SECOND));
			w.stream_write_short(c.get(Calendar.MILLISECOND));
			w.stream_write_short(0);
			w.stream_write_int((int) (c.getTimeInMillis() / 1000));
			w.stream_write_int(gate);
			if (head != null)
				head.accept(w);
			w.stream_write_char(1);
			if (head == null) {
				w.stream_write_char(0);
				w.stream_write_char(0);
			}
			body.accept(w);
			return w;
		}
	}

	/** A received request: its session, its body (read from just after the header) and its name. */
	public static class Request {
		public final Session session;
		public final NXstream r;
		public final String name;

		Request(Session session, NXstream r, String name) {
			this.session = session;
			this.r = r;
			this.name = name;
		}

		/** A reply to this request: op 0xA2, same fcode and scode, then the result and the invoke. */
		public NXstream reply(int result, int invoke) {
			NXstream w = new NXstream();
			w.stream_set_opcode((byte) 0xA2);
			w.stream_set_fcode(r.stream_get_fcode());
			w.stream_set_scode(r.stream_get_scode());
			w.stream_set_version((byte) 0x30);
			w.stream_write_int(result);
			w.stream_write_short(invoke);
			return w;
		}

		public void send(NXstream w) {
			session.send(w);
		}

		public void log(Object... fields) {
			CtiServer.log(name, fields);
		}
	}
}
