/*
 * Queries how many agents are in each state, either for a group part or for a skill within a
 * tenant. Both arguments() overloads build a dotted OID string and send it with the same function
 * code. response() then fills six counters from the reply, and the caller reads them from this
 * object.
 */
package cube;

class cmdGetAgentCount extends NXcommand {

	/**
	 * The six counters keep 0 unless a reply with result 1 has been parsed.
	 */
	int login;
	int notready;
	int ready;
	int autoset;
	int busy;
	int acw;

	public cmdGetAgentCount(int gate,int invoke)
	{
		super(gate,invoke);
		login = 0;
		notready = 0;
		ready = 0;
		autoset = 0;
		busy = 0;
		acw = 0;
	}

	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// In this reply the result comes before the invoke id, and no length field is read.
		result_r = r.stream_read_int();
		result(result_r);	
		invoke_r = r.stream_read_short();

		if(result_r == 1)
		{
			// The counts arrive as six ints in this fixed order, and each read moves the stream
			// forward.
			login = r.stream_read_int();
			notready = r.stream_read_int();
			ready = r.stream_read_int();
			autoset = r.stream_read_int();
			busy = r.stream_read_int();
			acw = r.stream_read_int();
		}
	
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return result();
	}

	public int arguments(int tenant, int group, int part)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		String oid;
		// For example, tenant 3, group 5 and part 2 give the string "1.3.2.5.2".
		oid = ("1.") + tenant + (".2.") + group + (".") + part;
		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_GetAgentCount); //request command
       
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_string(oid);
		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("getAgentCount#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("tenant[").append(tenant).append("] ")
				.append("group[").append(group).append("] ")
				.append("part[").append(part).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
	
	/**
	 * The skill-based overload uses the same function code but a shorter OID.
	 */
	public int arguments(int tenant, int skill)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		String oid;
		oid = ("1.") + tenant + (".1.") + skill;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_GetAgentCount); //request command
       
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_string(oid);
		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("getAgentCount#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("tenant[").append(tenant).append("] ")
				.append("skill[").append(skill).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}

}
