/*
 * Checks and writes a cubeCampaignMasterEx's dialing settings through four independent methods.
 * set validates the core dial options, setCampMaxFreq checks only the sum of five limits, and
 * setRedialStrategy and option store their arguments as given. Each returns 1 when it writes and
 * cubeConst.cubeInvParam when it refuses, and a refused call writes nothing. Int arguments are
 * narrowed with casts to the record's short or byte fields, so out-of-range values wrap rather
 * than fail.
 */
package cube;

public class cubeCampaignParamOperation {
	  private cubeCampaignMasterEx param = null;
	  
	  public cubeCampaignParamOperation(cubeCampaignMasterEx param) {
		    this.param = param;
	  } 
	  
		public  int set(
				byte ucCampMachine,
				String ucCampPhoneOrder,
				String ucCampDDDNum, 
	            int uiCampDialSpeed,
	            int ubCampaignMode,
	            String ucCampTACode, 
	            int uiCampInterval,
	            int unCampMaxRing ,
	            int iStartFlag ,
	            int unSkillCnt ,
	            int [] uiSkillId )  {
								  if ( this.param == null){
											  return cubeConst.cubeInvParam;
									  }
									// All range and emptiness checks come before the mode switch,
									// so a rejected call writes nothing; e.g. ucCampMachine 0 or
									// unCampMaxRing 30 fails. The three string arguments must be
									// non-null.
									if (ucCampMachine <= 3 && 
											ucCampMachine >= 1 && 
											ucCampPhoneOrder.length() != 0 && 
											ucCampDDDNum.length() != 0 && 
											ucCampTACode.length() != 0 && 
											unCampMaxRing	>= 3 && 
											unCampMaxRing <= 29 ) {
										      // Modes 1, 2, 3 and 5 are accepted. Any other mode,
										      // such as 4, returns cubeConst.cubeInvParam after
										      // the earlier checks have passed, still with nothing
										      // written.
										      switch(ubCampaignMode) {
										       case 1: 
										       case 2: 
										       case 3: 
										       case 5:
										    	    this.param.ucCampMachine 		= ucCampMachine;
										    	    this.param.ucCampPhoneOrder = ucCampPhoneOrder;
										    	    this.param.ucCampDDDNum 		= ucCampDDDNum;
										    	    this.param.uiCampDialSpeed = uiCampDialSpeed;
										    	    this.param.ubCampaignMode 	= (short)ubCampaignMode;
										    	    this.param.ucCampTACode 		= ucCampTACode;
										    	    this.param.uiCampInterval 	= uiCampInterval;
										    	    this.param.unCampMaxRing 	= (short)unCampMaxRing;
										    	    // The byte cast wraps values above 127, e.g. 200
										    	    // becomes -56.
										    	    this.param.iStartFlag 		=  (byte)iStartFlag;  
										    	    // This flag and uiCampaignSiteCode are both forced
										    	    // to 1 on each accepted call, whatever the record
										    	    // held before.
										    	    this.param.ucCampENFL		 	= (byte)1 ; 
										    	    this.param.uiCampaignSiteCode   =1 ; 
										    	    this.param.unSkillCnt = (short)unSkillCnt ; 
										    	    // Stores the caller's array itself, so later changes
										    	    // to it show in the record. unSkillCnt is cast to
										    	    // short and not compared with the array's length.
										    	    this.param.uiSkillId =uiSkillId ; 
										    	    
										    	 
										    	  		return 1; /* Normal */ 
										        default : return cubeConst.cubeInvParam;
									        }
										
									}else{
										return cubeConst.cubeInvParam;
									}
	  
	    }
	  
	  
	  public int setCampMaxFreq(
		  int unCampMaxFreq1,
		  int unCampMaxFreq2,
		  int unCampMaxFreq3,
		  int unCampMaxFreq4,
		  int unCampMaxFreq5
		  ) {
		  // Only the total is bounded. 2,2,2,2,2 sums to 10 and passes, 3,3,3,1,1 sums to 11 and
		  // is refused, and 10,0,0,0,0 also passes.
		  if( (unCampMaxFreq1 + unCampMaxFreq2 + unCampMaxFreq3 + unCampMaxFreq4 + unCampMaxFreq5) > 10  ){
			 return cubeConst.cubeInvParam;
		  }else {
			  this.param.unCampMaxFreq1 = (short)unCampMaxFreq1;
			  this.param.unCampMaxFreq2 = (short)unCampMaxFreq2;
			  this.param.unCampMaxFreq3 = (short)unCampMaxFreq3;
			  this.param.unCampMaxFreq4 = (short)unCampMaxFreq4;
			  this.param.unCampMaxFreq5 = (short)unCampMaxFreq5;
			  return 1;
		  }
		  
	  }
	
	  public int setRedialStrategy(
			  String ucRedialStrategy1,
			  String ucRedialStrategy2,
			  String ucRedialStrategy3,
			  String ucRedialStrategy4,
			  String ucRedialStrategy5) {
		  // The strings are stored as given, null included, and the call returns 1 whenever it
		  // completes.
		  this.param.ucRedialStrategy1 = ucRedialStrategy1;
		  this.param.ucRedialStrategy2 = ucRedialStrategy2;
		  this.param.ucRedialStrategy3 = ucRedialStrategy3;
		  this.param.ucRedialStrategy4 = ucRedialStrategy4;
		  this.param.ucRedialStrategy5 = ucRedialStrategy5;
		  return 1;
		  
		  
	  }
			  public int	option(int unCampAutoDialTM,
					  int uiCampaignSVCODE,
					  int uiCampNextCamp,
					  int unUsfl,
					  int uiCampALCnt,
					  byte ucDialModeOption,
					  byte ucCampDLFL,
					  byte ucCampCallBack,
					  int uiCampTokenId,
					  String ucUserOption ,
					  int uiRVCallTimeOut,
					  int uiCallMax,
					  String ucRVCallStandard ) {
				  
				  // A zero auto-dial time falls back to 30. Any other value, negative included, is
				  // kept and cast to short.
				  if (unCampAutoDialTM == 0) {
					  unCampAutoDialTM = 30;
				  }
				  
				  this.param.unCampAutoDialTM 	= (short)unCampAutoDialTM;
				     this.param.uiCampaignSVCODE 	= uiCampaignSVCODE;
				     this.param.uiCampNextCamp 	= uiCampNextCamp;
				     this.param.unUsfl					= (short)unUsfl;  
				     this.param.uiCampALCnt 			= uiCampALCnt;
				     this.param.ucDialModeOption =  ucDialModeOption;
				     this.param.ucCampDLFL 				= ucCampDLFL;
				     this.param.ucCampCallBack 		= ucCampCallBack;
				     this.param.uiCampTokenId		=  uiCampTokenId ;
				     this.param.ucUserOption=ucUserOption ; 
				     this.param.uiRVCallTimeOut =uiRVCallTimeOut;
				     this.param.uiCallMax=uiCallMax ; 
				     this.param.ucRVCallStandard = ucRVCallStandard;
				     return 1;
				  
				  }
				  
	  
}
