/*
 * Reads a system event element from an NXstream into a cubeEventData.
 */
package cube;

public class cubeSystemEventIE {
	public int typeIE = 0;
	public Object d = null;

	public void decode(NXstream r, cubeEventData e) {
		if (r == null)
			return;
		if(e == null)
			return;

		// The type is stored on e.ie, while the switch below tests this object's typeIE. When that
		// value is 212, the call reference and the monitor, other and called party strings are
		// read into e.
		e.ie.typeIE = r.stream_read_int();
		switch (typeIE) {
			case 212:
				e.callRefId = r.stream_read_int();
				e.monitorParty = r.stream_read_string();
				e.otherParty = r.stream_read_string();
				e.calledParty = r.stream_read_string();
				break;
		}

	}
}
