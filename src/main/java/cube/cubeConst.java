/*
 * Declares the shared numeric codes of the cube package as constants in one interface: tag and
 * marker bytes, service and event kind numbers, state values, size limits, filter bit flags and
 * error codes. Every field is implicitly public, static and final. Each one is set from a constant
 * expression, so it is a compile-time constant that the compiler copies into every class that
 * reads it, and changing a value means rebuilding all users. Groups reuse the same small numbers,
 * so a value has meaning only within the group its field belongs to.
 */
package cube;

/**
 * Holds no methods, so a class can implement it just to use these names unqualified. Other classes
 * can also read them as cubeConst.name.
 */
public interface cubeConst {

	/**
	 * These are signed bytes, so -86 is the bit pattern 0xAA (170 unsigned) and -1 is 0xFF. A byte
	 * read through an int API such as InputStream.read() arrives as 0..255 and only matches after
	 * a cast to byte or a mask with 0xFF.
	 */
	static byte eSupplement_state = -86 ;
	static byte eSupplement_end = -1;
	/**
	 * The seven tag bytes run from -80 to -74, which is 0xB0 through 0xB6. The same
	 * signed-versus-unsigned care applies as for the bytes above.
	 */
	static byte eState_Tag_cnid = -80 ;
	static byte eState_Tag_cnsq = -79 ;
	static byte eState_Tag_ctype = -78 ;
	static byte eState_Tag_uei = -77 ;
	static byte eState_Tag_ci = -76 ;
	static byte eState_Tag_queue = -75 ;
	static byte eState_Tag_waittime = -74 ;
	
	/**
	 * The service numbers fall into two bands, 200 to 202 and 210 to 212. 200 also equals
	 * cubeEK_SystemEventIE, so the two must not be mixed in one lookup.
	 */
	static int cubeSE_ApplyScenario = 200;
	static int cubeSE_SystemCallRetrieve = 201;
	static int cubeSE_SystemMediaEvent = 202;
	
	static int cubeSE_RegisterCall = 210;
	static int cubeSE_AllowRouting = 211;
	static int cubeSE_SelectedTarget = 212;
		
	/**
	 * The mode values are spaced by ten (0, 10, 20) rather than running in sequence.
	 */
	static int eOpermode_notused = 0;
	static int eOpermode_manual = 10;
	static int eOpermode_auto = 20;
	//Engine State definition
	static int eEnginestate_stop = 0;
	/**
	 * fault (7) comes before sync_master (8), so ordering comparisons on these numbers do not
	 * follow the names' listing.
	 */
	static int eEnginestate_prestart = 1;
	static int eEnginestate_start = 2;
	static int eEnginestate_load_master = 3;
	static int eEnginestate_sys_monitoring = 4;
	static int eEnginestate_service_ready = 5;
	static int eEnginestate_alive = 6;
	static int eEnginestate_fault = 7;
	static int eEnginestate_sync_master = 8;
	//Media Link State definition
	static int eMedia_ls_linkdown = 0;
	static int eMedia_ls_connectionreq = 1;
	static int eMedia_ls_linkup = 2;
	static int eMedia_ls_restartreq = 3;
	static int eMedia_ls_restartack = 4;
	static int eMedia_ls_management = 5;
	static int eMedia_ls_managementack = 6;
	static int eMedia_ls_linkon = 7;
	static int eMedia_ls_linkoff = 8;
	static int eMedia_ls_restart = 9;
	//Media Link Vendor definition
	static int eMedia_cisco = 19;
	static int eMedia_3com = 20;
	
