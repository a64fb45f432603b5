/*
 * Plain holder for one campaign master record, made of int, short, byte and String fields, with no
 * encode or decode of its own. The constructor resets fields to 0 or "", so no String starts null.
 * uiCampGroupId and unUsfl are not assigned there, but they still begin at 0 as Java field
 * defaults.
 */
package cube;

public class cubeCampaignMaster 
{  
	public int   uiCampId               ;
	public String ucCampaignName        ;
	public String ucCampaignDesc        ;
	public int    uiCampaignSiteCode    ;
	public int    uiCampaignSVCODE      ;
	/**
	 * Short fields hold -32768 to 32767 and byte fields -128 to 127. Wider values must be cast and
	 * then wrap, e.g. (short)40000 becomes -25536.
	 */
	public short    ubCampaignMode        ;
	public byte   iStartFlag            ;
	public byte   ucCampENFL            ;
	public byte   ucCampCallBack        ;
	public byte   ucCampDLFL            ;
	public int    uiCampListCnt         ;
	public String ucCampListQuery       ;
	public String ucCampListFile        ;
	public int    uiCampNextCamp        ;
	public int    uiCampTokenId         ;
	public String ucCampPhoneOrder      ;
	public short   unCampMaxFreq1        ;
	public short   unCampMaxFreq2        ;
	public short   unCampMaxFreq3        ;
	public short   unCampMaxFreq4        ;
	public short   unCampMaxFreq5        ;
	public int    uiCampInterval        ;
	public String ucCampTACode          ;
	public String ucCampDDDNum          ;
	public int    ucCampQueue           ;
	public short   unCampMaxRing         ;
	public byte   ucCampMachine         ;
	public short   unCampAutoDialTM      ;
	/**
	 * Go by the declared types, not the prefixes: uiCampCRID and uiCampUPID are Strings, and
	 * ucCampQueue is an int.
	 */
	public String uiCampCRID            ;
	public String ucCampCRTM            ;
	public String ucCampCRIP            ;
	public String uiCampUPID            ;
	public String ucCampUPTM            ;
	public String ucCampUPIP            ;
	public short   unCampCustId          ;
	public short   unCampPhoneId         ;
	public int    uiCampScriptId        ;
	public int    uiCampMentId          ;
	public int    uiCampCIOD_ID         ;
	public int    uiCampAnswerCnt       ;
	public int    uiCampDialSpeed       ;
	public int    uiCampParentId        ;
	public short   unCampLevel           ;
	public short   unCampOVTime          ;
	public int    uiCampALCnt           ;
	public String ucCampSPTel           ;
	public short   unCampRDCnt           ;
	public String ucCampOBSE            ;
	public int    uiCampGroupId			;
	public short	unUsfl				;
	/**
	 * Every String field gets "", so concatenation or equals calls on a fresh instance never meet
	 * null, and every numeric field gets 0.
	 */
	public cubeCampaignMaster ()
	{
		uiCampId             = 0;
		ucCampaignName       = "";
		ucCampaignDesc       = "";
		uiCampaignSiteCode   = 0;
		uiCampaignSVCODE     = 0;
		ubCampaignMode       = 0;
		iStartFlag           = 0;
		ucCampENFL           = 0;
		ucCampCallBack       = 0;
		ucCampDLFL           = 0;
		uiCampListCnt        = 0;
		ucCampListQuery      = "";
		ucCampListFile       = "";
		uiCampNextCamp       = 0;
		uiCampTokenId        = 0;
		ucCampPhoneOrder     = "";
		unCampMaxFreq1       = 0;
		unCampMaxFreq2       = 0;
		unCampMaxFreq3       = 0;
		unCampMaxFreq4       = 0;
		unCampMaxFreq5       = 0;
		uiCampInterval       = 0;
		ucCampTACode         = "";
		ucCampDDDNum         = "";
		ucCampQueue          = 0;
		unCampMaxRing        = 0;
		ucCampMachine        = 0;
		unCampAutoDialTM     = 0;
		uiCampCRID           = "";
		ucCampCRTM           = "";
		ucCampCRIP           = "";
		uiCampUPID           = "";
		ucCampUPTM           = "";
		ucCampUPIP           = "";
		unCampCustId         = 0;
		unCampPhoneId        = 0;
		uiCampScriptId       = 0;
		uiCampMentId         = 0;
		uiCampCIOD_ID        = 0;
		uiCampAnswerCnt      = 0;
		uiCampDialSpeed      = 0;
		uiCampParentId       = 0;
		unCampLevel          = 0;
		unCampOVTime         = 0;
		uiCampALCnt          = 0;
		ucCampSPTel			 = "";
		unCampRDCnt = 0;
		ucCampOBSE			 = "";
	}
}
