/*
 * Builds a request stream for one gate and invoke id, then reads the reply's result from a
 * response stream. walloc reuses a single NXstream per command and sets its header fields;
 * request() hands that same stream out, and it is null until walloc has run. response reads the
 * result, logs it with the reply's invoke value, and stores it, so result() reflects the last
 * reply. The static timestamp helper appends the current local date and time to any stream.
 */
package cube;

import java.util.Calendar;
import java.util.TimeZone;

/*!
 * \ingroup CMDSTREAM
 */

/*!
* \addtogroup DIRECTCMD Direct command related definition
*/

/*!
 * \ingroup DIRECTCMD
 * \class NXcommand
 * \brief Command related I/O definition
 */

class NXcommand implements INXcommand {
	private int _gate		=	0;
	private int _invoke		=	0;
	private int _result		=	0;
	private NXstream _w		=	null;

	
	// Constructor
	public NXcommand(int gate, int invoke) {
		_gate = gate;
		_invoke = invoke;
	}

	public int gate() {
		return _gate;
	}

	public int invoke() {
		return _invoke;
	}

	public int result() {
		return _result;
	}

	public void result(int rs) {
		_result = rs;
	}

	public NXstream walloc(int op, int fcode, int scode) {
		if (_w == null)
			_w = new NXstream();
		
		// Runs on every walloc, including reuse of the existing stream, so the offset is moved
		// back to the header length before the header fields are set.
		_w.stream_offset(ctiConst.HEADER_PACKET_LENGTH);
		_w.stream_set_opcode((byte) op);
		_w.stream_set_fcode(fcode);
		_w.stream_set_scode(scode);
		_w.stream_set_version(cubeConst.cubeV_CTMPV30);
		
		return _w;
	}
	
	@Override
	public NXstream request() {		
		return _w;
	}
	
	@Override
	public int response(NXstream r) {
		int invoke_r=0; 
		
		// Read order matters: the int result comes first, then the short invoke value.
		_result = r.stream_read_int();
		invoke_r = r.stream_read_short();		
		
		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "result#invoke[" + _invoke + ":" + invoke_r + "] "+"result[" + _result +"] "+"gate[" + _gate + "]" +
				System.getProperty("line.separator"));
		return _result;
	}
	
	@Override
	public boolean expect() {		
		// Every command of this type waits for a reply.
		return true;
	}
	
	public static void timestamp(NXstream w) {
		if (w == null)
			return;

		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		int mm = 0;		
		// Calendar.MONTH counts from 0, so January (0) becomes 1 and December (11) becomes 12; any
		// sum above 11 is capped at 12.
		mm = ((cal.get(Calendar.MONTH)+1) > 11)?12:(cal.get(Calendar.MONTH)+1);
		
		// Layout written: year as a short, then month, day, hour, minute and second as chars, then
		// two zero ints.
		w.stream_write_short(cal.get(Calendar.YEAR));
		w.stream_write_char(mm);
		w.stream_write_char(cal.get(Calendar.DAY_OF_MONTH));
		w.stream_write_char(cal.get(Calendar.HOUR_OF_DAY));
		w.stream_write_char(cal.get(Calendar.MINUTE));
		w.stream_write_char(cal.get(Calendar.SECOND));
		w.stream_write_int(000);
		w.stream_write_int(000);
	}
}