	/**
	 * success is 1, not 0, so a zero result is not a success under this constant.
	 */
	static int success = 1;
	/**
	 * These limits are plain counts in the interface. Whether they include a terminator or padding
	 * depends on the code that applies them.
	 */
	static int cubeMaxAccountInfoLen = 32;
	static int cubeMaxApplLen = 64;
	static int cubeMaxAgentId = 10;
	static int cubeMaxDeviceLen = 24;
	static int cubeMaxErrorMSGLen = 256;
	static int cubeMaxIPAddrLen = 15;
	static int cubeMaxLogIDLen = 16;
	static int cubeMaxManufacturerLen = 24;
	static int cubeMaxNameLen = 16;
	static int cubeMaxNetLen = 16;
	static int cubeMaxPrivateDataElements = 3;
	static int cubeMaxPrivateRawDataLen = 128;
	static int cubeMaxTimeStamp = 15;
	static int cubeMaxAttDataLen = 1024;
	static int cubeMaxSysDataLen = 256;
	static int MAX_COUNT = 10;
	/**
	 * These three version markers are bytes, unlike the int-typed cubeV_ codes that follow. They
	 * must be compared as bytes.
	 */
	static byte cubeV_CTMPV20 = 0x20;
	static byte cubeV_CTMPV30 = 0x30;
	static byte cubeV_CTMPV50 = 0x50;
	/**
	 * Many cubeV_ groups below restart at 0 or 1, so cubeV_Off, cubeV_None, cubeV_Dn and others
	 * share values. Only the group gives a value meaning.
	 */
	static int cubeV_None = 0;
	static int cubeV_ASAI = 1;
	static int cubeV_Meridian = 2;
	static int cubeV_CSTA1 = 3;
	static int cubeV_CSTA2 = 4;
	static int cubeV_CSTA3 = 5;
	static int cubeV_CISCO = 19;
	static int cubeV_NormalTrace = 1;
	static int cubeV_NetworkTrace = 2;
	static int cubeV_FullTrace = 3;
	static int cubeV_Off = 0;
	static int cubeV_On = 1;
	static int cubeV_SYNC = 1;
	static int cubeV_ASYNC = 2;
	static int cubeV_APPLET = 1;
	static int cubeV_APPLICATION = 2;
	static int cubeV_CampOn = 0;
	static int cubeV_RingBack = 1;
	static int cubeV_Intrude = 2;
	/**
	 * Dn is 0, and the rest are the single-bit values 1, 2, 4 and 128.
	 */
	static int cubeV_Dn = 0;
	static int cubeV_RoutePoint = 1;
	static int cubeV_MonitorGate = 2;
	static int cubeV_IVR = 4;
	static int cubeV_Manager = 128;
	/**
	 * Event kinds cluster by range: 1 to 20 for call events, 101 to 108 for device features, 199
	 * to 206 for agent events, 240 to 254 for further agent and system events, and 999 alone.
	 * Value 19 is unused.
	 */
	static int cubeEK_CallCleared =	1;
	static int cubeEK_Conferenced =	2;
	static int cubeEK_ConnectionCleared =	3;
	static int cubeEK_Delivered =	4;
	static int cubeEK_Diverted =	5;
	static int cubeEK_Established =	6;
	static int cubeEK_Failed =	7;
	static int cubeEK_Held =	8;
	static int cubeEK_NetworkReached =	9;
	static int cubeEK_Originated =	10;
	static int cubeEK_Queued =	11;
	static int cubeEK_Retrieved =	12;
	static int cubeEK_ServiceInitiated =	13;
	static int cubeEK_Transferred =	14;
	static int cubeEK_Routed =	15;
	static int cubeEK_RouteEnded =	16;
	/**
	 * DummyCall (17) shares its value with cubeEK_MDelivery, and RouteEnded (16) shares its value
	 * with cubeEK_MComplete. Because these are constant variables, a switch naming both of a pair
	 * as case labels does not compile.
	 */
	static int cubeEK_DummyCall =	17;
	static int cubeEK_eDiverted =	18;
	static int cubeEK_Sstrequest =	20;
	static int cubeEK_CallInformation =	101;
	static int cubeEK_DoNotDisturb =	102;
	static int cubeEK_Forwarding =	103;
	static int cubeEK_MessageWaiting =	104;
	static int cubeEK_AutoAnswer =	105;
	static int cubeEK_MicrophoneMute =	106;
	static int cubeEK_SpeakerMute =	107;
	static int cubeEK_SpeakerVolume =	108;
	static int cubeEK_WrapEvent = 199;
	static int cubeEK_SystemEventIE	= 200;
	static int cubeEK_LoggedOn =	201;
	static int cubeEK_LoggedOff =	202;
	static int cubeEK_NotReady =	203;
	static int cubeEK_Ready =	204;
	static int cubeEK_OtherWork =	205;
	static int cubeEK_AfterCallWork =	206;
	/**
	 * MNotReady (242) is listed before MReady (243), so the declaration order does not match the
	 * numeric order.
	 */
	static int cubeEK_MLogedOn = 240;
	static int cubeEK_MLogedOff = 241;
	static int cubeEK_MReady = 243;
	static int cubeEK_MNotReady = 242;
	static int cubeEK_MAfterCallWork = 244;
	/**
	 * These two reuse numbers from the 1 to 20 call-event range, not the 240 band around them.
	 */
	static int cubeEK_MDelivery = 17;
	static int cubeEK_MComplete = 16;
	static int	cubeEK_BackInService =	23;
	static int	cubeEK_OutOfService =	24;
	static int	cubeEK_Private =	25;
	static int	cubeEK_VoiceUnitPlay =	41;
	static int	cubeEK_VoiceUnitRecord =	42;
	static int	cubeEK_VoiceUnitReview =	43;
	static int	cubeEK_VoiceUnitStop =	44;
	static int	cubeEK_VoiceUnitSuspendPlay =	45;
	static int	cubeEK_VoiceUnitSuspendRecord =	46;
	static int	cubeEK_VoiceUnitAttributeChange =	47;
	static int	cubeEK_MonitorEnded =	61;
	static int	cubeEK_PrivateStatus =	63;
	static int	cubeEK_SysStat =	65;
	static int	cubeEK_SysStatEnded =	66;
	static int cubeEK_RouteRegisterAbort = 71;
	/**
	 * 999 lies outside every other event band, so range checks on event kinds must treat it
	 * separately.
	 */
	static int cubeEK_CTIDown =999;
	static int cubeEK_ActiveServer =252;
	static int cubeEK_Popup =254;
	static int cubeEK_PwdConfirm =253;
	static int cubeEK_CCSEDisConnect = 250;
	static int cubeEK_CCSERecovery = 251;
	
