// Part of the CTI server stand-in (see CtiServer): agent state, blocking, ready lists, forward, DND
// and the other device features, password confirmation, and events that the library sends.
package ctiserver;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import cube.NXstream;
import cube.cubePrivateData;
import cube.cubeUEI;

class Agents {
	static final int AGENT_LOGOUT = 1, AGENT_READY = 3, INVALID_AGENT_MODE = 3004, AGENT_NOT_FOUND = 3019;

	/** An agent's state on a device, as the last SetFeatureAgentStatus set it, and since when (ms). */
	static final class Agent {
		final String device, id, data, group;
		final int mode, reason, work;
		final long since;

		Agent(String device, int mode, String id, String data, String group, int reason, int work, long since) {
			this.device = device;
			this.mode = mode;
			this.id = id;
			this.data = data;
			this.group = group;
			this.reason = reason;
			this.work = work;
			this.since = since;
		}

		int seconds() {
			return (int) Math.min(Short.MAX_VALUE, (System.currentTimeMillis() - since) / 1000);
		}
	}

	static final class Forward {
		final int mode;
		final String dn;

		Forward(int mode, String dn) {
			this.mode = mode;
			this.dn = dn;
		}
	}

	static final Map<String, Agent> agents = new ConcurrentHashMap<>();
	static final Map<String, Integer> blocks = new ConcurrentHashMap<>();
	static final Map<String, Forward> forwards = new ConcurrentHashMap<>();
	static final Map<String, Integer> dnds = new ConcurrentHashMap<>();

	static boolean known(String dn) {
		return CtiServer.sessions.stream().anyMatch(s -> s.devices.contains(dn));
	}

	static Agent byId(String id) {
		return agents.values().stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
	}

