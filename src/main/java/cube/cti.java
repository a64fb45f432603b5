/*
 * Provides a call-control and agent API over one or more server sessions held by a gate handle.
 * Callers create a HOPENGATE, add server addresses, open the servers, then send requests and poll
 * nxcapiGetEvent, and finally tear down with nxcapiCloseServer. Device, monitor and IVR requests
 * go to every session that has a gate and report the active session's result; call, query and
 * campaign requests go only to the session nxcapiGetActiveSession picks. Each request builds a cmd
 * object from the session gate and a fresh invoke id, fills it with arguments(), and executes only
 * when that returned 1, which means success throughout. When sessions drop, nxcapiGetEvent and
 * adjustCTIdown either report a down event or start NXlauncher threads to reconnect.
 */
package cube;

/**
 * The constants used without qualification, such as cubeInvGate, cubeNoEvent and cubeEK_CTIDown,
 * come from the two implemented interfaces. One instance can serve several handles, and they all
 * share the invoke counter and the no-active-session timer below.
 */
public class cti
  implements ctiConst, cubeConst
{
  /**
   * Last invoke id handed out by invoke(). It is shared by every handle this object serves, and
   * stays at 0 until the first request.
   */
  private int _invoke = 0;

  /**
   * Time in milliseconds when nxcapiGetEvent first found every session inactive. 0 means no such
   * window is open; any poll that does not end in the waiting branch resets it to 0.
   */
  private long _oldtime = 0L;

  /**
   * Every public method goes through this unwrap and calls it again for each access rather than
   * caching the result. It yields null when hgate is null or its _hgate is not an OPENGATE, and
   * callers map that to cubeInvGate, 0, "unknown" or null.
   */
  private OPENGATE handle(HOPENGATE hgate)
  {
    if (hgate == null) {
      return null;
    }
    return (hgate._hgate instanceof OPENGATE) ? (OPENGATE)hgate._hgate : null;
  }

  /**
   * Pre-increments and wraps, so ids run 1..30000 and 0 is never returned. For example, after
   * 30000 the next call makes it 30001, which exceeds 30000, resets it to 1 and returns 1. The
   * lock keeps concurrent callers from getting the same id.
   */
  private synchronized int invoke() {
    if (++this._invoke > 30000) this._invoke = 1;
    return this._invoke;
  }

  /**
   * Limits user data to 1023 characters: a length of 1023 returns 1 and a length of 1024 returns
   * cubeDataFull. Callers read uei.UEIData before the call, so uei must not be null.
   */
  private int ueiLengthCheck(String uei) {
    if (uei.length() >= 1024) return cubeDataFull;
    return 1;
  }

  /**
   * Starts an NXlauncher for each session that is not active and leaves active sessions alone. It
   * also sets the static OPENGATE._launching flag, so nxcapiCloseServer waits before tearing
   * sessions down.
   */
  private void reconnectCTI(HOPENGATE hgate)
  {
    // Both callers reach this only with a usable handle, because the loop dereferences
    // handle(hgate) on every pass. Each session that is not active gets its own launcher thread.
    NXlauncher laun = null;
    cubeSession s = null;
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);
      if (s.active() != 1) {
        laun = new NXlauncher(s, 5, handle(hgate));
        OPENGATE._launching = true;
        laun.start();
      }
    }
  }

  /**
   * Decides what a down condition means. With more than one session it walks the list in order and
   * stops at the first session whose modeHA() is not 20. If an earlier session has an open gate
   * and stateHA() 5, it returns 3010 and starts reconnection launchers. Otherwise it sets
   * eventData.event to 999 and returns 1, so the caller receives a down event. With one session
   * or an unusable handle the down path is always taken.
   */
  private int adjustCTIdown(HOPENGATE hgate, cubeEventData e)
  {
    cubeSession s = null;
    // 999 works here as a marker for "no standby found"; it is never returned, because the block
    // below turns it into 1.
    int result = 999;
    if ((handle(hgate) != null) && (handle(hgate)._session.size() > 1)) {
      // Trace with two sessions: A has modeHA 20 and gate 0, so neither test fires and the loop
      // goes on. B has modeHA 20, gate 3 and stateHA 5, so result becomes cubeNoEvent. If A had
      // modeHA 10, the loop would stop at A and the down event would be raised.
      for (int i = 0; i < handle(hgate)._session.size(); i++) {
        s = handle(hgate)._session.get(i);
        // Null sessions are skipped here, but reconnectCTI later calls s.active() on every entry.
        if (s == null) {
          continue;
        }
        if (s.modeHA() != 20) {
          break;
        }
        if ((s.gate() > 0) && (s.stateHA() == 5)) {
          result = cubeNoEvent;
          break;
        }
      }
    }

    // msg only labels the log line and does not change the result.
    String msg = "retry";
    if (result == 999) {
      msg = "down";
      // This writes into the caller's event object, so the down event reaches whoever polled
      // nxcapiGetEvent.
      e.event = cubeEK_CTIDown;
      result = 1;
    } else {
      msg = "retry";
      // In the retry branch eventData is not changed here, so the caller sees cubeNoEvent together
      // with whatever event value was already in eventData.
      reconnectCTI(hgate);
    }
    NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

      new StringBuilder().append("adjust#").append(msg).append("...").
      append(System.getProperty("line.separator")).toString());

    return result;
  }

  public cti() {
    // If the permission check throws, the constructor fails and no instance is created.
    cubeDependMS.assertPermission();
  }

  public HOPENGATE nxcapiCreateHandle(String appname, String ip, int port) {
    // The app name and the first server address go into a new OPENGATE. More servers can be added
    // with nxcapiAddServer, and nxcapiOpenServer then works over the gate's _session list.
    HOPENGATE hgate = new HOPENGATE();
    OPENGATE gate = new OPENGATE(appname);
    gate.addIP(ip, port);
    hgate._hgate = gate;
    return hgate;
  }

  public void nxcapiDestroyHandle(HOPENGATE hgate) {
    // Same as nxcapiCloseServer, with its result discarded.
    nxcapiCloseServer(hgate);
  }

  public int nxcapiGetInvoke(HOPENGATE hgate) {
    if (handle(hgate) == null) {
      return 0;
    }
    // Returns the counter shared by all handles, so the value may belong to a request sent on a
    // different handle.
    return this._invoke;
  }

  public String nxcapiGetVersion(HOPENGATE hgate) {
    if (handle(hgate) == null) {
      return "unknown";
    }
    return handle(hgate)._version;
  }

  public int nxcapiAddServer(HOPENGATE hgate, String ip, int port)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    // Passes the status from addIP through unchanged.
    return handle(hgate).addIP(ip, port);
  }

  public int nxcapiOpenServer(HOPENGATE hgate, String device, int deviceType, int extensions)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeOpenData openData = new cubeOpenData();
    cubeSession s = null;
    NXlauncher laun = null;
    int result = 0;
    // The device goes into the gate's device list before any open is tried, so it stays recorded
    // even if the open fails.
    handle(hgate).addDevice(device);
    handle(hgate)._extension = extensions;
    openData.deviceDn = device;
    openData.deviceType = 0;
    openData.APIextensions = extensions;
    int i;
    // With one session the open is a direct call: the result of cubeOpenServer is returned as is,
    // and the session is marked active only when it is 1. With no sessions neither branch runs and
    // 0 is returned.
    if (handle(hgate)._session.size() == 1) {
      s = handle(hgate)._session.get(0);
      result = s.cubeOpenServer(invoke(), openData, s.ip(), s.port(), "TCPIP", handle(hgate).apname(), 1, 0);
      if (result == 1) s.active(1);
    }
    else if (handle(hgate)._session.size() > 1) {
      // Only sessions with a non-empty address are started through begin, next and finish. A
      // session whose begin returns false is not started in this pass.
      for (i = 0; i < handle(hgate)._session.size(); i++) {
        s = handle(hgate)._session.get(i);
        if ((s != null) && 
          (!"".equals(s.ip())) && 
          (s.begin(handle(hgate))))
        {
          s.next(handle(hgate));
          s.finish();
        }
      }

      // A fixed 500 ms wait before results are read. A session still launching at that point is
      // not counted as the success candidate.
      NXhelper.sleep(500L);
      int actcheck = 0;
      for (i = 0; i < handle(hgate)._session.size(); i++) {
        s = handle(hgate)._session.get(i);

        // The first session in list order that has finished launching, is active and launched with
        // 1 provides the return value of 1.
        if ((s != null) && (!s.isLaunching()) && (s.active() == 1) && (s.launchingResult() == 1))
        {
          actcheck = 1;
          result = s.launchingResult();
          break;
        }
      }
      // Once one session is up, every other session that is neither active nor launched with 1
      // gets a background launcher. _launching is set so that close waits for them.
      if (actcheck == 1) {
        for (i = 0; i < handle(hgate)._session.size(); i++) {
          s = handle(hgate)._session.get(i);
          if ((s.active() == 1) || (s.launchingResult() == 1))
            continue;
          laun = new NXlauncher(s, 5, handle(hgate));
          OPENGATE._launching = true;
          laun.start();
        }

      }

      // When no session qualified, every non-null session is closed, including any that were
      // partly up, and result stays 0.
      if (result != 1)
      {
        for (i = 0; i < handle(hgate)._session.size(); i++) {
          s = handle(hgate)._session.get(i);

          if (s == null)
            continue;
          s.cubeCloseSession();
        }

      }

    }

    return result;
  }

  public int nxcapiOpenServer(HOPENGATE hgate, String device, int deviceType)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeOpenData openData = new cubeOpenData();
    cubeSession s = null;
    NXlauncher laun = null;
    int result = 0;
    handle(hgate).addDevice(device);
    openData.deviceDn = device;
    openData.deviceType = 0;
    int i;
    if (handle(hgate)._session.size() == 1) {
      s = handle(hgate)._session.get(0);
      result = s.cubeOpenServer(invoke(), openData, s.ip(), s.port(), "TCPIP", handle(hgate).apname(), 1, 0);
      if (result == 1) s.active(1);
    }
    else if (handle(hgate)._session.size() > 1) {
      for (i = 0; i < handle(hgate)._session.size(); i++) {
        s = handle(hgate)._session.get(i);
        if ((s != null) && 
          (!"".equals(s.ip())) && 
          (s.begin(handle(hgate))))
        {
          s.next(handle(hgate));
          s.finish();
        }
      }

      NXhelper.sleep(500L);
      int actcheck = 0;
      // The first session that has finished launching, is active and launched with 1 decides
      // success; otherwise result stays 0.
      for (i = 0; i < handle(hgate)._session.size(); i++) {
        s = handle(hgate)._session.get(i);

        if ((s != null) && (!s.isLaunching()) && (s.active() == 1) && (s.launchingResult() == 1))
        {
          actcheck = 1;
          result = s.launchingResult();
          break;
        }
      }
      // As in the other overload, once one session is up the others that are neither active nor
      // launched with 1 get background launchers, and the static _launching flag is set.
      if (actcheck == 1) {
        for (i = 0; i < handle(hgate)._session.size(); i++) {
          s = handle(hgate)._session.get(i);
          if ((s.active() == 1) || (s.launchingResult() == 1))
            continue;
          laun = new NXlauncher(s, 5, handle(hgate));
          OPENGATE._launching = true;
          laun.start();
        }

      }

      // With no usable session every non-null session is closed, and 0 is returned.
      if (result != 1)
      {
        for (i = 0; i < handle(hgate)._session.size(); i++) {
          s = handle(hgate)._session.get(i);

          if (s == null)
            continue;
          s.cubeCloseSession();
        }

      }

    }

    return result;
  }

  public int nxcapiCloseServer(HOPENGATE hgate)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdCloseServer command = null;
    int result = 0;
    // The flag is static on OPENGATE, so pending launchers on any gate cause a 5 second pause
    // here, and clearing it affects every gate.
    if (OPENGATE._launching) {
      OPENGATE._launching = false;
      NXhelper.sleep(5000L);
    }
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      // Sessions with gate 0 have nothing to close on the server side and are skipped without
      // cubeCloseSession.
      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdCloseServer(s.gate(), invoke());
      result = command.arguments();
      // finish() runs before the close command is sent. The command's outcome is kept only in
      // result, which is overwritten on each pass and never returned.
      s.finish();
      if (result == 1) result = s.execute(command, command.invoke());
      // The local session is closed whether or not the close command succeeded.
      s.cubeCloseSession();
    }

    // For a usable handle the method returns 1 after disposing, whatever the per-session results
    // were.
    handle(hgate).dispose();
    return 1;
  }

  public cubeSession nxcapiGetActiveSession(HOPENGATE hgate) {
    if (handle(hgate) == null) {
      return null;
    }
    cubeSession s = null;
    // A lone session is marked active and returned even when it has no gate; callers then reject
    // it through their gate() <= 0 test with cubeInvGate.
    if (handle(hgate)._session.size() == 1) {
      s = handle(hgate)._session.get(0);
      s.active(1);
      return s;
    }
    // With several sessions the first active one in list order wins, and null means none is
    // active, which callers turn into cubeInvGate.
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);
      if ((s != null) && (s.active() == 1)) {
        return s;
      }
    }
    return null;
  }

  public int nxcapiAddDevice(HOPENGATE hgate, String device, int deviceType)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    // A null or empty device returns 0 instead of cubeInvGate, and nothing is recorded or sent.
    if (device == null) {
      return 0;
    }
    if (device.isEmpty()) {
      return 0;
    }
    cubeSession s = null;
    cmdAddDevice command = null;
    cubeOpenData openData = new cubeOpenData();
    int result = 0;
    int r = 0;
    openData.deviceDn = device;
    openData.deviceType = deviceType;
    // The device is recorded on the gate before sending, so it is kept even if every session
    // rejects it.
    handle(hgate).addDevice(device);
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdAddDevice(s.gate(), invoke());
      r = command.arguments(openData);
      if (r == 1) r = s.execute(command, command.invoke());
      // Every session with a gate, standby ones included, receives the command, but only an active
      // session's status becomes the result. If no visited session is active the result is 0 even
      // when the commands succeeded.
      if (s.active() == 1) result = r;
    }

    return result;
  }

  public int nxcapiRemoveDevice(HOPENGATE hgate, String device)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdRemoveDevice command = null;
    int result = 0;
    int r = 0;
    // The command goes to every session with a gate, and the active session's status is returned.
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdRemoveDevice(s.gate(), invoke());
      r = command.arguments(device);
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
    }

    // The device leaves the gate's list after the loop, whatever the session results were.
    handle(hgate).removeDevice(device);
    return result;
  }

  public int nxcapiMonitorStart(HOPENGATE hgate)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdMonitorStart command = null;
    int result = 0;
    int r = 0;
    // Every session with a gate is asked to start monitoring; the result comes from the active
    // one.
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdMonitorStart(s.gate(), invoke());
      r = command.arguments();
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
      // Each session's monitor flag follows its own outcome, so a standby session's flag can
      // differ from the returned result.
      if (r == 1) s.monitor(true);
    }

    return result;
  }

  public int nxcapiMonitorStop(HOPENGATE hgate)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdMonitorStop command = null;
    int result = 0;
    int r = 0;
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdMonitorStop(s.gate(), invoke());
      r = command.arguments();
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
      // The flag is cleared only on sessions where the stop command succeeded; a failed stop
      // leaves that session's flag true.
      if (r == 1) s.monitor(false);
    }

    return result;
  }

  /**
   * Synchronized because _oldtime carries the no-active-session window from one poll to the next.
   * Only this method, nxcapiStartCampaign and invoke() take the instance lock.
   */
  public synchronized int nxcapiGetEvent(HOPENGATE hgate, cubeEventData eventData, int dontWait)
  {
    int result = 0;
    int inactiveCount = 0;
    if (handle(hgate) == null) {
      // With no usable handle, adjustCTIdown sees no sessions and always takes the down path, so
      // the caller gets result 1 with event cubeEK_CTIDown.
      NXlog.instance().LogMessage(NXlog.LOG1, "event", 

        new StringBuilder().append("ccsedown#gate[null]").
        append(System.getProperty("line.separator")).toString());

      return adjustCTIdown(hgate, eventData);
    }
    // Scratch buffer for standby sessions, so their events are drained without ever reaching the
    // caller's eventData.
    cubeEventData eventTemp = new cubeEventData();
    cubeSession s = null;
    cmdCloseServer command = null;
    boolean alive = false;
    int r = 0;
    // A lone session is forced active so that its events always go to the caller.
    if (handle(hgate)._session.size() == 1) {
      s = handle(hgate)._session.get(0);
      s.active(1);
    }
    int i;
    for (i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);
      if (s != null) {
        // alive records whether any session had a gate when it was polled; a handle with no gated
        // session ends in adjustCTIdown even if an event was read.
        if (s.gate() > 0) alive = true;
        if (s.active() == 1) {
          // An active session's status becomes result and its event is written straight into
          // eventData.
          result = s.cubeGetEvent(eventData, dontWait);
          // When the active server reports down, it is told to close and its session is closed,
          // while eventData keeps cubeEK_CTIDown so that the check after the loop sends it to
          // adjustCTIdown.
          if ((result == 1) && (eventData.event == cubeEK_CTIDown)) {
            NXlog.instance().LogMessage(NXlog.LOG1, "event", 

              new StringBuilder().append("active server down").
              append(System.getProperty("line.separator")).toString());

            command = new cmdCloseServer(s.gate(), invoke());
            r = command.arguments();
            if (r == 1) r = s.execute(command, command.invoke());
            s.cubeCloseSession();
          }
        }
        else
        {
          // A standby's status lands in r and never becomes the returned result.
          r = s.cubeGetEvent(eventTemp, dontWait);
          if ((r == 1) && (eventTemp.event == cubeEK_CTIDown)) {
            NXlog.instance().LogMessage(NXlog.LOG1, "event", 

              new StringBuilder().append("standby server down").
              append(System.getProperty("line.separator")).toString());

            // A downed standby is closed locally with no close command sent, then launchers start
            // for every session that is not active.
            s.cubeCloseSession();
            reconnectCTI(hgate);
          }
        }
      }
    }

    // Counts inactive sessions in list order. The timeout block below runs when every session is
    // inactive, once per call. A single session never counts here, because it was set active
    // above.
    for (i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);
      // inactiveCount can equal the size only on the last pass, so the waiting block runs at most
      // once per call. Trace: the first all-inactive poll at time T sets _oldtime and returns
      // cubeNoEvent; a poll at T+1000 is still under 3000 ms and returns cubeNoEvent; a poll at
      // T+3500 sets result 1 and event cubeEK_CTIDown, then falls through to the reset and
      // adjustCTIdown below.
      if (s.active() == 0) inactiveCount++;
      if (inactiveCount != handle(hgate)._session.size())
        continue;
      if (this._oldtime == 0L) {
        this._oldtime = System.currentTimeMillis();
        NXlog.instance().LogMessage(NXlog.LOG1, "event", 

          new StringBuilder().append("no active1 oldtime[").append(this._oldtime).append("] current[").append(System.currentTimeMillis()).append("]").append(System.getProperty("line.separator")).toString());

        return cubeNoEvent;
      }

      if (System.currentTimeMillis() - this._oldtime < 3000L) {
        NXlog.instance().LogMessage(NXlog.LOG1, "event", 

          new StringBuilder().append("no active oldtime[").append(this._oldtime).append("] current[").append(System.currentTimeMillis()).append("]").append(System.getProperty("line.separator")).toString());

        return cubeNoEvent;
      }

      NXlog.instance().LogMessage(NXlog.LOG1, "event", 

        new StringBuilder().append("ccsedown# no acitve").
        append(System.getProperty("line.separator")).toString());

      result = 1;
      eventData.event = cubeEK_CTIDown;
    }

    // Reached by every call that does not return early in the waiting block, so one poll with an
    // active session is enough to restart the 3 second window.
    this._oldtime = 0L;
    // adjustCTIdown may replace the down event with cubeNoEvent and start reconnection instead, so
    // callers see a down event only when no usable standby exists.
    if ((!alive) || (eventData.event == cubeEK_CTIDown)) {
      NXlog.instance().LogMessage(NXlog.LOG1, "event", 

        new StringBuilder().append("adjustCTIdown...").
        append(System.getProperty("line.separator")).toString());

      result = adjustCTIdown(hgate, eventData);
    }

    // A cleared connection on the call set up by the emulated consultation, at the party it
    // called, marks that leg as already gone, so nxcapiReconnectCall will not clear it again.
    // Objects.equals keeps a null dn or monitorParty from throwing.
    if ((result == 1) && (eventData.event == cubeEK_ConnectionCleared) && 
      (!handle(hgate)._asaiReconn.clear) && 
      (handle(hgate)._asaiReconn.call == eventData.callRefId) && 
      (java.util.Objects.equals(handle(hgate)._asaiReconn.dn, eventData.monitorParty))) {
      handle(hgate)._asaiReconn.clear = true;
    }
    return result;
  }

  public int nxcapiIVRRegisterCall(HOPENGATE hgate, int serverID, int callID, String calling, String uui, cubeUEI uei, int isallow)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdIVRRegisterCall command = null;
    int result = 0;
    int r = 0;
    // The length check runs once, before any session is touched, and an over-long payload returns
    // cubeDataFull with nothing sent.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    result = 0;
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdIVRRegisterCall(s.gate(), invoke());
      r = command.arguments(serverID, callID, calling, uui, uei, isallow);
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
      // The test reads result, not r, so once an active session has succeeded, putIVRcall also
      // runs for each later session in the loop, each time with that session's command.
      if (result == 1) handle(hgate).putIVRcall(callID, command);
    }

    return result;
  }

  public int nxcapiIVRReleaseCall(HOPENGATE hgate, int serverID, int callID, String calling, String called)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdIVRReleaseCall command = null;
    int result = 0;
    int r = 0;
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdIVRReleaseCall(s.gate(), invoke());
      r = command.arguments(serverID, callID, calling, called);
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
      // Like the register case, the test uses result, so removeIVRcall can also run on later
      // sessions once an active session has succeeded.
      if (result == 1) handle(hgate).removeIVRcall(callID);
    }

    return result;
  }

  public int nxcapiIVRAllowRouting(HOPENGATE hgate, int serverID, int callID, String calling, int isallow)
  {
    if (handle(hgate) == null) {
      return cubeInvGate;
    }
    cubeSession s = null;
    cmdIVRAllowRouting command = null;
    int result = 0;
    int r = 0;
    // Every session with a gate gets the routing command, and the active session's status is
    // returned.
    for (int i = 0; i < handle(hgate)._session.size(); i++) {
      s = handle(hgate)._session.get(i);

      if ((s == null) || (s.gate() == 0)) {
        continue;
      }
      command = new cmdIVRAllowRouting(s.gate(), invoke());
      r = command.arguments(serverID, callID, calling, isallow);
      if (r == 1) r = s.execute(command, command.invoke());
      if (s.active() == 1) result = r;
    }

    return result;
  }

  public int nxcapiSendEvent(HOPENGATE hgate, cubeEventData e) {
    // Pattern shared by the single-session requests below: pick the active session, reject a
    // missing one or one without a gate with cubeInvGate, then build the command with a fresh
    // invoke id and execute only when arguments() returned 1.
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSendEvent command = new cmdSendEvent(s.gate(), invoke());
    result = command.arguments(e);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiGetSystemVersion(HOPENGATE hgate, cubeVersion version) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdGetSystemVersion command = new cmdGetSystemVersion(s.gate(), invoke());
    result = command.arguments();
    if (result == 1) result = s.execute(command, command.invoke());
    // The version is copied whether or not the request succeeded.
    if (version != null) {
      version.version = command.ver.version;
    }
    return result;
  }

  public int nxcapiGetSystemIndicateMediaAct(HOPENGATE hgate, int serverID, int mediaType, cubeSystemMediaAct act)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdGetSystemIndicateMediaAct command = new cmdGetSystemIndicateMediaAct(s.gate(), invoke());
    result = command.arguments(serverID, mediaType);
    if (result == 1) result = s.execute(command, command.invoke());
    // The media activity is copied into act whether or not the request succeeded.
    if (act != null) {
      command.act.copy(act);
    }
    return result;
  }

  public int nxcapiSendLinkStatus(HOPENGATE hgate, int serverID, short status) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSendLinkStatus command = new cmdSendLinkStatus(s.gate(), invoke());
    result = command.arguments(serverID, status);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiMonitorStartResult(HOPENGATE hgate, int gateTo, int invokeTo, int serverID, cubeEventData e, int resultTo)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdMonitorStartResult command = new cmdMonitorStartResult(s.gate(), invoke());
    // gateTo and invokeTo identify the earlier request being answered and are passed on unchanged;
    // the command's own gate and invoke id come from this side.
    result = command.arguments(gateTo, invokeTo, serverID, e, resultTo);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSwitchResult(HOPENGATE hgate, int gateTo, int invokeTo, int scode, int resultTo, int callid)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSwitchResult command = new cmdSwitchResult(s.gate(), invoke());
    // Only gateTo, invokeTo, scode and resultTo go into the command.
    result = command.arguments(gateTo, invokeTo, scode, resultTo);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetAgentBlocking(HOPENGATE hgate, String agentID, int block)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetAgentBlocking command = new cmdSetAgentBlocking(s.gate(), invoke());
    result = command.arguments(agentID, block);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiWaitTimeGet(HOPENGATE hgate, String queue, int[] wTime, int[] wCount) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdGetWaitTime command = new cmdGetWaitTime(s.gate(), invoke());
    result = command.arguments(queue);
    // The outputs are written after execute even when execute failed, so on failure they carry
    // whatever the command holds. Either array may be null.
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (wTime != null) wTime[0] = command.wTime;
      if (wCount != null) wCount[0] = command.wCount;
    }
    return result;
  }

  public int nxcapiSetAgentFlag(HOPENGATE hgate, String agentID, int sec)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetAgentFlag command = new cmdSetAgentFlag(s.gate(), invoke());
    result = command.arguments(agentID, sec);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetSkillToConnection(HOPENGATE hgate, int cnid, short skill) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetSkillToConnection command = new cmdSetSkillToConnection(s.gate(), invoke());
    result = command.arguments(cnid, skill);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiAlternateCall(HOPENGATE hgate, cubeConnectionID heldCall, cubeConnectionID activeCall, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdAlternateCall command = new cmdAlternateCall(s.gate(), invoke());
    // This overload passes the caller's private data through unchanged.
    result = command.arguments(heldCall, activeCall, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiAnswerCall(HOPENGATE hgate, cubeConnectionID alertingCall, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdAnswerCall command = new cmdAnswerCall(s.gate(), invoke());
    result = command.arguments(alertingCall, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiAnswerCall(HOPENGATE hgate, cubeConnectionID alertingCall) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    // A blank private data object stands in for the caller's, so nothing comes back to the caller
    // through it.
    cubePrivateData privateData = new cubePrivateData();
    int result = 0;
    cmdAnswerCall command = new cmdAnswerCall(s.gate(), invoke());
    result = command.arguments(alertingCall, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiConferenceCall(HOPENGATE hgate, cubeConnectionID heldCall, cubeConnectionID activeCall, cubeConnectionID newCall, cubeConnectionList callList, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdConferenceCall command = new cmdConferenceCall(s.gate(), invoke());
    result = command.arguments(heldCall, activeCall, privateData);
    if (result == 1) {
      result = s.execute(command, command.invoke());
    }
    // Reply fields are copied into the caller's newCall, callList and privateData only when the
    // request succeeded.
    if (result == 1) {
      command.newCall.copy(newCall);
      command.callList.copy(callList);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiConferenceCall(HOPENGATE hgate, cubeConnectionID heldCall, cubeConnectionID activeCall, cubeConnectionID newCall, cubeConnectionList callList)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    // Because privateData is local, the private data copied back at the end is discarded; only
    // newCall and callList reach the caller.
    cubePrivateData privateData = new cubePrivateData();
    cmdConferenceCall command = new cmdConferenceCall(s.gate(), invoke());
    result = command.arguments(heldCall, activeCall, privateData);
    if (result == 1) {
      result = s.execute(command, command.invoke());
    }
    if (result == 1) {
      command.newCall.copy(newCall);
      command.callList.copy(callList);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiSingleStepTransfer(HOPENGATE hgate, cubeConnectionID conn, String called, int mode, int[] newCall, String uui, String accountCode, String authCode, cubeUEI uei, cubeCI ci)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    // The user data length check runs before any command id is drawn, so an oversized payload does
    // not consume an invoke id.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdSingleStepTransfer command = new cmdSingleStepTransfer(s.gate(), invoke());
    result = command.arguments(conn, called, mode, uui, accountCode, authCode, uei, ci);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      // newCall[0] is written after execute whether or not it succeeded, so newCall must be a
      // non-null array with at least one slot.
      newCall[0] = command.newCall;
    }
    return result;
  }

  public int nxcapiTransferCall(HOPENGATE hgate, cubeConnectionID heldCall, cubeConnectionID activeCall, cubeConnectionID newCall, cubeConnectionList callList, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdTransferCall command = new cmdTransferCall(s.gate(), invoke());
    result = command.arguments(heldCall, activeCall, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    // Outputs are copied only on success. nxcapiOneStepTransfer calls this with null newCall and
    // callList.
    if (result == 1) {
      command.newCall.copy(newCall);
      command.callList.copy(callList);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiConsultationCall(HOPENGATE hgate, cubeConnectionID conn, String called, int calledClass, String uui, String accountCode, String authCode, int[] newCall, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdConsultationCall command = null;
    // Without extension mode 1 a native consultation command is used, and the new call id is
    // stored only on success.
    if (handle(hgate)._extension != 1) {
      command = new cmdConsultationCall(s.gate(), invoke());
      result = command.arguments(conn, called, calledClass, uui, accountCode, authCode, uei, ci, privateData);
      if (result == 1) result = s.execute(command, command.invoke());
      if (result == 1) newCall[0] = command.newCall;
      return result;
    }

    // Extension mode 1 emulates consultation: hold conn, call from conn's device to called, and
    // undo the hold if the new call fails. Trace: hold returns 1, make-call returns some failure
    // code, the held call is retrieved and that failure code is returned.
    result = nxcapiHoldCall(hgate, conn);
    if (result != 1) {
      NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

        new StringBuilder().append("nxcapiConsultationCall -Hold result : ").
        append(result).toString());

      return result;
    }
    cubeConnectionID nCall = new cubeConnectionID();
    // The make-call goes out with the caller's user data, codes and private data.
    result = nxcapiMakeCall(hgate, conn.deviceID, called, uui, accountCode, authCode, nCall, uei, ci, privateData);
    if (result != 1) {
      // The retrieve's own result is not checked; the make-call failure is what the caller gets.
      nxcapiRetrieveCall(hgate, conn, privateData);
      NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

        new StringBuilder().append("nxcapiConsultationCall -MakeCall result : ").
        append(result).toString());

      return result;
    }
    newCall[0] = nCall.callID;
    // Recording the new call and the called party lets nxcapiGetEvent notice when that leg clears,
    // and lets nxcapiReconnectCall decide whether it still has to clear it.
    handle(hgate)._asaiReconn.clear = false;
    handle(hgate)._asaiReconn.call = nCall.callID;
    handle(hgate)._asaiReconn.dn = called;
    NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

      new StringBuilder().append("nxcapiConsultationCall result : [").
      append(result).append("] newCall[").append(nCall.callID).append("]").toString());

    return result;
  }

  public int nxcapiConsultationCall(HOPENGATE hgate, cubeConnectionID conn, String called, int calledClass, String uui, int[] newCall, cubeUEI uei, cubeCI ci)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    // This overload sends empty account and auth codes and blank private data. Otherwise it
    // follows the same native or emulated path, including the _asaiReconn bookkeeping.
    cubePrivateData privateData = new cubePrivateData();
    String authCode = "";
    String accountCode = "";
    cmdConsultationCall command = null;
    if (handle(hgate)._extension != 1) {
      command = new cmdConsultationCall(s.gate(), invoke());
      result = command.arguments(conn, called, calledClass, uui, accountCode, authCode, uei, ci, privateData);
      if (result == 1) result = s.execute(command, command.invoke());
      if (result == 1) newCall[0] = command.newCall;
      return result;
    }

    // Emulated path: hold, make-call, retrieve on failure, then record the new leg in _asaiReconn.
    result = nxcapiHoldCall(hgate, conn);
    if (result != 1) {
      NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

        new StringBuilder().append("nxcapiConsultationCall -Hold result : ").
        append(result).toString());

      return result;
    }
    cubeConnectionID nCall = new cubeConnectionID();
    result = nxcapiMakeCall(hgate, conn.deviceID, called, uui, accountCode, authCode, nCall, uei, ci, privateData);
    if (result != 1) {
      nxcapiRetrieveCall(hgate, conn, privateData);
      NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

        new StringBuilder().append("nxcapiConsultationCall -MakeCall result : ").
        append(result).toString());

      return result;
    }
    newCall[0] = nCall.callID;
    // Same bookkeeping as the longer overload: the consultation leg is marked as not cleared yet.
    handle(hgate)._asaiReconn.clear = false;
    handle(hgate)._asaiReconn.call = nCall.callID;
    handle(hgate)._asaiReconn.dn = called;
    NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

      new StringBuilder().append("nxcapiConsultationCall result : [").
      append(result).append("] newCall[").append(nCall.callID).append("]").toString());

    return result;
  }

  public int nxcapiOneStepTransfer(HOPENGATE hgate, cubeConnectionID conn, String called, String uui, int[] newCall, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    // Step one is a consultation to called, with class 128 and account code "OneStepTransfer"; any
    // failure returns here and no transfer is tried.
    result = nxcapiConsultationCall(hgate, conn, called, 128, uui, "OneStepTransfer", "", newCall, uei, ci, privateData);

    if (result != 1) {
      return result;
    }
    cubeConnectionID activeConn = new cubeConnectionID();
    // The consultation leg is described by the new call id at the called party; newCall[0] was
    // filled by the successful consultation.
    activeConn.callID = newCall[0];
    activeConn.deviceID = called;
    result = nxcapiTransferCall(hgate, conn, activeConn, null, null, privateData);
    if (result != 1)
    {
      // If the transfer fails, the consultation is undone, and what comes back is the reconnect's
      // result, not the transfer's.
      result = nxcapiReconnectCall(hgate, conn, activeConn, privateData);
    }
    return result;
  }

  public int nxcapiReconnectCall(HOPENGATE hgate, cubeConnectionID heldCall, cubeConnectionID activeCall, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdReconnectCall command = null;
    // Without extension mode 1 a native reconnect command is used.
    if (handle(hgate)._extension != 1) {
      command = new cmdReconnectCall(s.gate(), invoke());
      result = command.arguments(heldCall, activeCall, privateData);
      if (result == 1) result = s.execute(command, command.invoke());
      return result;
    }

    // In the emulated path the consultation leg is cleared only when no cleared event has marked
    // it gone. It is addressed by the active call id at the held party's device, and the 300 ms
    // pause comes before the retrieve.
    if (!handle(hgate)._asaiReconn.clear) {
      cubeConnectionID conn = new cubeConnectionID();
      conn.callID = activeCall.callID;
      conn.deviceID = heldCall.deviceID;
      result = nxcapiClearConnection(hgate, conn, privateData);
      NXhelper.sleep(300L);
    }
    // The clear's status is overwritten, so the retrieve alone decides the result. The reconnect
    // state is reset whatever that result is.
    result = nxcapiRetrieveCall(hgate, heldCall, privateData);
    handle(hgate)._asaiReconn.clear = true;
    handle(hgate)._asaiReconn.dn = "";
    return result;
  }

  public int nxcapiMakeCall(HOPENGATE hgate, String calling, String called, String uui, String accountCode, String authCode, cubeConnectionID newCall, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    // A null newCall is rejected with cubeInvParam before the length check, because a successful
    // reply is copied into it.
    if (newCall == null) {
      return cubeInvParam;
    }
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdMakeCall command = new cmdMakeCall(s.gate(), invoke());
    // Mode 0 marks an ordinary call; the observation methods below use the same command with modes
    // 1 and 2.
    result = command.arguments(0, calling, called, uui, accountCode, authCode, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      command.newCall.copy(newCall);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiMakeCall(HOPENGATE hgate, String calling, String called, String uui, cubeConnectionID newCall, cubeUEI uei, cubeCI ci)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    int result = 0;
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (newCall == null) {
      return cubeInvParam;
    }
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    String accountCode = "";
    String authCode = "";
    // Empty codes and blank private data are sent, so the private data copied back is discarded.
    cubePrivateData privateData = new cubePrivateData();
    cmdMakeCall command = null;
    command = new cmdMakeCall(s.gate(), invoke());
    result = command.arguments(0, calling, called, uui, accountCode, authCode, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      command.newCall.copy(newCall);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiObservationCall(HOPENGATE hgate, String calling, String called, String uui, String accountCode, String authCode, cubeConnectionID newCall, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (newCall == null) {
      return cubeInvParam;
    }
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdMakeCall command = new cmdMakeCall(s.gate(), invoke());
    // Same command as a plain make-call but with mode 1.
    result = command.arguments(1, calling, called, uui, accountCode, authCode, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      command.newCall.copy(newCall);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiObservationTalkCall(HOPENGATE hgate, String calling, String called, String uui, String accountCode, String authCode, cubeConnectionID newCall, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (newCall == null) {
      return cubeInvParam;
    }
    int result = 0;
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdMakeCall command = new cmdMakeCall(s.gate(), invoke());
    // Same command as a plain make-call but with mode 2.
    result = command.arguments(2, calling, called, uui, accountCode, authCode, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      command.newCall.copy(newCall);
      command.privData.copy(privateData);
    }
    return result;
  }

  public int nxcapiClearConnection(HOPENGATE hgate, cubeConnectionID conn, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    // A null connection is rejected with cubeInvParam after the session checks, so a missing
    // session still reports cubeInvGate first.
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    cmdClearConnection command = new cmdClearConnection(s.gate(), invoke());
    result = command.arguments(conn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiClearConnection(HOPENGATE hgate, cubeConnectionID conn)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    // This overload sends blank private data.
    cubePrivateData privateData = new cubePrivateData();
    cmdClearConnection command = new cmdClearConnection(s.gate(), invoke());
    result = command.arguments(conn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiHoldCall(HOPENGATE hgate, cubeConnectionID conn)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    cubePrivateData privateData = new cubePrivateData();
    // A hold is always sent with reservation 0 and blank private data.
    int reservation = 0;
    cmdHoldCall command = new cmdHoldCall(s.gate(), invoke());
    result = command.arguments(conn, reservation, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiRetrieveCall(HOPENGATE hgate, cubeConnectionID conn, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    cmdRetrieveCall command = new cmdRetrieveCall(s.gate(), invoke());
    // This overload passes the caller's private data through; the emulated consultation and
    // reconnect paths use it to undo a hold.
    result = command.arguments(conn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiRetrieveCall(HOPENGATE hgate, cubeConnectionID conn)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    // Blank private data is sent when the caller gives none.
    cubePrivateData privateData = new cubePrivateData();
    cmdRetrieveCall command = new cmdRetrieveCall(s.gate(), invoke());
    result = command.arguments(conn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiDivertDeflect(HOPENGATE hgate, cubeConnectionID conn, String divertDn, String uui, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;

    // The user data length is checked only after the null connection test.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    // Sends a deflect of conn to divertDn, with the user-to-user and extra data.
    cmdDivertDeflect command = new cmdDivertDeflect(s.gate(), invoke());
    result = command.arguments(conn, divertDn, uui, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiDivertPickup(HOPENGATE hgate, cubeConnectionID conn, String divertDn, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    // Unlike deflect and direct, pickup carries no user data, so it has no length check.
    cmdDivertPickup command = new cmdDivertPickup(s.gate(), invoke());
    result = command.arguments(conn, divertDn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiDivertDirect(HOPENGATE hgate, cubeConnectionID conn, String divertedDn, String uui, cubeUEI uei, cubeCI ci, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;

    // Same checks and order as deflect: session, gate, null connection, then user data length.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdDivertDirect command = new cmdDivertDirect(s.gate(), invoke());
    result = command.arguments(conn, divertedDn, uui, uei, ci, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSendDTMF(HOPENGATE hgate, cubeConnectionID conn, String DTMFdigits, int ToneDuration, int PauseDuration)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    cmdSendDTMF command = new cmdSendDTMF(s.gate(), invoke());
    // The digits and the two durations are passed unchanged; arguments() decides whether they are
    // acceptable before anything is sent.
    result = command.arguments(conn, DTMFdigits, ToneDuration, PauseDuration);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSingleStepConference(HOPENGATE hgate, cubeConnectionID conn, String called, int mode, int[] newCall)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    if (conn == null) {
      return cubeInvParam;
    }
    int result = 0;
    cmdSingleStepConference command = new cmdSingleStepConference(s.gate(), invoke());
    result = command.arguments(conn, called, mode);
    if (result == 1) result = s.execute(command, command.invoke());
    // newCall[0] is written only on success, so a failed request leaves the caller's slot
    // untouched.
    if (result == 1) newCall[0] = command.newCall;
    return result;
  }

  public int nxcapiQueryAgentStatus(HOPENGATE hgate, String deviceDn, int[] agentMode, String[] agentID, int[] reasonCode, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdQueryAgentStatus command = new cmdQueryAgentStatus(s.gate(), invoke());
    result = command.arguments(deviceDn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    // All three output arrays are written without null checks, so each must be non-null with at
    // least one slot.
    if (result == 1) {
      agentMode[0] = command.agentMode;
      agentID[0] = command.agentID;
      reasonCode[0] = command.reasonCode;
    }
    return result;
  }

  public int nxcapiQueryAgentStatusEx(HOPENGATE hgate, String agentID, int deviceDn, String[] queryAgentID, int[] queryAgentMode, int[] queryAgentDN, int[] queryAgentblendMode, int[] queryAgentblockMode, int[] queryAgentTime, int[] queryAgentType)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdQueryAgentStatusEx command = new cmdQueryAgentStatusEx(s.gate(), invoke());
    result = command.arguments(agentID, deviceDn);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      // Each output is optional: a null array is skipped, and values are written only on success.
      if (queryAgentID != null) queryAgentID[0] = command.queryAgentID;
      if (queryAgentMode != null) queryAgentMode[0] = command.queryAgentMode;
      if (queryAgentDN != null) queryAgentDN[0] = command.queryAgentDN;
      if (queryAgentblendMode != null) queryAgentblendMode[0] = command.queryAgentblendMode;
      if (queryAgentblockMode != null) queryAgentblockMode[0] = command.queryAgentblockMode;
      if (queryAgentTime != null) queryAgentTime[0] = command.queryAgentTime;
      if (queryAgentType != null) queryAgentType[0] = command.queryAgentType;
    }
    return result;
  }

  public int nxcapiQueryDeviceForward(HOPENGATE hgate, String deviceDn, int[] forwardMode, String[] forwardDn, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdQueryDeviceForward command = new cmdQueryDeviceForward(s.gate(), invoke());
    result = command.arguments(deviceDn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    if (result == 1) {
      // Both output arrays are required; they are filled only on success.
      forwardDn[0] = command.forwardDn;
      forwardMode[0] = command.forwardMode;
    }
    return result;
  }

  public int nxcapiQueryDeviceDND(HOPENGATE hgate, String deviceDn, int[] DNDMode, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdQueryDeviceDND command = new cmdQueryDeviceDND(s.gate(), invoke());
    result = command.arguments(deviceDn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    // DNDMode must be a non-null array; it is filled only on success.
    if (result == 1) DNDMode[0] = command.mode;
    return result;
  }

  public int nxcapiSetFeatureAgentStatus(HOPENGATE hgate, String deviceDn, int agentMode, String agentID, String agentData, String agentGroup, int reasonCode, int workMode, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetFeatureAgentStatus command = new cmdSetFeatureAgentStatus(s.gate(), invoke());
    // This overload forwards the caller's private data.
    result = command.arguments(deviceDn, agentMode, agentID, agentData, agentGroup, reasonCode, workMode, privateData);

    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetFeatureAgentStatus(HOPENGATE hgate, String deviceDn, int agentMode, String agentID, String agentData, String agentGroup, int reasonCode, int workMode)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    // Blank private data is sent in this overload.
    cubePrivateData privateData = new cubePrivateData();
    cmdSetFeatureAgentStatus command = new cmdSetFeatureAgentStatus(s.gate(), invoke());
    result = command.arguments(deviceDn, agentMode, agentID, agentData, agentGroup, reasonCode, workMode, privateData);

    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetFeatureForward(HOPENGATE hgate, String deviceDn, int forwardMode, int forwardOn, String forwardDn, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetFeatureForward command = new cmdSetFeatureForward(s.gate(), invoke());
    // The forward settings and private data are passed through as given.
    result = command.arguments(deviceDn, forwardMode, forwardOn, forwardDn, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetFeatureDND(HOPENGATE hgate, String deviceDn, int DNDMode, cubePrivateData privateData)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetFeatureDND command = new cmdSetFeatureDND(s.gate(), invoke());
    // DND mode and private data are passed through as given.
    result = command.arguments(deviceDn, DNDMode, privateData);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetFeatureSpeakerMute(HOPENGATE hgate, String deviceDn, int speakmuteMode)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    cmdSetFeatureSpeakerMute command = new cmdSetFeatureSpeakerMute(s.gate(), invoke());
    // The speaker and mute mode is passed without private data.
    result = command.arguments(deviceDn, speakmuteMode);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiCallBackCampaign(HOPENGATE hgate, int ciodID, int[] readCount, cubeCallbackCampaign[] callbackCamp)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCallBackCampaign command = new cmdCallBackCampaign(s.gate(), invoke());
    result = command.arguments(ciodID);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      // Outputs are written after execute whether or not it succeeded. callbackCamp, when given,
      // must have at least command.readCount slots, and entries are copied as references.
      if (readCount != null) readCount[0] = command.readCount;
      if (callbackCamp != null) {
        for (int i = 0; i < command.readCount; i++) {
          callbackCamp[i] = command.callbackCamp[i];
        }
      }
    }

    return result;
  }

  public int nxcapiCallBackListInsert(HOPENGATE hgate, int ciodID, cubeCallbackData callback, cubeCallbackDataResult callbackResult)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCallBackListInsert command = new cmdCallBackListInsert(s.gate(), invoke());
    result = command.arguments(ciodID, callback);
    if (result == 1) result = s.execute(command, command.invoke());
    // The insert result is copied into callbackResult only on success.
    if (result == 1) command.cbResult.copy(callbackResult);
    return result;
  }

  public int nxcapiCounselResult(HOPENGATE hgate, cubeConselResult counselResult)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCounselResult command = new cmdCounselResult(s.gate(), invoke());
    // The counsel result object is passed to arguments() as is.
    result = command.arguments(counselResult);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetCampaignListHandle(HOPENGATE hgate, cubeCampaignListHandle hCampList)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdSetCampaignListHandle command = new cmdSetCampaignListHandle(s.gate(), invoke());
    // The campaign list handle is passed to arguments() as is.
    result = command.arguments(hCampList);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiGetMaxCPSQ(HOPENGATE hgate, int ciodID, int campID, int[] maxCPSQ) {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdGetMaxCPSQ command = new cmdGetMaxCPSQ(s.gate(), invoke());
    result = command.arguments(ciodID, campID);
    if (result == 1) result = s.execute(command, command.invoke());
    // maxCPSQ must be a non-null array; it is filled only on success.
    if (result == 1) maxCPSQ[0] = command.cpsq;
    return result;
  }

  public int nxcapiBlackListInsert(HOPENGATE hgate, int ciodID, cubeBlackList blackList)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    // Inserts the given blacklist entry for ciodID.
    cmdBlackListInsert command = new cmdBlackListInsert(s.gate(), invoke());
    result = command.arguments(ciodID, blackList);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiPreviewMakeCall(HOPENGATE hgate, int ciodID, int campID, int campSEQ, int agentID, int dialing)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdPreviewMakeCall command = new cmdPreviewMakeCall(s.gate(), invoke());
    // Preview dial request for one campaign sequence and agent.
    result = command.arguments(ciodID, campID, campSEQ, agentID, dialing);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiCallToCNID(HOPENGATE hgate, int callID, int deviceDN, int[] CNID)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCallToCNID command = new cmdCallToCNID(s.gate(), invoke());
    result = command.arguments(callID, deviceDN);
    // CNID, when given, is written after execute even when execute failed.
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (CNID != null) {
        CNID[0] = command.CNID;
      }
    }
    return result;
  }

  public int nxcapiAgentReadyGet(HOPENGATE hgate, short AgentGroup, short AgentPart, short maxCount, cubeReadyAgent[] readyAgent, int[] readCount)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    // Any exception, such as an index outside readCount or readyAgent, is caught and logged, and
    // result keeps its last value. Trace: execute returns 1, readyAgent has 2 slots and
    // readCount[0] is 3, so copying the third entry throws, and 1 is still returned.
    try {
      cmdAgentReadyGet command = new cmdAgentReadyGet(s.gate(), invoke());
      result = command.arguments(AgentGroup, AgentPart, maxCount);
      if (result == 1) {
        result = s.execute(command, command.invoke());
        if (readCount != null) readCount[0] = command.readCount;
        if (readyAgent != null) {
          // The copy count comes from readCount[0], so readCount must be non-null whenever
          // readyAgent is given.
          for (int i = 0; i < readCount[0]; i++) {
            readyAgent[i] = command.readyAgent[i];
          }
          return result;
        }
      }
    } catch (Exception e) {
      NXlog.instance().LogMessage(NXlog.LOG1, "cti", 

        new StringBuilder().append("AgentReadyGet exception :").
        append(e).toString());
    }
    return result;
  }

  public int nxcapiPwdConfirm(HOPENGATE hgate, int deviceDN, int confirm, cubeUEI uei)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    // User data over 1023 characters is refused before a command id is drawn.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdPwdConfirm command = new cmdPwdConfirm(s.gate(), invoke());
    result = command.arguments(deviceDN, confirm, uei);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiUserExInfoData(HOPENGATE hgate, int callID, cubeUEI uei)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate;
    }
    int result = 0;
    // Same length limit as the other user data senders.
    if ((result = ueiLengthCheck(uei.UEIData)) != 1) {
      return result;
    }
    cmdUserExInfoData command = new cmdUserExInfoData(s.gate(), invoke());
    result = command.arguments(callID, uei);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiMultiAgentGet(HOPENGATE hgate, String deviceDn, String agentID, cubeMultiAgent[] multiAgent, int[] readCount)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdMultiAgentGet command = new cmdMultiAgentGet(s.gate(), invoke());
    result = command.arguments(deviceDn, agentID);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (readCount != null) readCount[0] = command.readCount;
      if (multiAgent != null) {
        // No exception handling here: readCount must be non-null when multiAgent is given, and
        // multiAgent needs at least readCount[0] slots.
        for (int i = 0; i < readCount[0]; i++) {
          multiAgent[i] = command.multiAgent[i];
        }
        return result;
      }
    }
    return result;
  }

  public int nxcapiWaitingCallTimePeriod(HOPENGATE hgate, int interval, String queue, int[] totalCount, cubeWaitCallPeriod[] waitCallPeriod)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdWaitingCallTimePeriode command = new cmdWaitingCallTimePeriode(s.gate(), invoke());
    result = command.arguments(interval, queue);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (totalCount != null) totalCount[0] = command.totalCount;
      if (waitCallPeriod != null) {
        // Entries are copied up to totalCount[0], so totalCount must be non-null when
        // waitCallPeriod is given, and waitCallPeriod needs that many slots.
        for (int i = 0; i < totalCount[0]; i++) {
          waitCallPeriod[i] = command.waitCallPeriod[i];
        }
        return result;
      }
    }
    return result;
  }

  public int nxcapiWaitingCallListOfQue(HOPENGATE hgate, String queue, int[] totalCount, cubeWaitCallQueue[] waitCallQueue)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdWaitingCallListOfQue command = new cmdWaitingCallListOfQue(s.gate(), invoke());
    result = command.arguments(queue);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (totalCount != null) totalCount[0] = command.totalCount;
      if (waitCallQueue != null) {
        // Same contract as the time-period query: totalCount is required when waitCallQueue is
        // given.
        for (int i = 0; i < totalCount[0]; i++) {
          waitCallQueue[i] = command.waitCallQueue[i];
        }
        return result;
      }
    }
    return result;
  }

  public int nxcapiAgentReadyGetW(HOPENGATE hgate, short AgentGroup, short AgentPart, short maxCount, int workMode, cubeReadyAgent[] readyAgent, int[] readCount)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdAgentReadyGetW command = new cmdAgentReadyGetW(s.gate(), invoke());
    result = command.arguments(AgentGroup, AgentPart, maxCount, workMode);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      if (readCount != null) readCount[0] = command.readCount;
      if (readyAgent != null) {
        // Like nxcapiAgentReadyGet with an extra workMode, but without the exception guard, so a
        // short array throws to the caller.
        for (int i = 0; i < readCount[0]; i++) {
          readyAgent[i] = command.readyAgent[i];
        }
        return result;
      }
    }
    return result;
  }

  public int nxcapiAgentReadyGetCount(HOPENGATE hgate, short AgentGroup, short AgentPart, short maxCount, int[] readCount)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdAgentReadyGetCount command = new cmdAgentReadyGetCount(s.gate(), invoke());
    result = command.arguments(AgentGroup, AgentPart, maxCount);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      // Only the count is returned; no agent entries are copied.
      if (readCount != null) readCount[0] = command.readCount;
    }
    return result;
  }

  public int nxcapiCreateCampaign(HOPENGATE hgate, int cpid, cubeCampaignMaster campaign)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCreateCampaign command = new cmdCreateCampaign(s.gate(), invoke());
    // The caller supplies cpid here, while the Ex version gets it back from the server.
    result = command.arguments(cpid, campaign);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiCreateCampaignEx(HOPENGATE hgate, int[] cpid, cubeCampaignMasterEx campaign)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCreateCampaignEx command = new cmdCreateCampaignEx(s.gate(), invoke());
    result = command.arguments(campaign);
    if (result == 1) {
      result = s.execute(command, command.invoke());
      // The new campaign id is written after execute even when execute failed.
      if (cpid != null) cpid[0] = command.cpid;
    }
    return result;
  }

  public int nxcapiDestoryCampaign(HOPENGATE hgate, int ciod, int cpid, int mode)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdDestoryCampaign command = new cmdDestoryCampaign(s.gate(), invoke());
    // ciod, cpid and mode are passed as given.
    result = command.arguments(ciod, cpid, mode);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public synchronized int nxcapiStartCampaign(HOPENGATE hgate, int ciod, int cpid)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    int mode = 1;
    System.out.print("1");
    cmdSetCampaignStatus command = new cmdSetCampaignStatus(s.gate(), invoke());
    System.out.print("2");
    result = command.arguments(ciod, cpid, mode);
    System.out.print("3");
    if (result == 1) result = s.execute(command, command.invoke());
    System.out.println("4");
    return result;
  }

  public int nxcapiStopCampaign(HOPENGATE hgate, int ciod, int cpid)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    // Stop uses the same status command with mode 0 and does not take the instance lock.
    int mode = 0;
    cmdSetCampaignStatus command = new cmdSetCampaignStatus(s.gate(), invoke());
    result = command.arguments(ciod, cpid, mode);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiStartSysPreview(HOPENGATE hgate, int ciod, int cpid, String agentid)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    // Mode 1 turns system preview on for the agent.
    int mode = 1;
    cmdSetSystemPreview command = new cmdSetSystemPreview(s.gate(), invoke());
    result = command.arguments(ciod, cpid, agentid, mode);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiStopSysPreview(HOPENGATE hgate, int ciod, int cpid, String agentid)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    // Mode 0 turns system preview off for the agent.
    int mode = 0;
    cmdSetSystemPreview command = new cmdSetSystemPreview(s.gate(), invoke());
    result = command.arguments(ciod, cpid, agentid, mode);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiCallBackListInsertEx(HOPENGATE hgate, int ciodID, cubeCallbackDataEx callback, cubeCallbackDataResult callbackResult)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdCallBackListInsertEx command = new cmdCallBackListInsertEx(s.gate(), invoke());
    result = command.arguments(ciodID, callback);
    if (result == 1) result = s.execute(command, command.invoke());
    // The insert result is copied into callbackResult only on success.
    if (result == 1) command.cbResult.copy(callbackResult);
    return result;
  }

  public int nxcapiSysPreviewState(HOPENGATE hgate, int ciod, int cpid, String agentid, int[] state)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdSystemPreviewState command = new cmdSystemPreviewState(s.gate(), invoke());
    result = command.arguments(ciod, cpid, agentid);
    if (result == 1) result = s.execute(command, command.invoke());
    // state is written whether or not the request succeeded.
    if (state != null) state[0] = command.state;
    return result;
  }

  public int nxcapiSetAgentBlockingEx(HOPENGATE hgate, String agentID, int blocksec, int campaignID, String campaignName, int source)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdSetAgentBlockingEx command = new cmdSetAgentBlockingEx(s.gate(), invoke());
    // This overload discards the reply's block details.
    result = command.arguments(agentID, blocksec, campaignID, campaignName, source);
    if (result == 1) result = s.execute(command, command.invoke());
    return result;
  }

  public int nxcapiSetAgentBlockingEx(HOPENGATE hgate, String agentID, int blocksec, int campaignID, String campaignName, int source, cubeSetAgentBlock block)
  {
    cubeSession s = nxcapiGetActiveSession(hgate);
    if (s == null) {
      return cubeInvGate;
    }

    if (s.gate() <= 0) {
      return cubeInvGate; }
    int result = 0;
    cmdSetAgentBlockingEx command = new cmdSetAgentBlockingEx(s.gate(), invoke());
    result = command.arguments(agentID, blocksec, campaignID, campaignName, source);
    if (result == 1) {
      result = s.execute(command, command.invoke());

      // valid_sec and setter from the reply are written after execute even when it failed, as long
      // as arguments() accepted the input.
      if (block != null) {
        block.valid_sec = command.valid_sec;
        block.setter = command.setter;
      }
    }
    return result;
  }
}