	/**
	 * Event causes run in sequence from 1 to 56 with no gaps.
	 */
	static int cubeEC_ActiveMonitor =	1;
	static int cubeEC_Alternate = 2;
	static int cubeEC_Busy = 3;
	static int cubeEC_CallBack = 4;
	static int cubeEC_CallCancelled =	5;
	static int cubeEC_CallForwardAlways =	6;
	static int cubeEC_CallForwardBusy =	7;
	static int cubeEC_CallForwardNoAnswer =	8;
	static int cubeEC_CallForward =	9;
	static int cubeEC_CallNotAnswered =	10;
	static int cubeEC_CallPickup =	11;
	static int cubeEC_CampOn =	12;
	static int cubeEC_DestNotObtainable =	13;
	static int cubeEC_DoNotDisturb =	14;
	static int cubeEC_IncompatibleDestination =	15;
	static int cubeEC_InvalidAccountCode =	16;
	static int cubeEC_KeyConference =	17;
	static int cubeEC_Lockout =	18;
	static int cubeEC_Maintenance =	19;
	static int cubeEC_NetworkCongestion =	20;
	static int cubeEC_NetworkNotObtainable =	21;
	static int cubeEC_NewCall =	22;
	static int cubeEC_NoAvailableAgents =	23;
	static int cubeEC_Override =	24;
	static int cubeEC_Park = 25;
	static int cubeEC_Overflow =	26;
	static int cubeEC_Recall =	27;
	static int cubeEC_Redirected =	28;
	static int cubeEC_ReorderTone =	29;
	static int cubeEC_ResourcesNotAvailable =	30;
	static int cubeEC_SilentMonitor =	31;
	static int cubeEC_Transfer =	32;
	static int cubeEC_TrunksBusy =	33;
	static int cubeEC_VoiceUnitInitiator =	34;
	static int cubeEC_Blocked =	35;
	static int cubeEC_CharCountReached =	36;
	static int cubeEC_Consultation =	37;
	static int cubeEC_Distributed =	38;
	static int cubeEC_DTMFToneDetected =	39;
	static int cubeEC_DurationExceeded =	40;
	static int cubeEC_EndOfDataDetected =	41;
	static int cubeEC_EnteringDistribution =	42;
	static int cubeEC_ForcedPause = 43;
	static int cubeEC_MakeCall =	44;
	static int cubeEC_MessageSizeExceeded =	45;
	static int cubeEC_NetworkSignal =	46;
	static int cubeEC_NextMessage =	47;
	static int cubeEC_NormalClearing =	48;
	static int cubeEC_NoSpeechDetected =	49;
	static int cubeEC_NumberChanged =	50;
	static int cubeEC_SingleStepConference =	51;
	static int cubeEC_SingleStepTransfer =	52;
	static int cubeEC_SpeechDetected =	53;
	static int cubeEC_SwitchTerminated =	54;
	static int cubeEC_TerminationChangeReceived = 55;
	static int cubeEC_TimeOut =	56;
	/**
	 * Connection states run from 0 (Null) to 6 (Fail).
	 */
	static int cubeES_Null = 0;
	static int cubeES_Initiate = 1;
	static int cubeES_Altering = 2;
	static int cubeES_Connect = 3;
	static int cubeES_Hold = 4;
	static int cubeES_Queued = 5;
	static int cubeES_Fail =6;
	/**
	 * Read in hex, most of these values match a pair of the cubeES_ codes above, one per nibble.
	 * For example, CallDelivered 35 is 0x23, which pairs Altering (2) with Connect (3), and
	 * CallEstablishedHeld 52 is 0x34, which pairs Connect (3) with Hold (4).
	 */
	static int cubeSS_CallNull = 0;
	static int cubeSS_CallPending =	1;
	static int cubeSS_CallOriginated =	3;
	static int cubeSS_CallDelivered =	35;
	static int cubeSS_CallDeliveredHeld =	36;
	static int cubeSS_CallReceived = 50;
	static int cubeSS_CallEstablished =	51;
	static int cubeSS_CallEstablishedHeld =	52;
	static int cubeSS_CallReceivedOnHold = 66;
	static int cubeSS_CallEstablishedOnHold =67;
	static int cubeSS_CallQueued = 83;
	static int cubeSS_CallQueuedHeld =	84;
	static int cubeSS_CallFailed	=  99;
	static int cubeSS_CallFailedHeld =	100;
	/**
	 * This device-role group runs from 1 to 14 and shares its numbers with other cubeV_ groups.
	 */
	static int cubeV_AddedParty	=   1;
	static int cubeV_AlertingDevice	=    2;
	static int cubeV_AnsweringDevice	=   3;
	static int cubeV_CalledNumber	=   4;
	static int cubeV_CallingDevice	=    5;
	static int cubeV_ConfController	=   6;
	static int cubeV_DivertingDevice	=   7;
	static int cubeV_FailedDevice	 =  8;
	static int cubeV_HoldingDevice	  = 9;
	static int cubeV_LastRedirection = 10;
	static int cubeV_ReleasingDevice	=   11;
	static int cubeV_RetrievingDevice	=    12;
	static int cubeV_TransferringDevice	=   13;
	static int cubeV_TrunkUsed	 =  14;
	/**
	 * Only two values are defined, 0 and 1.
	 */
	static int cubeP_CallDelivered	  = 0;
	static int	cubeP_Established	 = 1;
	static int cubeV_Slient	 = 0;
	static int cubeV_Active	 = 1;
	/**
	 * Voice, Data, Image, OtherDevice and Audio are distinct single bits (128, 64, 32, 16, 8).
	 * They can be combined with OR and tested with AND, while Slient and Active are plain 0 and 1.
	 */
	static int cubeV_Voice	 = 128;
	static int cubeV_Data	 = 64;
	static int cubeV_Image	 = 32;
	static int cubeV_OtherDevice	 = 16;
	static int cubeV_Audio	 = 8;
	/**
	 * Device types run from 0 (Station) to 6 (Other).
	 */
	static int cubeV_Station	 = 0;
	static int cubeV_Line	 = 1;
	static int cubeV_Button	 = 2;
	static int cubeV_ACD	 = 3;
	static int	cubeV_Trunk	 = 4;
	static int cubeV_Operator	 = 5;
	static int cubeV_Other	 = 6;
	/**
	 * Each group type is its member type plus 16: Station 0 becomes 16, and Operator 5 becomes 21.
	 */
	static int cubeV_StationGroup	 = 16;
	static int cubeV_LineGroup	 = 17;
	static int cubeV_ButtonGroup	 = 18;
	static int cubeV_ACDGroup	 = 19;
	static int cubeV_TrunkGroup	 = 20;
	static int cubeV_OperatorGroup	 = 21;
	/**
	 * OtherGroup breaks the plus-16 pattern at 255. The value Other plus 16, which is 22, is taken
	 * by ParkingDevice.
	 */
	static int cubeV_OtherGroup	 = 255;
	static int cubeV_ParkingDevice	 = 22;
	static int STATIC_ID = 0;
	static int DYNAMIC_ID = 1;
	/**
	 * Forwarding codes come in pairs: each On is even and its Off is the next odd number, so
	 * ImmediateOn 0 pairs with ImmediateOff 1 and ImmExtOn 16 with ImmExtOff 17. The (int) casts
	 * do not change the values.
	 */
	static int cubeC_ImmediateOn	 = (int)0;
	static int cubeC_ImmediateOff	 = (int)1;
	static int cubeC_BusyOn = (int)2;
	static int cubeC_BusyOff = (int)3;
	static int cubeC_NoAnsOn = (int)4;
	static int cubeC_NoAnsOff = (int)5;
	static int cubeC_BusyIntOn = (int)6;
	static int cubeC_BusyIntOff =	(int)7;
	static int cubeC_BusyExtOn = (int)8;
	static int cubeC_BusyExtOff	= (int)9;
	static int cubeC_NoAnsIntOn	 = (int)10;
	static int cubeC_NoAnsIntOff= (int)11;
	static int cubeC_NoAnsExtOn	 = (int)12;
	static int cubeC_NoAnsExtOff= (int)13;
	static int cubeC_ImmIntOn	 = (int)14;
	static int cubeC_ImmIntOff= (int)15;
	static int cubeC_ImmExtOn	 = (int)16;
	static int cubeC_ImmExtOff=(int)17;
	/**
	 * Agent requests run from 0 to 5.
	 */
	static int cubeV_AgentLogin	 = 0;
	static int cubeV_AgentLogout	 = 1;
	static int cubeV_AgentNotReady	 = 2;
	static int cubeV_AgentReady	 = 3;
	static int cubeV_AgentOtherWork	 = 4;
	static int cubeV_AgentAfterCallWork	= 5;
	/**
	 * The first four values repeat those of the cubeV_Agent group exactly.
	 */
	static int cubeV_eAgentLogin	 = 0;
	static int cubeV_eAgentLogout	 = 1;
	static int cubeV_eAgentNotReady	 = 2;
	static int cubeV_eAgentReady	 = 3;
	static int cubeV_NotUse	 = 0;
	static int cubeV_PSTN	 = 1;
	static int cubeV_WEB	 = 2;
	static int cubeV_PSTNWEB	 = 3;
	static int cube_AUX_WORK	 = 1;
	static int cube_AFTCAL_WK	 = 2;
	static int cube_AUTO_IN	 = 3;
	static int cube_MANUAL_IN	 = 4;
	/**
	 * These topic numbers (1 to 7) overlap cube_AUX_WORK through cube_MANUAL_IN above, which also
	 * start at 1.
	 */
	static int cube_HOME_WORK_TOP	 = 1;
	static int cube_AWAY_WORK_TOP	= 2;
	static int cube_DEVICE_DEVICE_MONITOR	= 3;
	static int cube_CALL_DEVICE_MONITOR	= 4;
	static int cube_CALL_CONTROL	= 5;
	static int cube_ROUTING	= 6;
	static int cube_CALL_CALL_MONITOR	 = 7;
	static int FT_CAMP_ON	 = 0;
	static int FT_CALL_BACK	 = 1;
	static int FT_INTRUDE	 = 2;
	/**
	 * Plan values are grouped by tens: 0, 20, 30 to 35, 40, 50 to 56, 60, and 70 to 71. A range
	 * test on the tens digit therefore separates public, private and trunk forms.
	 */
	static int DEVICE_IDENTIFIER	 = 0;
	static int IMPLICIT_PUBLIC	 = 20;
	static int EXPLICIT_PUBLIC_UNKNOWN	 = 30;
	static int EXPLICIT_PUBLIC_INTERNATIONAL	= 31;
	static int EXPLICIT_PUBLIC_NATIONAL	= 32;
	static int EXPLICIT_PUBLIC_NETWORK_SPECIFIC	= 33;
	static int EXPLICIT_PUBLIC_SUBSCRIBER	= 34;
	static int EXPLICIT_PUBLIC_ABBREVIATED	= 35;
	static int IMPLICIT_PRIVATE	 = 40;
	static int EXPLICIT_PRIVATE_UNKNOWN	= 50;
	static int EXPLICIT_PRIVATE_LEVEL3_REGIONAL_NUMBER	= 51;
	static int EXPLICIT_PRIVATE_LEVEL2_REGIONAL_NUMBER	= 52;
	static int EXPLICIT_PRIVATE_LEVEL1_REGIONAL_NUMBER	= 53;
	static int EXPLICIT_PRIVATE_PTN_SPECIFIC_NUMBER	= 54;
	static int EXPLICIT_PRIVATE_LOCAL_NUMBER	= 55;
	static int EXPLICIT_PRIVATE_ABBREVIATED	= 56;
	static int OTHER_PLAN	 = 60;
	static int  TRUNK_IDENTIFIER = 70;
	static int  TRUNK_GROUP_IDENTIFIER = 71;
	static int ID_PROVIDED	 = 0;
	static int ID_NOT_KNOWN	 = 1;
	static int ID_NOT_REQUIRED	 = 2;
	/**
	 * BargeIn, RingBack and capmOn start at 100, clear of the 0 to 2 group that follows.
	 */
	static int cubeK_BargeIn	 = 100;
	static int cubeK_RingBack	 = 101;
	static int cubeK_capmOn	 = 102;
	static int cubeK_None	 = 0;
	static int cubeK_MeridianLink	 = 1;
	static int cubeK_CstaPrivate	 = 2;
	/**
	 * Device-query kinds run from 0 to 10.
	 */
	static int cubeV_MsgWaitingOn	 = 0;
	static int cubeV_DoNotDisturbOn	 = 1;
	static int cubeV_Forward	 = 2;
	static int cubeV_LastDialed	 = 3;
	static int cubeV_DeviceInfo	 = 4;
	static int cubeV_AgentState	 = 5;
	static int cubeV_RoutingEnabled	 = 6;
	static int cubeV_AutoAnswer	 = 7;
	static int cubeV_MicrophoneMuteOn	 = 8;
	static int cubeV_SpeakerMuteOn	 = 9;
	static int cubeV_SpeakerVolume	 = 10;
	/**
	 * System status values run from 0 to 7.
	 */
	static int cubeV_Initaliziong	 = 0;
	static int cubeV_Enabled	 = 1;
	static int cubeV_Normal	 = 2;
	static int cubeV_MessageLost	 = 3;
	static int cubeV_Disabled	 = 4;
	static int cubeV_OverloadImminent	 = 5;
	static int cubeV_OverloadReached	 = 6;
	static int cubeV_Relieved	 = 7;
	static int ST_CSTA	 = 1;
	static int ST_OAM	 = 2;
	static int ST_DIRECTORY	 = 3;
	static int ST_NMSRV	 = 4;
	static int ACS_LEVEL1	 = 1;
	static int ACS_LEVEL2	 = 2;
	static int ACS_LEVEL3	 = 3;
	static int ACS_LEVEL4	 = 4;
	static int cubeV_FromRequestor	 = 0;
	static int cubeV_ToRequestor	 = 1;
	static int cubeV_BiDirectional	 = 2;
	static int cubeV_Text	 = 0;
	static int cubeV_DigitalVoice	 = 1;
	/**
	 * Termination conditions, attribute kinds, encodings, voice states and voice genders each
	 * restart at 0, so their values overlap one another.
	 */
	static int cubeV_DurationExceeded	 = 0;
	static int cubeV_DTMFDetected	 = 1;
	static int cubeV_EndOfDataDetected	 = 2;
	static int cubeV_SpeechDetected	 = 3;
	static int cubeV_EncodingAlgorithm	 = 0;
	static int cubeV_SampleRate	= 1;
	static int cubeV_Duration	 = 2;
	static int cubeV_FileName	 = 3;
	static int cubeV_CurrentPosition	 = 4;
	static int cubeV_CurrentSpeed	 = 5;
	static int cubeV_CurrentVolume	 = 6;
	static int cubeV_CurrentLevel	 = 7;
	static int cubeV_CurrentState	 = 8;
	static int cubeV_ADPCM6K	 = 0;
	static int cubeV_ADPCM8K	 = 1;
	static int cubeV_MuLawPCM6K	 = 2;
	static int cubeV_ALawPCM6K	 = 3;
	static int cubeV_Stop	 = 0;
	static int cubeV_Play	 = 1;
	static int cubeV_Record	 = 2;
	static int cubeV_SuspendPlay	 = 3;
	static int cubeV_SuspendRecord	 = 4;
	static int cubeV_Review	= 5;
	static int cubeV_Male	 = 0;
	static int cubeV_Female	 = 1;

