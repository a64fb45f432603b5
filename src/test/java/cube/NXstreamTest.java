/*
 * Round-trips one NXstream built by written: header fields, the int -2, the short 0xFFFE, the byte
 * 0xC8, an empty string and "1004". The tests read it back to check the header, signed reads,
 * length-prefixed strings, reads past the end, and the bytes returned by stream_offset_data.
 */
package cube;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NXstreamTest {

	private static NXstream written() {
		NXstream w = new NXstream();
		w.stream_set_opcode((byte) 0xA2);
		w.stream_set_fcode(0xC8);
		w.stream_set_scode(245);
		w.stream_set_version((byte) 0x30);
		w.stream_set_reserved(1, 0x12);
		w.stream_set_reserved(2, 0x34);
		w.stream_write_int(-2);
		w.stream_write_short(0xFFFE);
		w.stream_write_char(0xC8);
		w.stream_write_string("");
		w.stream_write_string("1004");
		w.stream_flush();
		return w;
	}

	@Test
	void headerWrittenByFlushIsReadBack() {
		NXstream w = written();
		// Header 8 + int 4 + short 2 + char 1 + empty string 1 (just its length byte) + "1004" 5 =
		// 21.
		assertEquals(8 + 4 + 2 + 1 + 1 + 5, w.stream_get_size());
		byte[] p = w.stream_get_payload();
		// The length in bytes 1 and 2 counts everything after the first three bytes.
		assertEquals(w.stream_get_size() - 3, ((p[1] & 0xFF) << 8) | (p[2] & 0xFF));

		NXstream r = new NXstream(w.stream_get_size(), p);
		assertEquals((byte) 0xA2, r.stream_get_opcode());
		assertEquals(200, r.stream_get_fcode());
		assertEquals(245, r.stream_get_scode());
		assertEquals(0x30, r.stream_get_version());
		assertEquals(0x12, r.stream_get_reserved(1));
		assertEquals(0x34, r.stream_get_reserved(2));
		// reserved(0) joins reserved 1 as the high byte and reserved 2 as the low byte: 0x1234.
		assertEquals(0x1234, r.stream_get_reserved(0));
	}

	@Test
	void signedAndUnsignedReadsAndStringPrefix() {
		NXstream w = written();
		NXstream r = new NXstream(w.stream_get_size(), w.stream_get_payload());
		assertEquals(-2, r.stream_read_int());
		// 0xFFFE comes back as -2, so the short read is signed.
		assertEquals(-2, r.stream_read_short());
		assertEquals((byte) 0xC8, r.stream_read_char());
		assertEquals("", r.stream_read_string());
		assertEquals("1004", r.stream_read_string());
		// past the end: every read gives 0 or ""
		assertEquals(0, r.stream_read_char());
		assertEquals(0, r.stream_read_short());
		assertEquals(0, r.stream_read_int());
		assertEquals("", r.stream_read_string());
		assertEquals("", r.stream_read_memcpy(4));
	}

	@Test
	void stringLongerThanWhatIsLeftReadsEmpty() {
		// The length byte says 5 but only 2 bytes follow, so the read gives "" rather than part of
		// a string; a stream of size 0 gives "" too.
		byte[] raw = { 0x05, 'a', 'b' };
		NXstream r = new NXstream(raw.length, raw);
		assertEquals("", r.stream_read_string());
		assertEquals("", new NXstream(0, raw).stream_read_string());
	}

	@Test
	void offsetDataIsWhatFollowsAValidOffset() {
		NXstream w = written();
		NXstream r = new NXstream(w.stream_get_size(), w.stream_get_payload());
		// size - 5 is where the length byte of "1004" starts, so the data from there to the end is
		// those 5 bytes; -1 and size + 1 give null.
		assertArrayEquals(new byte[] {4, '1', '0', '0', '4'}, r.stream_offset_data(w.stream_get_size() - 5));
		assertNull(r.stream_offset_data(-1));
		assertNull(r.stream_offset_data(w.stream_get_size() + 1));
	}
}
