/*
 * Carries the fields of one call or device event as public values that callers fill in directly,
 * with sub-objects for timestamp, private data, queue data, UEI, CI and a system-event IE. The
 * constructor resets the scalar fields and allocates fresh sub-objects. print formats them into a
 * multi-line log entry, and dispose drops the object references. print reads timeStamp, queueData,
 * UEI and CI, so it must run before dispose.
 */
package cube;

public class cubeEventData {

    /**
     * Starts at 1 rather than 0, as do eventCause and the four party cause fields, and the
     * constructor sets the same values again.
     */
    public int event = 1;
    public int callRefId = 0;
    public int priOldCallRefId = 0;
    public int secOldCallRefId = 0;
    public int localConnState = 0;
    public int eventCause = 1;
    public int type = 0;
    public int agentMode = 0;
    public String agentId = "";
    public String agentGroup = "";
    public String agentData = "";
    public String logicalAgent = "";
    public String monitorParty = "";
    public String UUI = "";
    public String accountCode = "";
    public String authorisationCode = "";
    public String dtmfDigit = "";
    /**
     * Not printed: the NoOfQueue line of print shows queueData.queueWait instead.
     */
    public int numberOfQueue = 0;
    public int otherPartyType = 0;
    public int otherPartyCause = 1;
    public String otherParty = "";
    public int otherPartyTrunk = 0;
    public int otherPartyGroup = 0;
    public int thirdPartyType = 0;
    public int thirdPartyCause = 1;
    public String thirdParty = "";
    public int thirdPartyTrunk = 0;
    public int thirdPartyGroup = 0;
    public int calledPartyType = 0;
    public int calledPartyCause = 1;
    public String calledParty = "";
    public int calledPartyTrunk = 0;
    public int calledPartyGroup = 0;
    public int originatingPartyType = 0;
    public int originatingPartyCause = 1;
    public String originatingParty = "";
    public int originatingPartyTrunk = 0;
    public int originatingPartyGroup = 0;
    public String connectionList1 = "";
    public String connectionList2 = "";
    public String connectionList3 = "";
    public int DNDMode = 0;
    public int forwardType = 0;
    public String forwardDn = "";
    public String messageInvDn = "";
    public int messageWaitingMode = 0;
    public int autoAnswerMode = 0;
    public int microphoneMuteMode = 0;
    public int speakerMuteMode = 0;
    public int speakerVolume = 0;
    public cubeTimeStamp timeStamp;
    public cubePrivDataArray privData;
    public cubeQueueData queueData;
    public int reasonCode = 0;
    public cubeUEI UEI;
    public cubeCI CI;
    public int gate = 0;
    public int monitorID = 0;
    public cubePrivateData privateData;
    public int voiceLength = 0;
    public int voicePosition = 0;
    public int voiceSpeed = 0;
    public int voiceLevel = 0;
    public int voiceVolume = 0;
    public int sysStatus = 0;
    public int routeRegReqID = 0;
    public int routingCrossID = 0;
    public int errorValue = 0;
    public int ServerID = 0;
    public int PbxType = 0;
    public int callKind = 0;
    public int wokeMode = 0;
    public int eDivied = 0;
    public int eUnAttend = 0;
    public int blind = 0;
    /**
     * cnid and cnsq are not reassigned by the constructor, so they keep Java's zero default until
     * a caller sets them.
     */
    public long cnid;
    public short cnsq;
    public int callMode = 0;
    public int tag = 0;
    public int ctype = 0;
    /**
     * Created only by this field initializer, because the constructor does not replace it; dispose
     * clears both its d member and this reference.
     */
    public cubeSystemEventIE ie = new cubeSystemEventIE();

    public void dispose() {
        this.timeStamp = null;
        this.privData = null;
        this.queueData = null;
        this.UEI = null;
        this.CI = null;
        // Clears ie.d before dropping ie, because the nested member cannot be reached once ie is
        // null; a second dispose call throws here because ie is already null.
        this.ie.d = null;
        this.ie = null;

    }