	/**
	 * Each call-event bit equals 1 shifted left by the event kind minus one. For example,
	 * cubeEK_Held is 8, and 1 << 7 is 0x80, which is cubeF_Held. This holds up to
	 * cubeEK_Transferred 14, whose flag is 0x2000.
	 */
	static int cubeF_CallCleared = 0x01;
	static int cubeF_Conferenced = 0x02;
	static int cubeF_ConnectionCleared = 0x04;
	static int cubeF_Delivered = 0x08;
	static int cubeF_Diverted = 0x10;
	static int cubeF_Established = 0x20;
	static int cubeF_Failed = 0x40;
	static int cubeF_Held = 0x80;
	static int cubeF_NetworkReached = 0x100;
	static int cubeF_Originated = 0x200;
	static int cubeF_Queued = 0x400;
	static int cubeF_Retrieved = 0x800;
	static int cubeF_ServiceInitiated = 0x1000;
	static int cubeF_Transferrd = 0x2000;

	/**
	 * Feature bits follow the same rule counted from 101: cubeEK_Forwarding 103 gives 1 << 2,
	 * which is 0x04. Because every flag group restarts at 0x01, a mask is only meaningful
	 * alongside its own group.
	 */
	static int cubeF_CallInformation = 0x01;
	static int cubeF_DoNotDisturb = 0x02;
	static int cubeF_Forwarding = 0x04;
	static int cubeF_MessageWaiting = 0x08;
	static int cubeF_AutoAnswer = 0x10;
	static int cubeF_MicrophoneMute = 0x20;
	static int cubeF_SpeakerMute = 0x40;
	static int cubeF_SpeakerVolume = 0x80;

