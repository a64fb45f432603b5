/*
 * Holds one client connection to a CTI server: it opens the link with a private open-server
 * request, sends command requests and waits for their replies, and decodes the event blocks the
 * peer queues into a cubeEventData. A launcher drives it through three calls. begin opens the
 * server for the first device. next adds every device, starts monitoring and replays the stored
 * IVR commands. finish settles the launching flag. execute and cubeCloseSession use the cubePeer
 * that cubeOpenServer creates, while the gate and HA fields set by the open reply and by
 * ActiveServer events decide whether cubeGetEvent reports an event, a link-down or a not-on
 * status.
 */
package cube;


public class cubeSession
  implements INXlaunch, ctiConst, cubeConst
{
  /**
   * Server-assigned session number from the open reply; zero means no open session, and a failed
   * cubeOpenServer, reset and the link-down path in cubeGetEvent all set it back to zero.
   */
  private int _gate;
  /**
   * Created anew by each cubeOpenServer call and null until then; cubeGetEvent and monitor check
   * for null, while execute and cubeCloseSession expect it to be set.
   */
  private cubePeer _peer;
  private String _ip;
  private int _port;
  private String _appname;
  private int _mtype;
  /**
   * _launching is raised by begin and lowered by finish; _launching_result keeps the last
   * cubeOpenServer code, and _launching_abort, when set, lets finish end the launch even without a
   * gate.
   */
  private boolean _launching;
  private int _launching_result;
  private boolean _launching_abort;
  /**
   * _ha_use turns true only when the open reply carries the HA block; _ha_active and _ha_state
   * come from that block or from ActiveServer events, starting at 0 and 5, and a zero _ha_active
   * makes cubeGetEvent report cubeNotOn.
   */
  private boolean _ha_use;
  private int _ha_active;
  private int _ha_mode;
  private int _ha_state;

  public int gate()
  {
    return this._gate;
  }

  public String ip()
  {
    return this._ip;
  }

  public int port()
  {
    return this._port;
  }

  public void appname(String name)
  {
    this._appname = name;
  }

  public boolean useHA()
  {
    return this._ha_use;
  }

  public int active()
  {
    return this._ha_active;
  }

  public void active(int status)
  {
    this._ha_active = status;
  }

  public int modeHA()
  {
    return this._ha_mode;
  }

  public int stateHA()
  {
    return this._ha_state;
  }

  public boolean isLaunching()
  {
    return (this._launching);
  }

  public int launchingResult()
  {
    return (this._launching_result);
  }

  /**
   * Consulted by execute after a failed send or a reply timeout: the peer is stopped only when a
   * ping to _ip also fails.
   */
  public cubePingCheck _ping = new cubePingCheck();

  /**
   * Opens the server for the first device in the OPENGATE list with invoke ID 1, so the list must
   * hold at least one device. The code is kept in _launching_result and only 1 counts as success;
   * a null param returns false without touching the launching state.
   */
  @Override
  public boolean begin(Object param)
  {
    OPENGATE hgate = (OPENGATE)param;

    if (hgate == null) {
      return false;
    }

    cubeOpenData openData = new cubeOpenData();
    openData.deviceDn = hgate.devices().get(0);
    openData.APIextensions = hgate._extension;
    this._launching = true;
    this._launching_result = 0;
    NXlog.instance().LogMessage(NXlog.LOG1, "launcher", "connect#ip[" + this._ip + ":" + this._port + "] appname[" + this._appname + "]" + System.getProperty("line.separator"));
    this._launching_result = cubeOpenServer(1, openData, this._ip, this._port, "TCPIP", this._appname, 1, 0);
    return (this._launching_result == 1);
  }

  /**
   * Runs after a successful begin, using the gate it obtained. Each device gets an add-device
   * command with invoke ID i + 100, so the third device uses 102; then monitoring starts with
   * invoke 1 and the stored IVR commands are replayed in the map's key order. Results are
   * overwritten rather than reported, and monitor(true) follows any monitor-start request whose
   * arguments built, whatever the server answered.
   */
  @Override
  public void next(Object param)
  {
    OPENGATE hgate = (OPENGATE)param;

    if (hgate == null) {
      return;
    }
    int result = 0;
    cubeOpenData openData = new cubeOpenData();
    for (int i = 0; i < hgate.devices().size(); ++i) {
      openData.deviceDn = hgate.devices().get(i);
      cmdAddDevice command = new cmdAddDevice(this._gate, i + 100);
      result = command.arguments(openData);
      if (result == 1) {
        result = execute(command, command.invoke());
      }
    }
    cmdMonitorStart command = new cmdMonitorStart(this._gate, 1);
    result = command.arguments();
    if (result == 1) {
      result = execute(command, command.invoke());
      monitor(true);
    }

    Object[] keys = hgate._callsIVR.keySet().toArray();
    for (int i = 0; i < keys.length; ++i) {
      NXcommand cmd = hgate._callsIVR.get(keys[i]);
      result = execute(cmd, cmd.invoke());
    }
  }

  /**
   * An abort ends the launch at once and clears itself. Otherwise a zero gate returns false and
   * leaves _launching raised, so the launch stays open until a gate exists.
   */
  @Override
  public boolean finish()
  {
    if (this._launching_abort) {
      this._launching = false;
      this._launching_abort = false;
      return true;
    }

    if (this._gate == 0) {
      return false;
    }
    this._launching = false;
    return true;
  }

  /**
   * Only ip and port are taken; everything else starts closed, with no peer and gate zero, until
   * begin or cubeOpenServer connects.
   */
  public cubeSession(String ip, int port)
  {
    this._gate = 0;
    this._peer = null;
    this._ip = "";
    this._port = 0;
    this._appname = "";
    this._mtype = 0;

    this._launching = false;
    this._launching_result = 0;
    this._launching_abort = false;

    this._ha_use = false;
    this._ha_active = 0;
    this._ha_mode = 0;
    this._ha_state = 5;

    this._ip = ip;
    this._port = port;

    cubeDependMS.assertPermission();
  }

  /**
   * Clears only gate and HA activity; the peer, HA mode and HA state are left as they are, so the
   * peer is stopped separately, as cubeCloseSession does before calling this.
   */
  public void reset()
  {
    this._gate = 0;
    this._ha_active = 0;
  }

  public void monitor(boolean onoff)
  {
    if (this._peer == null) {
      return;
    }
    this._peer.monitor(onoff);
  }

  /**
   * Sends a prepared command over the open peer and, when a reply is due, waits for it and lets
   * the command parse it. Returns 0 for a null command or request, the send code if sending fails,
   * the send result for replies (MSG_REP) or commands that expect nothing, cubeServerTimeOut when
   * no data arrives in time, and otherwise what command.response returns.
   */
  public int execute(INXcommand command, int invoke)
  {
    if (command == null) {
      return 0;
    }

    if (command.request() == null) {
      return 0;
    }

    int result = 0;
    result = this._peer.SendData(command.request().stream_get_payload(), command.request().stream_get_size());
    // A failed send alone does not close the link; the peer is stopped only when the server host
    // also fails a ping.
    if (result != 1) {
      if (!this._ping.targetping(this._ip)) {
        this._peer.StopService();
      }
      return result;
    }

    // An outgoing reply to the server gets no answer, so no wait follows.
    if (command.request().stream_get_opcode() == MSG_REP) {
      return result;
    }

    if (!command.expect()) {
      return result;
    }

    // The invoke ID is passed only for the timeout log; receveResponse returns whatever block the
    // peer has queued first.
    NXstream r = receveResponse(invoke);
    if (r == null) {
      if (!this._ping.targetping(this._ip)) {
        this._peer.StopService();
      }
      return cubeServerTimeOut;
    }
    result = command.response(r);

    return result;
  }

  /**
   * Polls the peer's data queue every millisecond until a block arrives or the timeout passes,
   * returning null on timeout. The limit is measured from entry, and synchronized makes concurrent
   * callers on this session take turns.
   */
  public synchronized NXstream receveResponse(int invoke)
  {
    // A fresh MAX_SIZE buffer per call, filled by GetDataQueue, which returns the byte count or
    // zero when nothing is queued.
    byte[] rdata = new byte[MAX_SIZE];
    int rsize = 0;
    long time_s = System.currentTimeMillis();
    long time_e = 0L;

    while (true) {
      time_e = System.currentTimeMillis();

      rsize = this._peer.GetDataQueue(rdata);
      if (rsize > 0) {
        return new NXstream(rsize, rdata);
      }

      // the peer state 69/245 allows a longer wait than the default timeout
      if ((this._peer.fcode() == cubeF_PrivateFN) && ((this._peer.scode() & 0xFF) == cubeF_CampaignListHandle)) {
        if (time_e - time_s > LONG_TIME_OUT) {
          NXlog.instance().LogMessage(NXlog.LOG1, "R", "timeout#invoke[" + invoke + "]" + System.getProperty("line.separator"));
          return null;
        }
      } else if (time_e - time_s > TIME_OUT) {
        NXlog.instance().LogMessage(NXlog.LOG1, "R", "timeout#invoke[" + invoke + "]" + System.getProperty("line.separator"));
        return null;
      }

      NXhelper.sleep(1L);
    }
  }

  /**
   * Opens a new connection and registers the application, returning 1 with _gate set on success.
   * The steps run in order: build the request, start the service, start the peer if it is not
   * alive, send, then wait for the reply. Any failure after StartService stops the service again,
   * and a rejected reply also zeroes _gate.
   */
  public int cubeOpenServer(int invokeID, cubeOpenData openData, String serverName, int portNo, String networkType, String appName, int appKind, int defPbx)
  {
    NXlog.instance().LogMessage(NXlog.LOG1, "cti", "open#invoke[" + invokeID + "] type[" + openData.deviceType + "] address[" + openData.deviceDn + "] ip[" + serverName + ":" + portNo + "] appname[" + appName + "]" + System.getProperty("line.separator"));

    NXstream w = new NXstream();
    w.stream_set_opcode(MSG_REQ);
    w.stream_set_fcode(cubeF_PrivateFN);
    w.stream_set_scode(cubeF_OpenServer);

    // Request body: device type and API extensions as single chars, then the device DN and
    // application name as strings, in this order.
    w.stream_write_char(openData.deviceType);
    w.stream_write_char(openData.APIextensions);
    w.stream_write_string(openData.deviceDn);
    w.stream_write_string(appName);
    w.stream_flush();

    int result = 0;
    short invoke = 0; int use_ha = 0;

    // Replaces any earlier peer object; execute, monitor and the event loop all use whichever peer
    // this field holds.
    this._peer = new cubePeer();

    result = this._peer.StartService(serverName, portNo);

    if (result != 1) {
      return result;
    }

    if (!this._peer.isAlive()) {
      this._peer.start();
    }

    result = this._peer.SendData(w.stream_get_payload(), w.stream_get_size());
    if (result != 1) {
      this._peer.StopService();
      return result;
    }

    NXstream r = receveResponse(invokeID);
    if (r == null) {
      this._peer.StopService();
      return cubeServerTimeOut;
    }

    // Reply layout: result int, gate int, an invoke short read only to advance, HA mode char, one
    // skipped char, then an HA flag char.
    result = r.stream_read_int();
    this._gate = r.stream_read_int();
    invoke = r.stream_read_short();
    this._ha_mode = r.stream_read_char();
    r.stream_read_char();

    use_ha = r.stream_read_char();
    // Flag 2 adds three chars: one skipped, then active and state. Example: active 1 with state 3
    // turns a result of 1 into cubeInvGate, so the gate is cleared and the peer stopped below,
    // while state 5 lets the open succeed.
    if (use_ha == 2) {
      r.stream_read_char();
      this._ha_active = r.stream_read_char();
      this._ha_state = r.stream_read_char();

      this._ha_use = true;
      if ((this._ha_active == 1) && (this._ha_state != 5)) result = cubeInvGate;
    }

    if (result != 1) {
      this._gate = 0; this._peer.StopService();
      return result;
    }

    NXlog.instance().LogMessage(NXlog.LOG1, "cti", "result#invoke[" + invokeID + "] result[" + result + "] gate[" + this._gate + "]" + System.getProperty("line.separator"));
    return result;
  }

  /**
   * Stops the peer whatever the gate, then returns cubeInvGate if no session was open, or 1. reset
   * runs on both paths so the session reads as closed afterwards.
   */
  public int cubeCloseSession()
  {
    NXlog.instance().LogMessage(NXlog.LOG1, "cti", "closeSession#gate[" + this._gate + "]" + System.getProperty("line.separator"));

    this._peer.StopService();
    if (this._gate <= 0) {
      reset();
      return cubeInvGate; }
    reset();

    return 1;
  }

  /**
   * Starts monitoring on the current gate with invoke ID 1; unlike the same step in next,
   * monitor(true) follows only when the server also answered with 1.
   */
  public int cubeMonitorStart()
  {
    int result = 0;

    cmdMonitorStart command = new cmdMonitorStart(gate(), 1);

    result = command.arguments();
    if (result == 1) {
      result = execute(command, command.invoke());
    }
    if (result == 1)
    {
      monitor(true);
    }

    return result;
  }
  /**
   * Reads the optional tag section after an event body. It scans at most 20 chars for the
   * eSupplement_state marker and returns if none appears. After the marker, each char is a tag
   * followed by its value until eSupplement_end; a tag with no case is consumed alone, with
   * nothing read after it.
   */
  private void supplement_decode(NXstream r, cubeEventData e) {
    int tag = 0; int i = 0; int tagCount = 0;

    for (i = 0; i < 20; ++i) {
      tag = r.stream_read_char();
      if (tag == eSupplement_state) break;
    }

    if (tag != eSupplement_state)
      return;
    do {
      // tagCount is checked before it is incremented, so at most 1001 tags are read before giving
      // up without an end marker.
      if (tagCount++ > 1000) {
        return;
      }
      tag = r.stream_read_char();
      switch (tag) {
      case eState_Tag_cnid:
        // The int is widened and masked to its unsigned value, so a wire value of -1 becomes
        // 4294967295.
        e.cnid = (r.stream_read_int() & 4294967295L);
        break;
      case eState_Tag_cnsq:
        e.cnsq = r.stream_read_short();
        break;
      case eState_Tag_ctype:
        e.ctype = r.stream_read_char();
        break;
      case eState_Tag_uei:
        e.UEI.decode(r);
        break;
      case eState_Tag_ci:
        e.CI.decode(r);
        break;
      case eState_Tag_queue:
        e.queueData.queueDN = r.stream_read_int();
        break;
      case eState_Tag_waittime:
        e.queueData.queueWait = r.stream_read_int();
      }
    }
    while (tag != eSupplement_end);
  }

  /**
   * Takes one event block from the peer and decodes it into e, returning 1 when e holds an event.
   * Returns 0 with no peer, cubeServerUnknown with no gate, cubeNoEvent with nothing queued,
   * cubeBodyErr for a block whose function code is not cubeF_EventFN, and cubeNotOn when
   * monitoring is off or the HA side is inactive.
   */
  public int cubeGetEvent(cubeEventData e, int dontWait) {
    if (this._peer == null) return 0;

    // A lost link with an open gate is reported once as a cubeEK_CTIDown event; clearing the gate
    // makes later calls return cubeServerUnknown until the session is opened again.
    if ((this._gate != 0) && (!this._peer.canUse())) {
      e.event = cubeEK_CTIDown;
      NXlog.instance().LogMessage(NXlog.LOG1, "event", "down#gate[" + this._gate + "] connect[" + this._peer.canUse() + "] err[" + cubeEK_CTIDown + "]" + System.getProperty("line.separator"));

      this._ha_active = 0; this._gate = 0;
      return 1;
    }

    if (this._gate == 0) {
      return cubeServerUnknown;
    }

    cubeDevice device = new cubeDevice();

    NXstream r = this._peer.getEventBlock();
    if (r == null) {
      return cubeNoEvent;
    }

    if (r.stream_get_size() == 0) {
      return cubeNoEvent;
    }

    if (r.stream_get_fcode() != cubeF_EventFN) {
      return cubeBodyErr;
    }

    // Wrapped events decode their own body into a new cubeWrappedEvent held in e.ie.d and skip the
    // timestamp header read below.
    if (r.stream_get_scode() == cubeEK_WrapEvent)
    {
      e.event = cubeEK_WrapEvent;
      e.ie.d = new cubeWrappedEvent();

      cubeWrappedEvent wrap = (cubeWrappedEvent)e.ie.d;
      wrap.decode(r, e);
    }
    else {
      // Common header of other events: a timestamp read field by field, followed by either the
      // ActiveServer body or the gate, server, PBX and call-kind chars.
      e.timeStamp.year = r.stream_read_short();
      e.timeStamp.month = r.stream_read_char();
      e.timeStamp.day = r.stream_read_char();
      e.timeStamp.hour = r.stream_read_char();
      e.timeStamp.minute = r.stream_read_char();
      e.timeStamp.second = r.stream_read_char();
      e.timeStamp.millisec = r.stream_read_short();
      e.timeStamp.mindiff = r.stream_read_short();
      e.timeStamp.utc = r.stream_read_int();

      // ActiveServer updates this session's HA state and returns before the monitor and activity
      // checks, so it is delivered even while other events are held back, and no supplement
      // section is read.
      if (r.stream_get_scode() == cubeEK_ActiveServer) {
        e.event = cubeEK_ActiveServer;
        e.gate = r.stream_read_int();
        e.wokeMode = r.stream_read_char();
        r.stream_read_char();
        r.stream_read_char();
        e.ServerID = r.stream_read_char();
        e.tag = r.stream_read_char();
        e.sysStatus = r.stream_read_char();

        this._ha_active = e.tag;
        this._ha_state = e.sysStatus;
        NXlog.instance().LogMessage(NXlog.LOG1, "ha", "gate[" + this._gate + ":" + e.gate + "] ip[" + this._ip + ":" + this._port + "] active[" + this._ha_active + "] state[" + this._ha_state + "]" + System.getProperty("line.separator")); return 1;
      }
      e.gate = r.stream_read_int();
      e.ServerID = r.stream_read_char();
      e.PbxType = r.stream_read_char();
      e.callKind = r.stream_read_char();
    }

    // Events are decoded only while monitoring is on and _ha_active is nonzero; _ha_active becomes
    // nonzero only through the open reply's HA block, an ActiveServer event or active(int), so
    // until one of these sets it every other event yields cubeNotOn.
    if (!this._peer.monitor()) {
      return cubeNotOn;
    }

    if (this._ha_active == 0) {
      return cubeNotOn;
    }

    // Each case reads its fields in wire order, so adding or reordering a read shifts every later
    // field, including the supplement tags. One cubeDevice is decoded repeatedly, with its address
    // and type copied out after each decode.
    e.event = r.stream_get_scode();
    switch (e.event) { case cubeEK_Conferenced:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      e.priOldCallRefId = r.stream_read_int(); e.secOldCallRefId = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;

      device.decode(r);
      e.thirdParty = device.address; e.thirdPartyType = device.type;
      // When the first device is the monitored party itself, the third party moves into otherParty
      // and thirdParty is blanked.
      if (e.otherParty.equals(e.monitorParty)) {
        e.otherParty = e.thirdParty; e.thirdParty = ""; e.otherPartyCause = 5;
      } else {
        e.otherPartyCause = 2; e.thirdPartyCause = 5;
      }

      e.connectionList1 = r.stream_read_string(); e.connectionList2 = r.stream_read_string();
      e.connectionList3 = r.stream_read_string();

      e.UEI.decode(r); e.CI.decode(r); break;
    case cubeEK_ConnectionCleared:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type; e.otherPartyCause = 11;

      e.UEI.decode(r); e.CI.decode(r); break;
    case cubeEK_Delivered:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;

      device.decode(r);
      e.thirdParty = device.address; e.thirdPartyType = device.type;
      if (e.otherParty.equals(e.monitorParty)) {
        e.otherParty = e.thirdParty; e.thirdParty = ""; e.otherPartyCause = 5;
      } else {
        e.otherPartyCause = 2; e.thirdPartyCause = 5;
      }

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      device.decode(r);
      e.originatingParty = device.address; e.originatingPartyType = device.type;

      // This read replaces the thirdPartyCause of 5 set above with the value from the stream;
      // Established does the same.
      e.thirdPartyCause = r.stream_read_char(); e.queueData.queueDN = r.stream_read_int();
      e.queueData.queueWait = r.stream_read_char(); e.queueData.replyCall = r.stream_read_char();

      e.queueData.abandonCall = r.stream_read_int();

      e.UEI.decode(r); e.CI.decode(r); break;
    case cubeEK_Diverted:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type; e.otherPartyCause = 7;

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      e.UEI.decode(r); e.CI.decode(r); break;
    case cubeEK_Established:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;

      device.decode(r);
      e.thirdParty = device.address; e.thirdPartyType = device.type;
      if (e.otherParty.equals(e.monitorParty)) {
        e.otherParty = e.thirdParty; e.thirdParty = ""; e.otherPartyCause = 5;
      } else {
        // Established differs from Conferenced, Delivered and Queued only in giving the first
        // device cause 3 instead of 2.
        e.otherPartyCause = 3; e.thirdPartyCause = 5;
      }

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      e.thirdPartyCause = r.stream_read_char(); break;
    case cubeEK_Failed:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type; e.otherPartyCause = 8;

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      break;
    case cubeEK_Held:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type; e.otherPartyCause = 9;

      break;
    case cubeEK_NetworkReached:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;
      // NetworkReached and Originated have no third device: a first device equal to the monitored
      // party is blanked rather than replaced.
      if (e.otherParty.equals(e.monitorParty)) {
        e.otherParty = "";
      } else {
        e.otherPartyCause = 14;
      }

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      break;
    case cubeEK_Originated:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;
      if (e.otherParty.equals(e.monitorParty))
        e.otherParty = "";
      else {
        e.otherPartyCause = 5;
      }

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      device.decode(r);
      e.originatingParty = device.address; e.originatingPartyType = device.type;

      break;
    case cubeEK_Queued:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;

      device.decode(r);
      e.thirdParty = device.address; e.thirdPartyType = device.type;
      if (e.otherParty.equals(e.monitorParty)) {
        e.otherParty = e.thirdParty; e.otherPartyCause = 5; e.thirdParty = "";
      } else {
        e.otherPartyCause = 2; e.thirdPartyCause = 5;
      }

      device.decode(r);
      e.calledParty = device.address; e.calledPartyType = device.type; e.calledPartyCause = 4;

      device.decode(r);
      e.originatingParty = device.address; e.originatingPartyType = device.type;

      e.numberOfQueue = r.stream_read_int(); break;
    case cubeEK_Retrieved:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type; e.otherPartyCause = 12;

      break;
    case cubeEK_ServiceInitiated:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      break;
    case cubeEK_Transferred:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      e.priOldCallRefId = r.stream_read_int(); e.secOldCallRefId = r.stream_read_int();

      device.decode(r);
      e.otherParty = device.address; e.otherPartyType = device.type;

      device.decode(r);
      e.thirdParty = device.address; e.thirdPartyType = device.type;
      // Transferred goes the other way: when the first device is the monitored party it moves into
      // thirdParty and otherParty is blanked, with otherPartyCause 1 in both branches.
      if (e.otherParty.equals(e.monitorParty)) {
        e.thirdParty = e.otherParty; e.otherPartyCause = 1; e.otherParty = "";
      } else {
        e.otherPartyCause = 1; e.thirdPartyCause = 13;
      }

      e.connectionList1 = r.stream_read_string(); e.connectionList2 = r.stream_read_string();

      e.UEI.decode(r); e.CI.decode(r); break;
    case cubeEK_Sstrequest:
      e.monitorParty = r.stream_read_string();
      // The monitor ID on the wire is skipped and fixed at 1.
      r.stream_read_int();
      e.monitorID = 1;

      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.localConnState = r.stream_read_int(); e.eventCause = r.stream_read_int();

      e.priOldCallRefId = r.stream_read_int(); e.secOldCallRefId = r.stream_read_int();

      break;
    case cubeEK_CallInformation:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.UUI = r.stream_read_string(); e.callRefId = r.stream_read_int();
      e.accountCode = r.stream_read_string(); e.authorisationCode = r.stream_read_string();

      break;
    case cubeEK_DoNotDisturb:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.DNDMode = r.stream_read_char(); break;
    case cubeEK_Forwarding:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.forwardType = r.stream_read_char(); e.forwardDn = r.stream_read_string();

      break;
    case cubeEK_MessageWaiting:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.messageInvDn = r.stream_read_string(); e.messageWaitingMode = r.stream_read_char();

      break;
    case cubeEK_SystemEventIE:
      e.ie.decode(r, e); break;
    case cubeEK_LoggedOn:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      e.agentData = r.stream_read_string(); e.agentMode = r.stream_read_char();
      e.wokeMode = r.stream_read_char();

      // Remaps the agent work mode: 2 becomes 1, 4 becomes 2, and any other value, such as 3, is
      // left unchanged by the early break.
      if (e.wokeMode == 2) {
        e.wokeMode = 1; } else {
        if (e.wokeMode != 4) break;
        e.wokeMode = 2;
      }

      break;
    case cubeEK_LoggedOff:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      e.agentData = r.stream_read_string(); e.agentMode = r.stream_read_char();

      e.wokeMode = r.stream_read_char(); e.reasonCode = r.stream_read_char();

      break;
    case cubeEK_NotReady:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      // NotReady carries an extra short after the agent group, skipped here; Ready and OtherWork
      // go straight to the agent mode.
      r.stream_read_short();
      e.agentMode = r.stream_read_char(); e.wokeMode = r.stream_read_char();

      e.reasonCode = r.stream_read_char();

      break;
    case cubeEK_Ready:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      e.agentMode = r.stream_read_char(); e.wokeMode = r.stream_read_char();

      e.reasonCode = r.stream_read_char();

      break;
    case cubeEK_OtherWork:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      e.agentMode = r.stream_read_char(); e.wokeMode = r.stream_read_char();

      e.reasonCode = r.stream_read_char();

      break;
    case cubeEK_AfterCallWork:
      e.monitorParty = r.stream_read_string(); e.monitorID = r.stream_read_int();
      e.agentId = r.stream_read_string(); e.agentGroup = r.stream_read_string();
      // AfterCallWork has no agent-mode field on the wire, so the mode is fixed to
      // cubeV_AgentAfterCallWork.
      e.agentMode = cubeV_AgentAfterCallWork;
      e.wokeMode = r.stream_read_char(); e.reasonCode = r.stream_read_char();

      break;
    case cubeEK_PwdConfirm:
      // After a skipped int, the monitored party arrives as an int and is stored as its decimal
      // string, so 1234 becomes 1234 as text.
      r.stream_read_int();

      e.monitorParty = Integer.toString(r.stream_read_int());
      e.reasonCode = r.stream_read_int();

      e.UEI.decode(r); break;
    case cubeEK_Popup:
      // Popup stores the agent as a decimal string and reads the monitored party as a fixed
      // 20-byte field instead of through stream_read_string.
      e.agentId = Integer.toString(r.stream_read_int());

      e.callRefId = r.stream_read_int(); e.priOldCallRefId = r.stream_read_int();
      e.monitorParty = r.stream_read_memcpy(20);

      e.secOldCallRefId = r.stream_read_int(); e.UEI.decode(r); e.type = r.stream_read_int();

      e.voiceLength = r.stream_read_int(); e.voicePosition = r.stream_read_int();

      e.thirdPartyTrunk = r.stream_read_int(); e.thirdPartyType = r.stream_read_int();
    }

    // Every event reaching here, including wrapped events and kinds without a case, has its
    // supplement section scanned and is printed before 1 is returned.
    supplement_decode(r, e);
    e.print();

    return 1;
  }
}
