/*
 * Interactive console harness for a CTI client API reached through one cti object. main creates a
 * connection handle, opens the server for one device, starts monitoring, and then runs a
 * background thread that polls events while the foreground reads numbered menu commands from
 * standard input. All methods share static state: the handle, the API object, the connection
 * settings, and the call id and other party that the event thread records and the call-control
 * helpers send back. Most helpers build request objects, make one nxcapi call and print its
 * integer result, where only 1 is taken as success.
 */
import cube.HOPENGATE;
import cube.cti;
import cube.cubeBlackList;
import cube.cubeCI;
import cube.cubeCallbackData;
import cube.cubeCallbackDataEx;
import cube.cubeCallbackDataResult;
import cube.cubeCampaignListHandle;
import cube.cubeCampaignMasterEx;
import cube.cubeCampaignParamBasic;
import cube.cubeCampaignParamOperation;
import cube.cubeCampaignParamSchedule;
import cube.cubeConnectionID;
import cube.cubeConnectionList;
import cube.cubeConselResult;
import cube.cubeConst;
import cube.cubeEventData;
import cube.cubeMultiAgent;
import cube.cubePrivateData;
import cube.cubeReadyAgent;
import cube.cubeUEI;
import cube.cubeVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class cubeJtest {
	/**
	 * Handle passed as the first argument of every API call. connect overwrites it, and the event
	 * loop reads this field on each pass, so after connect both threads use the newest handle.
	 */
	static HOPENGATE _hgate = null;
	/**
	 * API object through which every request goes; created once in main and never replaced.
	 */
	static cti _api = null;
	static cubeVersion _version = null;
	static cubeJtest_event _listener = null;
	/**
	 * Event polling thread. While it is non-null, thread_start_event returns at once, so at most
	 * one poller is ever started; main joins it after the menu ends.
	 */
	static Thread _hEvent = null;
	
	/**
	 * Primary server address. main replaces it with the first command-line argument, and connect
	 * replaces it with typed input.
	 */
	static String _ip = "203.0.113.137";
	/**
	 * Secondary address, registered through nxcapiAddServer in connect only when it is longer than
	 * three characters.
	 */
	static String _ip2 = "203.0.113.138";
	
	/**
	 * Server port. main takes it from the second argument via parseInt, so a non-numeric value
	 * throws out of main before any handle is made.
	 */
	static int _port = 9709;
	static String _appname = "";
	
	/**
	 * Device type, extension and DN are passed together to nxcapiOpenServer; the DN also names the
	 * local side in the call-control helpers.
	 */
	static int _devicetype = 1;
	static int _extension = 4;
	static String _myDN = "1004";
	
	/**
	 * Written by the event thread on delivered and established events. _callid starts at 0, so
	 * call-control requests sent before any such event carry call id 0.
	 */
	static String _otherParty = "";
	static int _callid=0;
	/**
	 * Set true just before the polling thread starts and false once its loop returns or throws
	 * IOException.
	 */
	static boolean _doEvent = false;
	
	public static void main(String[] args)
		throws IOException
	{
		int nRlt = 0;
		System.out.println("cubeJtest jar start ! ");
		// Optional arguments: address first, then port; with no arguments the field defaults stay.
		if (args.length > 0) _ip = args[0];
		if (args.length > 1) _port = Integer.parseInt(args[1]);
		
		//api instance create
		_hgate = new HOPENGATE();
		
		_api = new cti();
		
		_version = new cubeVersion();
		
		// The returned handle replaces the object built a few lines above; a null result is only
		// reported here.
		_hgate = _api.nxcapiCreateHandle(_appname, _ip, _port);
		if( _hgate == null) 
			System.out.println("_hgate null !");
		
		// Any result other than 1 ends main before monitoring starts or the event thread is
		// created.
		nRlt = _api.nxcapiOpenServer(_hgate, _myDN,_devicetype,_extension);
		System.out.println("openserver nRlt ["+nRlt+"]");
		if( nRlt != 1 )
			return;
		
		// The monitoring result is printed but not checked, so the event thread starts whether or
		// not monitoring succeeded.
		nRlt = _api.nxcapiMonitorStart(_hgate);	
		System.out.println("monitorstart nRlt ["+nRlt+"]");
		
		// The event loop runs on _hEvent while the menu reads typed commands. Once the menu ends,
		// main waits for the down event, which has already closed the server inside the loop, before
		// monitor stop and close below.
		thread_start_event(null);
		startMenu();
		// An interrupt while waiting is swallowed, and shutdown continues as if the thread had
		// ended.
		try{ _hEvent.join(); }
		catch( InterruptedException e ) {}
		
		nRlt = _api.nxcapiMonitorStop(_hgate);			
		nRlt = _api.nxcapiCloseServer(_hgate);
	}
	
	/**
	 * Reads one number per line and dispatches it, forever; it leaves only through an exception.
	 * End of input makes readLine return null, so parseInt throws; non-numeric text throws
	 * NumberFormatException. Either is caught below and returns control to main. Exceptions thrown
	 * by a dispatched method, such as a bad CallID in consultationCall, also end the menu. A
	 * number outside 1 to 9 only redraws the menu.
	 */
	private static void startMenu()
	{
		System.out.println(" Java Test Program !!");
		int num = 0;
		try
		{ 
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			while(true){
				System.out.println("=Menu=========================================");
				System.out.println("1.connect               2.close");
				System.out.println("3.campaign start        4.campaign stop");
				System.out.println("5.syspreview start      6.syspreview stop");
				System.out.println("7.createCampaignEx      8.destoryCampaign");
				System.out.println("9.consultationCall");
				System.out.println("==============================================");
				System.out.print("menu : ");
				String str = br.readLine();
				num = Integer.parseInt(str);
				switch( num ){
					case 1:
						connect();
						break;
					case 2:
						close();
						break;
					case 3:
						campaignstart();
						break;
					case 4:
						campaignstop();
						break;
					case 5:
						syspreviewstart();
						break;
					case 6:
						syspreviewstop();
						break;
					case 7:
						createCampaignEx();
						break;
					case 8:
						destoryCampaign();
						break;	
					case 9:
						consultationCall();
						break;
					default:
						break;
				}
				System.out.println("");
				System.out.println("");
			}
		}
		catch(Exception e){}
	}
	
	/**
	 * Starts the polling thread at most once. The guard checks _hEvent, which is assigned before
	 * start, so a second call made after the first has returned does nothing.
	 */
	public static void thread_start_event( cubeJtest_event listener )
	{
		if( _hEvent != null ) 
			return;
		_doEvent = true;
		// An IOException from the loop ends the thread silently; in every exit path _doEvent is
		// then cleared.
		_hEvent = new Thread(() -> {
			try{ testGetEventThread(); }
			catch( IOException e ) {}
			_doEvent = false;
		});
		_hEvent.start();
	}
	
	/**
	 * Polls nxcapiGetEvent with timeout argument 0 and returns only on the CTI-down event;
	 * otherwise it never ends. The call id and other party it stores are what answer_call,
	 * clearConnection, hold_call and retrieve_call send.
	 */
	public static void testGetEventThread()
			throws IOException
	{
		System.out.println("===GetEvent Start");
		
		int nRlt = 0;
		
		while(true){		
			// A fresh object each pass keeps fields of an earlier event from showing through a
			// later one.
			cubeEventData eventData = new cubeEventData();
			
			nRlt = _api.nxcapiGetEvent(_hgate, eventData, 0);
			
			
			//no event available yet: wait and poll again
			if( nRlt == cubeConst.cubeNoEvent ){
				// A one-second pause, so an event arriving while idle is picked up within about a
				// second.
				try{ Thread.sleep(1000);	}
				catch( Exception e) {}
				continue;
			}
			//server down event
			if( nRlt == 1 &&
				eventData.event == cubeConst.cubeEK_CTIDown ){
				System.out.println("============CCSEDown==============");
				_api.nxcapiCloseServer(_hgate);
				return;
			}
			
			
			// Any result other than cubeNoEvent reaches this point, including failure codes that
			// are not 1, so the event fields are printed and inspected whatever nRlt was.
			System.out.println("event : "+eventData.event);
			System.out.println("  - cnid : "+eventData.cnid);
			System.out.println("  - cnid : "+(int)eventData.cnid);
			
			
			// Delivered and Established both overwrite the stored call id and other party, so the
			// most recent of either wins; other event kinds are only printed.
			switch( eventData.event ){
				case cubeConst.cubeEK_Delivered:
					_callid = eventData.callRefId;
					_otherParty = eventData.otherParty;
					break;
				case cubeConst.cubeEK_Established:
					_callid = eventData.callRefId;
					_otherParty = eventData.otherParty;
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Repeats nxcapiAgentReadyGet with g 0, p 0 and c 10 and never returns. A result other than 1
	 * waits a second and retries. On success it prints the employee id of each of the first
	 * readCount entries, which the API must have filled, since the array starts as null
	 * references.
	 */
	public static void agentReadyGetThread()
		throws IOException
	{
		int nResult = 0;
		short g = 0;
		short p = 0;
		short c = 10;
		
		int[] readCount = new int[1];
		cubeReadyAgent[] readyAgent = new cubeReadyAgent[64];
		
		while(true){				
			
			nResult = _api.nxcapiAgentReadyGet(_hgate, g,p,c,readyAgent,readCount);
			System.out.println("AgentReadyGet nRlt ["+nResult+"] ["+readCount[0]+"]");
			
			if( nResult != 1 ){
				try{ Thread.sleep(1000);	}
				catch( Exception e) {}
				continue;
			}
			
			if( readCount[0] > 0 ){
				for( int i = 0; i < readCount[0]; i++ ){
					System.out.println("AgentReadyGet id["+readyAgent[i].employeeId+"]");
				}
			}
		}
	}
	
	
	
	/**
	 * Reads address, second address, port, DN and extension in that order. A read or parse failure
	 * stops reading, but the method still goes on with the values read so far plus the earlier
	 * ones. For example, typing abc for the port leaves _port, _myDN and _extension at their
	 * previous values, while both addresses are already replaced, and a handle is then created
	 * from them.
	 */
	public static void connect()
	{
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ip1 : ");
			_ip = br.readLine();			
			System.out.print("ip2 : ");
			_ip2 = br.readLine();			
			System.out.print("port : ");
			String str = br.readLine();
			_port = Integer.parseInt(str);
			System.out.print("dn : ");
			_myDN = br.readLine();
			System.out.print("extension : ");
			str = br.readLine();
			_extension = Integer.parseInt(str);
		}
		catch(Exception e){
		}
		
		//create 
		_hgate = _api.nxcapiCreateHandle(_appname, _ip, _port);		
		// A null handle ends connect before any server is added or opened.
		if( _hgate == null ) {
			System.out.println("OPEN FAIL : gate null");
			return;
		}
			
		// An empty line, a short entry such as "-", or null at end of input skips adding the
		// second server.
		if( _ip2 != null && _ip2.length() > 3 ){
			int result = _api.nxcapiAddServer(_hgate, _ip2, _port);
			System.out.println("addServer ip2 : "+_ip2+", result : "+result);
		}
					
		//open server		
		int result = _api.nxcapiOpenServer(_hgate, _myDN,_devicetype,_extension);
		System.out.println("openserver result : "+result);
		// Monitoring starts only after the server opens with result 1.
		if( result != 1 )
			return;
		
		//monitor start
		result = _api.nxcapiMonitorStart(_hgate);	
		System.out.println("monitorstart result : "+result);
	}	
	
	/**
	 * Stops monitoring, then closes the server, and prints only the close result. The handle field
	 * keeps its value, so later requests still go to the closed handle.
	 */
	private static void close()
	{
		//monitor stop
		int result = _api.nxcapiMonitorStop(_hgate);
			
		//close server
		result = _api.nxcapiCloseServer(_hgate);
		System.out.println("closeserver result : "+result);
	}
	
	private static void campaignstart()
	{
		int ciod = 0;
		int cpid = 0;
		
		// If reading or parsing fails, no start request is sent. For example, a non-numeric cpid
		// returns to the menu.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ciod : ");
			String str = br.readLine();
			ciod = Integer.parseInt(str);
			System.out.print("cpid : ");
			str = br.readLine();
			cpid = Integer.parseInt(str);
		}
		catch(Exception ex){
			return;
		}
		
		// ciod and cpid go to the API exactly as parsed; no range check is made here.
		int result = _api.nxcapiStartCampaign(_hgate,ciod, cpid);
		System.out.println("campaign start result : "+result);
	}
	
	private static void campaignstop()
	{
		int ciod = 0;
		int cpid = 0;
		
		// As with start, nothing is sent when reading or parsing fails.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ciod : ");
			String str = br.readLine();
			ciod = Integer.parseInt(str);
			System.out.print("cpid : ");
			str = br.readLine();
			cpid = Integer.parseInt(str);			
		}
		catch(Exception ex){
			return;
		}
		
		int result = _api.nxcapiStopCampaign(_hgate,ciod, cpid);
		System.out.println("campaign stop result : "+result);
	}
	
	private static void syspreviewstart()
	{
		int ciod = 0;
		int cpid = 0;
		// agentid is taken as the raw line, so an empty line sends an empty string, not a failure.
		String agentid = "";
		
		// On a read or parse failure no request is sent.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ciod : ");
			String str = br.readLine();
			ciod = Integer.parseInt(str);
			System.out.print("cpid : ");
			str = br.readLine();
			cpid = Integer.parseInt(str);
			System.out.print("agentid : ");
			agentid = br.readLine();
		}
		catch(Exception ex){
			return;
		}
		
		int result = _api.nxcapiStartSysPreview(_hgate,ciod, cpid,agentid);
		System.out.println("syspreview start result : "+result);
	}
	
	private static void syspreviewstop()
	{
		int ciod = 0;
		int cpid = 0;
		String agentid = "";
		
		// Any read or parse failure returns without sending a stop request.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ciod : ");
			String str = br.readLine();
			ciod = Integer.parseInt(str);
			System.out.print("cpid : ");
			str = br.readLine();
			cpid = Integer.parseInt(str);
			System.out.print("agentid : ");
			agentid = br.readLine();			
		}
		catch(Exception ex){
			return;
		}
		
		int result = _api.nxcapiStopSysPreview(_hgate,ciod, cpid, agentid);
		System.out.println("syspreview stop result : "+result);
	}
	
	/**
	 * Sends a result object exactly as its constructor leaves it; no field is filled in here.
	 */
	private static void counselresult()
	{
		cubeConselResult counsel = new cubeConselResult();
		
		int result = _api.nxcapiCounselResult(_hgate, counsel);
		System.out.println("counselresult result : "+result);
	}
	
	private static void destoryCampaign()
	{
		int ciod = 0;
		int cpid = 0;
		int mode = 0;
		// If reading stops early, no destroy request is sent.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("ciod : ");
			String str = br.readLine();
			ciod = Integer.parseInt(str);
			System.out.print("cpid : ");
			str = br.readLine();
			cpid = Integer.parseInt(str);	
			System.out.print("mode : ");
			str = br.readLine();
			mode = Integer.parseInt(str);	
		}
		catch(Exception e){ return; }
		
		// mode is passed as typed; its meaning is left to the API.
		int result = _api.nxcapiDestoryCampaign(_hgate, ciod, cpid, mode);
		System.out.println("destoryCampaign result : "+result);
	}
	
	/**
	 * Places a call from _myDN to TargetDN with empty strings for the three text arguments. UEILen
	 * is taken from whatever UEIData the constructor leaves, and CI is emptied so its length is 0.
	 * newCall is handed to the API to fill but is not printed.
	 */
	public static void make_call(String TargetDN) 
		throws IOException
	{
		int nResult = 0;
		
		cubeConnectionID newCall = new cubeConnectionID();
		cubeCI CI = new cubeCI();
		cubeUEI UEI = new cubeUEI();
		cubePrivateData priv = new cubePrivateData();
		
		UEI.UEILen = UEI.UEIData.length();
		CI.CIData = "";
		CI.CILen = CI.CIData.length();
		
		nResult = _api.nxcapiMakeCall(_hgate,
				 _myDN,TargetDN,"","","",newCall,UEI,CI,priv);
		
		System.out.println("MakeCall Result ["+nResult+"]");
	}
	
	public static void answer_call() 
		throws IOException
	{
		int nResult = 0;
		
		cubeConnectionID alertingCall = new cubeConnectionID();
		cubePrivateData priv = new cubePrivateData();
		
		
		// Uses the call id recorded by the event thread together with the local DN, so answering
		// depends on a delivered or established event having arrived.
		alertingCall.callID = _callid;
		alertingCall.deviceID = _myDN;
		
		nResult = _api.nxcapiAnswerCall(_hgate,alertingCall,priv);
		
		System.out.println("AnswerCall Result ["+nResult+"]");
	}
	
	public static void clearConnection()
		throws IOException
	{
		int nResult = 0;
		
		cubeConnectionID conn = new cubeConnectionID();
		cubePrivateData priv = new cubePrivateData();
		
		// Same source for the connection as answer_call: the last call id seen by the event
		// thread.
		conn.callID = _callid;
		conn.deviceID = _myDN;
		
		nResult = _api.nxcapiClearConnection(_hgate,conn,priv);
		System.out.println("ClearConnection Result ["+nResult+"]");
	}
	
	public static void setFeatureAgentStatus(int mode) 
		throws IOException
	{	
		int nResult = 0;
		
		cubePrivateData priv = new cubePrivateData();
		
		// Only mode comes from the caller; the DN is _myDN and every other argument is a fixed
		// literal.
		nResult = _api.nxcapiSetFeatureAgentStatus(_hgate,_myDN,mode,"1002","401","401",0,0,priv);
		
		System.out.println("SetFeatureAgentStatus Result ["+nResult+"]");
	}
	
	public static void hold_call()
		throws IOException
	{
		int nResult = 0;
		
		// Unlike retrieve_call, the hold request takes no private data argument.
		cubeConnectionID conn = new cubeConnectionID();
		
		conn.callID = _callid;
		conn.deviceID = _myDN;
		
		nResult = _api.nxcapiHoldCall(_hgate,conn);
		
		System.out.println("HoldCall Result ["+nResult+"]");
	}
	
	public static void retrieve_call()
		throws IOException
	{
		int nResult = 0;
		
		cubeConnectionID conn = new cubeConnectionID();
		cubePrivateData priv = new cubePrivateData();
		
		conn.callID = _callid;
		conn.deviceID = _myDN;
		
		nResult = _api.nxcapiRetrieveCall(_hgate,conn,priv);
		
		System.out.println("HoldCall Result ["+nResult+"]");
	}
	
	public static void transferCall()
		throws IOException
	{
		int nResult = 0;
		
		// All three connection ids are left as constructed rather than filled from _callid, and
		// the list is built with argument 0.
		cubeConnectionID heldCall = new cubeConnectionID();
		cubeConnectionID activeCall = new cubeConnectionID();
		cubeConnectionID newCall = new cubeConnectionID();
		cubeConnectionList callList = new cubeConnectionList(0);
		cubePrivateData priv = new cubePrivateData();
		
		nResult = _api.nxcapiTransferCall(_hgate,heldCall,
				activeCall,newCall,callList,priv);
		
		System.out.println("TransferCall Result ["+nResult+"]");
	}
	
	public static void consultationCall() 
		throws IOException
	{
		int nResult = 0;
		int calledClass = 0;
		// Single-element array that receives the new call value from the API; it is not printed.
		int[] newCall = new int[1];
		
		String TargetDN = "";
		String dn = "";
		String cid = "";
		// A read failure is ignored here, leaving empty strings for the fields not yet read.
		try{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);
			System.out.print("CallingDN : ");
			dn = br.readLine();
			System.out.print("CallID : ");
			cid = br.readLine();
			System.out.print("TargetDN : ");
			TargetDN = br.readLine();
		}
		catch(Exception e){
		}
		
		
		cubeConnectionID conn = new cubeConnectionID();
		cubeCI CI = new cubeCI();
		cubeUEI UEI = new cubeUEI();
		cubePrivateData priv = new cubePrivateData();
		
		// A CallID that is empty or not numeric throws NumberFormatException here, before any
		// request is sent, and through startMenu that ends the menu.
		conn.callID = Integer.parseInt(cid);
		conn.deviceID = dn;
		
		nResult = _api.nxcapiConsultationCall(_hgate,conn,TargetDN,calledClass,"","","",newCall,UEI,CI,priv);
		
		System.out.println("ConsultationCall Result ["+nResult+"]");
	}
	
	public static void ConferenceCall()
		throws IOException
	{
		int nResult = 0;
		
		// As in transferCall, the connection ids are sent as constructed and the list is built
		// with argument 0.
		cubeConnectionID heldCall = new cubeConnectionID();
		cubeConnectionID activeCall = new cubeConnectionID();
		cubeConnectionID newCall = new cubeConnectionID();
		cubeConnectionList callList = new cubeConnectionList(0);
		cubePrivateData priv = new cubePrivateData();
		
		nResult = _api.nxcapiConferenceCall(_hgate,heldCall,
				activeCall,newCall,callList,priv);
		
		System.out.println("TransferCall Result ["+nResult+"]");
	}
	
	public static void singleStepTransfer(String TargetDN) 
		throws IOException
	{
		int nResult = 0;
		
		int[] newCall = new int[1];
		cubeCI CI = new cubeCI();
		cubeUEI UEI = new cubeUEI();
		cubeConnectionID conn = new cubeConnectionID();
		
		// The connection is fixed to call id 1111 on device "1002", not the tracked _callid or
		// _myDN.
		conn.callID = 1111;
		conn.deviceID = "1002";
		
		nResult = _api.nxcapiSingleStepTransfer(_hgate,conn,TargetDN,0,newCall,"uui","accountCode","authCode",UEI,CI);
		
		System.out.println("SingleStepTransfer Result ["+nResult+"]");
	}
	
	public static void queryAgentStatusEx()
		throws IOException
	{
		int nResult = 0;
		// Each single-element array is an output slot for one field of the queried agent,
		// "TEST002" on 1002.
		String[] queryAgentID = new String[1]; 
		int[] queryAgentMode = new int[1]; 
		int[] queryAgentDN = new int[1]; 
		int[] queryAgentblendMode = new int[1]; 
		int[] queryAgentblockMode = new int[1]; 
		int[] queryAgentTime = new int[1]; 
		int[] queryAgentType = new int[1]; 
		
		nResult = _api.nxcapiQueryAgentStatusEx(_hgate, "TEST002",1002,queryAgentID,queryAgentMode,queryAgentDN,queryAgentblendMode,queryAgentblockMode,queryAgentTime,queryAgentType);
		System.out.println("nxcapiQueryAgentStatusEx"
				+" nRlt ["+nResult+"]");
		// Fields are printed only when the query returns 1; otherwise the slots are never read.
		if( nResult == 1 ){
			System.out.println(" ID ["+queryAgentID[0]+"] Mode["+queryAgentMode[0]+"] DN["+queryAgentDN[0]+"]"
					+" blendMode["+queryAgentblendMode[0]+"] blockMode["+queryAgentblockMode[0]+"]"
					+" Time["+queryAgentTime[0]+"] Type["+queryAgentType[0]+"][");
		}
	}
	
	public static void multiAgentGet()
		throws IOException
	{
		int nResult = 0;
		int[] readCount = new int[1]; 	
		// Up to 64 result slots; on success the first readCount entries are printed.
		cubeMultiAgent[] multiAgent = new cubeMultiAgent[64];
				
		nResult = _api.nxcapiMultiAgentGet(_hgate, "2001","2001",multiAgent,readCount);
		System.out.println("nxcapiMultiAgentGet"
				+" nRlt ["+nResult+"]");
		 if( nResult == 1 ){
		 	System.out.println("readCount ["+readCount[0]+"]");
		 	for( int i = 0; i < readCount[0]; i++ ){
		 		System.out.println(" deviceDn ["+multiAgent[i].deviceDn+"] employee_id["+multiAgent[i].employee_id+"]");
		 	}
		 }
	}
	
	public static void AgnetReadyGet()
		throws IOException
	{
		int[] readCount = new int[1];
		// Unlike multiAgentGet, entries are printed whenever readCount is above 0, without
		// checking nResult.
		cubeReadyAgent[] readyAgent = new cubeReadyAgent[100];
		short g = 100;
		short p = 101;
		short c = 10;
		int nResult = _api.nxcapiAgentReadyGet(_hgate, g,p,c,readyAgent,readCount);
		System.out.println("AgentReadyGet nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGet id["+readyAgent[i].employeeId+"]"
						+"dn["+readyAgent[i].deviceDn+"]");
			}
		}
	}
	public static void AgentReadyGetCount()
		throws IOException
	{
		// Same g, p and c as AgnetReadyGet, but only the count is requested.
		int[] readCount = new int[1];
		short g = 100;
		short p = 101;
		short c = 10;
		int nResult = _api.nxcapiAgentReadyGetCount(_hgate, g,p,c,readCount);
		System.out.println("AgentReadyGet nRlt ["+nResult+"] ["+readCount[0]+"]");
	}
	/**
	 * Repeats the ready-agent query with workMode 0, 1, 16, 32 and 255 in turn. The same arrays
	 * are reused across the five calls, so each print reads whatever the latest call left in them.
	 */
	public static void AgnetReadyGetW()
		throws IOException
	{
		int[] readCount = new int[1];
		cubeReadyAgent[] readyAgent = new cubeReadyAgent[64];
		short g = 100;
		short p = 101;
		short c = 10;
		int workMode = 0;
		
		int nResult = _api.nxcapiAgentReadyGetW(_hgate, g,p,c,workMode,readyAgent,readCount);
		System.out.println("["+workMode+"]AgentReadyGetW nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGetW id["+readyAgent[i].employeeId+"]");
			}
		}
		
		workMode = 1;
		nResult = _api.nxcapiAgentReadyGetW(_hgate, g,p,c,workMode,readyAgent,readCount);
		System.out.println("["+workMode+"]AgentReadyGetW nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGetW id["+readyAgent[i].employeeId+"]");
			}
		}
		
		workMode = 16;
		nResult = _api.nxcapiAgentReadyGetW(_hgate, g,p,c,workMode,readyAgent,readCount);
		System.out.println("["+workMode+"]AgentReadyGetW nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGetW id["+readyAgent[i].employeeId+"]");
			}
		}
		
		workMode = 32;
		nResult = _api.nxcapiAgentReadyGetW(_hgate, g,p,c,workMode,readyAgent,readCount);
		System.out.println("["+workMode+"]AgentReadyGetW nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGetW id["+readyAgent[i].employeeId+"]");
			}
		}
		
		workMode = 255;
		nResult = _api.nxcapiAgentReadyGetW(_hgate, g,p,c,workMode,readyAgent,readCount);
		System.out.println("["+workMode+"]AgentReadyGetW nRlt ["+nResult+"] ["+readCount[0]+"]");
		if( readCount[0] > 0 ){
			for( int i = 0; i < readCount[0]; i++ ){
				System.out.println("AgentReadyGetW id["+readyAgent[i].employeeId+"]");
			}
		}
	}
	
	public static void getMaxCPSQ()
		throws IOException
	{
		int nResult = 0;		
		int ciodID = 1;
		int campID = 2;
		int[] maxCPSQ = new int[1];
		
		// ciod 1 and campaign 2 are fixed; maxCPSQ[0] is printed whether or not the call returned
		// 1.
		nResult = _api.nxcapiGetMaxCPSQ(_hgate,ciodID,campID,maxCPSQ);
		
		System.out.println("getMaxCPSQ Result ["+nResult+"] maxCPSQ ["+maxCPSQ[0]+"]");
	}
	
	public static void setCampaignListHandle()
		throws IOException
	{
		int nResult = 0;
		cubeCampaignListHandle hCampList = new cubeCampaignListHandle();
		
		// Every field is a fixed literal; ucListMode 65 and the other codes are passed unchanged
		// to the API.
		hCampList.ciod_id = 1;
		hCampList.uiCampaignId = 23;
		hCampList.ubListKind = 0;
		hCampList.ucListMode = 65;
		hCampList.ubAppKind = 2;
		hCampList.ucListFileName = "sampletest";
		hCampList.uiListCount = 14;
		
		nResult = _api.nxcapiSetCampaignListHandle(_hgate,hCampList);		
		
		System.out.println("setCampaignListHandle Result ["+nResult+"]");
	}
	
	public static void blackListInsert() 
		throws IOException
	{
		int nResult = 0;
		int ciodID = 1;
		
		// Inserts a blacklist entry with cpid 0 and empty key and name into ciod 1.
		cubeBlackList blackList = new cubeBlackList();
		blackList.cpid = 0;
		blackList.cskey = "";
		blackList.csname = "";
		
		nResult = _api.nxcapiBlackListInsert(_hgate,ciodID,blackList);
		System.out.println("blackListInsert Result ["+nResult+"]");
	}
	
	public static void callBackListInsert() 
		throws IOException
	{
		int nResult = 0;
		int ciodID = 1;
		
		// callbackResult is passed for the API to fill, but only the integer result is printed.
		cubeCallbackData callbackData = new cubeCallbackData();
		cubeCallbackDataResult callbackResult = new cubeCallbackDataResult();
		
		callbackData.uiCmId = 2;
		callbackData.uiCmSq = 2;
		callbackData.strCustName = "";
		callbackData.strCustKey = "5";
		callbackData.strCustKey2 = "5";
		callbackData.strTelNo1 = "01012345678";
		callbackData.strTelNo2 = "5";
		callbackData.strTelNo3 = "5";
		callbackData.strTelNo4 = "5";
		callbackData.strTelNo5 = "5";
		callbackData.strTkData = "5";
		callbackData.iBlackFlag = 0;
		callbackData.strReCallTime = "201312241423"; 
		callbackData.strRecallTelNo = "1012345678";
		callbackData.uiCallKind = 0 ;
		
		nResult = _api.nxcapiCallBackListInsert(_hgate,ciodID,callbackData,callbackResult);
		
		System.out.println("CallBackListInsert Result ["+nResult+"]");
	}
	
	public static void createCampaignEx()
		throws IOException
	{
		int result = 0;		
		int[] cpid = new int[1];
		// The three parameter helpers are each constructed over this one object, which is then
		// passed whole to nxcapiCreateCampaignEx.
		cubeCampaignMasterEx param = new cubeCampaignMasterEx();
		
		cubeCampaignParamBasic basic = new cubeCampaignParamBasic(param);
		
		// A result other than 1 from basic.set stops before any operation or schedule settings are
		// made.
		result = basic.set(1,4,"c","c");
		if( result != 1 )
			return;
		
		cubeCampaignParamOperation operation = new cubeCampaignParamOperation(param);
		
		result = operation.setCampMaxFreq(1,1,1,1,1);
		result = operation.setRedialStrategy("","","","","");
		if( result != 1 )
			return;
		
		cubeCampaignParamSchedule schedule = new cubeCampaignParamSchedule(param);
		
		result = schedule.set(1,"20141011","20141012");
		result = schedule.addTime("1530","1800");
		if( result != 1 )
			return;
				
		result = _api.nxcapiCreateCampaignEx(_hgate,cpid,param);
		
		// cpid[0] holds whatever the API wrote, or 0 if it wrote nothing.
		System.out.println("createCampaignEx Result ["+result+"] cpid ["+cpid[0]+"]");
	}
	
	public static void callBackListInsertEx() 
		throws IOException
	{
		int nResult = 0;
		int ciodID = 1;
		
		// Same fixed data as callBackListInsert plus an empty dial time zone, sent through the Ex
		// variant.
		cubeCallbackDataEx callbackData = new cubeCallbackDataEx();
		cubeCallbackDataResult callbackResult = new cubeCallbackDataResult();
		
		callbackData.uiCmId = 2;
		callbackData.uiCmSq = 2;
		callbackData.strCustName = "";
		callbackData.strCustKey = "5";
		callbackData.strCustKey2 = "5";
		callbackData.strTelNo1 = "01012345678";
		callbackData.strTelNo2 = "5";
		callbackData.strTelNo3 = "5";
		callbackData.strTelNo4 = "5";
		callbackData.strTelNo5 = "5";
		callbackData.strTkData = "5";
		callbackData.iBlackFlag = 0;
		callbackData.strReCallTime = "201312241423"; 
		callbackData.strRecallTelNo = "1012345678";
		callbackData.uiCallKind = 0 ;
		callbackData.strDialTimeZone = "";
		
		nResult = _api.nxcapiCallBackListInsertEx(_hgate,ciodID,callbackData,callbackResult);
		
		System.out.println("CallBackListInsert Result ["+nResult+"]");
	}
	
	
}