	/**
	 * LoggedOn through Ready match cubeEK 201 to 204 as 1 << (kind - 201). The remaining bits
	 * carry names that do not map one-to-one onto the later agent event kinds.
	 */
	static int cubeF_LoggedOn = 0x01;
	static int cubeF_LoggedOff = 0x02;
	static int cubeF_NotReady = 0x04;
	static int cubeF_Ready = 0x08;
	static int cubeF_WorkNotReady = 0x10;
	static int cubeF_WorkReady = 0x20;
	static int cubeF_WorkingAfterCall = 0x40;
	static int cubeF_Busy = 0x80;

	/**
	 * BackInService (event 23) and OutOfService (event 24) take bits 0x01 and 0x02.
	 */
	static int cubeF_BackInService = 0x01;
	static int cubeF_OutOfService = 0x02;

	/**
	 * These bits do not follow the voice event numbers 41 to 47 in order. For example, Record is
	 * 0x08 while cubeEK_VoiceUnitRecord is the second voice event, so each flag has to be taken
	 * from its constant rather than computed.
	 */
	static int cubeF_VoiceStop = 0x01;
	static int cubeF_Play = 0x02;
	static int cubeF_SuspendPlay = 0x04;
	static int cubeF_Record = 0x08;
	static int cubeF_SuspendRecord = 0x10;
	static int cubeF_VoiceReview = 0x20;
	static int cubeF_VoiceAttrChange = 0x40;

