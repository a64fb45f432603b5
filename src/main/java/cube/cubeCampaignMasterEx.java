/*
 * Holds one campaign's master settings as a plain record. Every field is protected and has a
 * default, and every method is a public getter. The helpers cubeCampaignParamBasic,
 * cubeCampaignParamOperation and cubeCampaignParamSchedule each wrap one instance and write its
 * fields directly through package access after their own checks. Each returns 1 or
 * cubeConst.cubeInvParam. A caller builds one record, passes it to the helpers' constructors,
 * calls their set and option methods, then reads the values back through these getters.
 */
package cube;

public class cubeCampaignMasterEx {

	 /**
	  * None of the three param helpers assigns this, so it keeps its default of 0 through their
	  * calls.
	  */
	 protected int uiCampId = 0 ;
	 /**
	  * cubeCampaignParamBasic.set accepts only 1 to 29 characters here, so the "" default can
	  * never be set back through it.
	  */
	 protected String ucCampaignName =	"";
	 protected String ucCampaignDesc =	"";
	 protected int uiCampaignSiteCode 		=0;
	 protected int uiCampaignSVCODE	= 0;
	 /**
	  * Only 1, 2, 3 or 5 get in through cubeCampaignParamOperation.set, which takes the value as
	  * an int and narrows it to short.
	  */
	 protected short     ubCampaignMode 	= 0;
	 /**
	  * Written by cubeCampaignParamOperation.set with a byte cast from an int, so e.g. 200 is
	  * stored as -56.
	  */
	 protected byte iStartFlag 			= 0;
	 /**
	  * cubeCampaignParamOperation.set forces this to 1 on every accepted call, and no caller value
	  * reaches it.
	  */
	 protected byte ucCampENFL;
	 protected byte ucCampCallBack;
	 protected byte ucCampDLFL;	
	 protected int uiCampListCnt ;
	 protected String ucCampListQuery="";
	 protected String ucCampListFile="";
	 protected int uiCampNextCamp;
	 protected int uiCampTokenId;
	 protected String ucCampPhoneOrder="";
	 /**
	  * The five frequency fields are written together by setCampMaxFreq, and only when their sum
	  * is 10 or less.
	  */
	 protected short unCampMaxFreq1;
	 protected short unCampMaxFreq2;
	 protected short unCampMaxFreq3;
	 protected short unCampMaxFreq4;
	 protected short unCampMaxFreq5;
	 protected int uiCampInterval ;
	 protected String ucCampTACode="";
	 protected String ucCampDDDNum="";	 	 
	 protected int ucCampQueue;
	 /**
	  * cubeCampaignParamOperation.set keeps this within 3 to 29 and rejects the whole call
	  * otherwise.
	  */
	 protected short unCampMaxRing	;
	 protected byte ucCampMachine;
	 /**
	  * cubeCampaignParamOperation.option stores 30 here when it is given 0.
	  */
	 protected short unCampAutoDialTM;
	 protected int uiCampCRID ;
	 protected String ucCampCRTM="";
	 protected String ucCampCRIP="";
	 protected int uiCampUPID ;
	 protected String ucCampUPTM="";
	 protected String ucCampUPIP="";
	 /**
	  * cubeCampaignParamBasic.set fixes this and unCampPhoneId to 1, and no caller value reaches
	  * either one.
	  */
	 protected short unCampCustId;
	 protected short unCampPhoneId;
	 protected int uiCampScriptId;
	 protected int uiCampMentId;
	 protected int uiCampCIOD_ID;
	 protected int uiCampAnswerCnt;
	 protected int uiCampDialSpeed;
	 protected int uiCampParentId;
	 protected short unCampLevel;
	 protected short unCampOVTime;
	 protected int uiCampALCnt;
	 protected String ucCampSPTel="";	 
	 protected short unCampRDCnt;
	 protected String ucCampOBSE="";
	 protected int uiCampGroupId;
	 protected short 		unUsfl;
	 /**
	  * The five strategy strings are stored unchecked by setRedialStrategy, so they may end up
	  * null.
	  */
	 protected String ucRedialStrategy1="";	                
	 protected String ucRedialStrategy2="";	                
	 protected String ucRedialStrategy3="";	                
	 protected String ucRedialStrategy4="";	                
	 protected String ucRedialStrategy5="";	                
	 protected byte 		ucDialModeOption ;	
	 /**
	  * cubeCampaignParamSchedule.set accepts ucStartData and ucEndData only at exactly 8
	  * characters each, and it checks only the length.
	  */
	 protected String ucStartData="";			
	 protected String ucEndData="";				
	 /**
	  * cubeCampaignParamSchedule.set writes this even when it rejects the dates. It is not tied to
	  * how many time pairs addTime has stored.
	  */
	 protected short 		unScheduleCnt ;				
	 /**
	  * Four slots, filled in order by cubeCampaignParamSchedule.addTime with 4-character strings.
	  * Unfilled slots stay null, and resetTime replaces both arrays with fresh ones.
	  */
	 protected String[] uiStartTime = new String[4];				
	 protected String[] uiEndTime = new String[4];
	 protected String ucUserOption="";
	 
	 /* 스킬*/
	 protected short 		unSkillCnt ;				
	 /**
	  * cubeCampaignParamOperation.set replaces this whole array with the caller's, so its length
	  * need not be 4, and unSkillCnt is not checked against it.
	  */
	 protected int[] uiSkillId = new int[4];
		
	 protected int uiRVCallTimeOut;
	 protected int uiCallMax;
	 protected String ucRVCallStandard="";
	 
