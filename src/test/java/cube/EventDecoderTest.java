/*
 * Drives cti against a loopback ServerSocket that the test answers by hand with frames built by
 * NXstream. open accepts the client and answers its open request (scode 70) with gate 7. request
 * reads one frame using the two length bytes after the opcode, and next polls nxcapiGetEvent until
 * it stops reporting 3010. Client calls that block on a reply run on their own thread, while the
 * main thread plays the server and then joins.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The event decoder and the waits of the client, fed from a plain server socket in the test: it
 * answers the open and monitor start, and sends the event frames the stand-in does not make.
 */
class EventDecoderTest {

	private static NXstream frame(int op, int fcode, int scode) {
		// Only opcode, fcode and scode are set here; callers write the body, and send flushes the
		// header.
		NXstream w = new NXstream();
		w.stream_set_opcode((byte) op);
		w.stream_set_fcode(fcode);
		w.stream_set_scode(scode);
		return w;
	}

	/** An event frame with the timestamp, gate, server id, pbx type and call kind written. */
	private static NXstream event(int scode) {
		// Every event built here starts with this same fixed prefix, so the fields each test
		// writes afterwards begin right after it.
		NXstream w = frame(0xA1, 71, scode);
		w.stream_write_short(2026);
		for (int i = 0; i < 5; i++)
			w.stream_write_char(1);
		w.stream_write_short(0);
		w.stream_write_short(0);
		w.stream_write_int(0);
		w.stream_write_int(7);
		w.stream_write_char(1);
		w.stream_write_char(0);
		w.stream_write_char(0);
		return w;
	}

	private static void send(OutputStream out, NXstream w) throws Exception {
		// stream_flush writes the header and returns the total size, which limits how many payload
		// bytes are sent.
		out.write(w.stream_get_payload(), 0, w.stream_flush());
		out.flush();
	}

	/** Reads one request frame and returns its scode. */
	private static int request(DataInputStream in) throws Exception {
		byte[] b = new byte[2048];
		in.readFully(b, 0, 3);
		// Bytes 1 and 2 hold the big-endian length of everything after the first three bytes, and
		// byte 4 is the scode.
		in.readFully(b, 3, (b[1] & 0xFF) << 8 | (b[2] & 0xFF));
		return b[4] & 0xFF;
	}

	private static cubeEventData next(cti api, HOPENGATE h) {
		cubeEventData e = new cubeEventData();
		// 250 tries spaced 20 ms apart give about five seconds; 3010 means no event has arrived
		// yet.
		for (int i = 0; i < 250; i++) {
			int r = api.nxcapiGetEvent(h, e, 0);
			if (r != 3010) {
				assertEquals(1, r);
				return e;
			}
			NXhelper.sleep(20);
		}
		// fail throws, so this return never completes; it only gives the method a value to return.
		return fail("no event");
	}

	/** Accepts the client's connection and answers its open with gate 7, no HA. */
	private static Socket open(ServerSocket server, cti api, HOPENGATE h) throws Exception {
		// OpenServer blocks until its reply arrives, so it runs on another thread while this one
		// accepts the connection and answers.
		Thread t = new Thread(() -> assertEquals(1, api.nxcapiOpenServer(h, "1001", 1, 4)));
		t.start();
		Socket c = server.accept();
		assertEquals(70, request(new DataInputStream(c.getInputStream())));
		// Reply opcode 0xA2, fcode 69, scode 70: result 1, then gate 7, then zero fields.
		NXstream w = frame(0xA2, 69, 70);
		w.stream_write_int(1);
		w.stream_write_int(7);
		w.stream_write_short(0);
		w.stream_write_char(0);
		w.stream_write_char(0);
		w.stream_write_char(0);
		send(c.getOutputStream(), w);
		// The join makes sure the open has returned 1 before the socket is used.
		t.join();
		return c;
	}

