/*
 * Holds the protocol constants that the command classes refer to as ctiConst.X. Message-type bytes
 * and family bytes fill the first two arguments of walloc, and function codes fill the third, as
 * the wait-call commands do with MSG_REQ, cubeF_PrivateFN and cubeF_WaitingCallListOfQue. Function
 * codes repeat between families: 10 is cubeF_AlternateCall, cubeF_ChangeMonitorFilter and
 * cubeF_RouteRequest. So a code is only read together with the family it is sent under. MAX_PACKET
 * bounds the entry counts that response parsers accept.
 */
package cube;

/**
 * These are interface fields with constant initialisers, so they are compile-time constants that
 * javac copies into each class using them. A changed value takes effect only after those classes
 * are also recompiled.
 */
public interface ctiConst	
{
	/**
	 * MAX_SIZE and MAX_PACKET are both 2048 but are separate names, so changing one leaves the
	 * other as it is.
	 */
	public final static int    MAX_SIZE         = 2048; 
	/**
	 * INT and SHORT equal the byte widths of Java int and short (4 and 2). CHAR is 1, half the
	 * width of a Java char.
	 */
	public final static int    INT              = 4; 
	public final static int    SHORT            = 2; 
	public final static int    CHAR             = 1; 
/*
 * Serialize/Deserialize용 함수 옵션 값 
 */
	public final static byte    MSG_REQ         = (byte)0xa1; 
	/**
	 * The (byte) cast is needed because these values exceed 0x7f, the top of a signed byte. For
	 * example, 0xa2 is 162 and is held as -94, so compare these as bytes or mask with 0xff before
	 * treating them as ints.
	 */
	public final static byte    MSG_REP         = (byte)0xa2; 
	public final static byte    MSG_REE         = (byte)0xa3; 
	/**
	 * 0xec is 236 and is stored as -20 after the cast.
	 */
	public final static byte    MSG_EC	    =	(byte)0xec;
	public final static byte   eCipher_aria     = (byte)0x00; 
	public final static byte   eCipher_seed     = (byte)0x00; 
	public final static byte   eCipher_base64   = (byte)0x00; 


	/**
	 * Response parsers reset any decoded entry count outside 0..MAX_PACKET to 0, so this bounds
	 * the arrays they build from server data.
	 */
	public final static int    MAX_PACKET		    = 2048; 
	/**
	 * LONG_TIME_OUT is 36 times TIME_OUT (180000 / 5000). The unit is set by whatever code
	 * consumes them.
	 */
	public final static int    TIME_OUT			    = 5000;
	public final static int    LONG_TIME_OUT	    =180000;

	/**
	 * EC_HEADER_PACKET_LENGTH is three more than HEADER_PACKET_LENGTH (11 versus 8).
	 */
	public final static int    HEADER_PACKET_LENGTH	= 8;
	public final static int    EC_HEADER_PACKET_LENGTH	= 11;

