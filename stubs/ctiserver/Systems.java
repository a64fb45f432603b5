// Part of the CTI server stand-in (see CtiServer): the system version and the media activity query.
package ctiserver;

import cube.NXstream;

class Systems {
	static void register() {
		CtiServer.on(0xA1, 88, 10, "GetSystemVersion", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke);
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(CtiServer.VERSION.length() + 1);
			w.stream_write_string(CtiServer.VERSION);
			q.send(w);
		});
		CtiServer.on(0xA1, 88, 20, "GetSystemIndicateMediaAct", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int serverID = q.r.stream_read_int(), mediaType = q.r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "serverID", serverID, "mediaType", mediaType);
			String ip = q.session.sock.getLocalAddress().getHostAddress(), options = "mediaType=" + mediaType;
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(2 + 2 + 1 + ip.length() + 5 * 4 + 1 + options.length() + 1);
			w.stream_write_short(0);
			w.stream_write_short(serverID);
			w.stream_write_string(ip);
			w.stream_write_int(CtiServer.port);
			w.stream_write_int(0);
			w.stream_write_int(0);
			w.stream_write_int(0);
			w.stream_write_int(0);
			w.stream_write_string(options);
			w.stream_write_char(0);
			q.send(w);
		});
	}
}
