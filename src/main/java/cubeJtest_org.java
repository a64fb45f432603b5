/*
 * Drives a CTI client library through a fixed test sequence. main builds a handle from a host and
 * port, opens a server session for _myDN, starts monitoring, registers device 11011, switches that
 * agent's status to mode 0 and then to mode 1, stops monitoring and closes the session. The other
 * static methods each fill request and output objects and make one nxcapi call on the shared
 * _hgate handle, printing the returned code. They depend on _api and _hgate having been set up as
 * main does. The call-control helpers act on _callid, which testGetEventThread records from the
 * last Delivered event.
 */
import cube.HOPENGATE;
import cube.cti;
import cube.cubeBlackList;
import cube.cubeCI;
import cube.cubeCallbackData;
import cube.cubeCallbackDataResult;
import cube.cubeCampaignListHandle;
import cube.cubeConnectionID;
import cube.cubeConnectionList;
import cube.cubeConst;
import cube.cubeEventData;
import cube.cubeMultiAgent;
import cube.cubePrivateData;
import cube.cubeUEI;
import cube.cubeVersion;

import java.io.IOException;

public class cubeJtest_org {

	/**
	 * Handle from nxcapiCreateHandle; every API call passes it, so it must be assigned before any
	 * helper method runs.
	 */
	static HOPENGATE _hgate = null;
	/**
	 * Single cti instance through which all nxcapi requests are made.
	 */
	static cti _api = null;
	static cubeVersion _version = null;
	static cubeJtest_event _listener = null;

	/**
	 * Read by thread_start_event, which returns immediately when it is non-null.
	 */
	static Thread _hEvent = null;
	/**
	 * Default server host; main replaces it with the first command-line argument when one is
	 * given.
	 */
	static String _ip = "10.10.10.30";
	static String _ip2 = "10.199.20.51";
	/**
	 * Default port; a second argument replaces it, and a non-numeric value makes parseInt throw
	 * NumberFormatException before any connection is attempted.
	 */
	static int _port = 9709;
	static String _appname="";
	static int _devicetype = 1;
	/**
	 * Own device number, used to open the server and as the deviceID in call-control requests.
	 */
	static String _myDN = "1001";
	/**
	 * Caller number from the latest Delivered event, overwritten on each such event.
	 */
	static String _otherParty = "";
	/**
	 * Call reference from the latest Delivered event; answer, clear, hold and retrieve send 0
	 * until such an event has been seen.
	 */
	static int _callid = 0;
	static boolean _doEvent = false;



	public static void main(String[] args) throws IOException {

		int nRlt = 0;

		System.out.println("cubeJtest jar start ! ");
		// Arguments are positional, IP first and then port, so one argument changes only the IP
		// and keeps port 9709.
		if (args.length > 0) _ip = args[0];
		if (args.length > 1) _port = Integer.parseInt(args[1]);

		_hgate = new HOPENGATE();
		_api = new cti();
		_version = new cubeVersion();

		_hgate = _api.nxcapiCreateHandle(_appname, _ip, _port);
		// A null handle is only logged, and the sequence still continues into nxcapiOpenServer.
		if (_hgate == null)
			System.out.println("_hgate null !");
		
		
		nRlt  = _api.nxcapiOpenServer(_hgate, _myDN, _devicetype);
		System.out.println("openserver nRlt ["+nRlt+"]");
		// Only a result of 1 lets main go on; every later step prints its result without checking
		// it.
		if (nRlt != 1)
			return;

		nRlt  = _api.nxcapiMonitorStart(_hgate);
		System.out.println("monitorstart nRlt ["+nRlt+"]");
		
		nRlt  = _api.nxcapiAddDevice(_hgate, "11011", _devicetype);
		System.out.println("AddDevice nRlt ["+nRlt+"]");
		
		
		// One private-data object is shared by both status requests.
		cubePrivateData privateData = new cubePrivateData();
		// Agent 11011 is set to mode 0 and then to mode 1, with all other arguments identical,
		// including 16 in the eighth position.
		nRlt = _api.nxcapiSetFeatureAgentStatus(_hgate, "11011", 0, "VID=10-11011", "401", "401", 0, 16, privateData );
		System.out.println("SetFeatureAgentStatus nRlt ["+nRlt+"]");

		nRlt = _api.nxcapiSetFeatureAgentStatus(_hgate, "11011", 1, "VID=10-11011", "401", "401", 0, 16, privateData );
		System.out.println("SetFeatureAgentStatus nRlt ["+nRlt+"]");
		
		// Monitoring is stopped before the session is closed, the reverse of the order in which
		// they were opened.
		nRlt  = _api.nxcapiMonitorStop(_hgate);
		System.out.println("MonitorStop nRlt ["+nRlt+"]");
		
		nRlt  = _api.nxcapiCloseServer(_hgate);
		System.out.println("CloseServer nRlt ["+nRlt+"]");

	}

