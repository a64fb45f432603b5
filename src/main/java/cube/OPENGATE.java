/*
 * Keeps a gateway's registry of sessions per server IP, monitored device names and pending IVR
 * commands by call id. Duplicate additions are skipped, session and device changes are logged
 * through NXlog, and the methods return the collection's size afterwards.
 */
package cube;

import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

class OPENGATE
{
	protected class IVRcall
	{
		IVRcall(int cid, NXcommand cmd) {_cid = cid; _command = cmd;}
		int _cid;
		NXcommand _command;
	}

	protected String _version = "";
	protected Vector<cubeSession> _session = new Vector<cubeSession>();
	protected Vector<String> _devices = new Vector<String>();
	protected Hashtable<Integer, NXcommand> _callsIVR = new Hashtable<Integer, NXcommand>();

	protected int _center_id = 0;
	protected int _server_id = 0;
	protected int _media_type = 0;
	protected int _device_type = 0;
	protected int _extension = 4;
	protected boolean _is_sync = true;

	protected String _appname = "";
	protected cubeAsaiReconnect _asaiReconn = new cubeAsaiReconnect();
	protected static boolean _launching = false;


	protected OPENGATE(String appname)
	{
		_appname = appname;
		_version = "NEXUSCUBE nxcapi v1.0.71 for JAVA";
	}

	/**
	 * Matching is by IP only: a second call with the same IP and another port adds nothing and
	 * returns the current count.
	 */
	protected int addIP(String ip, int port)
	{
		cubeSession s = null;
		for(int i=0; i < _session.size(); i++)
		{
			s = _session.get(i);
			if(Objects.equals(s.ip(), ip))
				return _session.size();
		}

		s = new cubeSession(ip, port);
		s.appname(_appname);
		_session.add(s);

		NXlog.instance().LogMessage(NXlog.LOG1, "cti",
																		"add#size[" + _session.size() + "] " +
																		"ip[" + ip + "] " +
																		"port[" + port + "]" + System.getProperty("line.separator")
																		);

		return _session.size();
	}

	protected String apname() { return _appname; }

	protected Vector<String> devices() { return _devices; }

	/**
	 * Sessions are kept; the log line runs after clearing, so it reports both sizes as zero.
	 */
	protected void dispose()
	{
		_devices.clear();
		_callsIVR.clear();

		NXlog.instance().LogMessage(NXlog.LOG1, "cti",
																		"clear#device[" + _devices.size() + "] " +
																		"clear#callsIVR[" + _callsIVR.size() + "]" + System.getProperty("line.separator")
																		);
	}

	/**
	 * Call ids of zero or below and null commands are ignored; an existing id has its command
	 * replaced, as Hashtable.put does.
	 */
	protected int putIVRcall(int cid, NXcommand cmd)
	{
		if(cid <= 0)
			return _callsIVR.size();

		if(cmd == null)
			return _callsIVR.size();

		_callsIVR.put(cid, cmd);

		return _callsIVR.size();
	}

	protected int removeIVRcall(int cid)
	{
		_callsIVR.remove(cid);

		return _callsIVR.size();
	}

	/**
	 * Returns 0 for a duplicate instead of the size, which is at least 1 after a successful add.
	 */
	protected int addDevice(String device)
	{
		if(_devices.contains(device))
			return 0;

		_devices.add(device);

		NXlog.instance().LogMessage(NXlog.LOG1, "device",
																		"add#device[" + device + "] " +
																		"size[" + _devices.size() + "]" + System.getProperty("line.separator")
																		);

		return _devices.size();
	}

	/**
	 * Removes one matching entry if present and returns the size either way.
	 */
	protected int removeDevice(String device)
	{
		_devices.remove(device);

		NXlog.instance().LogMessage(NXlog.LOG1, "device",
																		"remove#device[" + device + "] " +
																		"size[" + _devices.size() + "]" + System.getProperty("line.separator")
																		);

		return _devices.size();
	}
}
