/*
 * Inserts one callback record, with a dial time zone added, for a ciod ID through the private
 * function group. arguments() checks the gate, the ID and the record. It then writes the ciod ID,
 * campaign number and sequence number, followed by the record fields in the same order as
 * cmdCallBackListInsert up to uiCallKind, and ends with strDialTimeZone. response() decodes the
 * reply into cbResult and uses that record's result as the command's result.
 */
package cube;

class cmdCallBackListInsertEx extends NXcommand
{
	/**
	 * Created up front so response() can decode straight into it; after a reply, callers read the
	 * server's answer from here.
	 */
	cubeCallbackDataResult cbResult = new cubeCallbackDataResult();
	
	public cmdCallBackListInsertEx(int gate, int invoke)
	{
		super(gate, invoke);
	}

    @Override
    public int response(NXstream r)
    {
        int invoke_r  = 0;
        int result_r  = 0;

        // Reply layout: an int, the invoke short, then cbResult (ciod, campaign, sequence, result).
        r.stream_read_int();
        invoke_r = r.stream_read_short();
		cbResult.decode(r);
        // The command's result is taken from the decoded record; the first int of the reply is
        // read above and discarded.
        result_r = cbResult.result;
        result(result_r);
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 					invoke() + ":" + invoke_r + "] " + 
				"result["+ 									result() + "] " + 
				"gate["+ 										gate() + "]" + 
				System.getProperty("line.separator"));

        return(result());
    }

	/**
	 * 插入一条回呼数据(含拨号时区)
	 * @param ciodID 必须大于0
	 * @param callback 回呼数据
	 */
	public int arguments(int ciodID, cubeCallbackDataEx callback)
	{
        // The checks run as gate, then ciodID, then callback; nothing is allocated or written if
        // one fails.
        if(gate() <= 0)
            return cubeConst.cubeInvGate;

        if(ciodID <= 0)
            return cubeConst.cubeInvParam;

        if(callback == null)
            return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CallBackCampaignListInsert);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_int(ciodID);
		// The campaign number and sequence number go as ints right after the ciod ID; the log line
		// below shows them as id:sequence.
		w.stream_write_int(callback.uiCmId);
		w.stream_write_int(callback.uiCmSq);
		
		// Each string is sent as a length prefix and then its characters. A strCustKey of 8
		// characters becomes prefix 8 followed by 8 characters, and an empty string sends a prefix
		// of 0.
		w.stream_write_char(callback.strCustKey.length());
		w.stream_write_memcpy(callback.strCustKey.length(), callback.strCustKey);
		
		w.stream_write_char(callback.strCustName.length());
		w.stream_write_memcpy(callback.strCustName.length(), callback.strCustName);
		
		w.stream_write_char(callback.strCustKey2.length());
		w.stream_write_memcpy(callback.strCustKey2.length(), callback.strCustKey2);
		
		w.stream_write_char(callback.strCustKey3.length());
		w.stream_write_memcpy(callback.strCustKey3.length(), callback.strCustKey3);
		
		w.stream_write_char(callback.strCustChar1.length());
		w.stream_write_memcpy(callback.strCustChar1.length(), callback.strCustChar1);
		
		w.stream_write_char(callback.strCustChar2.length());
		w.stream_write_memcpy(callback.strCustChar2.length(), callback.strCustChar2);
		
		w.stream_write_char(callback.strCustChar3.length());
		w.stream_write_memcpy(callback.strCustChar3.length(), callback.strCustChar3);
		
		w.stream_write_char(callback.strCustChar4.length());
		w.stream_write_memcpy(callback.strCustChar4.length(), callback.strCustChar4);
		
		w.stream_write_char(callback.strCustChar5.length());
		w.stream_write_memcpy(callback.strCustChar5.length(), callback.strCustChar5);
		
		w.stream_write_char(callback.strCustChar6.length());
		w.stream_write_memcpy(callback.strCustChar6.length(), callback.strCustChar6);
		
		w.stream_write_char(callback.strCustChar7.length());
		w.stream_write_memcpy(callback.strCustChar7.length(), callback.strCustChar7);

		w.stream_write_char(callback.strTelNo1.length());
		w.stream_write_memcpy(callback.strTelNo1.length(), callback.strTelNo1);

		w.stream_write_char(callback.strTelNo2.length());
		w.stream_write_memcpy(callback.strTelNo2.length(), callback.strTelNo2);
		
		w.stream_write_char(callback.strTelNo3.length());
		w.stream_write_memcpy(callback.strTelNo3.length(), callback.strTelNo3);

		w.stream_write_char(callback.strTelNo4.length());
		w.stream_write_memcpy(callback.strTelNo4.length(), callback.strTelNo4);
		
		w.stream_write_char(callback.strTelNo5.length());
		w.stream_write_memcpy(callback.strTelNo5.length(), callback.strTelNo5);

		// strTkData's length prefix uses stream_write_short, where every other string field in
		// this method uses stream_write_char.
		w.stream_write_short(callback.strTkData.length());
		w.stream_write_memcpy(callback.strTkData.length(), callback.strTkData);
		
		w.stream_write_char(callback.strMailAdd.length());
		w.stream_write_memcpy(callback.strMailAdd.length(), callback.strMailAdd);

		w.stream_write_char(callback.strSMSPhone.length());
		w.stream_write_memcpy(callback.strSMSPhone.length(), callback.strSMSPhone);
		
		// iBlackFlag is written as an int between strSMSPhone and strReCallTime.
		w.stream_write_int(callback.iBlackFlag);
		
		w.stream_write_char(callback.strReCallTime.length());
		w.stream_write_memcpy(callback.strReCallTime.length(), callback.strReCallTime);
		
		w.stream_write_char(callback.strRecallTelNo.length());
		w.stream_write_memcpy(callback.strRecallTelNo.length(), callback.strRecallTelNo);
		
		w.stream_write_char(callback.strEmployee_id.length());
		w.stream_write_memcpy(callback.strEmployee_id.length(), callback.strEmployee_id);
		
		w.stream_write_int(callback.uiCallKind); //外呼呼叫类型
		
		// strDialTimeZone is the one field cmdCallBackListInsert does not send. It goes last,
		// after uiCallKind, with the same length-then-characters form as the other strings.
		w.stream_write_char(callback.strDialTimeZone.length());
		w.stream_write_memcpy(callback.strDialTimeZone.length(), callback.strDialTimeZone);
		
        w.stream_flush();
		
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"callbackInsert#invoke["+ gate()+":"+invoke() + "] " +
			"coid"+ 							ciodID + "] " +
			"callback"+ 						callback.uiCmId + ":" + callback.uiCmSq + "]" +
			System.getProperty("line.separator"));
		
		return(1);
	}
}
