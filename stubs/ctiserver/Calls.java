// Part of the CTI server stand-in (see CtiServer): calls and their parties, the queues they wait in
// (devices that no session opened), IVR registrations, and the call events to the parties' monitors.
package ctiserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import cube.NXstream;
import cube.cubeCI;
import cube.cubeConnectionID;
import cube.cubeDevice;
import cube.cubePrivateData;
import cube.cubeUEI;

class Calls {
	static final int INVALID_CALL = 1111;
	static final int INVALID_DEVICE = 1112;
	static final int INVALID_CONN = 1113;
	static final int OUT_OF_RANGE = 1103;
	static final int NULL = 0, ALERTING = 2, CONNECTED = 3, HELD = 4, QUEUED = 5;
	static final int EC_ALTERNATE = 2, EC_PICKUP = 11, EC_KEY_CONFERENCE = 17, EC_NEW_CALL = 22, EC_REDIRECTED = 28,
			EC_SILENT_MONITOR = 31, EC_TRANSFER = 32, EC_CONSULTATION = 37, EC_MAKE_CALL = 44, EC_NORMAL_CLEARING = 48,
			EC_SS_CONFERENCE = 51, EC_SS_TRANSFER = 52;

	private static final Map<Integer, Call> calls = new HashMap<>();
	private static final Set<Integer> ivr = new LinkedHashSet<>();
	private static int nextCall = 0, nextCnid = 70000;

	static class Party {
		int state;
		final long since = System.currentTimeMillis();

		Party(int state) {
			this.state = state;
		}
	}

	static class Call {
		final int id = ++nextCall, cnid = ++nextCnid;
		final String called, uui;
		cubeUEI uei;
		final cubeCI ci;
		final Map<String, Party> parties = new LinkedHashMap<>();

		Call(String called, String uui, cubeUEI uei, cubeCI ci) {
			this.called = called;
			this.uui = uui;
			this.uei = uei;
			this.ci = ci;
			calls.put(id, this);
		}

		void add(String dev, int state) {
			parties.put(dev, new Party(state));
		}

		String other(String dev) {
			for (String d : parties.keySet())
				if (!d.equals(dev))
					return d;
			return "";
		}

		String nth(int i) {
			for (String d : parties.keySet())
				if (i-- == 0)
					return d;
			return "";
		}
	}