	/**
	 * Error codes are banded by hundreds and thousands: 1000s general, 1100s operation, 1200s
	 * state, 1300s system, 1400s subscription, 1500s performance, 1600s security, then 2001 to
	 * 2018 and 3001 to 3025.
	 */
	static int cubePbxErr = 1000;
	static int cubeUnspecCstaErr = 1001;
	static int cubeCstaBadErr = 1002;

	/**
	 * This band starts at 1101, not 1100.
	 */
	static int cubeOpGeneric = 1101;
	static int cubeReqIncomWithObj = 1102;
	static int cubeValueOutOfRange = 1103;
	static int cubeObjectNotKnown = 1104;
	static int cubeInvCallingDevice = 1105;
	static int cubeInvCalledDevice = 1106;
	static int cubeInvForwardingDest = 1107;
	static int cubePrivViolSpecDev = 1108;
	static int cubePrivViolCalledDev = 1109;
	static int cubePrivViolCallingDev = 1110;
	static int cubeInvCallIdentifier = 1111;
	static int cubeInvDevIdentifier = 1112;
	static int cubeInvConnIdentifier = 1113;
	static int cubeInvalidDest = 1114;
	static int cubeInvalidFeature = 1115;
	static int cubeInvAllocState = 1116;
	static int cubeInvCrossRefId = 1117;
	static int cubeInvObjectType = 1118;
	static int cubeSecurityViol = 1119;
	static int cubeInvCSTAAppCor = 1120;
	static int cubeAccountCode = 1121;
	static int cubeAuthCode = 1122;
	static int cubeReqIncCallingDev = 1123;
	static int cubeReqIncCalledDev = 1124;
	static int cubeInvMessageID = 1125;
	static int cubeMessageIDReq = 1126;
	static int cubeMediaIncompatible = 1127;

