// Part of the CTI server stand-in (see CtiServer): campaigns (create, start and stop, system preview,
// destroy), their list handle, preview calls and counsel results, and the callback and black-list
// entries kept per campaign.
package ctiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import cube.NXstream;

class Campaigns {
	static final int UNKNOWN_CAMPAIGN = 1104, DUPLICATE_CAMPAIGN = 2001;
	/** CallBackCampaign answers one row per campaign and list, the list named by its insert request's scode. */
	static final int CALLBACKS = 201, BLACKLIST = 247, MAX_ROWS = (2048 - 16) / 12;

	static final class Campaign {
		final int ciod;
		int status;
		final Set<String> previewAgents = new HashSet<>();
		final TreeSet<Integer> callbacks = new TreeSet<>();
		final Set<String> blacklist = new HashSet<>();

		Campaign(int ciod, int status) {
			this.ciod = ciod;
			this.status = status;
		}
	}

	/** Campaigns by cpid; every access holds its lock. */
	private static final TreeMap<Integer, Campaign> campaigns = new TreeMap<>();
	private static int lastId = 0;

	private static final String HEAD = "i:gate h:invoke i:uiCampId s:ucCampaignName s:ucCampaignDesc i:uiCampaignSiteCode i:uiCampaignSVCODE ";
	private static final String LIST = " c:ucCampCallBack c:ucCampDLFL i:uiCampListCnt s:ucCampListQuery s:ucCampListFile i:uiCampNextCamp"
			+ " i:uiCampTokenId s:ucCampPhoneOrder h:unCampMaxFreq1 h:unCampMaxFreq2 h:unCampMaxFreq3 h:unCampMaxFreq4 h:unCampMaxFreq5"
			+ " i:uiCampInterval s:ucCampTACode s:ucCampDDDNum i:ucCampQueue h:unCampMaxRing c:ucCampMachine h:unCampAutoDialTM ";
	private static final String TAIL = " s:ucCampUPTM s:ucCampUPIP h:unCampCustId h:unCampPhoneId i:uiCampScriptId i:uiCampMentId"
			+ " i:uiCampCIOD_ID i:uiCampAnswerCnt i:uiCampDialSpeed i:uiCampParentId h:unCampLevel h:unCampOVTime i:uiCampALCnt"
			+ " s:ucCampSPTel h:unCampRDCnt s:ucCampOBSE i:uiCampGroupId h:unUsfl";
	private static final String MASTER = HEAD + "c:ubCampaignMode c:iStartFlag h:ucCampENFL" + LIST
			+ "s:uiCampCRID s:ucCampCRTM s:ucCampCRIP s:uiCampUPID" + TAIL;
	private static final String MASTER_EX = HEAD + "c:iStartFlag c:ucCampENFL h:ubCampaignMode" + LIST
			+ "i:uiCampCRID s:ucCampCRTM s:ucCampCRIP i:uiCampUPID" + TAIL
			+ " s:ucRedialStrategy1 s:ucRedialStrategy2 s:ucRedialStrategy3 s:ucRedialStrategy4 s:ucRedialStrategy5"
			+ " c:ucDialModeOption s:ucStartData s:ucEndData h:unScheduleCnt";
	private static final String CALLBACK = "i:gate h:invoke i:ciodID i:uiCmId i:uiCmSq l:strCustKey l:strCustName l:strCustKey2"
			+ " l:strCustKey3 l:strCustChar1 l:strCustChar2 l:strCustChar3 l:strCustChar4 l:strCustChar5 l:strCustChar6"
			+ " l:strCustChar7 l:strTelNo1 l:strTelNo2 l:strTelNo3 l:strTelNo4 l:strTelNo5 L:strTkData l:strMailAdd"
			+ " l:strSMSPhone i:iBlackFlag l:strReCallTime l:strRecallTelNo l:employee_id i:uiCallKind";

