/*
 * Places an outgoing call from a calling to a called number and, on success, captures the new
 * connection id and any private data returned. arguments() validates gate and the two numbers,
 * then writes them together with UUI, account and auth codes, the UEI and CI blocks, the call type
 * and optional private data. response() reads result and invoke id, then decodes the connection
 * and private data only on result 1.
 */
package cube;

class cmdMakeCall extends NXcommand {

	/**
	 * Both objects are created in the constructor and filled in place by response(), so callers
	 * read them after a successful reply.
	 */
	cubeConnectionID newCall;
	cubePrivateData privData;

	public cmdMakeCall(int gate,int invoke)
	{
		super(gate,invoke);
		newCall = new cubeConnectionID();
		privData = new cubePrivateData();
	}

	public int response(NXstream r)
	{
		int invoke_r = 0;
		int result_r = 0;

		// The result comes before the invoke id here.
		result_r = r.stream_read_int();
		result(result_r);	
		invoke_r = r.stream_read_short();

		if(result_r == 1)
		{
			// The connection is decoded before the private data, which matches the reply order.
			newCall.decode(r);
			privData.decode(r);
		}

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder()
				.append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
				.append("result[").append(result()).append("] ")
				.append("cid[").append(newCall.callID).append("] ")
				.append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
				.toString());

		return result();
	}

	public int  arguments(int type, String calling, String called,String uui,String accountCode, String authCode,
			cubeUEI uei, cubeCI ci, cubePrivateData privateData)
	{
		if(gate() <= 0)
			return cubeConst.cubeInvGate;

		if(calling == null)
			return cubeConst.cubeInvParam;

		if(called == null)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SwitchFN, ctiConst.cubeF_MakeCall); //request command

		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		w.stream_write_string(calling);
		w.stream_write_string(called);
		w.stream_write_string(uui);
		w.stream_write_string(accountCode);
		w.stream_write_string(authCode);
		// uei and ci are encoded directly with no placeholder branch, so callers must pass both as
		// non-null objects.
		uei.encode(w);
		ci.encode(w);                                   

		// The call type follows the CI block, and optional private data comes last.
		w.stream_write_char(type);
		if (privateData!=null)
			privateData.encode(w);
				
		w.stream_flush();
		
		// This connection object serves only to call maskingAni7 on the called number for the log.
		cubeConnectionID c = new cubeConnectionID();
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"cti",
				new StringBuilder() 
				.append("makeCall#invoke[").append(gate()).append(":").append(invoke()).append("] ")
				.append("calling").append(calling).append("] ")
				.append("called").append(c.maskingAni7(called)).append("] ")
				.append("type").append(type).append("]").append(System.getProperty("line.separator"))
				.toString());		

		return 1;
	}
}