	/**
	 * The state-error band runs from 1201 to 1214.
	 */
	static int cubeStGeneric = 1201;
	static int cubeBadObjState = 1202;
	static int cubeInvConnIdActCall = 1203;
	static int cubeNoActiveCall = 1204;
	static int cubeNoHeldCall = 1205;
	static int cubeNoCallToClear = 1206;
	static int cubeNoConnToClear = 1207;
	static int cubeNoCallToAnswer = 1208;
	static int cubeNoCallToComplete = 1209;
	static int cubeNoAbleToPlay = 1210;
	static int cubeNoAbleToResume = 1211;
	static int cubeEndOfMessage = 1212;
	static int cubeBeginOfMessage = 1213;
	static int cubeMessageSuspended = 1214;

	/**
	 * The system-error band runs from 1301 to 1308.
	 */
	static int cubeSysGeneric = 1301;
	static int cubeServiceBusy = 1302;
	static int cubeResourceBusy = 1303;
	static int cubeResOutOfServ = 1304;
	static int cubeNetBusy = 1305;
	static int cubeNetOutOfServ = 1306;
	static int cubeOverallMonLimEx = 1307;
	static int cubeConfMemberLimEx = 1308;

	/**
	 * The subscription band runs from 1401 to 1404, and performance from 1501 to 1502.
	 */
	static int cubeSubsGeneric = 1401;
	static int cubeObjMonLimEx = 1402;
	static int cubeExTrunkLimEx = 1403;
	static int cubeOutstandReqLimEx = 1404;

