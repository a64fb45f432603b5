/*
 * Builds the request that deletes a group-call campaign and parses its reply, both through the
 * NXcommand base, which supplies gate(), invoke(), walloc() and the stored result. arguments()
 * sends the request, and response() later reads the reply, records the result code and returns it.
 */
package cube;

/*
 * 删除群呼活动
 */

class cmdDestoryCampaign extends NXcommand {

	public cmdDestoryCampaign(int gate,int invoke)
	{
		super(gate,invoke);
	}

	/*
	 * 解析删除群呼活动的响应
	 */
	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;
		int cpid_r = 0;
		
		// The reply fields are read in wire order: a length, the echoed invoke id, then the
		// result. Reordering these reads would shift every later value.
		int all_len = r.stream_read_int();
		invoke_r = r.stream_read_short();
		result_r = r.stream_read_int();
		result(result_r);
		
		// The campaign id is present only when the result is 1; otherwise cpid_r stays 0 in the
		// log.
		if(result_r == 1)
		{
			cpid_r = r.stream_read_int();
		}
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("cpid[").append(cpid_r).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return result();
	}

	/*
	 * 发送删除群呼活动请求
	 */
	public int arguments(int ciod, int cpid, int mode)
	{
		// A gate of zero or less means there is no usable connection, so nothing is written.
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_DestoryCampaign); //request command
       
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(ciod);
		w.stream_write_int(cpid);
		w.stream_write_char(mode);
		w.stream_flush();
		
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("destoryCampaign#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("cpid[").append(cpid).append("] ")
				.append("mode[").append(mode).append("]").append(System.getProperty("line.separator"))
				.toString());
		// Returning 1 only means the frame was flushed; the outcome of the deletion arrives
		// through response().
		return 1;
	}
}
