/*
 * Asks the server for the calls waiting in one queue and parses the answer. arguments writes gate,
 * invoke and the queue name under family cubeF_PrivateFN with code cubeF_WaitingCallListOfQue,
 * flushes, and returns 1. response reads result, invoke and the echoed queue. Only when the result
 * is 1 does it replace totalCount and waitCallQueue with freshly decoded entries, then it logs
 * them.
 */
package cube;

class cmdWaitingCallListOfQue extends NXcommand
{
	int totalCount = 0;
	cubeWaitCallQueue[] waitCallQueue;

	public cmdWaitingCallListOfQue(int gate,int invoke)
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
				String queue = "";
			result_r=r.stream_read_int();
			result(result_r);
        
		invoke_r=r.stream_read_short();

			queue = r.stream_read_string();
        
		if(result_r==1) {
				totalCount = r.stream_read_int();
				// A count below 0 or above MAX_PACKET (2048) becomes 0, so a count of 5000 gives
				// an empty array and no entries are read, and a negative count cannot throw on
				// array creation.
				if(totalCount < 0 || totalCount > ctiConst.MAX_PACKET) {
					totalCount = 0;
				}
				waitCallQueue = new cubeWaitCallQueue[totalCount];
			for(int i=0;i<totalCount;i++){
				waitCallQueue[i] = new cubeWaitCallQueue();
				waitCallQueue[i].decode(r);
			}
		}

		
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","waitingCallListOfQue result#invoke["+result()+":"+invoke()+"] "
																						+"queue["+queue+"] "
																						+"totalCount["+totalCount+"] "
																						+System.getProperty("line.separator"));
		for(int i=0;i<totalCount;i++){
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","callId["+waitCallQueue[i].callId+"] "
																						+"waitTime["+waitCallQueue[i].waitTime+"] "
																						+"ani["+waitCallQueue[i].ani+"]"
																						+System.getProperty("line.separator"));
		}
		
        
		return result();
	}
	
	/*!
     *  @brief 큐의 대기콜 목록을 요청한다.
     *  @param queue 큐 이름
     *  @return 결과값(성공:1, 게이트 없음:3007)
     */
	public int arguments(String queue)
	{
		// With a gate of 0 or less, cubeInvGate is returned before any stream is allocated or
		// written.
		if(gate()<=0)	
		{			
			return cubeConst.cubeInvGate;	
		}
		NXstream   w = null;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_WaitingCallListOfQue);

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
				
			w.stream_write_string(queue);

			w.stream_flush();
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","waitingCallListOfQue#invoke["+gate()+":"+invoke()+"] "
																						+"queue["+queue+"] "
																						+System.getProperty("line.separator"));
		
		return 1;
	}
}