	static void register() {
		CtiServer.on(0xA1, 69, 249, "CreateCampaign", q -> {
			Map<String, Object> f = read(q.r, MASTER, new LinkedHashMap<>());
			int cpid = num(f, "uiCampId"), res;
			synchronized (campaigns) {
				if (cpid <= 0)
					cpid = newId();
				res = campaigns.containsKey(cpid) ? DUPLICATE_CAMPAIGN : 1;
				if (res == 1)
					campaigns.put(cpid, new Campaign(num(f, "uiCampCIOD_ID"), num(f, "iStartFlag")));
			}
			f.put("cpid", cpid);
			log(q, f);
			NXstream w = q.reply(res, num(f, "invoke"));
			w.stream_write_int(cpid);
			w.stream_write_int(res);
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 250, "CreateCampaignEx", q -> {
			Map<String, Object> f = read(q.r, MASTER_EX, new LinkedHashMap<>());
			f.put("uiStartTime", list(q.r, 's', num(f, "unScheduleCnt")));
			f.put("uiEndTime", list(q.r, 's', num(f, "unScheduleCnt")));
			read(q.r, "s:ucUserOption h:unSkillCnt", f);
			f.put("uiSkillId", list(q.r, 'i', num(f, "unSkillCnt")));
			read(q.r, "i:uiRVCallTimeOut i:uiCallMax s:ucRVCallStandard", f);
			int cpid;
			synchronized (campaigns) {
				cpid = newId();
				campaigns.put(cpid, new Campaign(num(f, "uiCampCIOD_ID"), num(f, "iStartFlag")));
			}
			f.put("cpid", cpid);
			log(q, f);
			NXstream w = q.reply(1, num(f, "invoke"));
			w.stream_write_int(1);
			w.stream_write_int(cpid);
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 251, "DestoryCampaign", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciod i:cpid c:mode", new LinkedHashMap<>());
			int cpid = num(f, "cpid"), res;
			synchronized (campaigns) {
				res = find(num(f, "ciod"), cpid) == null ? UNKNOWN_CAMPAIGN : 1;
				if (res == 1)
					campaigns.remove(cpid);
			}
			log(q, f);
			NXstream w = q.reply(res, num(f, "invoke"));
			w.stream_write_int(res);
			if (res == 1)
				w.stream_write_int(cpid);
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 240, "SetCampaignStatus", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciod i:cpid c:mode", new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				Campaign c = find(num(f, "ciod"), num(f, "cpid"));
				if (c != null)
					c.status = num(f, "mode");
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			result(q, num(f, "invoke"), res);
		});
		CtiServer.on(0xA1, 69, 241, "SetSystemPreview", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciod i:cpid s:agentid c:mode", new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				Campaign c = find(num(f, "ciod"), num(f, "cpid"));
				if (c != null && num(f, "mode") == 1)
					c.previewAgents.add((String) f.get("agentid"));
				else if (c != null)
					c.previewAgents.remove(f.get("agentid"));
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			result(q, num(f, "invoke"), res);
		});
		CtiServer.on(0xA1, 69, 242, "SystemPreviewState", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciod i:cpid s:agentid", new LinkedHashMap<>());
			int res, state = 0;
			synchronized (campaigns) {
				Campaign c = find(num(f, "ciod"), num(f, "cpid"));
				if (c != null && c.status == 1 && c.previewAgents.contains(f.get("agentid")))
					state = 1;
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			NXstream w = q.reply(res, num(f, "invoke"));
			w.stream_write_int(res);
			if (res == 1)
				w.stream_write_int(state);
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 245, "SetCampaignListHandle", q -> {
			Map<String, Object> f = read(q.r,
					"i:gate h:invoke i:ciod_id i:uiCampaignId i:ubListKind c:ucListMode i:ubAppKind s:ucListFileName i:uiListCount",
					new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				res = find(num(f, "ciod_id"), num(f, "uiCampaignId")) == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			result(q, num(f, "invoke"), res);
		});
		CtiServer.on(0xA1, 69, 248, "PreviewMakeCall", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciodID i:campID i:campSEQ i:agentID i:dialong", new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				res = find(num(f, "ciodID"), num(f, "campID")) == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			q.send(q.reply(res, num(f, "invoke")));
		});
		CtiServer.on(0xA1, 69, 202, "CounselResult", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:uiCampaignId i:uiSequenceNo i:uiGroup i:uiTeam i:uiAgentId"
					+ " i:BlackList i:CallKind z:sResvDate z:sResvTelNo z:sConsultResult i:uiConsultTime", new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				res = campaigns.containsKey(num(f, "uiCampaignId")) ? 1 : UNKNOWN_CAMPAIGN;
			}
			log(q, f);
			q.send(q.reply(res, num(f, "invoke")));
		});
		CtiServer.on(0xA1, 69, 201, "CallBackListInsert", q -> {
			Map<String, Object> f = read(q.r, CALLBACK, new LinkedHashMap<>());
			String zoneLength = q.r.stream_read_memcpy(1);
			if (!zoneLength.isEmpty())
				f.put("strDialTimeZone", q.r.stream_read_memcpy(zoneLength.charAt(0)));
			int ciod = num(f, "ciodID"), cpid = num(f, "uiCmId"), seq = num(f, "uiCmSq"), res;
			synchronized (campaigns) {
				Campaign c = find(ciod, cpid);
				if (c != null)
					c.callbacks.add(seq);
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			CtiServer.log(zoneLength.isEmpty() ? q.name : q.name + "Ex", pairs(f));
			NXstream w = q.reply(res, num(f, "invoke"));
			w.stream_write_int(ciod);
			w.stream_write_int(cpid);
			w.stream_write_int(seq);
			w.stream_write_int(res);
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 247, "BlackListInsert", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciodID i:cpid l:cskey l:csname l:csdate l:cstel", new LinkedHashMap<>());
			int res;
			synchronized (campaigns) {
				Campaign c = find(num(f, "ciodID"), num(f, "cpid"));
				if (c != null)
					c.blacklist.add((String) f.get("cskey"));
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			result(q, num(f, "invoke"), res);
		});
		CtiServer.on(0xA1, 69, 200, "CallBackCampaign", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciodID", new LinkedHashMap<>());
			List<int[]> rows = new ArrayList<>();
			boolean known = false;
			synchronized (campaigns) {
				for (Map.Entry<Integer, Campaign> e : campaigns.entrySet()) {
					Campaign c = e.getValue();
					if (c.ciod != num(f, "ciodID"))
						continue;
					known = true;
					if (!c.callbacks.isEmpty())
						rows.add(new int[] { e.getKey(), CALLBACKS, c.callbacks.size() });
					if (!c.blacklist.isEmpty())
						rows.add(new int[] { e.getKey(), BLACKLIST, c.blacklist.size() });
				}
			}
			log(q, f);
			NXstream w = q.reply(known ? 1 : UNKNOWN_CAMPAIGN, num(f, "invoke"));
			if (known) {
				w.stream_write_short(Math.min(rows.size(), MAX_ROWS));
				for (int[] row : rows.subList(0, Math.min(rows.size(), MAX_ROWS)))
					for (int v : row)
						w.stream_write_int(v);
			}
			q.send(w);
		});
		CtiServer.on(0xA1, 69, 246, "GetMaxCPSQ", q -> {
			Map<String, Object> f = read(q.r, "i:gate h:invoke i:ciodID i:campID", new LinkedHashMap<>());
			int res, cpsq = 0;
			synchronized (campaigns) {
				Campaign c = find(num(f, "ciodID"), num(f, "campID"));
				if (c != null && !c.callbacks.isEmpty())
					cpsq = c.callbacks.last();
				res = c == null ? UNKNOWN_CAMPAIGN : 1;
			}
			log(q, f);
			NXstream w = q.reply(res, num(f, "invoke"));
			w.stream_write_int(res);
			w.stream_write_int(num(f, "ciodID"));
			w.stream_write_int(num(f, "campID"));
			if (res == 1)
				w.stream_write_int(cpsq);
			q.send(w);
		});
	}