	public final static int    PREFIX_CUT_LENGTH   = 3;

/*
 * family list.
 */
	public final static byte cubeF_SwitchFN			 	= (byte)0x41    ;
	/**
	 * Family bytes go in the second walloc argument. They are not contiguous: 0x41 to 0x48, then
	 * 0x50, 0x54, 0x55, 0x57, 0x58 and 0x5a. A simple range test over them would therefore also
	 * accept values this list does not define.
	 */
	public final static byte cubeF_ReportFN        	= (byte)0x42	 ;
	public final static byte cubeF_ComputingFN     	= (byte)0x43		;
	public final static byte cubeF_BidirectionFN   	= (byte)0x44	   ;
	/**
	 * cubeF_PrivateFN (0x45) is the family that each request command shown here sends.
	 */
	public final static byte cubeF_PrivateFN			 	= (byte)0x45    ;
	public final static byte cubeF_ServerControlFN 	= (byte)0x46	   ;
	public final static byte cubeF_EventFN 			 		= (byte)0x47   	 ;
	public final static byte cubeF_InputOutputFN    = (byte)0x48 		 ;
	public final static byte cubeF_VoiceUnitFN	 		= (byte)0x50  ;
	public final static byte cubeF_HaFN	 			 			= (byte)0x54    ; /*,eFamily_HaFN 						*/
	public final static byte cubeF_OutboundFN				= (byte)0x55  ;   /*,eFamily_OutboundFN				*/
	public final static byte cubeF_RoutingFN				= (byte)0x57   ;     /*,eFamily_RoutingFN				*/
	public final static byte cubeF_SystemFN	 			= (byte)0x58;
	public final static byte cubeF_LinkMsgFN        =(byte)0x5a;

/*
*	function code list per family
*/
/*
	eFunc_SwitchFN
*/
	public final static  int        cubeF_AlternateCall		=10   ;    /*,eCode_AlternateCall,						*/
	/**
	 * Switch codes mostly step by ten. Neighbours share a tens slot, such as ClearCall 31 beside
	 * CallCompletion 30, or the Divert codes 81, 82 and 83.
	 */
	public final static  int        cubeF_AnswerCall			=20  ;    /*,eCode_AnswerCall,							*/
	public final static  int        cubeF_CallCompletion		=30 ;    /*,eCode_CallCompletion,					*/
	public final static  int        cubeF_ClearCall			=31  ;    /*,eCode_ClearCall,								*/
	public final static  int        cubeF_ClearConnection	=40;   /*,eCode_ClearConnection,					*/
	public final static  int        cubeF_ConferenceCall		=50  ;   /*,eCode_ConferenceCall,						*/
	public final static  int        cubeF_ConsultationCall	=60 ;    /*,eCode_ConsultationCall,				*/
	public final static  int        cubeF_DivertDeflect		=81;   /*,eCode_DivertDeflect,							*/
	public final static  int        cubeF_DivertPickup		=82    ;/*,eCode_DivertPickup,						*/
	public final static  int        cubeF_DivertDirect		=83  ;   /*,eCode_DivertDirect,							*/
	public final static  int        cubeF_HoldCall						= 90 ;  /*,eCode_HoldCall,									*/
	public final static  int        cubeF_MakeCall				=101  ;   /*,eCode_MakeCall,									*/
	public final static  int        cubeF_MakePredictiveCall	=102    ; /*,eCode_MakePredictiveCall,					*/
	public final static  int        cubeF_OneStepTransfer		=105  ;   /*,eCode_OneStepTransfer,						*/
	public final static  int        cubeF_ReconnectCall			=110   ;    /*,eCode_ReconnectCall,							*/
	public final static  int        cubeF_RetrieveCall			=120    ; /*,eCode_RetrieveCall,							*/
	public final static  int        cubeF_TransferCall			=130  ;   /*,eCode_TransferCall,							*/
	public final static  int        cubeF_AssociateData		=140   ;    /*,eCode_AssociateData,							*/
	public final static  int        cubeF_ParkCall					=150  ;   /*,eCode_ParkCall,									*/
	public final static  int        cubeF_SendDTMF					=160   ;    /*,eCode_SendDTMF,									*/
	/**
	 * The single-step codes 171 and 172 share the 170 slot, and no 170 is defined.
	 */
	public final static  int        cubeF_SingleStepConference	=171  ;   /*,eCode_SingleStepConference,				*/
	public final static  int        cubeF_SingleStepTransfer	=172  ;   /*,eCode_SingleStepTransfer,					*/

/*
*	eFunc_ReportFN
*/	
	public final static  int        cubeF_QueryMailAgentStatus		=200;/*,eCode_QueryMailAgentStatus,			*/
	/**
	 * Each QueryX from 201 to 209 has a SetFeatureX exactly 20 higher, e.g. cubeF_QueryDND 203 and
	 * cubeF_SetFeatureDND 223. Codes 200, 210 and 211 have no setter partner.
	 */
	public final static  int        cubeF_QueryAgentStatus				=201;/*,eCode_QueryAgentStatus,				*/
	public final static  int        cubeF_QueryForward						=202;/*,eCode_QueryForward,					*/
	public final static  int        cubeF_QueryDND								=203;/*,eCode_QueryDND,						*/
	public final static  int        cubeF_QueryMessageWaiting			=204;/*,eCode_QueryMessageWaiting,			*/
	public final static  int        cubeF_QueryEnableRouting			=205;/*,eCode_QueryEnableRouting,			*/
	public final static  int        cubeF_QueryAutoAnswer					=206;/*,eCode_QueryAutoAnswer,				*/
	public final static  int        cubeF_QueryMicroPhoneMute			=207;/*,eCode_QueryMicroPhoneMute,			*/
	public final static  int        cubeF_QuerySpeakerMute				=208;/*,eCode_QuerySpeakerMute,				*/
	public final static  int        cubeF_QuerySpeakerVolume			=209;/*,eCode_QuerySpeakerVolume,			*/
	public final static  int        cubeF_QueryDeviceInfo					=210;/*,eCode_QueryDeviceInfo,				*/
	public final static  int        cubeF_QueryLastNumber					=211;/*,eCode_QueryLastNumber,				*/
	public final static  int        cubeF_SetFeatureAgentStatus		=221;/*,eCode_SetFeatureAgentStatus,		*/
	public final static  int        cubeF_SetFeatureForward				=222;/*,eCode_SetFeatureForward,			*/
	public final static  int        cubeF_SetFeatureDND						=223;/*,eCode_SetFeatureDND, 							*/
	public final static  int        cubeF_SetFeatureMessageWaiting	=224;/*,eCode_SetFeatureMessageWaiting,	*/
	public final static  int        cubeF_SetFeatureEnableRouting	=225;/*,eCode_SetFeatureEnableRouting,		*/
	public final static  int        cubeF_SetFeatureAutoAnswer			=226;/*,eCode_SetFeatureAutoAnswer,			*/
	public final static  int        cubeF_SetFeatureMicroPhoneMute	=227;/*,eCode_SetFeatureMicroPhoneMute,	*/
	public final static  int        cubeF_SetFeatureSpeakerMute		=228;/*,eCode_SetFeatureSpeakerMute,				*/
	public final static  int        cubeF_SetFeatureSpeakerVolume	=229;/*,eCode_SetFeatureSpeakerVolume,					*/
	
/*eFunc_BidirectionFN*/	
	public final static  int        cubeF_ChangeMonitorFilter	=10;/*,eCode_ChangeMonitorFilter					*/
	/**
	 * Bidirection codes restart at 10. GetEvent is 20, the same as cubeF_AnswerCall, so only the
	 * family byte tells them apart.
	 */
	public final static  int        cubeF_GetEvent						=20;/*,eCode_GetEvent													*/
	public final static  int        cubeF_MonitorStart				=30;/*,eCode_MonitorStart											*/
	public final static  int        cubeF_MonitorCall					=31;/*,eCode_MonitorCall											*/
	/**
	 * MonitorCall 31 and MonitorCallsViaDevice 32 sit in the 30 slot of MonitorStart.
	 */
	public final static  int        cubeF_MonitorCallsViaDevice	=32;/*,eCode_MonitorCallsViaDevice 						*/
	public final static  int        cubeF_MonitorStop					=40;/*,eCode_MonitorStop										*/
	public final static  int        cubeF_SnapshotCall				=50;/*,eCode_SnapshotCall									*/
	public final static  int        cubeF_SnapshotDevice			=60;/*,eCode_SnapshotDevice								*/
	public final static  int        cubeF_GetMonitor					=70;/*,eCode_GetMonitor				             			*/
	public final static  int        cubeF_GetApiCaps					=80;/*,eCode_GetApiCaps						 					*/
	public final static  int        cubeF_GetDeviceList				=90;/*,eCode_GetDeviceList 									*/
	public final static  int				cubeF_QueryCallMonitor		=100;

/*
*	eFunc_RoutingFN
*/	

