/*
 * Inserts one blacklist record for a ciod ID through the private function group. arguments()
 * checks the gate, the ID and the record. It then writes two ints followed by the record's
 * strings, each prefixed by its length. response() skips two leading values and takes the
 * command's result from the int that follows them.
 */
package cube;

class cmdBlackListInsert extends NXcommand
{
	public cmdBlackListInsert(int gate, int invoke)
	{
		super(gate, invoke);
	}

    @Override
    public int response(NXstream r)
    {
        int invoke_r  = 0;
        int result_r  = 0;

        // The leading int and short are read and dropped so that the result int is read at the
        // right offset.
        r.stream_read_int();
        r.stream_read_short();
        result_r = r.stream_read_int();
        result(result_r);
        
		NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"result#invoke["+ 					invoke() + ":" + invoke_r + "] " + 
			"result["+ 									result() + "] " + 
			"gate["+ 										gate() + "]" + 
			System.getProperty("line.separator"));

        return(result());
    }

	/**
	 * 插入一条黑名单记录
	 * @param ciodID 必须大于0
	 * @param blacklist 黑名单数据
	 */
	public int arguments(int ciodID, cubeBlackList blacklist)
	{
		// The checks run as gate, ciodID, then blacklist, so a bad gate is reported as cubeInvGate
		// even if the other arguments are also invalid.
		if(gate() <= 0)
            return cubeConst.cubeInvGate;

		if(ciodID <= 0)
            return cubeConst.cubeInvParam;

		if(blacklist == null)
            return cubeConst.cubeInvParam;

        NXstream w = null;
        w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_BlackListInsert);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());
		// Fields go as ciodID, cpid, cskey, csname, csdate, cstel. The receiver reads them by
		// position, so the order must not change.
		w.stream_write_int(ciodID);
		w.stream_write_int(blacklist.cpid);
		
		// Each string goes as its length and then that many characters. For example, a cskey of 4
		// characters is written as prefix 4 followed by the 4 characters.
		w.stream_write_char(blacklist.cskey.length());
		w.stream_write_memcpy(blacklist.cskey.length(), blacklist.cskey);

		w.stream_write_char(blacklist.csname.length());
		w.stream_write_memcpy(blacklist.csname.length(), blacklist.csname);

		w.stream_write_char(blacklist.csdate.length());
		w.stream_write_memcpy(blacklist.csdate.length(), blacklist.csdate);

		w.stream_write_char(blacklist.cstel.length());
		w.stream_write_memcpy(blacklist.cstel.length(), blacklist.cstel);
		
        w.stream_flush();

        NXlog.instance().LogMessage(NXlog.LOG1, "cti", 
			"blackListInsert#invoke["+ 		gate()+":"+invoke() + "] " +
			"ciod"+ 							ciodID + "] " +
			"blacklist["+ 						blacklist.cskey + "]" +
			System.getProperty("line.separator"));
		
		return(1);
	}
}
