/*
 * Checks behaviour that needs no server: the byte layout of a counsel result request, the unsigned
 * decoding of a wrapped event's monitor id, calls on a handle that was never opened or is null,
 * and the reply queue of cubePeer matched by invoke. Each test builds its input by hand with
 * NXstream, cmdCounselResult or cubePeer and reads the result straight back.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CtiFaultsTest {

	private static byte[] field(String s) {
		// Copies the string's bytes into exactly 20, zero-filled, matching one fixed text field of
		// the request.
		return Arrays.copyOf(s.getBytes(), 20);
	}

	@Test
	void counselResultWritesFixedZeroPaddedFields() {
		cubeConselResult counsel = new cubeConselResult();
		counsel.sResvDate = "201312241423";
		counsel.sResvTelNo = "";
		counsel.sConsultResult = "P01";
		counsel.uiConsultTime = 7;
		cmdCounselResult command = new cmdCounselResult(1, 1);
		assertEquals(1, command.arguments(counsel));
		// header 8, gate 4, invoke 2, seven ints 28, then the three 20-byte fields and an int
		byte[] p = command.request().stream_get_payload();
		// The total is 106 = header 8 + gate 4 + invoke 2 + seven ints 28 + three fields of 20 +
		// one int 4, so the first text field starts at offset 42.
		assertEquals(106, command.request().stream_get_size());
		assertArrayEquals(field("201312241423"), Arrays.copyOfRange(p, 42, 62));
		// An empty string still takes the full 20 bytes, all zeros.
		assertArrayEquals(field(""), Arrays.copyOfRange(p, 62, 82));
		assertArrayEquals(field("P01"), Arrays.copyOfRange(p, 82, 102));
		// The last int is written big-endian, so 7 ends up in the final byte.
		assertArrayEquals(new byte[] {0, 0, 0, 7}, Arrays.copyOfRange(p, 102, 106));
	}

	@Test
	void wrappedEventMonitorIdIsUnsigned() {
		NXstream w = new NXstream();
		w.stream_set_opcode((byte) 0xA1);
		w.stream_set_fcode(71);
		w.stream_set_scode(199);
		w.stream_set_version((byte) 0x30);
		w.stream_write_int(5);		// sender gate
		w.stream_write_short(6);	// sender invoke
		w.stream_write_char(0xA1);	// wrapped header: op, length, function 66, service 30, version, reserved
		w.stream_write_short(0);
		w.stream_write_char(66);
		w.stream_write_char(30);
		w.stream_write_char(0x30);
		w.stream_write_short(0);
		// Written as the single byte 0xC8, this must decode as 200 rather than -56.
		w.stream_write_char(0xC8);	// monitorID
		w.stream_write_string("1004");
		w.stream_flush();

		// A new stream over the written payload parses the header again before decode reads the
		// body.
		NXstream r = new NXstream(w.stream_get_size(), w.stream_get_payload());
		cubeEventData e = new cubeEventData();
		new cubeWrappedEvent().decode(r, e);
		assertEquals(200, e.monitorID);
		assertEquals("1004", e.monitorParty);
	}

	@Test
	void ivrRegisterCallWithoutOpenGateReturnsZero() {
		cti api = new cti();
		HOPENGATE h = api.nxcapiCreateHandle("CtiFaultsTest", "127.0.0.1", 1);
		// The handle was created but never opened, and the call gives 0 rather than an error code.
		assertEquals(0, api.nxcapiIVRRegisterCall(h, 1, 1, "1000", "", new cubeUEI(), 0));
	}

	@Test
	void getEventWithNullHandleReportsDown() {
		cubeEventData e = new cubeEventData();
		// A null handle still returns 1 and reports event 999 in e.
		assertEquals(1, new cti().nxcapiGetEvent(null, e, 0));
		assertEquals(999, e.event);
	}

	/** Replies taken by invoke across the ring's wrap: none is lost and a consumed one is not matched again. */
	@Test
	void replyQueueByInvoke() {
		cubePeer p = new cubePeer();
		// Starting both pointers at 2046 places the four 14-byte replies across the ring's wrap;
		// byte 13 of each holds its invoke, which is the low byte of the short read at offset 12.
		p.nSP_D = p.nEP_D = 2046;
		for (int ivk = 1; ivk <= 4; ivk++) {
			byte[] reply = new byte[14];
			reply[13] = (byte) ivk;
			p.addDataQueue(reply, 14);
		}
		byte[] b = new byte[2048];
		// A plain get takes the oldest reply, invoke 1, so asking for invoke 1 again finds
		// nothing; invoke 3 is taken out of order, and plain gets then give 2 and 4 in arrival
		// order.
		assertEquals(14, p.GetDataQueue(b));
		assertEquals(0, p.GetDataQueue(b, 1));
		assertEquals(14, p.GetDataQueue(b, 3));
		assertEquals(3, p.GetShort(b, 12));
		assertEquals(14, p.GetDataQueue(b));
		assertEquals(2, p.GetShort(b, 12));
		assertEquals(14, p.GetDataQueue(b));
		assertEquals(4, p.GetShort(b, 12));
		assertEquals(0, p.GetDataQueue(b));
	}
}