	public final static  int        cubeF_RouteRequest				=10 ;/*,eCode_RouteRequest										*/
	/**
	 * Routing codes step by ten from 10 to 70, and each of those values is also a bidirection
	 * code, from ChangeMonitorFilter 10 to GetMonitor 70.
	 */
	public final static  int        cubeF_ReRoute							=20;/*,eCode_ReRoute											*/
	public final static  int        cubeF_RouteSelect					=30;/*,eCode_RouteSelect              			 	*/
	public final static  int        cubeF_RouteUsed						=40;/*,eCode_RouteUsed                  				*/
	public final static  int        cubeF_RouteEnd                    =50;/*,eCode_RouteEnd                   					*/
	public final static  int        cubeF_RouteRegisterReg				=60 ;/*,eCode_RouteRegisterReg						*/
	public final static  int        cubeF_RouteRegisterCancel			=70;/*,eCode_RouteRegisterCancel				*/

/*
*	eFunc_SystemFN
*/	

	public final static  int        cubeF_Escape			=10;/*,eCode_Escape 										  */               
	/**
	 * Escape 10 and EscapeServiceConf 11 form a pair. The SysStat codes fill 21 to 26 after
	 * SystemStatus 20.
	 */
	public final static  int        cubeF_EscapeServiceConf=11;/*,eCode_EscapeServiceConf 										  */               
	public final static  int        cubeF_SystemStatus		=20;/*,eCode_SystemStatus 									*/               
	public final static  int        cubeF_SysStatReg			=21;/*,eCode_SysStatReg                 					*/               
	public final static  int        cubeF_SysStatStart		=22;/*,eCode_SysStatStart               					*/               
	public final static  int        cubeF_SysStatStop		=23;/*,eCode_SysStatStop                					*/               
	public final static  int        cubeF_ChangeSysStatFilter		=24;/*,eCode_ChangeSysStatFilter 			*/               
	public final static  int        cubeF_SysStatRegConf		=25;/*,eCode_SysStatRegConf               */               
	public final static  int        cubeF_SysStatEvent		=26;/*,eCode_SysStatEvent    						*/                    

/*
*	eFunc_PrivateFN
*/		

