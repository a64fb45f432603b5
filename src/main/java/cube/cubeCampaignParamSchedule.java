/*
 * Fills the date range and up to four daily time windows of a cubeCampaignMasterEx. set stores the
 * schedule count and the 8-character start and end dates. addTime appends one 4-character
 * start/end pair per call at the slot timeArrCount tracks. resetTime clears both arrays and the
 * counter so that windows can be added again from slot 0.
 */
package cube;

public class cubeCampaignParamSchedule {
	 
	  private cubeCampaignMasterEx param = null;
	  /**
	   * This counter lives in the helper, not the record, so a second helper on the same record
	   * starts again at slot 0 and overwrites earlier pairs.
	   */
	  private int timeArrCount =0 ; 
	   
	  
	  public cubeCampaignParamSchedule(cubeCampaignMasterEx param) {
		    this.param = param;
	  } 
	  
	  public int set(int  unScheduleCnt,	String ucStartData,	String ucEndData) {
		    if ( this.param == null){
					  return cubeConst.cubeInvParam;
			  }
		    // Written before the date check, so the count changes even when this call returns
		    // cubeConst.cubeInvParam.
		    this.param.unScheduleCnt = (short)unScheduleCnt;
		    if (ucStartData.length() == 8 && ucEndData.length() == 8){
		    	this.param.ucStartData = ucStartData ; 
		    	this.param.ucEndData = ucEndData ; 
		    	return 1;
		    }else{
		    	return cubeConst.cubeInvParam;
		    }
		
	  }
	  
	  public int addTime(String sHHMM , String eHHMM) {
		 
		  if (sHHMM.length() == 4 &&	eHHMM.length() == 4	 ){
			  // A fifth pair, arriving with the counter at 4, is refused because the arrays hold
			  // only four slots.
			  if (timeArrCount > 3 ){ return cubeConst.cubeInvParam; } 
			  this.param.uiStartTime[timeArrCount] =  sHHMM ; 
			  this.param.uiEndTime[timeArrCount] =   eHHMM;
			  timeArrCount++;
			   return 1; 
		  
		  }else{return cubeConst.cubeInvParam; }
		  
	  }
	  public void resetTime() {
		  timeArrCount = 0 ; 
		  this.param.uiStartTime = new String[4]; 
		  this.param.uiEndTime  = new String[4];
		  
	  }
	  
	  
	  	  
}
