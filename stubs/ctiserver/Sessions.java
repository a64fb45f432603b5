// Part of the CTI server stand-in (see CtiServer): open, close, devices and monitoring of a session,
// and the results that the library sends back to server requests.
package ctiserver;

import cube.NXstream;

class Sessions {
	static void register() {
		CtiServer.on(0xA1, 69, 70, "OpenServer", q -> {
			NXstream r = q.r;
			int type = r.stream_read_char(), ext = r.stream_read_char();
			String dn = r.stream_read_string(), app = r.stream_read_string();
			q.session.gate = CtiServer.newGate();
			q.session.devices.add(dn);
			CtiServer.sessions.add(q.session);
			q.log("gate", q.session.gate, "type", type, "extensions", ext, "device", dn, "appname", app);
			// The open reply has the gate between the result and the invoke.
			NXstream w = q.reply(1, 0);
			w.stream_offset(8 + 4);
			w.stream_write_int(q.session.gate);
			w.stream_write_short(0);
			boolean ha = CtiServer.haMode != CtiServer.HA_SINGLE;
			w.stream_write_char(ha ? 20 : 0);
			w.stream_write_char(0);
			w.stream_write_char(ha ? 2 : 0);
			if (ha) {
				w.stream_write_char(0);
				w.stream_write_char(CtiServer.haMode == CtiServer.HA_ACTIVE ? 1 : 0);
				w.stream_write_char(5);
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 30, "CloseServer", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke);
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(gate);
			q.send(w);
			CtiServer.sessions.remove(q.session);
			q.session.close();
		});
		CtiServer.on(0xA1, 69, 10, "AddDevice", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int type = q.r.stream_read_char(), ext = q.r.stream_read_char();
			String dn = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "type", type, "extensions", ext, "device", dn);
			q.session.devices.add(dn);
			q.send(q.reply(1, invoke));
		});
		CtiServer.on(0xA1, 69, 80, "RemoveDevice", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn);
			q.send(q.reply(q.session.devices.remove(dn) ? 1 : Calls.INVALID_DEVICE, invoke));
		});
		CtiServer.on(0xA1, 66, 30, "MonitorStart", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke);
			q.session.monitoring = true;
			q.send(q.reply(1, invoke));
		});
		CtiServer.on(0xA1, 66, 40, "MonitorStop", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke);
			q.session.monitoring = false;
			q.send(q.reply(1, invoke));
		});
		CtiServer.on(0xA2, 66, 30, "MonitorStartResult", q -> {
			NXstream r = q.r;
			q.log("gateTo", r.stream_read_int(), "invokeTo", r.stream_read_short(), "resultTo", r.stream_read_int(),
					"monitorID", r.stream_read_char(), "monitorParty", r.stream_read_string(), "monitorNumber", r.stream_read_int(),
					"serverID", r.stream_read_int());
		});
		CtiServer.on(0xA2, 65, -1, "SwitchResult", q -> {
			q.log("scode", q.r.stream_get_scode(), "gateTo", q.r.stream_read_int(), "invokeTo", q.r.stream_read_short(),
					"resultTo", q.r.stream_read_int());
		});
		CtiServer.on(0xA1, 90, 10, "SendLinkStatus", q -> {
			q.log("serverID", q.r.stream_read_int(), "status", q.r.stream_read_char());
		});
	}
}