	static int cubePerfGeneric = 1501;
	static int cubePerfLimEx = 1502;

	/**
	 * Unlike the bands above, this one uses its round number 1600 as the first code.
	 */
	static int cubeUnspecified = 1600;
	static int cubeSeqNumErr = 1601;
	static int cubeTimeStampErr = 1602;
	static int cubePacErr = 1603;
	static int cubeSealErr = 1604;

	/**
	 * Codes 2001 to 2018 run in sequence.
	 */
	static int cubeAlreadyAdded = 2001;
	static int cubeAsn1DecodeErr = 2002;    /* ASN1 Decode error */
	static int cubeAsn1EncodeErr = 2003;    /* ASN1 Encode error */
	static int cubeDupOpenServer = 2004;
	static int cubeFileOpenError = 2005;
	static int cubeInvLicenseKey = 2006;
	static int cubeIsCurrentDn = 2007;
	static int cubeIsOpenDn = 2008;
	static int cubeLibFail = 2009;
	static int cubeLinkConnectFail = 2010;
	static int cubeLinkDown = 2011; /* LINK_DOWN */
	static int cubeNotMemberDn = 2012;
	static int cubeNotOpen = 2013;
	static int cubeOpenLimitReached = 2014;
	static int cubeTimeout = 2015;
	static int cubeTooManyOpens = 2016;
	static int cubeUnknownErrCode = 2017;
	static int cubeNotSupport = 2018;

	/**
	 * Codes 3001 to 3021 run in sequence.
	 */
	static int cubeAlreadyOpen = 3001;
	static int cubeBodyErr = 3002;
	static int cubeHeadErr = 3003;
	static int cubeInvAgentMode = 3004;
	static int cubeInvDeviceType = 3005;
	static int cubeInvDNDMode = 3006;
	static int cubeInvGate = 3007;
	static int cubeInvNetType = 3008;
	static int cubeInvParam = 3009;
	static int cubeNoEvent = 3010;
	static int cubeNotOn = 3011;
	static int cubeRpcConnecFail = 3012;
	static int cubeServerTimeOut = 3013;
	static int cubeServerUnknown = 3014;
	static int cubeUnsupAPIversion = 3015;
	static int cubeUnsupProc = 3016;
	static int cubeAcseTimeout = 3017;
	static int cubeNotCicrLoad = 3018;
	static int cubeAgentIdNotFound = 3019;
	static int cubeTooManyMultiAddDeviceDn = 3020;
	static int cubeStartReceiveErr = 3021;
	/**
	 * cubeDataFull stands alone at 3025, so 3022 to 3024 have no constant here.
	 */
	static int cubeDataFull = 3025; 
}
