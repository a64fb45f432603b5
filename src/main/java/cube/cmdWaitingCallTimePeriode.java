/*
 * Requests wait-call counts per time period for a queue and parses the reply. arguments sends
 * interval as an int ahead of the queue name, under cubeF_PrivateFN and
 * cubeF_WaitingCallTimePeriod. In response, unlike the queue-list reply, the queue name and count
 * are read only when the result is 1, and then totalCount cubeWaitCallPeriod entries are decoded.
 * On any other result, queue, totalCount and waitCallPeriod keep their earlier values, and the log
 * lines print those.
 */
package cube;

class cmdWaitingCallTimePeriode extends NXcommand
{
	String queue = "";
	int totalCount = 0;
	cubeWaitCallPeriod[] waitCallPeriod;

	public cmdWaitingCallTimePeriode(int gate,int invoke)
	{
		super(gate, invoke);
	}

	/*!
     *  @brief response처리 함수
     *  @param r Stream
     */
	@Override
	public int response(NXstream r)
	{
		int invoke_r=0;
			int result_r=0;
			result_r=r.stream_read_int();
			result(result_r);
			
		invoke_r=r.stream_read_short();
        
		if(result_r==1) {				
				
				queue = r.stream_read_string();
				totalCount = r.stream_read_int();
				// Counts outside 0..MAX_PACKET (2048) become 0, so -1 yields an empty array and
				// the loop reads nothing.
				if(totalCount < 0 || totalCount > ctiConst.MAX_PACKET) {
					totalCount = 0;
				}
				waitCallPeriod = new cubeWaitCallPeriod[totalCount];
			
			for(int i=0;i<totalCount;i++){
				waitCallPeriod[i] = new cubeWaitCallPeriod();
				waitCallPeriod[i].decode(r);
			}
			
		}

		
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","waitingCallTimePeriode result#invoke["+result()+":"+invoke()+"] "
																						+"queue["+queue+"] "
																						+"totalCount["+totalCount+"] "
																						+System.getProperty("line.separator"));
		for(int i=0;i<totalCount;i++){
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","waitPeriod["+waitCallPeriod[i].waitPeriod+"] "
																						+"callCount["+waitCallPeriod[i].callCount+"]"
																						+System.getProperty("line.separator"));
		}
		
        
		return result();
	}
	
	/*!
     *  @brief 대기콜 시간대를 요청한다.
     *  @param interval 인터벌
     *  @param queue 큐 이름
     *  @return 결과값(성공:1, 게이트 없음:3007)
     */
	public int arguments(int interval,String queue)
	{
		// Without a positive gate nothing is written, and cubeInvGate is returned instead of 1.
		if(gate()<=0)	
		{			
			return cubeConst.cubeInvGate;	
		}
		NXstream   w = null;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_WaitingCallTimePeriod);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
				
			w.stream_write_int(interval);
			w.stream_write_string(queue);

			w.stream_flush();
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","waitingCallTimePeriode#invoke["+gate()+":"+invoke()+"] "
																						+"interval["+interval+"] "
																						+"queue["+queue+"] "
																						+System.getProperty("line.separator"));
		
		return 1;
	}
}
