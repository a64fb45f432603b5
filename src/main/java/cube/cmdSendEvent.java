/*
 * Encodes a cubeEventData into an event-function message and flushes it. The message has no reply
 * reader. The header holds the server ID in the reserved slot, the monitor party as an int, the
 * event code, fixed type and length bytes, a timestamp and a trailing byte. Agent events 201 to
 * 206 then get an agent body and return at once. Every other code gets a shared call-event prefix
 * followed by a tail chosen by event code, built from one reused cubeDevice.
 */
package cube;

class cmdSendEvent extends NXcommand {
	/**
	 * Sole constructor.
	 *
	 * @param gate
	 *            The NXborder gate ID.
	 * @param invoke
	 *            The invoke ID.
	 */
	public cmdSendEvent(int gate, int invoke) {
		super(gate, invoke);
	}

	/**
	 * Returns false, and unlike the query commands this class defines no response method.
	 */
	public boolean expect() {
		return false;
	}

	public int newCall = 0;

	public int arguments(cubeEventData e) {
		if (gate() <= 0)
			return (cubeConst.cubeInvGate);

		if (e == null)
			return (cubeConst.cubeInvParam);

		int result = 0;
		cubeDevice device = new cubeDevice();

		NXstream w = null;

		// now ready to write the APDU
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_EventFN, e.event);

		// combi APDU
		w.stream_set_reserved(0, e.ServerID);
		// monitorParty is a string that is parsed only when NXhelper.isNumeric accepts it; for
		// example "1234" writes 1234, while "abc" writes 0.
		w.stream_write_int(NXhelper.isNumeric(e.monitorParty) ? Integer.parseInt(e.monitorParty) : 0);
		w.stream_write_int(e.event);

		w.stream_write_char(3); // netspeak type
		w.stream_write_short(0); // netspeak data length
		timestamp(w);

		w.stream_write_char(1); // netpseak cts

		// agent events
		switch (e.event) {
		// Codes 204 and 205 zero reasonCode and then fall through into the shared agent encoding.
		// Only 201 and 202 also write agentData. This branch flushes and returns, so no call-event
		// fields follow.
		case 204:
		case 205:
			e.reasonCode = 0;
		case 201:
		case 202:
		case 203:
		case 206:
			w.stream_write_string(e.agentId);
			w.stream_write_string(e.agentGroup);
			if (e.event == 202 || e.event == 201)
				w.stream_write_string(e.agentData);
			w.stream_write_int(e.eventCause);
			w.stream_write_char(e.reasonCode);
			w.stream_flush();
			return (1);
		}

		// call events
		w.stream_write_string(e.UUI);
		w.stream_write_int(e.callRefId);
		w.stream_write_int(e.localConnState);
		w.stream_write_int(e.eventCause);
		switch (e.event) {
		case 2:
			w.stream_write_int(e.priOldCallRefId);
			w.stream_write_int(e.secOldCallRefId);
			// The single cubeDevice is reset with set before each encode, so each encode writes
			// only the party just set. The order of these encodes fixes the field order the
			// receiver sees.
			device.set(e.thirdParty, 1);
			device.encode(w);
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			device.set(e.otherParty, 1);
			device.encode(w);

			// UEI and CI are encoded with no null check, so events with this code must carry both
			// objects.
			e.UEI.encode(w);
			e.CI.encode(w);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			break;
		case 3:
			device.set(e.otherParty, 1);
			device.encode(w);
			e.UEI.encode(w);
			e.CI.encode(w);
			w.stream_write_char(0);
			break;
		case 4:

			device.set(e.monitorParty, 1);
			device.encode(w);
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);

			// The fixed byte and zero ints here fill tail fields that this class never takes from
			// the event data.
			w.stream_write_char(3);
			w.stream_write_int(0);
			w.stream_write_int(0);
			w.stream_write_char(0);
			w.stream_write_int(0);

			e.UEI.encode(w);
			e.CI.encode(w);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			break;
		case 5:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			e.UEI.encode(w);
			e.CI.encode(w);
			break;
		case 6:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);

			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			break;
		case 7:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			break;
		case 8:
			device.set(e.otherParty, 1);
			device.encode(w);
			w.stream_write_char(0);
			break;
		case 10:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);
			w.stream_write_char(0);
			e.CI.encode(w);
			break;
		case 11:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			device.set(e.thirdParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);
			w.stream_write_int(0);
			e.UEI.encode(w);
			e.CI.encode(w);
			break;
		case 12:
			device.set(e.otherParty, 1);
			device.encode(w);
			w.stream_write_char(0);
			break;
		case 13:
			break;
		case 14:
			w.stream_write_int(e.priOldCallRefId);
			w.stream_write_int(e.secOldCallRefId);
			device.set(e.thirdParty, 1);
			device.encode(w);
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.originatingParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			e.UEI.encode(w);
			e.CI.encode(w);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			w.stream_write_char(0);
			break;
		case 17:
			device.set(e.otherParty, 1);
			device.encode(w);
			device.set(e.calledParty, 1);
			device.encode(w);
			w.stream_write_char(16);
			break;
		// Event 253 writes only the monitor party, the reason code and UEI after the prefix.
		case 253:
			System.out.println("alex test pwd");
			System.out.println(e.monitorParty);
			device.set(e.monitorParty, 1);
			device.encode(w);
			w.stream_write_char(e.reasonCode);
			e.UEI.encode(w);
			break;
		// Any other code gets no tail, but the common prefix is still flushed.
		default:
			result = 0;
			break;
		}
		w.stream_flush();
		// Returns 1 for every event code once the message has been flushed.
		return (1);
	}
}
