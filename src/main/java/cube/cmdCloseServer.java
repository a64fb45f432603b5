/*
 * Sends a request to leave the CTI server that carries only the gate and invoke value. It reads
 * back the reply's result, invoke value and one trailing int.
 */
package cube;

class cmdCloseServer extends NXcommand
{
	public cmdCloseServer(int gate, int invoke)
	{
		super(gate, invoke);
	}

    @Override
    public int response(NXstream r)
    {
        int invoke_r  = 0;
        int result_r  = 0;

        result_r = r.stream_read_int();
        result(result_r);
        
        invoke_r = r.stream_read_short();
        // The trailing int is read so the whole reply is consumed, but its value is not stored.
        r.stream_read_int();
        
        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 					invoke() + ":" + invoke_r + "] " + 
				"result["+ 									result() + "] " + 
				"gate["+ 										gate() + "]" + 
				System.getProperty("line.separator"));

        return(result());
    }

	/**
	 * 退出CTI服务器
	 */
	public int arguments()
	{
        // A gate of 0 or less sends nothing and returns cubeInvGate instead of 1.
        if(gate() <= 0)
            return cubeConst.cubeInvGate;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_CloseServer);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
        w.stream_flush();
		
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"closeServer#invoke["						+
				gate()+":"+invoke() + "]" +
				System.getProperty("line.separator"));
		
		return(1);
	}

}
