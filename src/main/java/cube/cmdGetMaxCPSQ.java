/*
 * Asks for the CPSQ value of one campaign within a ciod and stores it in the cpsq field.
 * arguments() rejects non-positive gate, ciod or campaign ids before writing. response() reads a
 * header and two further ints before the value, and it sets cpsq only on result 1.
 */
package cube;

class cmdGetMaxCPSQ extends NXcommand {

	/**
	 * Holds the last parsed value and stays 0 until a successful reply.
	 */
	int cpsq;

	public cmdGetMaxCPSQ(int gate,int invoke)
	{
		super(gate,invoke);
		cpsq = 0;
	}

	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// The header is length, invoke id, then result, which is the same order the
		// campaign-deletion reply uses.
		int all_len = r.stream_read_int();
		invoke_r = r.stream_read_short();
		result_r = r.stream_read_int();
		result(result_r);	
		// Two ints follow the result. The first is discarded and the second overwrites all_len,
		// but both must be consumed before cpsq can be read.
		r.stream_read_int();
		all_len  = r.stream_read_int();
		
		if(result_r == 1)
		{
			cpsq = r.stream_read_int();
		}
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("CPSQ[").append(cpsq).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return result();
	}

	public int arguments(int ciodID, int campID)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		// Both ids must be positive. For example, ciodID 0 returns cubeInvParam and nothing is
		// sent.
		if (ciodID <= 0)
			return cubeConst.cubeInvParam;

		if (campID <= 0)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_GetMaxCPSQ); //request command
       
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(ciodID);
		w.stream_write_int(campID);
		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("getMaxCPSQ#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("ciodID").append(ciodID).append("] ")
				.append("campID[").append(campID).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return 1;
	}
}