		public int getUiCampId() {
			return uiCampId;
		}
		public String getUcCampaignName() {
			return ucCampaignName;
		}
		public String getUcCampaignDesc() {
			return ucCampaignDesc;
		}
		public int getUiCampaignSiteCode() {
			return uiCampaignSiteCode;
		}
		public int getUiCampaignSVCODE() {
			return uiCampaignSVCODE;
		}
		public short getUbCampaignMode() {
			return ubCampaignMode;
		}
		public byte getiStartFlag() {
			return iStartFlag;
		}
		public byte getUcCampENFL() {
			return ucCampENFL;
		}
		public byte getUcCampCallBack() {
			return ucCampCallBack;
		}
		public byte getUcCampDLFL() {
			return ucCampDLFL;
		}
		public int getUiCampListCnt() {
			return uiCampListCnt;
		}
		public String getUcCampListQuery() {
			return ucCampListQuery;
		}
		public String getUcCampListFile() {
			return ucCampListFile;
		}
		public int getUiCampNextCamp() {
			return uiCampNextCamp;
		}
		public int getUiCampTokenId() {
			return uiCampTokenId;
		}
		public String getUcCampPhoneOrder() {
			return ucCampPhoneOrder;
		}
		public short getUnCampMaxFreq1() {
			return unCampMaxFreq1;
		}
		public short getUnCampMaxFreq2() {
			return unCampMaxFreq2;
		}
		public short getUnCampMaxFreq3() {
			return unCampMaxFreq3;
		}
		public short getUnCampMaxFreq4() {
			return unCampMaxFreq4;
		}
		public short getUnCampMaxFreq5() {
			return unCampMaxFreq5;
		}
		public int getUiCampInterval() {
			return uiCampInterval;
		}
		public String getUcCampTACode() {
			return ucCampTACode;
		}
		public String getUcCampDDDNum() {
			return ucCampDDDNum;
		}
		public int getUcCampQueue() {
			return ucCampQueue;
		}
		public short getUnCampMaxRing() {
			return unCampMaxRing;
		}
		public byte getUcCampMachine() {
			return ucCampMachine;
		}
		public short getUnCampAutoDialTM() {
			return unCampAutoDialTM;
		}
		public int getUiCampCRID() {
			return uiCampCRID;
		}
		public String getUcCampCRTM() {
			return ucCampCRTM;
		}
		public String getUcCampCRIP() {
			return ucCampCRIP;
		}
		public int getUiCampUPID() {
			return uiCampUPID;
		}
		public String getUcCampUPTM() {
			return ucCampUPTM;
		}
		public String getUcCampUPIP() {
			return ucCampUPIP;
		}
		public short getUnCampCustId() {
			return unCampCustId;
		}
		public short getUnCampPhoneId() {
			return unCampPhoneId;
		}
		public int getUiCampScriptId() {
			return uiCampScriptId;
		}
		public int getUiCampMentId() {
			return uiCampMentId;
		}
		public int getUiCampCIOD_ID() {
			return uiCampCIOD_ID;
		}
		public int getUiCampAnswerCnt() {
			return uiCampAnswerCnt;
		}
		public int getUiCampDialSpeed() {
			return uiCampDialSpeed;
		}
		public int getUiCampParentId() {
			return uiCampParentId;
		}
		public short getUnCampLevel() {
			return unCampLevel;
		}
		public short getUnCampOVTime() {
			return unCampOVTime;
		}
		public int getUiCampALCnt() {
			return uiCampALCnt;
		}
		public String getUcCampSPTel() {
			return ucCampSPTel;
		}
		public short getUnCampRDCnt() {
			return unCampRDCnt;
		}
		public String getUcCampOBSE() {
			return ucCampOBSE;
		}
		public int getUiCampGroupId() {
			return uiCampGroupId;
		}
		public short getUnUsfl() {
			return unUsfl;
		}
		public String getUcRedialStrategy1() {
			return ucRedialStrategy1;
		}
		public String getUcRedialStrategy2() {
			return ucRedialStrategy2;
		}
		public String getUcRedialStrategy3() {
			return ucRedialStrategy3;
		}
		public String getUcRedialStrategy4() {
			return ucRedialStrategy4;
		}
		public String getUcRedialStrategy5() {
			return ucRedialStrategy5;
		}
		public byte getUcDialModeOption() {
			return ucDialModeOption;
		}
		public String getUcStartData() {
			return ucStartData;
		}
		public String getUcEndData() {
			return ucEndData;
		}
		public short getUnScheduleCnt() {
			return unScheduleCnt;
		}
		
		/**
		 * Returns the record's own array rather than a copy, so writes into it change the stored
		 * schedule. Entries not yet filled are null.
		 */
		public String[] getUiStartTime() {
			return uiStartTime;
		}
		public String[] getUiEndTime() {
			return uiEndTime;
		}
		public String getUcUserOption() {
			return ucUserOption;
		}
		/**
		 * Widens the stored short to int.
		 */
		public int getUnSkillCnt() {
			return unSkillCnt;
		}
		/**
		 * Returns the live array reference. After cubeCampaignParamOperation.set, it is the same
		 * array the caller passed in.
		 */
		public int[] getUiSkillId() {
			return uiSkillId;
		}
		public int getUiRVCallTimeOut() {
			return uiRVCallTimeOut;
		}
		public int getUiCallMax() {
			return uiCallMax;
		}
		public String getUcRVCallStandard() {
			return ucRVCallStandard;
		}
 

}