	public final static  int        cubeF_SendPrivateEvent		=30  ;	/*,eCode_SendPrivateEvent																	*/
/*
*	eFunc_ServerControlFN
*/		

	public final static  int        cubeF_AddDevice						=10         ;/*,eCode_AddDevice																			*/
	/**
	 * The shown commands send codes from this list under family cubeF_PrivateFN. For example,
	 * cmdUserExInfoData writes cubeF_AttachData 120 and cmdWaitingCallListOfQue writes
	 * cubeF_WaitingCallListOfQue 133, both with 0x45.
	 */
	public final static  int        cubeF_CloseServer					=30        ;	/*,eCode_CloseServer																			*/
	public final static  int        cubeF_CurrentDn						=40        ;	/*,eCode_CurrentDn																				*/
	public final static  int        cubeF_ErrMsg	    	  	  = 50                 ;/*,eCode_ErrMsg                       					*/
	public final static  int        cubeF_OpenServer                     =70         ;/*,eCode_OpenServer                   						*/
	public final static  int        cubeF_RemoveDevice                   =80         ;/*,eCode_RemoveDevice               								*/
	public final static  int        cubeF_SetAgentFlag                   =90         ;/*,eCode_SetAgentFlag              									*/
	public final static  int        cubeF_AgentSkillGet                  =93        ;
	public final static  int        cubeF_AgentReadyGet                  =91        ;	/*,eCode_AgentReadyGet                									*/
	public final static  int        cubeF_GetAgentCount                  =93 ;/*,eCode_GetAgentCount                 					*/
	public final static  int        cubeF_CallToCNID                     =95   ;/*,eCode_CallToCNID                  							*/  
	public final static  int        cubeF_MultiAddDevice                 =100     ;/*,eCode_MultiAddDevice              						*/
	public final static  int        cubeF_QueryAgentStatusEx             =110    ;/*,eCode_QueryAgentStatusEx            					*/
	public final static  int        cubeF_AttachData								     =120   ;/*,eCode_AttachData 											 					*/
	/**
	 * WaitTimeGet 130, WaitingCallTimePeriod 132 and WaitingCallListOfQue 133 form a run with 131
	 * unused. 132 and 133 are the codes the two wait-call commands write.
	 */
	public final static  int        cubeF_WaitTimeGet										  = 130 ;  /*,eCode_WaitTimeGet 				 												*/
	public final static  int        cubeF_WaitingCallTimePeriod    = 132  ;			/*,eCode_WaitingCallTimePeriod										*/
	public final static  int        cubeF_WaitingCallListOfQue    = 133   ;       /*,eCode_WaitingCallListOfQue 											*/
	public final static  int        cubeF_AgentReadyGetW                 =135        ;/*,eCode_AgentReadyGetW			               					*/
	public final static  int        cubeF_SystemData                     =140        ;/*,eCode_SystemData                 							*/
	public final static  int        cubeF_AvortStream                     =150        ;/*,eCode_AvortStream                 							*/
	/**
	 * Declaration order is not numeric order: PwdConfirm 252 comes before MultiAgentGet 230 and
	 * the campaign codes from 200. Find values by name, not by position.
	 */
	public final static  int        cubeF_PwdConfirm                      =252        ;
	public final static  int        cubeF_MultiAgentGet                     =230        ;/*,eCode_MultiAgentGet                 					*/
 
