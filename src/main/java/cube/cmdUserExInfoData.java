package cube;

/**
 * Sends the user extension data for one call, then logs the gate and invoke; no response is read
 * here.
 */
class cmdUserExInfoData extends NXcommand
{

	public cmdUserExInfoData(int gate,int invoke)
	{
		super(gate, invoke);
	}

	/*!
     *  @brief 유저 확장 정보를 보낸다.
     *  @param callID 콜아이디
     *  @param uei 유저 확장 정보
     *  @return 결과값(성공:1, 게이트 없음:3007)
     */
	public int arguments(int callID, cubeUEI uei)
	{
		if(gate()<=0)	
		{			
			return cubeConst.cubeInvGate;	
		}
		NXstream   w = null;

		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_AttachData);

		// Field order after the header is gate as int, invoke as short, call ID as int, then the
		// extension block; reordering changes the bytes sent.
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
				
		w.stream_write_int(callID);

		// 확장 정보가 없으면 길이 0만 기록
		if(uei != null){
			uei.encode(w);
		}
		else
		{
			w.stream_write_short(0);
		}

			w.stream_flush();
			NXlog.instance().LogMessage(NXlog.LOG1,"cti","UserExInfoData#invoke["+gate()+":"+invoke()+"]"+System.getProperty("line.separator"));
		
		return 1;	
	}
}
