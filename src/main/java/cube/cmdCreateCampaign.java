/*
 * Sends a campaign definition as a private-function request and reads back a campaign ID and a
 * result. arguments writes gate, invoke and the campaign fields in a fixed order with fixed
 * widths, then flushes; the receiver depends on this exact sequence. response discards a leading
 * int and short, reads the campaign ID and then the result, and returns the result.
 */
package cube;

class cmdCreateCampaign extends NXcommand {
	public cmdCreateCampaign(int gate,int invoke){
		super(gate,invoke);
	}

	public int response(NXstream r) {
		int invoke_r = 0;
		int result_r = 0;
		int cpid = 0;

		// The first int and short are read only to advance the stream; they are not compared with
		// gate or invoke.
		r.stream_read_int();
		r.stream_read_short();
		// The campaign ID comes before the result here and is read whatever the result is; it is
		// only logged, not stored on the command.
		cpid = r.stream_read_int();
		result_r = r.stream_read_int();
		result(result_r);
	
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"CreateCampaign result#invoke["+invoke()+":"+invoke_r+"] "+
		"cpid["+cpid+"] "+
		"result["+result()+"] "+
		"gate["+this.gate()+"]"+System.getProperty("line.separator"));
		return result();
	}

	public int arguments(int cpid,cubeCampaignMaster campaign){
		
		NXstream w = null;
		
		// Returns cubeInvGate for a non-positive gate and cubeInvParam for a null campaign, before
		// any stream is allocated.
		if (this.gate() <= 0) {
			return cubeConst.cubeInvGate;
		}
		if(campaign ==null) return cubeConst.cubeInvParam;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CreateCampaign);

		w.stream_write_int(this.gate());
		w.stream_write_short(invoke());

		w.stream_write_int(campaign.uiCampId);
		w.stream_write_string(campaign.ucCampaignName);
		w.stream_write_string(campaign.ucCampaignDesc);
		w.stream_write_int(campaign.uiCampaignSiteCode);
		w.stream_write_int(campaign.uiCampaignSVCODE);
		
		// Order and widths here differ from cmdCreateCampaignEx. Mode, start flag and ENFL come in
		// that order, with ENFL as a short, so the two layouts can't be swapped.
		w.stream_write_char(campaign.ubCampaignMode);
		w.stream_write_char(campaign.iStartFlag);
		w.stream_write_short(campaign.ucCampENFL);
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
		// ucCampQueue is written with stream_write_int, not as a char.
		w.stream_write_int(campaign.ucCampQueue);
		w.stream_write_short(campaign.unCampMaxRing);
		
		w.stream_write_char(campaign.ucCampMachine);
		w.stream_write_short(campaign.unCampAutoDialTM);
		// CRID here, and UPID below, are written as strings in this request.
		w.stream_write_string(campaign.uiCampCRID);
		w.stream_write_string(campaign.ucCampCRTM);
		w.stream_write_string(campaign.ucCampCRIP);

		w.stream_write_string(campaign.uiCampUPID);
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
		
		w.stream_flush();
		
	
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
		"CreateCampaign#invoke["+this.gate()+":"+this.invoke()+"] "+
		"campaignId"+campaign.uiCampId+"] "+
		"ucCampaignName"+campaign.ucCampaignName+"] "+
		"iStartFlag"+campaign.iStartFlag+"] "+
		"ubCampaignMode"+campaign.ubCampaignMode+"] "+
		"uiCampInterval"+campaign.uiCampInterval+"] "+
		"ucCampDDDNum"+campaign.ucCampDDDNum+"] "+
		"ucCampMachine"+campaign.ucCampMachine+"] "+
		"ucCampCRTM"+campaign.ucCampCRTM+"] "+
		"unCampCustId"+campaign.unCampCustId+"] "+		
		"uiCampCIOD_ID"+campaign.uiCampCIOD_ID+"] "+
		"uiCampDialSpeed["+campaign.uiCampDialSpeed+"]"+System.getProperty("line.separator"));
		// 1 means the request was flushed; the outcome arrives later through response.
		return 1;
	}
}