	/** The campaign cpid if it belongs to ciod; callers hold the campaigns lock. */
	private static Campaign find(int ciod, int cpid) {
		Campaign c = campaigns.get(cpid);
		return c != null && c.ciod == ciod ? c : null;
	}

	private static int newId() {
		do
			lastId++;
		while (campaigns.containsKey(lastId));
		return lastId;
	}

	/** The reply that carries the result again after the invoke. */
	private static void result(CtiServer.Request q, int invoke, int res) {
		NXstream w = q.reply(res, invoke);
		w.stream_write_int(res);
		q.send(w);
	}

	/**
	 * Reads the fields that spec names, each "type:name": i int, h short, c char, s string, l or L
	 * a char or short length then that many bytes, z a zero-padded 20-byte field.
	 */
	private static Map<String, Object> read(NXstream r, String spec, Map<String, Object> f) {
		for (String t : spec.trim().split(" +"))
			f.put(t.substring(2), value(r, t.charAt(0)));
		return f;
	}

	private static Object value(NXstream r, char type) {
		switch (type) {
		case 'i':
			return r.stream_read_int();
		case 'h':
			return (int) r.stream_read_short();
		case 'c':
			return (int) r.stream_read_char();
		case 'l':
			return r.stream_read_memcpy(r.stream_read_char() & 0xFF);
		case 'L':
			return r.stream_read_memcpy(r.stream_read_short() & 0xFFFF);
		case 'z':
			return r.stream_read_memcpy(20).replace("\0", "").trim();
		default:
			return r.stream_read_string();
		}
	}

	private static List<Object> list(NXstream r, char type, int count) {
		List<Object> l = new ArrayList<>();
		for (int i = 0; i < count; i++)
			l.add(value(r, type));
		return l;
	}

	private static int num(Map<String, Object> f, String name) {
		return (Integer) f.get(name);
	}

	private static Object[] pairs(Map<String, Object> f) {
		List<Object> l = new ArrayList<>();
		f.forEach((k, v) -> {
			l.add(k);
			l.add(v);
		});
		return l.toArray();
	}

	private static void log(CtiServer.Request q, Map<String, Object> f) {
		q.log(pairs(f));
	}
}