	static void register() {
		CtiServer.on(0xA1, 65, 0x65, "MakeCall", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			String calling = r.stream_read_string(), called = r.stream_read_string(), uui = r.stream_read_string();
			String account = r.stream_read_string(), auth = r.stream_read_string();
			cubeUEI uei = new cubeUEI();
			uei.decode(r);
			cubeCI ci = new cubeCI();
			ci.decode(r);
			int type = r.stream_read_char() & 0xFF;
			cubePrivateData p = privateData(r);
			q.log("gate", gate, "invoke", invoke, "calling", calling, "called", called, "uui", uui, "accountCode", account,
					"authCode", auth, "uei", uei.UEIData, "ci", ci.CIData, "type", type, "privateData", str(p));
			synchronized (calls) {
				if (calling.isEmpty() || called.isEmpty() || calling.equals(called)) {
					q.send(q.reply(INVALID_DEVICE, invoke));
					return;
				}
				Call c = new Call(called, uui, uei, ci);
				c.add(calling, CONNECTED);
				c.add(called, ring(called));
				NXstream w = q.reply(1, invoke);
				w.stream_write_int(c.id);
				w.stream_write_string(calling);
				p.encode(w);
				q.send(w);
				delivered(c, called, "", type == 0 ? EC_MAKE_CALL : EC_SILENT_MONITOR);
			}
		});
		CtiServer.on(0xA1, 65, 20, "AnswerCall", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID a = conn(q.r);
			q.log("gate", gate, "invoke", invoke, "alertingCall", str(a), "privateData", pd(q.r));
			synchronized (calls) {
				int result = check(a);
				q.send(q.reply(result, invoke));
				if (result != 1)
					return;
				Call c = calls.get(a.callID);
				c.parties.get(a.deviceID).state = CONNECTED;
				established(c, a.deviceID, EC_NEW_CALL);
			}
		});
		CtiServer.on(0xA1, 65, 40, "ClearConnection", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID a = conn(q.r);
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "privateData", pd(q.r));
			synchronized (calls) {
				int result = check(a);
				q.send(q.reply(result, invoke));
				if (result == 1)
					clear(calls.get(a.callID), a.deviceID, EC_NORMAL_CLEARING);
			}
		});
		CtiServer.on(0xA1, 65, 0x5A, "HoldCall", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID a = conn(q.r);
			int reservation = q.r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "reservation", reservation, "privateData", pd(q.r));
			synchronized (calls) {
				int result = check(a);
				q.send(q.reply(result, invoke));
				if (result == 1)
					hold(calls.get(a.callID), a.deviceID, HELD, 1);
			}
		});
		CtiServer.on(0xA1, 65, 120, "RetrieveCall", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID a = conn(q.r);
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "privateData", pd(q.r));
			synchronized (calls) {
				int result = check(a);
				q.send(q.reply(result, invoke));
				if (result == 1)
					hold(calls.get(a.callID), a.deviceID, CONNECTED, 1);
			}
		});
		CtiServer.on(0xA1, 65, 10, "AlternateCall", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID h = conn(q.r), a = conn(q.r);
			q.log("gate", gate, "invoke", invoke, "heldCall", str(h), "activeCall", str(a), "privateData", pd(q.r));
			synchronized (calls) {
				int result = check(h, a);
				q.send(q.reply(result, invoke));
				if (result != 1)
					return;
				hold(calls.get(a.callID), a.deviceID, HELD, EC_ALTERNATE);
				hold(calls.get(h.callID), h.deviceID, CONNECTED, EC_ALTERNATE);
			}
		});
		CtiServer.on(0xA1, 65, 110, "ReconnectCall", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID h = conn(q.r), a = conn(q.r);
			q.log("gate", gate, "invoke", invoke, "heldCall", str(h), "activeCall", str(a), "privateData", pd(q.r));
			synchronized (calls) {
				int result = h.callID == a.callID ? INVALID_CONN : check(h, a);
				q.send(q.reply(result, invoke));
				if (result != 1)
					return;
				Call c = calls.remove(a.callID);
				Set<String> to = new LinkedHashSet<>(c.parties.keySet());
				c.parties.clear();
				tell(to, 3, c, EC_NORMAL_CLEARING, (w, d) -> {
					device(w, a.deviceID);
					tail(w, c);
				});
				hold(calls.get(h.callID), h.deviceID, CONNECTED, 1);
			}
		});
		CtiServer.on(0xA1, 65, 60, "ConsultationCall", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			cubeConnectionID a = new cubeConnectionID();
			a.decode(r);
			String called = r.stream_read_string();
			int calledClass = r.stream_read_char() & 0xFF;
			String uui = r.stream_read_string(), account = r.stream_read_string(), auth = r.stream_read_string();
			cubeUEI uei = new cubeUEI();
			uei.decode(r);
			cubeCI ci = new cubeCI();
			ci.decode(r);
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "called", called, "calledClass", calledClass, "uui", uui,
					"accountCode", account, "authCode", auth, "uei", uei.UEIData, "ci", ci.CIData, "privateData", pd(r));
			synchronized (calls) {
				int result = called.isEmpty() || called.equals(a.deviceID) ? INVALID_DEVICE : check(a);
				if (result != 1) {
					q.send(q.reply(result, invoke));
					return;
				}
				Call c = new Call(called, uui, uei, ci);
				c.add(a.deviceID, CONNECTED);
				c.add(called, ring(called));
				NXstream w = q.reply(1, invoke);
				w.stream_write_int(c.id);
				q.send(w);
				hold(calls.get(a.callID), a.deviceID, HELD, EC_CONSULTATION);
				delivered(c, called, "", EC_CONSULTATION);
			}
		});
		CtiServer.on(0xA1, 65, 130, "TransferCall", q -> join(q, true));
		CtiServer.on(0xA1, 65, 50, "ConferenceCall", q -> join(q, false));
		CtiServer.on(0xA1, 65, 172, "SingleStepTransfer", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			cubeConnectionID a = conn(r);
			String called = r.stream_read_string();
			int mode = r.stream_read_char() & 0xFF;
			String uui = r.stream_read_string(), account = r.stream_read_string(), auth = r.stream_read_string();
			cubeUEI uei = new cubeUEI();
			uei.decode(r);
			cubeCI ci = new cubeCI();
			ci.decode(r);
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "called", called, "mode", mode, "uui", uui,
					"accountCode", account, "authCode", auth, "uei", uei.UEIData, "ci", ci.CIData);
			singleStep(q, invoke, a, called, true, uui, uei, ci);
		});
		CtiServer.on(0xA1, 65, 171, "SingleStepConference", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			cubeConnectionID a = conn(q.r);
			String called = q.r.stream_read_string();
			int mode = q.r.stream_read_char() & 0xFF;
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "called", called, "mode", mode);
			singleStep(q, invoke, a, called, false, null, null, null);
		});
		CtiServer.on(0xA1, 65, 0x51, "DivertDeflect", q -> divert(q, true, EC_REDIRECTED));
		CtiServer.on(0xA1, 65, 0x53, "DivertDirect", q -> divert(q, true, EC_REDIRECTED));
		CtiServer.on(0xA1, 65, 0x52, "DivertPickup", q -> divert(q, false, EC_PICKUP));
		CtiServer.on(0xA1, 65, 160, "SendDTMF", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short();
			cubeConnectionID a = new cubeConnectionID();
			a.decode(r);
			String digits = r.stream_read_string();
			int tone = r.stream_read_int(), pause = r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "digits", digits, "toneDuration", tone, "pauseDuration",
					pause);
			synchronized (calls) {
				q.send(q.reply(check(a), invoke));
			}
		});
		CtiServer.on(0xA1, 69, 95, "CallToCNID", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int callID = q.r.stream_read_int(), deviceDN = q.r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "callID", callID, "deviceDN", deviceDN);
			synchronized (calls) {
				Call c = calls.get(callID);
				NXstream w = q.reply(c == null ? INVALID_CALL : 1, invoke);
				if (c != null)
					w.stream_write_int(c.cnid);
				q.send(w);
			}
		});
		CtiServer.on(0xA1, 87, 20, "SetSkillToConnection", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			int cnid = q.r.stream_read_int(), pad = q.r.stream_read_short(), skill = q.r.stream_read_short();
			q.log("gate", gate, "invoke", invoke, "cnid", cnid, "pad", pad, "skill", skill);
			synchronized (calls) {
				boolean known = calls.values().stream().anyMatch(c -> c.cnid == cnid);
				q.send(q.reply(known ? 1 : INVALID_CALL, invoke));
			}
		});
		CtiServer.on(0xA1, 69, 120, "UserExInfoData", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short(), callID = q.r.stream_read_int();
			cubeUEI uei = new cubeUEI();
			uei.decode(q.r);
			q.log("gate", gate, "invoke", invoke, "callID", callID, "uei", uei.UEIData);
			synchronized (calls) {
				Call c = calls.get(callID);
				if (c != null)
					c.uei = uei;
				q.send(q.reply(c == null ? INVALID_CALL : 1, invoke));
			}
		});
		CtiServer.on(0xA1, 87, 0x3C, "IVRRegisterCall", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short(), sid = r.stream_read_int(), cid = r.stream_read_int();
			String dn = r.stream_read_string(), uui = r.stream_read_string();
			cubeUEI uei = new cubeUEI();
			uei.decode(r);
			int allow = r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "serverID", sid, "callID", cid, "dn", dn, "uui", uui, "uei", uei.UEIData,
					"isallow", allow);
			synchronized (calls) {
				ivr.add(cid);
			}
			q.send(q.reply(1, invoke));
		});
		CtiServer.on(0xA1, 87, 0x3D, "IVRReleaseCall", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short(), sid = r.stream_read_int(), cid = r.stream_read_int();
			String calling = r.stream_read_string(), called = r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "serverID", sid, "callID", cid, "calling", calling, "called", called);
			synchronized (calls) {
				q.send(q.reply(ivr.remove(cid) ? 1 : INVALID_CALL, invoke));
			}
		});
		CtiServer.on(0xA1, 87, 0x3E, "IVRAllowRouting", q -> {
			NXstream r = q.r;
			int gate = r.stream_read_int(), invoke = r.stream_read_short(), sid = r.stream_read_int(), cid = r.stream_read_int();
			String calling = r.stream_read_string();
			int allow = r.stream_read_int();
			q.log("gate", gate, "invoke", invoke, "serverID", sid, "callID", cid, "calling", calling, "isallow", allow);
			synchronized (calls) {
				q.send(q.reply(ivr.contains(cid) ? 1 : INVALID_CALL, invoke));
			}
		});
		CtiServer.on(0xA1, 69, 0x82, "WaitTimeGet", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short(), pad = q.r.stream_read_int();
			String queue = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "pad", pad, "queue", queue);
			synchronized (calls) {
				if (!queue(queue)) {
					q.send(q.reply(INVALID_DEVICE, invoke));
					return;
				}
				List<Call> list = waiting(queue);
				NXstream w = q.reply(1, invoke);
				w.stream_write_int(list.isEmpty() ? 0 : waited(list.get(0), queue));
				w.stream_write_short(list.size());
				q.send(w);
			}
		});
		CtiServer.on(0xA1, 69, 133, "WaitingCallListOfQue", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
			String queue = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "queue", queue);
			synchronized (calls) {
				NXstream w = q.reply(queue(queue) ? 1 : INVALID_DEVICE, invoke);
				w.stream_write_string(queue);
				if (queue(queue)) {
					List<Call> list = waiting(queue);
					int n = 0;
					for (int bytes = 0; n < list.size() && (bytes += 9 + list.get(n).other(queue).getBytes().length) < 1900;)
						n++;
					w.stream_write_int(n);
					for (Call c : list.subList(0, n)) {
						w.stream_write_int(c.id);
						w.stream_write_int(waited(c, queue));
						w.stream_write_string(c.other(queue));
					}
				}
				q.send(w);
			}
		});
		CtiServer.on(0xA1, 69, 132, "WaitingCallTimePeriod", q -> {
			int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short(), interval = q.r.stream_read_int();
			String queue = q.r.stream_read_string();
			q.log("gate", gate, "invoke", invoke, "interval", interval, "queue", queue);
			synchronized (calls) {
				int result = !queue(queue) ? INVALID_DEVICE : interval <= 0 ? OUT_OF_RANGE : 1;
				NXstream w = q.reply(result, invoke);
				if (result == 1) {
					TreeMap<Integer, Integer> periods = new TreeMap<>();
					for (Call c : waiting(queue))
						periods.merge(waited(c, queue) / interval * interval, 1, Integer::sum);
					w.stream_write_string(queue);
					w.stream_write_int(Math.min(periods.size(), 200));
					periods.entrySet().stream().limit(200).forEach(e -> {
						w.stream_write_int(e.getKey());
						w.stream_write_int(e.getValue());
					});
				}
				q.send(w);
			}
		});
	}

	/** TransferCall (the held party's device leaves) or ConferenceCall: the active call joins the held one. */
	private static void join(CtiServer.Request q, boolean transfer) {
		int gate = q.r.stream_read_int(), invoke = q.r.stream_read_short();
		cubeConnectionID h = conn(q.r), a = conn(q.r);
		cubePrivateData p = privateData(q.r);
		q.log("gate", gate, "invoke", invoke, "heldCall", str(h), "activeCall", str(a), "privateData", str(p));
		synchronized (calls) {
			int result = h.callID == a.callID ? INVALID_CONN : check(h, a);
			if (result != 1) {
				q.send(q.reply(result, invoke));
				return;
			}
			Call c = calls.get(h.callID), old = calls.remove(a.callID);
			Set<String> to = new LinkedHashSet<>(c.parties.keySet());
			to.addAll(old.parties.keySet());
			if (transfer)
				c.parties.remove(h.deviceID);
			else
				c.parties.get(h.deviceID).state = CONNECTED;
			old.parties.remove(h.deviceID);
			String added = old.nth(0);
			old.parties.forEach(c.parties::putIfAbsent);
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(c.id);
			w.stream_write_string(transfer ? added : h.deviceID);
			w.stream_write_char(Math.min(c.parties.size(), 10));
			for (int i = 0; i < c.parties.size() && i < 10; i++)
				w.stream_write_string(c.nth(i));
			p.encode(w);
			q.send(w);
			if (c.parties.isEmpty())
				calls.remove(c.id);
			if (transfer)
				transferred(to, c, c.id, old.id, h.deviceID, added, EC_TRANSFER);
			else
				conferenced(c, c.id, old.id, h.deviceID, added, EC_KEY_CONFERENCE);
		}
	}

	/** SingleStepTransfer (the party leaves, called rings) or SingleStepConference (called joins): a new call. */
	private static void singleStep(CtiServer.Request q, int invoke, cubeConnectionID a, String called, boolean transfer,
			String uui, cubeUEI uei, cubeCI ci) {
		synchronized (calls) {
			int result = called.isEmpty() ? INVALID_DEVICE : check(a);
			if (result == 1 && calls.get(a.callID).parties.containsKey(called))
				result = INVALID_DEVICE;
			if (result != 1) {
				q.send(q.reply(result, invoke));
				return;
			}
			Call old = calls.remove(a.callID);
			Call c = transfer ? new Call(called, uui, uei, ci) : new Call(called, old.uui, old.uei, old.ci);
			Set<String> to = new LinkedHashSet<>(old.parties.keySet());
			c.parties.putAll(old.parties);
			if (transfer)
				c.parties.remove(a.deviceID);
			c.add(called, transfer ? ring(called) : CONNECTED);
			to.add(called);
			NXstream w = q.reply(1, invoke);
			w.stream_write_int(c.id);
			q.send(w);
			if (transfer)
				transferred(to, c, old.id, 0, a.deviceID, called, EC_SS_TRANSFER);
			else
				conferenced(c, old.id, 0, a.deviceID, called, EC_SS_CONFERENCE);
		}
	}

	/** DivertDeflect and DivertDirect (with uui, uei, ci): the ringing party moves to called; DivertPickup: called answers in its place. */
	private static void divert(CtiServer.Request q, boolean full, int cause) {
		NXstream r = q.r;
		int gate = r.stream_read_int(), invoke = r.stream_read_short();
		cubeConnectionID a = conn(r);
		String called = r.stream_read_string();
		if (full) {
			String uui = r.stream_read_string();
			cubeUEI uei = new cubeUEI();
			uei.decode(r);
			cubeCI ci = new cubeCI();
			ci.decode(r);
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "called", called, "uui", uui, "uei", uei.UEIData, "ci",
					ci.CIData, "privateData", pd(r));
		} else
			q.log("gate", gate, "invoke", invoke, "conn", str(a), "called", called, "privateData", pd(r));
		synchronized (calls) {
			int result = called.isEmpty() ? INVALID_DEVICE : check(a);
			Call c = calls.get(a.callID);
			if (result == 1 && c.parties.containsKey(called))
				result = INVALID_DEVICE;
			if (result == 1 && c.parties.get(a.deviceID).state != ALERTING && c.parties.get(a.deviceID).state != QUEUED)
				result = INVALID_CONN;
			q.send(q.reply(result, invoke));
			if (result != 1)
				return;
			Set<String> to = new LinkedHashSet<>(c.parties.keySet());
			c.parties.remove(a.deviceID);
			c.add(called, full ? ring(called) : CONNECTED);
			to.add(called);
			tell(to, 5, c, cause, (w, d) -> {
				device(w, a.deviceID);
				device(w, called);
				tail(w, c);
			});
			if (full)
				delivered(c, called, a.deviceID, cause);
			else
				established(c, called, cause);
		}
	}

	private static void clear(Call c, String dev, int cause) {
		Set<String> to = new LinkedHashSet<>(c.parties.keySet());
		c.parties.remove(dev);
		if (c.parties.values().stream().allMatch(p -> p.state == QUEUED)) {
			c.parties.clear();
			calls.remove(c.id);
		}
		tell(to, 3, c, cause, (w, d) -> {
			device(w, dev);
			tail(w, c);
		});
	}

	private static void hold(Call c, String dev, int state, int cause) {
		c.parties.get(dev).state = state;
		tell(c.parties.keySet(), state == HELD ? 8 : 12, c, cause, (w, d) -> device(w, dev));
	}

	private static void established(Call c, String answering, int cause) {
		tell(c.parties.keySet(), 6, c, cause, (w, d) -> {
			device(w, answering);
			device(w, c.other(answering));
			device(w, c.called);
			w.stream_write_char(5);
		});
	}

	private static void delivered(Call c, String alerting, String redirecting, int cause) {
		List<Call> waiting = queue(alerting) ? waiting(alerting) : List.of();
		tell(c.parties.keySet(), 4, c, cause, (w, d) -> {
			device(w, alerting);
			device(w, c.other(alerting));
			device(w, c.called);
			device(w, redirecting);
			w.stream_write_char(5);
			w.stream_write_int(queue(alerting) && alerting.matches("\\d{1,9}") ? Integer.parseInt(alerting) : 0);
			w.stream_write_char(Math.min(waiting.size(), 127));
			w.stream_write_char(0);
			w.stream_write_int(0);
			tail(w, c);
		});
	}

	private static void transferred(Collection<String> to, Call c, int primary, int secondary, String from, String target,
			int cause) {
		tell(to, 14, c, cause, (w, d) -> {
			w.stream_write_int(primary);
			w.stream_write_int(secondary);
			device(w, from);
			device(w, target);
			w.stream_write_string(c.nth(0));
			w.stream_write_string(c.nth(1));
			tail(w, c);
		});
	}

	private static void conferenced(Call c, int primary, int secondary, String controller, String added, int cause) {
		tell(c.parties.keySet(), 2, c, cause, (w, d) -> {
			w.stream_write_int(primary);
			w.stream_write_int(secondary);
			device(w, controller);
			device(w, added);
			w.stream_write_string(c.nth(0));
			w.stream_write_string(c.nth(1));
			w.stream_write_string(c.nth(2));
			tail(w, c);
		});
	}

	/** One event per device: the monitored party, monitor 1 (one monitor per session), the call, its state, cause; the call's CNID in the trailer. */
	private static void tell(Collection<String> to, int scode, Call c, int cause, BiConsumer<NXstream, String> body) {
		for (String d : new ArrayList<>(to))
			CtiServer.event(d, scode, w -> {
				Party p = c.parties.get(d);
				w.stream_write_string(d);
				w.stream_write_int(1);
				w.stream_write_string(c.uui);
				w.stream_write_int(c.id);
				w.stream_write_int(p == null ? NULL : p.state);
				w.stream_write_int(cause);
				body.accept(w, d);
				w.stream_write_char(0xAA);
				w.stream_write_char(0xB0);
				w.stream_write_int(c.cnid);
				w.stream_write_char(0xFF);
			});
	}

	private static void tail(NXstream w, Call c) {
		c.uei.encode(w);
		c.ci.encode(w);
	}

	private static void device(NXstream w, String d) {
		new cubeDevice(d, !d.isEmpty() && queue(d) ? 3 : 0).encode(w);
	}

	/** A queue is a device that no session opened or added. */
	static boolean queue(String dev) {
		return !dev.isEmpty() && CtiServer.sessions.stream().noneMatch(s -> s.devices.contains(dev));
	}

	private static int ring(String dev) {
		return queue(dev) ? QUEUED : ALERTING;
	}

	private static List<Call> waiting(String queue) {
		List<Call> list = new ArrayList<>();
		for (Call c : calls.values())
			if (c.parties.containsKey(queue) && c.parties.get(queue).state == QUEUED)
				list.add(c);
		list.sort(Comparator.comparingLong(c -> c.parties.get(queue).since));
		return list;
	}

	private static int waited(Call c, String queue) {
		return (int) ((System.currentTimeMillis() - c.parties.get(queue).since) / 1000);
	}

	private static int check(cubeConnectionID... conns) {
		for (cubeConnectionID a : conns) {
			Call c = calls.get(a.callID);
			if (c == null)
				return INVALID_CALL;
			if (!c.parties.containsKey(a.deviceID))
				return INVALID_CONN;
		}
		return 1;
	}

	/** A connection as cubeConnectionID.encode wrote it: decode, then the device type that decode leaves. */
	private static cubeConnectionID conn(NXstream r) {
		cubeConnectionID a = new cubeConnectionID();
		a.decode(r);
		a.deviceType = r.stream_read_char();
		return a;
	}

	private static String str(cubeConnectionID a) {
		return a.callID + "/" + a.deviceID + "/" + a.deviceType;
	}

	private static String pd(NXstream r) {
		return str(privateData(r));
	}

	private static cubePrivateData privateData(NXstream r) {
		cubePrivateData p = new cubePrivateData();
		p.decode(r);
		return p;
	}

	private static String str(cubePrivateData p) {
		return p.vendor.isEmpty() && p.length == 0 ? "" : p.vendor + ":" + p.data;
	}
}