	/**
	 * Campaign codes 200 to 251 overlap the report codes 200 to 229, e.g. 201 is both
	 * cubeF_CallBackCampaignListInsert and cubeF_QueryAgentStatus.
	 */
	public final static  int        cubeF_CallBackCampaign              =200       ;	 /*,eCode_CallBackCampaign                						*/
	public final static  int        cubeF_CallBackCampaignListInsert    =201       ;     /*,eCode_CallBackCampaignListInsert      			*/
	public final static  int        cubeF_CounselResult                 =202         ;/*,eCode_CounselResult               							*/
	public final static  int        cubeF_AgentBlocking                 =204         ;/*,eCode_AgentBlocking               							*/
	public final static  int        cubeF_SetCampaignStatus             =240        ;	 /*,eCode_SetCampaignStatus             						*/
  /**
   * From SetCampaignStatus 240 to DestoryCampaign 251 the codes are consecutive except for 243 and
   * 244.
   */
  public final static  int        cubeF_SetSystemPreview              =241          ;/*,eCode_SetSystemPreview             						*/
  public final static  int        cubeF_SystemPreviewState            =242          ;/*,eCode_SystemPreviewState           					  */
  public final static  int        cubeF_CampaignListHandle            =245          ;/*,eCode_CampaignListHandle           					  */
  public final static  int        cubeF_GetMaxCPSQ       		          =246  ;					 /*,eCode_GetMaxCPSQ              */
  public final static  int        cubeF_BlackListInsert       		      =247       ;	    /*,eCode_BlackListInsert         					  */
  public final static  int        cubeF_PreviewMakeCall       		      =248       ;	    /*,eCode_PreviewMakeCall        */
  public final static  int        cubeF_CreateCampaign                =249  ;/*,eCode_CreateCampaign       						*/             
	public final static  int        cubeF_CreateCampaignEx              =250    ;/*,eCode_CreateCampaignEx     								*/               
	public final static  int        cubeF_DestoryCampaign               =251 ;/*,eCode_DestoryCampaign      									*/               


/*
*	eFunc_inputOutputFN
*/		

	public final static  int        cubeF_SetLink                        =10     ;   /*,eCode_SetLink                      						*/             
	/**
	 * Input/output codes run from 10 to 60 in steps of ten.
	 */
	public final static  int        cubeF_SetMaxDevice                   =20     ;   /*,eCode_SetMaxDevice                						*/             
	public final static  int        cubeF_SetTrace                       =30         ;/*,eCode_SetTrace                  							*/             
	public final static  int        cubeF_ShowClient                     =40      ;	    /*,eCode_ShowClient                  							*/             
	public final static  int        cubeF_ShowLink                       =50         ;/*,eCode_ShowLink                  							*/             
	public final static  int        cubeF_ShowVersion                    =60      ;	    /*,eCode_ShowVersion                  							*/             

/*
*	eFunc_DataPathFN
*/		

	

public final static  int         cubeF_StartDataPath                  =10        ;   /*,eCode_StartDataPath             								*/            
	/**
	 * Data path codes step by ten from 10 to 100.
	 */
	public final static  int         cubeF_StopDataPath                   =20         ;    /*,eCode_StopDataPath 										*/            
	public final static  int         cubeF_SendData                       =30       ;    /*,eCode_SendData 												*/            
	public final static  int         cubeF_SendMulticastData              =40        ;   /*,eCode_SendMulticastData 							*/            
	public final static  int         cubeF_SendBroadcaseData              =50        ;   /*,eCode_SendBroadcaseData							*/            
	public final static  int         cubeF_SuspendDataPath                =60           ;/*,eCode_SuspendDataPath 								*/            
	public final static  int         cubeF_DataPathSuspended              =70          ;/*,eCode_DataPathSuspended 							*/            
	public final static  int         cubeF_ResumeDataPath                 =80            ;/*,eCode_ResumeDataPath 								*/            
	public final static  int         cubeF_DataPathResume                 =90             ;/*,eCode_DataPathResume 								*/            
	public final static  int         cubeF_FastData                       =100               ;/*,eCode_FastData 				 											  */            

/*
*	eFunc_VoiceUnitFN
*/		

