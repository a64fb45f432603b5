/*
 * Registers an IVR call with the routing side, sending the server id, call id, DN, optional UUI,
 * optional UEI and an allow flag. Optional fields are replaced by fixed zero placeholders, so each
 * slot is always present.
 */
package cube;

class cmdIVRRegisterCall extends NXcommand {

    public cmdIVRRegisterCall(int gate, int invoke)
    {
            super(gate, invoke);
    }

    public int  arguments(int sid, int cid, String dn, String uui, cubeUEI uei, int isallow)
    {
            if (gate() <= 0)
                    return cubeConst.cubeInvGate;

            // Only dn is required; uui and uei may be null.
            if (dn == null)
                    return cubeConst.cubeInvParam;

            NXstream w = null;
            w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_RoutingFN, ctiConst.cubeS_IVRRegisterCall); //request command

            w.stream_write_int(gate());
            w.stream_write_short(invoke());
            w.stream_write_int(sid);
            w.stream_write_int(cid);
            w.stream_write_string(dn);

            // A missing UUI is written as a single char 0, not as a string.
            if (uui == null)
                    w.stream_write_char(0);
            else
                    w.stream_write_string(uui);

            // A missing UEI becomes a short 0, the same placeholder the divert requests use.
            if (uei==null)
                    w.stream_write_short(0);
            else
                    uei.encode(w);

            // The allow flag is always the last field of the frame.
            w.stream_write_int(isallow);

            w.stream_flush();
		
            NXlog.instance().LogMessage(
                            NXlog.LOG1,
                            "cti",
                            new StringBuilder()
                            .append("IVRregister#invoke[").append(gate()).append(":").append(invoke()).append("] ")
                            .append("sid[").append(sid).append("] ")
                            .append("cid[").append(cid).append("] ")
                            .append("calling[").append(dn).append("] ")
                            .append("uui[").append(uui).append("]").append(System.getProperty("line.separator"))
                            .toString());
            
            return 1;
    }
}
