/*
 * Asks how long a caller would wait in a named queue and how many are waiting, and keeps both
 * values in wTime and wCount. arguments() sends the queue name after a fixed zero int. response()
 * reads the result first, then the invoke id, and fills the two fields only on result 1.
 */
package cube;

class cmdGetWaitTime extends NXcommand {

	int wTime;
	int wCount;

	public cmdGetWaitTime(int gate,int invoke)
	{
		super(gate,invoke);
		wTime = 0;
		wCount = 0;
	}

	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		result_r = r.stream_read_int();
		result(result_r);	
		invoke_r = r.stream_read_short();

		// On any other result, both fields keep their previous values, which are 0 after
		// construction.
		if (result_r == 1)
		{
			wTime = r.stream_read_int();
			// The count is read as a short, so it is narrower on the wire than the wait time.
			wCount = r.stream_read_short();
		}
	
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("wtime[").append(wTime).append("] ")
				.append("wcount[").append(wCount).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());
		
		return result();
	}

	//发送查询需要等待时间
	public int arguments(String queue)
	{
		if (gate() <= 0)
			return cubeConst.cubeInvGate;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_WaitTimeGet);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		// A fixed int 0 always comes before the queue name.
		w.stream_write_int(0);
		w.stream_write_string(queue);
		w.stream_flush();

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("getWaitTime#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("queue[").append(queue).append("]").append(System.getProperty("line.separator"))
				.toString());
		return 1;
	}
}