    /**
     * Repeats the field defaults and builds new sub-objects, so a newly constructed event shares
     * no timeStamp, privData, queueData, UEI, CI or privateData with any other event.
     */
    public cubeEventData() {
        this.event = 1;
        this.callRefId = 0;
        this.priOldCallRefId = 0;
        this.secOldCallRefId = 0;
        this.localConnState = 0;
        this.eventCause = 1;
        this.type = 0;
        this.agentMode = 0;
        this.agentId = "";
        this.agentGroup = "";
        this.agentData = "";
        this.logicalAgent = "";
        this.monitorParty = "";
        this.UUI = "";
        this.accountCode = "";
        this.authorisationCode = "";
        this.dtmfDigit = "";
        this.numberOfQueue = 0;
        this.otherPartyType = 0;
        this.otherPartyCause = 1;
        this.otherParty = "";
        this.otherPartyTrunk = 0;
        this.otherPartyGroup = 0;
        this.thirdPartyType = 0;
        this.thirdPartyCause = 1;
        this.thirdParty = "";
        this.thirdPartyTrunk = 0;
        this.thirdPartyGroup = 0;
        this.calledPartyType = 0;
        this.calledPartyCause = 1;
        this.calledParty = "";
        this.calledPartyTrunk = 0;
        this.calledPartyGroup = 0;
        this.originatingPartyType = 0;
        this.originatingPartyCause = 1;
        this.originatingParty = "";
        this.originatingPartyTrunk = 0;
        this.originatingPartyGroup = 0;
        this.connectionList1 = "";
        this.connectionList2 = "";
        this.connectionList3 = "";
        this.DNDMode = 0;
        this.forwardType = 0;
        this.forwardDn = "";
        this.messageInvDn = "";
        this.messageWaitingMode = 0;
        this.autoAnswerMode = 0;
        this.microphoneMuteMode = 0;
        this.speakerMuteMode = 0;
        this.speakerVolume = 0;
        // These allocations are what make print usable on a new event, since print dereferences
        // timeStamp, queueData, UEI and CI without null checks.
        this.timeStamp = new cubeTimeStamp();
        this.privData = new cubePrivDataArray();
        this.queueData = new cubeQueueData();
        this.reasonCode = 0;
        this.UEI = new cubeUEI();
        this.CI = new cubeCI();
        this.gate = 0;
        this.monitorID = 0;
        this.privateData = new cubePrivateData();
        this.voiceLength = 0;
        this.voicePosition = 0;
        this.voiceSpeed = 0;
        this.voiceLevel = 0;
        this.voiceVolume = 0;
        this.sysStatus = 0;
        this.routeRegReqID = 0;
        this.routingCrossID = 0;
        this.errorValue = 0;
        this.ServerID = 0;
        this.PbxType = 0;
        this.callKind = 0;
        this.wokeMode = 0;
        this.callMode = 0;
        this.eDivied = 0;
        this.eUnAttend = 0;
        this.tag = 0;
    }

    public void print() {
        // Used only for its maskingAni7 helper, which each party number passes through before it
        // is logged.
        cubeConnectionID conn = new cubeConnectionID();
        String title = "   <event> ";
        // The timestamp header is built for every event but reaches the log only in the default
        // branch. Its fields are joined without zero padding, so minute 7 appears as 7 rather than
        // 07.
        String msg = "time[" + timeStamp.year + "/" + timeStamp.month
                + "/" + timeStamp.day + " " + timeStamp.hour + ":"
                + timeStamp.minute + ":" + timeStamp.second + "]"
                + System.getProperty("line.separator");
        String e_otherParty = "";
        String e_thirdParty = "";
        String e_calledParty = "";
        String e_originParty = "";
        switch (event) {

            // Matching the wrap event constant skips formatting entirely, so msg is discarded.
            case cubeConst.cubeEK_WrapEvent:
                // nothing is logged for this event
                break;
            default:
                // Each party appears as its processed number followed by (type,cause), which reads
                // (0,1) for a newly constructed event because the cause defaults to 1.
                e_otherParty = conn.maskingAni7(otherParty) + "(" + otherPartyType + "," + otherPartyCause + ")";
                e_thirdParty = conn.maskingAni7(thirdParty) + "(" + thirdPartyType + "," + thirdPartyCause + ")";
                e_calledParty = conn.maskingAni7(calledParty) + "(" + calledPartyType + "," + calledPartyCause + ")";
                e_originParty = conn.maskingAni7(originatingParty) + "(" + originatingPartyType + "," + originatingPartyCause + ")";
                // Center is always printed as 1, and the media type is closed with a single ']'
                // character. The following rows pair two fields per line, separated by fixed runs
                // of spaces, and each row ends with the platform line separator.
                msg += title + "Center[" + 1 + "] CallKind[" + callKind + "] SID[" + ServerID + "] CallMode[" + callMode + "] MediaType[" + type + String.valueOf(']')
                        + System.getProperty("line.separator")
                        + title + "Event           : " + event + "(" + NXhelper.event2str(event)
                        + ")" + System.getProperty("line.separator")
                        + title + "CrossRefID      : " + monitorID + "         , CallID          : " + callRefId
                        + System.getProperty("line.separator")
                        + title + "primary Call    : " + priOldCallRefId + "         , secondary Call  : " + secOldCallRefId
                        + System.getProperty("line.separator")
                        + title + "Local Conn      : " + localConnState + "         , Event cause     : " + eventCause
                        + System.getProperty("line.separator")
                        + title + "Type            : " + type
                        + System.getProperty("line.separator")
                        + title + "Agent Mode      : " + agentMode + "         , Agent ID        : " + agentId
                        + System.getProperty("line.separator")
                        + title + "Local AgentID   : " + logicalAgent + "         , MonitorParty    : " + monitorParty
                        + System.getProperty("line.separator")
                        + title + "Agent Group     : " + agentGroup + "         , NoOfQueue       : " + queueData.queueWait
                        + System.getProperty("line.separator")
                        + title + "OtherParty      : " + e_otherParty + "         , ThirdParty      : " + e_thirdParty
                        + System.getProperty("line.separator")
                        + title + "CallParty       : " + e_calledParty + "         , OrigParty       : " + e_originParty
                        + System.getProperty("line.separator")
                        + title + "OrigPartyGroup  : " + originatingPartyGroup + "         , OrigPartyTrunk  : " + originatingPartyTrunk + System.getProperty("line.separator")
                        + title + "applicationData : " + UUI + System.getProperty("line.separator")
                        + title + "UEI             : " + UEI.getUEIData() + System.getProperty("line.separator")
                        + title + "CI              : " + CI.CIData + System.getProperty("line.separator");
                // Written as one multi-line message at level LOG3 under the tag event, so the
                // whole entry stays together in the log.
                NXlog.instance().LogMessage(NXlog.LOG3, "event", msg);
                break;
        }

    }

}
