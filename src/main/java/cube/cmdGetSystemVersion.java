/*
 * Asks for the system version string and stores it in the public ver object. arguments() sends
 * only gate and invoke under the system function group. response() reads result, invoke id, a
 * length and the version, and it saves the result last. Unlike the other replies, the version is
 * read regardless of the result code.
 */
package cube;

class cmdGetSystemVersion extends NXcommand {

    /**
     * Public so that callers can read the version after response(). It is created in the
     * constructor, so it is never null.
     */
    public cubeVersion ver;

    public cmdGetSystemVersion(int gate, int invoke)
    {
            super(gate, invoke);
            ver = new cubeVersion();
    }

    public int  response(NXstream r)
    {
            int invoke_r = 0;
            int result_r = 0;

            result_r = r.stream_read_int();
            invoke_r = r.stream_read_short();
            int all_len = r.stream_read_int();
            // The version string is read even when the result is not 1, so the reply must always
            // contain it.
            ver.version = r.stream_read_string();
            // The result is stored only after all fields are consumed, but it comes from the first
            // int read.
            result(result_r);
			
            NXlog.instance().LogMessage(
                            NXlog.LOG1,
                            "cti",
                            new StringBuilder()
                            .append("result#invoke[").append(invoke()).append(":").append(invoke_r).append("] ")
                            .append("result[").append(result()).append("] ")
                            .append("version[").append(ver.version).append("] ")
                            .append("gate[").append(gate()).append("]").append(System.getProperty("line.separator"))
                            .toString());
            
            return result();
    }

    //发送查询版本
    public int arguments()
    {
            if (gate() <= 0)
                    return cubeConst.cubeInvGate;

            NXstream w = null;
            // The request has no payload beyond gate and invoke.
            w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_SystemFN, ctiConst.cubeS_SystemVersion); //request command
            w.stream_write_int(gate());
            w.stream_write_short(invoke());
            w.stream_flush();
		
            NXlog.instance().LogMessage(
                            NXlog.LOG1,
                            "cti",
                            new StringBuilder() 
                            .append("version#invoke[").append(gate()).append(":").append(invoke()).append("]").append(System.getProperty("line.separator"))
                            .toString());
            
            return 1;
    }
}