	public static void thread_start_event(cubeJtest_event listener) {
		
		if (_hEvent != null)
			return;
	}

	/**
	 * Loops until a CTI-down event arrives and has no other exit; a fresh cubeEventData is
	 * allocated on each pass.
	 */
	public static void testGetEventThread() throws IOException {
		int nRlt = 0;
		while (true) {
			
			cubeEventData eventData = new cubeEventData();
			nRlt = _api.nxcapiGetEvent(_hgate, eventData, 0);
			// With no event pending it sleeps 100 ms and polls again, so an idle loop checks about
			// ten times a second; an interrupted sleep is ignored.
			if (nRlt == cubeConst.cubeNoEvent){
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				continue;		
			}
			else if (nRlt == 1 && eventData.event==cubeConst.cubeEK_CTIDown)
			{
				_api.nxcapiCloseServer(_hgate);
				break;
			}

			// Any result that is neither no-event nor the CTI-down case reaches this switch,
			// including results other than 1.
			switch ( eventData.event )
			{
			case cubeConst.cubeEK_ConnectionCleared:
				System.out.println("호가 종료되었습니다.");
				break;
			// A ringing call stores its reference and its other party, so later helpers such as
			// answer_call act on this call.
			case cubeConst.cubeEK_Delivered:
				System.out.println("링이 울립니다.");
				_callid = eventData.callRefId;
				_otherParty = eventData.otherParty;
				System.out.println("uei["+eventData.UEI.UEIData+"]");
				break;
			// A connected call is released at once through clearConnection, which uses the _callid
			// stored by the preceding Delivered event.
			case cubeConst.cubeEK_Established:
				System.out.println("호가 연결되었습니다.");
				clearConnection();
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * Calls TargetDN from _myDN with empty UUI, account and auth codes; the output objects are
	 * filled by the call but only the result code is printed.
	 */
	public static void make_call( String TargetDN) throws IOException
	{
		int				nResult = 0;

		cubeConnectionID	newCall = new cubeConnectionID();		// MakeCall소유 ConnectionID
		cubeCI			CI = new cubeCI();					// 발신번호 정보                        
		cubeUEI			UEI = new cubeUEI();                   // TNG폰 UEI정보                        
		cubePrivateData	priv = new cubePrivateData();                          


 		nResult = _api.nxcapiMakeCall( 				// MakeCall 호출 확인
 			_hgate,									// [in]Handle
 			_myDN,							        // [in]발신자 번호
 			TargetDN,								// [in]착신번호
 			"",									    // [in]Uui정보
 			"",									    // [in]AccountCode
 			"",									    // [in]AuthCode
 			newCall,								// [out]MakeCall 새로운 ConnectionID
 			UEI,									// [out]TNG폰은 UEI정보만 날라옴
 			CI,										// [out]
 			priv);									// [out]


		System.out.println("MakeCall Result ["+nResult+"]");	
	}
	
	/**
	 * Answers the call identified by _callid on device _myDN.
	 */
	public static void answer_call( ) throws IOException
	{
		int nResult;
  		cubeConnectionID alertingCall  = new cubeConnectionID();
		cubePrivateData priv = new cubePrivateData();
		alertingCall.callID = _callid;
		alertingCall.deviceID = _myDN;
		

		nResult = _api.nxcapiAnswerCall( 
			_hgate, 
			alertingCall, 
			priv );
		
		System.out.println("AnswerCall Result ["+nResult+"]");		
	}
	
	/**
	 * Releases _myDN's connection to the call in _callid; the event loop also calls this when an
	 * Established event arrives.
	 */
	public static void clearConnection( ) throws IOException
	{
		int nResult;
  		cubeConnectionID conn  = new cubeConnectionID();
  		cubePrivateData priv = new cubePrivateData();
		conn.callID = _callid;
		conn.deviceID = _myDN;
		

		nResult = _api.nxcapiClearConnection( 
			_hgate, 
			conn, 
			priv );
		
		System.out.println("ClearConnection Result ["+nResult+"]");		
	}
	
	/**
	 * Sets _myDN's agent status to the given mode with fixed values "1002", "401", "401", 0 and 0;
	 * main passes 16 where this passes the second 0.
	 */
	public static void setFeatureAgentStatus( int mode ) throws IOException
	{
		int nResult;
		cubePrivateData priv = new cubePrivateData();

		nResult = _api.nxcapiSetFeatureAgentStatus( 		
			_hgate,									// Handle
			_myDN,									// MyDN
			mode,							       // mode
			"1002",
			"401",
			"401",
			0,
			0,
			priv );									// priv

		
		System.out.println("SetFeatureAgentStatus Result ["+nResult+"]");		
	}
	
	/**
	 * Holds the connection for _callid on _myDN; unlike retrieve_call, the request carries no
	 * private data.
	 */
	public static void hold_call() throws IOException
	{
		int nResult;
  		cubeConnectionID conn  = new cubeConnectionID();
		conn.callID = _callid;
		conn.deviceID = _myDN;
		

		nResult = _api.nxcapiHoldCall( 
 			_hgate, 
 			conn );
		
		System.out.println("HoldCall Result ["+nResult+"]");		
	}
	
	/**
	 * Takes back the same _callid connection that hold_call puts on hold.
	 */
	public static void retrieve_call() throws IOException
	{
		int nResult;
  		cubeConnectionID conn  = new cubeConnectionID();
  		cubePrivateData priv = new cubePrivateData();
		conn.callID = _callid;
		conn.deviceID = _myDN;
		

		nResult = _api.nxcapiRetrieveCall( 
			_hgate, 
			conn, 
			priv );
		
		System.out.println("RetrieveCall Result ["+nResult+"]");		
	}
	
	/**
	 * The held and active connection IDs are passed as newly constructed objects, with no callID
	 * or deviceID set.
	 */
	public static void transferCall() throws IOException
	{
		int nResult;
  		cubeConnectionID			    heldCall = new cubeConnectionID();	
  		cubeConnectionID			    activeCall = new cubeConnectionID();	
  		cubeConnectionID			    newCall = new cubeConnectionID();		
  		cubeConnectionList              callList = new cubeConnectionList(0);
  		cubePrivateData priv = new cubePrivateData();
		

		nResult = _api.nxcapiTransferCall( 
 			_hgate, 								
 			heldCall,	 							
 			activeCall, 							
 			newCall, 								
 			callList, 								
 			priv );		 							
		
		System.out.println("TransferCall Result ["+nResult+"]");		
	}
	
	/**
	 * Consults TargetDN from a fixed connection, call 1 on device 1002, rather than the tracked
	 * _callid; newCall is a one-element array so the library can return an int through it.
	 */
	public static void consultationCall(String TargetDN ) throws IOException
	{
		int nResult;
		int calledClass = 0;
		int[] newCall = new int[1];
  		cubeConnectionID conn  = new cubeConnectionID();
  		cubeCI	CI = new cubeCI();
  		cubeUEI UEI = new cubeUEI();
  		cubePrivateData priv = new cubePrivateData();
		conn.callID = 1;
		conn.deviceID = "1002";
		

		nResult = _api.nxcapiConsultationCall( 		
			_hgate, 							 	
			conn, 						  	
			TargetDN, 								
			calledClass,							 
			"uui", 								
 			"accountCode", 							
 			"authCode", 									        			  			
 			newCall, 							
 			UEI, 						        
 			CI, 										
 			priv ); 
		
		System.out.println("ConsultationCall Result ["+nResult+"]");		
	}
	
	/**
	 * Uses the same argument shape as transferCall, with connection IDs that are not filled in.
	 */
	public static void ConferenceCall() throws IOException
	{
		int nResult;
		
  		cubeConnectionID			    heldCall = new cubeConnectionID();	
  		cubeConnectionID			    activeCall = new cubeConnectionID();	
  		cubeConnectionID			    newCall = new cubeConnectionID();		
  		cubeConnectionList              callList = new cubeConnectionList(0);
  		cubePrivateData priv = new cubePrivateData();
		

		nResult = _api.nxcapiConferenceCall( 		
			_hgate, 								
			heldCall, 								
			activeCall, 							
			newCall, 								
			callList, 								
			priv );		
		System.out.println("ConferenceCall Result ["+nResult+"]");		
	}
	
	/**
	 * Here newCall is passed as null, not as a one-element array, and conn has no fields set.
	 */
	public static void singleStepTransfer( String TargetDN ) throws IOException
	{
		
		int nResult;
		int[] newCall = null;
  		cubeCI			CI = new cubeCI();					
		cubeUEI			UEI = new cubeUEI();                   
		cubeConnectionID			    conn = new cubeConnectionID();	
		

		nResult = _api.nxcapiSingleStepTransfer(		
			_hgate, 							     	
			conn, 										
			TargetDN, 									
			0, 									        
			newCall, 										
			"uui", 										
 			"accountCode", 								
 			"authCode", 								  			
 			UEI, 							
 			CI ); 										
		
		System.out.println("SingleStepTransfer Result ["+nResult+"]");		
	}
	
	/**
	 * Queries agent "TEST002" on DN 1002; each one-element array receives one output value, and
	 * the values are printed only when the result is 1.
	 */
	public static void queryAgentStatusEx() throws IOException
	{
		int nResult;
		
		String[]        queryAgentID       = new String[1];
		int[]			queryAgentMode      = new int[1];
		int[]           queryAgentDN       = new int[1];
		int[]           queryAgentblendMode = new int[1];
		int[]           queryAgentblockMode = new int[1];
		int[]           queryAgentTime      = new int[1];
		int[]           queryAgentType     = new int[1];
		
		nResult = _api.nxcapiQueryAgentStatusEx( 
			_hgate, 
			"TEST002", 
			1002, 
			queryAgentID, 
			queryAgentMode, 
			queryAgentDN, 
			queryAgentblendMode, 
			queryAgentblockMode, 
			queryAgentTime,
			queryAgentType );
		
		System.out.println("nxcapiQueryAgentStatusEx nRlt ["+nResult+"]");
		if (nResult == 1)
		{
			System.out.println(" ID ["+queryAgentID[0] +"] "
					+"Mode["+queryAgentMode[0] +"] "
					+"DN["+queryAgentDN[0] +"] "
					+"blendMode["+queryAgentblendMode[0] +"] "
					+"blockMode["+queryAgentblockMode[0] +"] "
					+"Time["+queryAgentTime[0] +"] "
					+"Type["+queryAgentType[0]+"][");
			
		}
		
	}
	
	/**
	 * Reads the multi-agent entries for DN 2001 into a 64-slot array.
	 */
	public static void multiAgentGet() throws IOException
	{
		int nResult;
		
		int[] readCount = new int[1];
		
		// The slots start out null, so the print loop relies on the call storing objects in the
		// first readCount[0] slots; a count above 64 would throw ArrayIndexOutOfBoundsException.
		cubeMultiAgent[] multiAgent = new cubeMultiAgent[64];
		nResult = _api.nxcapiMultiAgentGet(
				_hgate,						// [in]핸들
				"2001",						// [in]자신의 DN
				"2001",                   // [in]타켓 DN
				multiAgent,                    // [out]받을 데이터 포인터
				readCount );                   // [out]읽은 데이터 개수 
		
		System.out.println("nxcapiMultiAgentGet nRlt ["+nResult+"]");
		if (nResult == 1)
		{
			System.out.println("readCount ["+readCount[0]+"]");
			for(int i=0;i < readCount[0];i++) {
				System.out.println(" deviceDn ["+multiAgent[i].deviceDn+"] "
						+"employee_id["+multiAgent[i].employee_id +"]");
			}
		} 
	}
	
	public static void getMaxCPSQ() throws IOException
	{
		int nResult;
		
		int	ciodID = 1;					// in
		int	campID = 2;					// in
		// Printed whatever the result, so a failed call that leaves the array alone shows 0.
		int[] maxCPSQ = new int[1];		// [out]최대 분당 발신 가능 콜 수 

		nResult = _api.nxcapiGetMaxCPSQ(
				_hgate,						                
				ciodID,			                				
				campID,			                	
				maxCPSQ);		                

		System.out.println("getMaxCPSQ Result ["+nResult+"] maxCPSQ ["+maxCPSQ[0]+"]");		
		
		
	}
	
	/**
	 * Sends a campaign list descriptor built from fixed test values: ciod 1, campaign 23, list
	 * count 14 and file name "sampletest".
	 */
	public static void setCampaignListHandle() throws IOException
	{
		
		int nResult;
  		cubeCampaignListHandle	hCampList = new cubeCampaignListHandle();	
  		
  		hCampList.ciod_id = 1;
  		hCampList.uiCampaignId = 23;
  		hCampList.ubListKind = 0;
  		hCampList.ucListMode = 65;
  		hCampList.ubAppKind = 2;
  		hCampList.ucListFileName = "sampletest";
  		hCampList.uiListCount = 14;
		
		
		nResult = _api.nxcapiSetCampaignListHandle(
				_hgate,		// in
				hCampList);	// in
		
		System.out.println("setCampaignListHandle Result ["+nResult+"]");
	}
	
	/**
	 * Inserts a blacklist entry for ciod 1 with cpid 0 and an empty key and name.
	 */
	public static void blackListInsert() throws IOException
	{
		int nResult;
  		
  		int	ciodID = 1;					// in
  		cubeBlackList blackList = new cubeBlackList();	// in
  		blackList.cpid = 0;
  		blackList.cskey = "";
  		blackList.csname = "";
		

		nResult = _api.nxcapiBlackListInsert(
				_hgate,		
				ciodID,
				blackList);
		
		System.out.println("blackListInsert Result ["+nResult+"]");
	}
	
	/**
	 * Builds a callback record from fixed test values for ciod 1; callbackResult is passed to the
	 * insert, but only the result code is printed afterwards.
	 */
	public static void callBackListInsert() throws IOException
	{
		int nResult;
  		int	ciodID = 1;					// in	
  		
  		cubeCallbackData callbackData = new cubeCallbackData();
  		cubeCallbackDataResult callbackResult = new cubeCallbackDataResult();
  		callbackData.uiCmId = 2;
  		callbackData.uiCmSq = 2;
  		callbackData.strCustName = "";
  		callbackData.strCustKey = "5";
  		callbackData.strCustKey2 = "5";
  		callbackData.strTelNo1 = "01055501234";
  		callbackData.strTelNo2 = "5";
  		callbackData.strTelNo3 = "5";
  		callbackData.strTelNo4 = "5";
  		callbackData.strTelNo5 = "5";
  		callbackData.strTkData = "5";
  		callbackData.iBlackFlag = 0;
  		callbackData.strReCallTime = "201312241423";
  		callbackData.strRecallTelNo = "1055501234";
  		callbackData.uiCallKind = 0;
  		
		nResult = _api.nxcapiCallBackListInsert(
				_hgate,
				ciodID,
				callbackData,
				callbackResult);
		
		
		System.out.println("CallBackListInsert Result ["+nResult+"]");
	}

}