	@Test
	void campaignListHandleWaitsLongerThanOtherRequests() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			cti api = new cti();
			HOPENGATE h = api.nxcapiCreateHandle("test", "127.0.0.1", server.getLocalPort());
			try (Socket c = open(server, api, h)) {
				Thread t = new Thread(() -> {
					try {
						assertEquals(245, request(new DataInputStream(c.getInputStream())));
						// The reply comes only after six seconds, and the call must still return
						// 1, which is the longer wait the test's name refers to.
						NXhelper.sleep(6000);
						NXstream w = frame(0xA2, 69, 245);
						w.stream_write_int(1);
						w.stream_write_short(3);
						w.stream_write_int(1);
						send(c.getOutputStream(), w);
					} catch (Exception e) {
						fail(e);
					}
				});
				t.start();
				assertEquals(1, api.nxcapiSetCampaignListHandle(h, new cubeCampaignListHandle()));
				t.join();
			}
		}
	}

	@Test
	void decodesWrappedSystemAndTrailerEventsAndDropsThemWhileNotMonitoring() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			cti api = new cti();
			HOPENGATE h = api.nxcapiCreateHandle("test", "127.0.0.1", server.getLocalPort());
			try (Socket c = open(server, api, h)) {
				DataInputStream in = new DataInputStream(c.getInputStream());
				OutputStream out = c.getOutputStream();

				// Event 102 is sent before MonitorStart; 300 ms later nxcapiGetEvent still gives
				// 3010, so the event was dropped, not queued.
				NXstream dropped = event(102);
				dropped.stream_write_string("1001");
				dropped.stream_write_int(0);
				dropped.stream_write_char(1);
				send(out, dropped);
				NXhelper.sleep(300);
				assertEquals(3010, api.nxcapiGetEvent(h, new cubeEventData(), 0));

				// MonitorStart waits for its reply (fcode 66, scode 30), so this thread answers
				// it; the reply adds no event, so 3010 is expected again.
				Thread t = new Thread(() -> assertEquals(1, api.nxcapiMonitorStart(h)));
				t.start();
				assertEquals(30, request(in));
				NXstream w = frame(0xA2, 66, 30);
				w.stream_write_int(1);
				w.stream_write_short(1);
				send(out, w);
				t.join();
				assertEquals(3010, api.nxcapiGetEvent(h, new cubeEventData(), 0));

				// 199: a wrapped agent status request, then an empty trailer
				w = frame(0xA1, 71, 199);
				// The outer body holds sender gate 7 and invoke 3, then a full wrapped header with
				// fcode 65 and scode 221, then the wrapped request's own body.
				w.stream_write_int(7);
				w.stream_write_short(3);
				w.stream_write_char(0xA1);
				w.stream_write_short(0);
				w.stream_write_char(65);
				w.stream_write_char(221);
				w.stream_write_char(0x30);
				w.stream_write_short(0);
				w.stream_write_int(7);
				w.stream_write_short(3);
				w.stream_write_string("1001");
				w.stream_write_char(3);
				w.stream_write_string("A1");
				w.stream_write_string("G1");
				w.stream_write_string("pw");
				w.stream_write_char(4);
				w.stream_write_char(9);
				// 0xAA opens the trailer and 0xFF closes it with no items in between.
				w.stream_write_char(0xAA);
				w.stream_write_char(0xFF);
				send(out, w);
				cubeEventData e = next(api, h);
				// The wrapped message is reached through e.ie.d; scode 221 comes from its inner
				// header and receiver gate 7 from its body.
				cubeWrappedEvent wrap = (cubeWrappedEvent) e.ie.d;
				assertEquals(199, e.event);
				assertEquals(221, wrap.getscode());
				assertEquals(7, wrap.getReceiverGate());
				assertEquals("1001", e.monitorParty);
				assertEquals(204, e.agentMode);
				assertEquals("A1", e.agentId);
				assertEquals(4, e.reasonCode);

				// 200: system IE 212
				w = event(200);
				// IE type 212, then callRefId 55 and three party strings; the second and third
				// become otherParty and calledParty.
				w.stream_write_int(212);
				w.stream_write_int(55);
				w.stream_write_string("1001");
				w.stream_write_string("1002");
				w.stream_write_string("1003");
				send(out, w);
				e = next(api, h);
				assertEquals(200, e.event);
				assertEquals(212, e.ie.typeIE);
				assertEquals(55, e.callRefId);
				assertEquals("1002", e.otherParty);
				assertEquals("1003", e.calledParty);

				// 253 with the supplement trailer, after two bytes that are not its marker
				w = event(253);
				w.stream_write_int(0);
				w.stream_write_int(1001);
				w.stream_write_int(2);
				new cubeUEI("pwd").encode(w);
				w.stream_write_char(0);
				w.stream_write_char(0);
				// After the marker, each item is tagged 0xB0 to 0xB6 and read until 0xFF.
				w.stream_write_char(0xAA);
				w.stream_write_char(0xB0);
				// -1 written as an int comes back as cnid 4294967295, so cnid is read unsigned.
				w.stream_write_int(-1);
				w.stream_write_char(0xB1);
				w.stream_write_short(6);
				w.stream_write_char(0xB2);
				w.stream_write_char(2);
				w.stream_write_char(0xB3);
				new cubeUEI("x=1").encode(w);
				w.stream_write_char(0xB5);
				w.stream_write_int(5000);
				w.stream_write_char(0xB6);
				w.stream_write_int(12);
				w.stream_write_char(0xFF);
				send(out, w);
				e = next(api, h);
				assertEquals(253, e.event);
				assertEquals("1001", e.monitorParty);
				assertEquals(2, e.reasonCode);
				assertEquals(4294967295L, e.cnid);
				assertEquals(6, e.cnsq);
				assertEquals(2, e.ctype);
				assertEquals("x=1", e.UEI.UEIData);
				assertEquals(5000, e.queueData.queueDN);
				assertEquals(12, e.queueData.queueWait);

				// 254: the monitored party is a fixed 20-byte field
				w = event(254);
				w.stream_write_int(301);
				w.stream_write_int(11);
				w.stream_write_int(10);
				// The party is zero-padded to 20 bytes; the decoded value may keep that padding,
				// which is why the assertion trims it.
				w.stream_write_memcpy(20, java.util.Arrays.copyOf("1001".getBytes(), 20));
				w.stream_write_int(12);
				new cubeUEI().encode(w);
				w.stream_write_int(1);
				w.stream_write_int(30);
				w.stream_write_int(4);
				w.stream_write_int(8);
				w.stream_write_int(2);
				send(out, w);
				e = next(api, h);
				assertEquals(254, e.event);
				// The agent id is written as the int 301 and comes back as the string "301".
				assertEquals("301", e.agentId);
				assertEquals(11, e.callRefId);
				assertEquals("1001", e.monitorParty.trim());
				assertEquals(12, e.secOldCallRefId);
				assertEquals(30, e.voiceLength);
				assertEquals(2, e.thirdPartyType);

				// a request that is never answered
				assertEquals(3013, api.nxcapiSetFeatureDND(h, "1001", 1, null));
			}
		}
	}
}
