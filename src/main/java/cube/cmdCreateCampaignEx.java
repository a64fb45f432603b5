/*
 * Sends an extended campaign definition as a private-function request and reads back the created
 * campaign ID. arguments writes the core fields of cmdCreateCampaign, with a different order and
 * widths in places. It then writes redial strategies, dial mode, start and end data, a counted
 * list of start times, the end times, user option, a counted list of skill IDs and call limits,
 * then flushes. response discards a leading int and short, reads the result, and stores the
 * campaign ID in cpid only when the result is 1.
 */
package cube;

class cmdCreateCampaignEx extends NXcommand {
	/**
	 * Campaign ID from the last reply with result 1; otherwise 0, because the constructor sets it
	 * and failed replies leave it unchanged.
	 */
	public int cpid;

	public cmdCreateCampaignEx(int gate,int invoke){
		super(gate,invoke);
		this.cpid =0;
	}

	public int response(NXstream r) {
		int invoke_r = 0;
		int result_r = 0;
		
		// These two reads only advance past the first int and short; they are not checked against
		// gate or invoke.
		r.stream_read_int();
		r.stream_read_short();
		// Unlike cmdCreateCampaign, the result comes before the ID, and the ID is present only on
		// success.
		result_r = r.stream_read_int();
		result(result_r);
		
		if(result_r == 1) { 
			this.cpid = r.stream_read_int();
		}	
	
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"CreateCampaignEx result#invoke["+invoke()+":"+invoke_r+"] "+
		"cpid["+this.cpid+"] "+
		"result["+result()+"] "+
		"gate["+this.gate()+"]"+System.getProperty("line.separator"));
		return result();
	}

	public int arguments(cubeCampaignMasterEx campaign){
						
		NXstream w = null;
		
		if (this.gate() <= 0) {
			return cubeConst.cubeInvGate;
		}
		// Both checks run before walloc, so these returns leave nothing written.
		if(campaign ==null) return cubeConst.cubeInvParam;
		
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CreateCampaignEx);

		w.stream_write_int(this.gate());
		w.stream_write_short(invoke());

		// uiCampId is sent as given; the created ID comes back separately in the reply.
		w.stream_write_int(campaign.uiCampId);
		w.stream_write_string(campaign.ucCampaignName);
		w.stream_write_string(campaign.ucCampaignDesc);
		w.stream_write_int(campaign.uiCampaignSiteCode);
		w.stream_write_int(campaign.uiCampaignSVCODE);
		
		// Start flag, ENFL and mode come in this order, with ENFL as a char and mode as a short.
		// cmdCreateCampaign swaps those two widths and uses another order.
		w.stream_write_char(campaign.iStartFlag);
		w.stream_write_char(campaign.ucCampENFL);
		w.stream_write_short(campaign.ubCampaignMode);
		w.stream_write_char(campaign.ucCampCallBack);
		w.stream_write_char(campaign.ucCampDLFL);
		
		w.stream_write_int(campaign.uiCampListCnt);
		w.stream_write_string(campaign.ucCampListQuery);
		w.stream_write_string(campaign.ucCampListFile);
		w.stream_write_int(campaign.uiCampNextCamp);
		w.stream_write_int(campaign.uiCampTokenId);
		
		w.stream_write_string(campaign.ucCampPhoneOrder);
		w.stream_write_short(campaign.unCampMaxFreq1);
		w.stream_write_short(campaign.unCampMaxFreq2);
		w.stream_write_short(campaign.unCampMaxFreq3);
		w.stream_write_short(campaign.unCampMaxFreq4);
		w.stream_write_short(campaign.unCampMaxFreq5);
			
		w.stream_write_int(campaign.uiCampInterval);
		w.stream_write_string(campaign.ucCampTACode);
		w.stream_write_string(campaign.ucCampDDDNum);
		// ucCampQueue goes as an int, as in cmdCreateCampaign.
		w.stream_write_int(campaign.ucCampQueue);
		w.stream_write_short(campaign.unCampMaxRing);
		
		w.stream_write_char(campaign.ucCampMachine);
		w.stream_write_short(campaign.unCampAutoDialTM);
		w.stream_write_int(campaign.uiCampCRID);// CRID is sent as an int here
		w.stream_write_string(campaign.ucCampCRTM);
		w.stream_write_string(campaign.ucCampCRIP);

		w.stream_write_int(campaign.uiCampUPID);// UPID is sent as an int here
		w.stream_write_string(campaign.ucCampUPTM);
		w.stream_write_string(campaign.ucCampUPIP);
		
		w.stream_write_short(campaign.unCampCustId);
		w.stream_write_short(campaign.unCampPhoneId);

		w.stream_write_int(campaign.uiCampScriptId);
		w.stream_write_int(campaign.uiCampMentId);
		w.stream_write_int(campaign.uiCampCIOD_ID);
		w.stream_write_int(campaign.uiCampAnswerCnt);
		w.stream_write_int(campaign.uiCampDialSpeed);
		
		w.stream_write_int(campaign.uiCampParentId);
		w.stream_write_short(campaign.unCampLevel);
		w.stream_write_short(campaign.unCampOVTime);
		w.stream_write_int(campaign.uiCampALCnt);
		w.stream_write_string(campaign.ucCampSPTel);
		
		w.stream_write_short(campaign.unCampRDCnt);
		w.stream_write_string(campaign.ucCampOBSE);
		w.stream_write_int(campaign.uiCampGroupId);
		w.stream_write_short(campaign.unUsfl);
		
		// The five redial strategies are plain strings, written in order 1 to 5 after the fields
		// shared with cmdCreateCampaign.
		w.stream_write_string(campaign.ucRedialStrategy1);
		w.stream_write_string(campaign.ucRedialStrategy2);
		w.stream_write_string(campaign.ucRedialStrategy3);
		w.stream_write_string(campaign.ucRedialStrategy4);
		w.stream_write_string(campaign.ucRedialStrategy5);
		
		w.stream_write_char(campaign.ucDialModeOption);	
		w.stream_write_string(campaign.ucStartData);
		w.stream_write_string(campaign.ucEndData);
		// The count is written first and bounds both loops below, so uiStartTime and uiEndTime
		// must each hold at least unScheduleCnt entries. All start times are written before any
		// end time: count 2 with starts "0900","1300" and ends "1200","1800" gives 2, "0900",
		// "1300", "1200", "1800".
		w.stream_write_short(campaign.unScheduleCnt);			
				
		for (int i= 0; i<campaign.unScheduleCnt ;i++)
		{
			// A null entry is logged and rejected. Like the other early returns in this method, it
			// skips stream_flush and leaves the stream partly written.
			if (campaign.uiStartTime[i] == null) { 
				NXlog.instance().LogMessage(NXlog.LOG1, "cti", "CreateCampaignEx# error : scheduleCnt over ");
				return cubeConst.cubeInvParam;
			}
			// Only times of at most four characters are sent. "0930" is written, while "09:30"
			// returns 3009, since the count above is already written.
			if (campaign.uiStartTime[i].length() <= 4)
			{
				w.stream_write_string(campaign.uiStartTime[i]);
			}			
			else
				return cubeConst.cubeInvParam;
		}
		
		for (int i= 0; i<campaign.unScheduleCnt ;i++)
		{
			if (campaign.uiEndTime[i] == null) { 
				NXlog.instance().LogMessage(NXlog.LOG1, "cti", "CreateCampaignEx# error : scheduleCnt over ");
				return cubeConst.cubeInvParam;
			}
			// End times follow the same four-character rule, so a bad end time is rejected only
			// after every start time has been written.
			if (campaign.uiEndTime[i].length() <= 4)
			{
				w.stream_write_string(campaign.uiEndTime[i]);
			}			
			else
				return cubeConst.cubeInvParam;
		}
			
		w.stream_write_string(campaign.ucUserOption);
		
		// Skill IDs follow the same count-then-items pattern, so uiSkillId must hold at least
		// unSkillCnt entries.
		w.stream_write_short(campaign.unSkillCnt);
		for (int i= 0; i<campaign.unSkillCnt ;i++)
		{	
			// Zero is refused as a skill ID: with count 3 and IDs 5, 0, 7, ID 5 is written and the
			// call returns cubeInvParam at the second entry.
			if (campaign.uiSkillId[i] == 0) {
				NXlog.instance().LogMessage(NXlog.LOG1, "cti", "CreateCampaignEx# error : uiSkillId ");
				return cubeConst.cubeInvParam;
			}
			w.stream_write_int(campaign.uiSkillId[i]);
		}
		
		// These trailing fields are reached only when every schedule and skill entry passed its
		// check.
		w.stream_write_int(campaign.uiRVCallTimeOut);
		w.stream_write_int(campaign.uiCallMax);
	
		w.stream_write_string(campaign.ucRVCallStandard);	
		// The flush is reached only after all checks; it is the one place where this request is
		// flushed.
		w.stream_flush();
				
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"CreateCampaignEx#invoke["+this.gate()+":"+this.invoke()+"] "+System.getProperty("line.separator")+
		"ucCampaignName["+campaign.ucCampaignName+"] "+System.getProperty("line.separator")+
		"ucCampaignDesc["+campaign.ucCampaignDesc+"] "+System.getProperty("line.separator")+		
		"uiCampaignSiteCode["+campaign.uiCampaignSiteCode+"] "+System.getProperty("line.separator")+
		"uiCampaignSVCODE["+campaign.uiCampaignSVCODE+"] "+System.getProperty("line.separator")+
		"ubCampaignMode["+campaign.ubCampaignMode+"] "+System.getProperty("line.separator")+		
		"iStartFlag["+campaign.iStartFlag+"] "+System.getProperty("line.separator")+
		"ucCampENFL["+campaign.ucCampENFL+"] "+System.getProperty("line.separator")+
		"ucCampCallBack["+campaign.ucCampCallBack+"] "+System.getProperty("line.separator")+
		"ucCampDLFL["+campaign.ucCampDLFL+"] "+System.getProperty("line.separator")+
		"uiCampListCnt["+campaign.uiCampListCnt+"] "+System.getProperty("line.separator")+	
		"ucCampListQuery["+campaign.ucCampListQuery+"] "+System.getProperty("line.separator")+	
		"ucCampListFile["+campaign.ucCampListFile+"] "+System.getProperty("line.separator")+	
		"uiCampNextCamp["+campaign.uiCampNextCamp+"] "+System.getProperty("line.separator")+
		"uiCampTokenId["+campaign.uiCampTokenId+"] "+System.getProperty("line.separator")+
		"ucCampPhoneOrder["+campaign.ucCampPhoneOrder+"] "+System.getProperty("line.separator")+
		"unCampMaxFreq1["+campaign.unCampMaxFreq1+"] "+System.getProperty("line.separator")+
		"unCampMaxFreq2["+campaign.unCampMaxFreq2+"] "+System.getProperty("line.separator")+
		"unCampMaxFreq3["+campaign.unCampMaxFreq3+"] "+System.getProperty("line.separator")+	
		"unCampMaxFreq4["+campaign.unCampMaxFreq4+"] "+System.getProperty("line.separator")+
		"unCampMaxFreq5["+campaign.unCampMaxFreq5+"] "+System.getProperty("line.separator")+
		"uiCampInterval["+campaign.uiCampInterval+"] "+System.getProperty("line.separator")+
		"ucCampTACode["+campaign.ucCampTACode+"] "+System.getProperty("line.separator")+
		"ucCampDDDNum["+campaign.ucCampDDDNum+"] "+System.getProperty("line.separator")+
		"unCampMaxRing["+campaign.unCampMaxRing+"] "+System.getProperty("line.separator")+
		"ucCampMachine["+campaign.ucCampMachine+"] "+System.getProperty("line.separator")+
		"unCampAutoDialTM["+campaign.unCampAutoDialTM+"] "+System.getProperty("line.separator")+
		"uiCampCRID["+campaign.uiCampCRID+"] "+System.getProperty("line.separator")+
		"ucCampCRIP["+campaign.ucCampCRIP+"] "+System.getProperty("line.separator")+
		"unCampCustId["+campaign.unCampCustId+"] "+System.getProperty("line.separator")+
		"unCampPhoneId["+campaign.unCampPhoneId+"] "+System.getProperty("line.separator")+
		"uiCampCIOD_ID["+campaign.uiCampCIOD_ID+"] "+System.getProperty("line.separator")+
		"uiCampDialSpeed["+campaign.uiCampDialSpeed+"] "+System.getProperty("line.separator")+
		"uiCampALCnt["+campaign.uiCampALCnt+"] "+System.getProperty("line.separator")+
		"ucCampSPTel["+campaign.ucCampSPTel+"] "+System.getProperty("line.separator")+
		"unUsfl["+campaign.unUsfl+"] "+System.getProperty("line.separator")+
		"ucRedialStrategy1["+campaign.ucRedialStrategy1+"] "+System.getProperty("line.separator")+
		"ucRedialStrategy2["+campaign.ucRedialStrategy2+"] "+System.getProperty("line.separator")+
		"ucRedialStrategy3["+campaign.ucRedialStrategy3+"] "+System.getProperty("line.separator")+
		"ucRedialStrategy4["+campaign.ucRedialStrategy4+"] "+System.getProperty("line.separator")+
		"ucRedialStrategy5["+campaign.ucRedialStrategy5+"] "+System.getProperty("line.separator")+
		"ucDialModeOption["+campaign.ucDialModeOption+"] "+System.getProperty("line.separator")+
		"ucStartData["+campaign.ucStartData+"] "+System.getProperty("line.separator")+
		"ucEndData["+campaign.ucEndData+"] "+System.getProperty("line.separator")+
		"unScheduleCnt["+campaign.unScheduleCnt+"] "+System.getProperty("line.separator")+
		"uiStartTime["+campaign.uiStartTime+"] "+System.getProperty("line.separator")+
		"uiEndTime["+campaign.uiEndTime+"] "+System.getProperty("line.separator")+
		"ucUserOption["+campaign.ucUserOption+"] "+System.getProperty("line.separator")+
		"unSkillCnt["+campaign.unSkillCnt+"] "+System.getProperty("line.separator")+
		"uiSkillId["+campaign.uiSkillId+"] "+System.getProperty("line.separator")+		
		"uiRVCallTimeOut["+campaign.uiRVCallTimeOut+"] "+System.getProperty("line.separator")+		
		"uiCallMax["+campaign.uiCallMax+"] "+System.getProperty("line.separator")+		
		"ucRVCallStandard["+campaign.ucRVCallStandard+"] "+"uiCampGroupId["+campaign.uiCampGroupId+"] "+System.getProperty("line.separator")
		);

		// 1 means the whole request was written and flushed; the campaign ID arrives later in cpid
		// through response.
		return 1;
	}
}
