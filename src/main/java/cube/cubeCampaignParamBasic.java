/*
 * Checks and writes the identifying fields of the cubeCampaignMasterEx given to the constructor.
 * set validates before any write and returns 1 or cubeConst.cubeInvParam, while option stores its
 * values unchecked.
 */
package cube;

public class cubeCampaignParamBasic {
	  private cubeCampaignMasterEx param = null;
	  
	  public cubeCampaignParamBasic(cubeCampaignMasterEx param) {
		    this.param = param;
	  } 
	  
	  public int set(int uiCampCIOD_ID,
		  int uiCampCRID,
		  String ucCampCRIP,
		  String ucCampaignName) {
		  if ( this.param == null){
			  return cubeConst.cubeInvParam;
		  }
		  // Every check runs before any write, so a rejected call leaves the record untouched;
		  // e.g. a 30-character name fails. Both strings must be non-null.
		  if ( uiCampCIOD_ID >= 0 && 
				    (ucCampCRIP.length() != 0 ) && 
				    (ucCampaignName.length() != 0) &&
				    (ucCampaignName.length() <= 29) ){
				   this.param.uiCampCIOD_ID 	= uiCampCIOD_ID;
				   this.param.unCampCustId 	= (short)1;
				   this.param.unCampPhoneId 	 = (short)1;
				   this.param.uiCampCRID 		=  uiCampCRID; 
				   this.param.ucCampCRIP 		= ucCampCRIP; 
				   this.param.ucCampaignName = ucCampaignName;
				   return 1;
				 }else{
				   return cubeConst.cubeInvParam;
				 }
	  
	  }
	  
	  public int option(
			  String ucCampSPTel,
			  String ucCampListFile,
			  String ucCampListQuery,
			  int uiCampListCnt,
			  String ucCampaignDesc) {
		  
		   // Unlike set, this has no null check on the record and no validation, and it returns 1
		   // whenever it completes.
		   this.param.ucCampSPTel			= ucCampSPTel; 
		   this.param.ucCampListFile	 	= ucCampListFile; 
		   this.param.ucCampListQuery	 	= ucCampListQuery; 
		   this.param.uiCampListCnt		= uiCampListCnt; 
		   this.param.ucCampaignDesc		= ucCampaignDesc; 
		   return 1;
		 
	  
	  }
 
}