	static int number(String dn) {
		try {
			return Integer.parseInt(dn);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String priv(NXstream r) {
		cubePrivateData p = new cubePrivateData();
		p.decode(r);
		return p.vendor + "/" + p.length + "/" + p.data;
	}

	/** Agent event code (201 log on .. 206 after call work) in the layout cubeGetEvent reads for it. */
	static void agentEvent(String dn, int code, String id, String group, String data, int mode, int work, int reason) {
		CtiServer.event(dn, code, w -> {
			w.stream_write_string(dn);
			w.stream_write_int(0);
			w.stream_write_string(id);
			w.stream_write_string(group);
			if (code <= 202)
				w.stream_write_string(data);
			if (code == 203)
				w.stream_write_short(0);
			if (code != 206)
				w.stream_write_char(mode);
			w.stream_write_char(work);
			if (code != 201)
				w.stream_write_char(reason);
		});
	}

	/** AgentReadyGet(Count) and AgentReadyGetW: ready agents of a group, longest ready first. */
	static void ready(CtiServer.Request q, int invoke, int group, int max, int work) {
		List<Agent> list = agents.values().stream()
				.filter(a -> a.mode == AGENT_READY && a.group.equals(String.valueOf(group)) && (work < 0 || a.work == work))
				.sorted(Comparator.comparingLong(a -> a.since)).limit(Math.max(0, max)).collect(Collectors.toList());
		NXstream w = q.reply(1, invoke);
		w.stream_write_short(list.size());
		for (Agent a : list) {
			w.stream_write_string(a.id);
			w.stream_write_int(number(a.device));
			w.stream_write_char(a.work);
			w.stream_write_short(a.seconds());
		}
		q.send(w);
	}

	static void register() {
		CtiServer.on(0xA1, 65, 221, "SetFeatureAgentStatus", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			String dn = r.stream_read_string();
			int mode = r.stream_read_char() & 0xFF;
			String id = r.stream_read_string(), data = r.stream_read_string(), group = r.stream_read_string();
			int reason = r.stream_read_char() & 0xFF, work = r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "device", dn, "mode", mode, "agent", id, "data", data, "group", group,
					"reason", reason, "workMode", work, "privateData", priv(r));
			int result = !known(dn) ? Calls.INVALID_DEVICE : mode > 5 ? INVALID_AGENT_MODE : 1;
			if (result == 1)
				agents.compute(dn, (k, old) -> new Agent(dn, mode, id, data, group, reason, work,
						old != null && old.mode == mode ? old.since : System.currentTimeMillis()));
			q.send(q.reply(result, invoke));
			if (result == 1)
				agentEvent(dn, 201 + mode, id, group, data, mode, work, reason);
		});
		CtiServer.on(0xA1, 65, 201, "QueryAgentStatus", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn, "privateData", priv(q.r));
			Agent a = agents.get(dn);
			int result = !known(dn) ? Calls.INVALID_DEVICE : a == null ? AGENT_NOT_FOUND : 1;
			NXstream w = q.reply(result, invoke);
			if (result == 1) {
				w.stream_write_char(0);
				w.stream_write_char(a.mode);
				w.stream_write_string(a.id);
				w.stream_write_char(a.reason);
				w.stream_write_char(0);
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 110, "QueryAgentStatusEx", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String id = q.r.stream_read_string();
			int dn = q.r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "agent", id, "device", dn);
			Agent a = byId(id);
			NXstream w = q.reply(a == null ? AGENT_NOT_FOUND : 1, invoke);
			if (a != null) {
				w.stream_write_string(a.id);
				w.stream_write_char(201 + a.mode);
				w.stream_write_int(number(a.device));
				w.stream_write_char(a.work);
				w.stream_write_char(blocks.getOrDefault(a.id, 0));
				w.stream_write_short(a.seconds());
				w.stream_write_char(0);
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 91, "AgentReadyGet", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int group = q.r.stream_read_short(), part = q.r.stream_read_short(), max = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke, "group", group, "part", part, "maxCount", max);
			ready(q, invoke, group, max, -1);
		});
		CtiServer.on(0xA1, 69, 135, "AgentReadyGetW", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int group = q.r.stream_read_short(), part = q.r.stream_read_short();
			int work = q.r.stream_read_char() & 0xFF, max = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke, "group", group, "part", part, "workMode", work, "maxCount", max);
			ready(q, invoke, group, max, work);
		});
		CtiServer.on(0xA1, 69, 230, "MultiAgentGet", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string(), id = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn, "agent", id);
			Agent a = agents.get(dn);
			boolean on = a != null && a.mode != AGENT_LOGOUT;
			NXstream w = q.reply(known(dn) ? 1 : Calls.INVALID_DEVICE, invoke);
			if (known(dn)) {
				w.stream_write_short(on ? 1 : 0);
				if (on) {
					w.stream_write_string(a.id);
					w.stream_write_int(number(a.device));
				}
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 90, "SetAgentFlag", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String id = q.r.stream_read_string();
			int sec = q.r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "agent", id, "sec", sec);
			q.send(q.reply(byId(id) == null ? AGENT_NOT_FOUND : 1, invoke));
		});
		CtiServer.on(0xA1, 69, 204, "SetAgentBlocking", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			String id = r.stream_read_string();
			int block = r.stream_read_int();
			if (r.stream_get_size() <= 8 + 4 + 2 + 1 + id.getBytes().length + 4) {
				q.log("gate", gate, "invoke", invoke, "agent", id, "block", block);
				blocks.put(id, block);
				q.send(q.reply(1, invoke));
				return;
			}
			String cpname = r.stream_read_string();
			int cpid = r.stream_read_int(), setter = r.stream_read_int();
			CtiServer.log("SetAgentBlockingEx", "gate", gate, "invoke", invoke, "agent", id, "blocksec", block, "cpname", cpname,
					"cpid", cpid, "setter", setter);
			blocks.put(id, block > 0 ? 1 : 0);
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(1);
			w.stream_write_int(block);
			w.stream_write_int(setter);
			q.send(w);
		});
		CtiServer.on(0xA1, 65, 202, "QueryDeviceForward", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn, "privateData", priv(q.r));
			Forward f = forwards.getOrDefault(dn, new Forward(0, ""));
			NXstream w = q.reply(known(dn) ? 1 : Calls.INVALID_DEVICE, invoke);
			if (known(dn)) {
				w.stream_write_short(f.mode);
				w.stream_write_string(f.dn);
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 65, 203, "QueryDeviceDND", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn, "privateData", priv(q.r));
			NXstream w = q.reply(known(dn) ? 1 : Calls.INVALID_DEVICE, invoke);
			if (known(dn))
				w.stream_write_char(dnds.getOrDefault(dn, 0));
			q.send(w);
		});
		CtiServer.on(0xA1, 65, 222, "SetFeatureForward", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			String dn = r.stream_read_string();
			int mode = r.stream_read_char() & 0xFF, on = r.stream_read_char() & 0xFF;
			String to = r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "device", dn, "mode", mode, "on", on, "forwardDn", to, "privateData", priv(r));
			boolean ok = known(dn);
			Forward f = on == 0 ? new Forward(0, "") : new Forward(mode, to);
			if (ok)
				forwards.put(dn, f);
			q.send(q.reply(ok ? 1 : Calls.INVALID_DEVICE, invoke));
			if (ok)
				CtiServer.event(dn, 103, w -> {
					w.stream_write_string(dn);
					w.stream_write_int(0);
					w.stream_write_char(f.mode);
					w.stream_write_string(f.dn);
				});
		});
		CtiServer.on(0xA1, 65, 223, "SetFeatureDND", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			int mode = q.r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "device", dn, "mode", mode, "privateData", priv(q.r));
			boolean ok = known(dn);
			if (ok)
				dnds.put(dn, mode);
			q.send(q.reply(ok ? 1 : Calls.INVALID_DEVICE, invoke));
			if (ok)
				CtiServer.event(dn, 102, w -> {
					w.stream_write_string(dn);
					w.stream_write_int(0);
					w.stream_write_char(mode);
				});
		});
		CtiServer.on(0xA1, 65, 228, "SetFeatureSpeakerMute", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String dn = q.r.stream_read_string();
			int mode = q.r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "device", dn, "mode", mode);
			q.send(q.reply(known(dn) ? 1 : Calls.INVALID_DEVICE, invoke));
		});
		CtiServer.on(0xA1, 69, 252, "PwdConfirm", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int dn = q.r.stream_read_int(), confirm = q.r.stream_read_int();
			cubeUEI uei = new cubeUEI();
			uei.decode(q.r);
			q.log("gate", gate, "invoke", invoke, "device", dn, "confirm", confirm, "uei", uei.UEIData);
			q.send(q.reply(known(String.valueOf(dn)) ? 1 : Calls.INVALID_DEVICE, invoke));
		});
		CtiServer.on(0xA1, 71, -1, "SendEvent", q -> {
			NXstream r = q.r;
			int server = r.stream_get_reserved(0), party = r.stream_read_int(), event = r.stream_read_int();
			int type = r.stream_read_char(), length = r.stream_read_short();
			String time = String.format("%04d-%02d-%02dT%02d:%02d:%02d", r.stream_read_short(), r.stream_read_char(),
					r.stream_read_char(), r.stream_read_char(), r.stream_read_char(), r.stream_read_char());
			r.stream_read_int();
			r.stream_read_int();
			int cts = r.stream_read_char();
			String dn = String.valueOf(party);
			if (event < 201 || event > 206) {
				q.log("serverID", server, "device", dn, "event", event, "type", type, "length", length, "time", time, "cts", cts,
						"uui", r.stream_read_string(), "callID", r.stream_read_int(), "state", r.stream_read_int(),
						"cause", r.stream_read_int());
				return;
			}
			String id = r.stream_read_string(), group = r.stream_read_string();
			String data = event <= 202 ? r.stream_read_string() : "";
			int cause = r.stream_read_int(), reason = r.stream_read_char() & 0xFF;
			q.log("serverID", server, "device", dn, "event", event, "type", type, "length", length, "time", time, "cts", cts,
					"agent", id, "group", group, "data", data, "cause", cause, "reason", reason);
			agentEvent(dn, event, id, group, data, event - 201, 0, reason);
		});
	}
}