	public final static  int         cubeF_ConcatenateMessage             =10      ;/*,eCode_ConcatenateMessage                  */                        
	/**
	 * Voice unit codes step by ten, except the three SetVoiceAttribute codes 91, 92 and 93. Those
	 * share the 90 slot, and no 90 is defined.
	 */
	public final static  int         cubeF_DeleteMessage            =20       ;/*,eCode_DeleteMessage                       */                        
	public final static  int         cubeF_PlayMessage              =30         ;/*,eCode_PlayMessage                         */                        
	public final static  int         cubeF_QueryVoiceAttribute      =40           ;/*,eCode_QueryVoiceAttribute                 */                        
	public final static  int         cubeF_RecordMessage            =50         ;/*,eCode_RecordMessage                       */                        
	public final static  int         cubeF_Reposition               =60            ;/*,eCode_Reposition                          */                        
	public final static  int         cubeF_Resume                   =70           ;/*,eCode_Resume                              */                        
	public final static  int         cubeF_Review                   =80           ;/*,eCode_Review                              */                        
	public final static  int         cubeF_SetVoiceAttributeSpeed   =91        ;/*,eCode_SetVoiceAttributeSpeed              */ 
	public final static  int         cubeF_SetVoiceAttributeSpeakerVolume    =92    ;/*,eCode_SetVoiceAttributeSpeakerVolume      */ 
	public final static  int         cubeF_SetVoiceAttributeRecordingLevel   =93   ;/*,eCode_SetVoiceAttributeRecordingLevel     */ 
	public final static  int         cubeF_Stop                      =100            ;/*,eCode_Stop                               	 */                              
	public final static  int         cubeF_Suspend                   =110            ;/*,eCode_Suspend                             */                     
	public final static  int         cubeF_SynthesizeMessage         =120     ;/*,eCode_SynthesizeMessage                   */                     

/*
 *	eEvent_LinkMsg
 */
	public final static  int         cubeF_LinkStatus           =10            		;/*,eCode_LinkStatus             			*/
	/**
	 * Link message codes are only 10 and 20, values that the switch, bidirection and routing lists
	 * also use.
	 */
	public final static  int         cubeF_LinkReconnectStatus  =20     					;/*,eCode_LinkReconnectStatus    */


	
/*
*cubeStudio 
*/		

	public final static  int         cubeS_SystemVersion               =10              ;/*,eCodeStudio_SystemVersion                         */                
	/**
	 * cubeS_ constants repeat values among themselves: cubeS_SystemVersion,
	 * cubeS_SyncSetFeatureOnMedia and cubeS_GetScenario are all 10. Each group separated by a
	 * blank line is therefore its own numbering.
	 */
	public final static  int         cubeS_SystemIndicateMediaAct      =20       ;/*,eCodeStudio_SystemIndicateMediaAct                */                
	public final static  int         cubeS_SystemMediaEvent            =30          ;/*,eCodeStudio_SystemMediaEvent                     */                
	
	/**
	 * cubeS_SyncInitiate is 1, the only value below 10 in this interface.
	 */
	public final static  int				 cubeS_SyncInitiate   = 1;
	public final static  int         cubeS_SyncSetFeatureOnMedia       =10          ;/*,eCodeStudio_SyncSetFeatureOnMedia                      */                
	public final static  int         cubeS_SyncRecord                  =20                   ;/*,eCodeStudio_SyncRecord  */                
	
	public final static  int         cubeS_GetScenario                 =10                   ;
	public final static  int         cubeS_SetSkillToCNID               =20 ;/*,eCodeStudio_SetSkillToCNID */
	/**
	 * AppendWaitCallInfo 30 and AppendSystemCallRetrieve 40 continue the GetScenario group, which
	 * steps by ten up to ApplyScenarioResult 50.
	 */
	public final static  int         cubeS_AppendWaitCallInfo               =30 ;/*,eCodeStudio_AppendWaitCallInfo */
	public final static  int         cubeS_AppendSystemCallRetrieve               =40 ;/*,eCodeStudio_AppendSystemCallRetrieve */
	public final static  int         cubeS_ApplyScenarioResult               =50 ;
	/**
	 * The IVR codes 60, 61 and 62 share one tens slot after ApplyScenarioResult 50.
	 */
	public final static  int         cubeS_IVRRegisterCall       =60 ;
	public final static  int         cubeS_IVRReleaseCall       =61 ;
	public final static  int         cubeS_IVRAllowRouting       =62 ;
	
}
