/*
 * Process-wide file logger, created lazily through instance(). The constructor reads NXCAPI.ini
 * from a conf folder under NXCAPI_CONF_PATH, or under user.home when that variable is unset. If
 * that read fails, it writes defaults and reads again, so the log folders get created. Text and
 * hex messages at or below the configured level are appended to an hourly file under
 * <logpath>/log, named by date, hour, host address and postfix. Media messages go to log/syslog,
 * split into am and pm files, and are written whatever the level. Each write opens the file,
 * appends, and closes it, and it holds the instance lock while doing so.
 */
package cube;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class NXlog implements INXtrace {
	public static final int LOG1 = 1;
	public static final int LOG2 = 2;
	public static final int LOG3 = 3;
	public static final int LOG4 = 4;
	public static final int LOG5 = 5;
	public static final int LOG6 = 6;
	public static final int LOG7 = 7;
	public static final int LOG8 = 8;
	public static final int CFG_INI_ERR = 5000;

	/**
	 * Set once by instance() while it holds the class lock, then shared.
	 */
	static NXlog _instance = null;

	String _logpath = "";
	String _dir = "";
	String _dirsys = "";
	String _prefix = "";
	String _postfix = "";
	/**
	 * Messages with a level number above this are dropped, so LOG1 passes whenever the level is 1
	 * or more.
	 */
	int _level = LOG1;
	int _ec = 0;

	NXlog() {
		String strResult = "";
		
		strResult = readConfig();
		prefix("");
		
		// readConfig signals failure with the string form of CFG_INI_ERR, so the check compares
		// strings.
		if (strResult.compareTo(Integer.toString(CFG_INI_ERR)) == 0) {
			// Defaults set _logpath but create no folders and leave _dir empty. Reading again runs
			// logpath(), which sets _dir; without it, files would be named "/" plus the file name.
			defult_config();
			writeConfig();
			strResult = readConfig();
			strResult = strResult + "(Retry)";
		}
		LogMessage(NXlog.LOG1, "Java_APIConfig.ini", "Read[" + strResult + "]" + System.getProperty("line.separator"));
		
		new cubeVersion();
		LogMessage(NXlog.LOG1, "Java_APIConfig.ini", "Java API Version[" + "v1.0.71" + "]"	+ System.getProperty("line.separator") +
				"\t LogPath["	+ _logpath	+ "] " + System.getProperty("line.separator") +
				"\t Level["	+ _level	+ "] " + System.getProperty("line.separator") +
				"\t Prefix["	+ _prefix	+ "] " + System.getProperty("line.separator") +
				"\t Postfix["	+ _postfix	+ "]" + System.getProperty("line.separator") +
				"\t Ec["		+ _ec		+ "]" + System.getProperty("line.separator"));
	}
	
	public static synchronized NXlog instance() {
		if (_instance == null) {
			_instance = new NXlog();
		}

		return _instance;
	}

	public String readConfig() {
		Properties ini;
		String path = "";
		String strResult = "";

		ini = new Properties();
		try {// read ini file.
			// Prints the variable to standard output, null when it is unset.
			System.out.println("NXCAPI_CONF_PATH : " + System.getenv("NXCAPI_CONF_PATH"));
			
			if(System.getenv("NXCAPI_CONF_PATH") == null) {
				path = full_path(System.getProperty("user.home") + File.separator + "conf" + File.separator + "NXCAPI.ini");
			}
			else {
				path = full_path(System.getenv("NXCAPI_CONF_PATH") + File.separator + "conf" + File.separator + "NXCAPI.ini");
			}
			
			
			// Only I/O failures become CFG_INI_ERR. A missing or non-numeric LEVEL or EC throws
			// NumberFormatException out of this method.
			try (FileInputStream in = new FileInputStream(path)) { ini.load(in); }

			// logpath() also creates the log and syslog folders, so it must run before any message
			// is written.
			logpath(ini.getProperty("LOGPATH"));
			level(Integer.parseInt(ini.getProperty("LEVEL")));
			postfix(ini.getProperty("POSTFIX"));
			ec(Integer.parseInt(ini.getProperty("EC")));
			strResult = "Success";
		} catch (FileNotFoundException e) {
			strResult = Integer.toString(CFG_INI_ERR);
		} catch (IOException e) {
			strResult = Integer.toString(CFG_INI_ERR);
		} 
		
		return strResult;
	}
	
	public void writeConfig() {
		Properties ini;
		String path;
		ini = new Properties();
		
		ini.setProperty("LOGPATH", _logpath);
		ini.setProperty("LEVEL", Integer.toString(_level));
		ini.setProperty("POSTFIX", _postfix);
		ini.setProperty("EC", Integer.toString(_ec));
		
		try {
			if(System.getenv("NXCAPI_CONF_PATH") == null) {
				// The conf folder is created first so that opening the file for writing can
				// succeed.
				File f = new File(System.getProperty("user.home") + File.separator + "conf" + File.separator);			
				f.mkdirs();
				path = full_path(System.getProperty("user.home") + File.separator + "conf" + File.separator + "NXCAPI.ini");
				try (FileOutputStream out = new FileOutputStream(path)) { ini.store(out, ""); }
			}
			else {
				File f = new File(System.getenv("NXCAPI_CONF_PATH") + File.separator + "conf" + File.separator);			
				f.mkdirs();
				path = full_path(System.getenv("NXCAPI_CONF_PATH") + File.separator + "conf" + File.separator + "NXCAPI.ini");
				try (FileOutputStream out = new FileOutputStream(path)) { ini.store(out, ""); }
			}			
		} catch (FileNotFoundException e) {
			System.out.println(e.toString());
		} catch (IOException e) {
			System.out.println(e.toString());
		}
	}
	
	public void logpath(String path) {
		_logpath = path;
		// A path not already ending in '/' gets a separator, e.g. "/var/app" becomes "/var/app/".
		if (_logpath != null && _logpath.charAt(_logpath.length()-1) != '/') {
			_logpath += File.separator;
		}

		File f = new File(_logpath);

		if(!f.exists()){
			// If the folder cannot be created, it falls back to the canonical current directory
			// plus a separator.
			if( !f.mkdirs()){
				_logpath = full_path("." + File.separator);
				_logpath += File.separator;
			}
		}

		// Text logs go to <logpath>log and media logs to <logpath>log/syslog; mkdirs does nothing
		// when they already exist.
		_dir = _logpath + "log";
		f = new File(_dir);
		f.mkdirs();

		_dirsys = _dir + File.separator + "syslog";
		f = new File(_dirsys);
		f.mkdirs();
	}
	
	public void defult_config() {
		_logpath = System.getProperty("user.home") + File.separator;
		_postfix = "log";
		_level = LOG3;
		_ec = 0;
	}

	/**
	 * Returns the canonical path with backslashes turned into '/', or null when the path cannot be
	 * resolved.
	 */
	public String full_path(String repath) {
		File f = new File(repath);
		try {
			String path = f.getCanonicalPath();
			return path.replace('\\', '/');
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		return null;
	}
	
	/**
	 * The argument is ignored. The prefix becomes the local host's address, and on failure it
	 * keeps its previous value, which is empty at first.
	 */
	public void prefix(String name) {
		try {
			InetAddress  ip = InetAddress.getLocalHost();
			_prefix = ip.getHostAddress();

		} catch (UnknownHostException e){
			System.out.println(e.toString());
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	public void postfix(String name) {
		_postfix = name; 
		}
	public void level(int grade) {
		_level = grade; 
		}
	public void ec(int ec) {
		_ec = ec; 
		}
	public int getEc() {
		return (_ec); 
		}

	/**
	 * Produces NXCAPI_<yyyyMMdd><HH>_<host address>.<postfix>, so a new file starts each hour. If
	 * building the name throws, the fixed name NXCAPI_x.log is used.
	 */
	public synchronized String filename() {
		String name = "";
		String today = "";
		String hour = "";

		try {
			today = today();
			hour = hour();

			name = "NXCAPI_";
			name += today;
			name += hour;
			name += "_";
			name += _prefix;
			name += ".";		
			name += _postfix;
		} catch(Exception ex) {
			name = "NXCAPI_x.log";
		} 
		
		return name;
	}
	
	public String filename_of_media() {
		StringBuffer name = new StringBuffer();

		name.append("NXCAPI_MEDIA_");		
		name.append(today());
		name.append("_");
		name.append(_prefix);		
		name.append("_");
		
		// hour of day in 1-24 form
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("k");

		// Pattern "k" gives 1 to 24, so 12:30 formats as 12 and goes to "am", while 00:30 formats
		// as 24 and goes to "pm".
		int hh = Integer.parseInt(timeformat.format(date));
		
		name.append((hh <= 12)?"am":"pm");
		name.append(".");		
		name.append(_postfix);
		
		return name.toString();
	}

	public synchronized String today() {
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("yyyyMMdd");
    		
		return timeformat.format(date);
	}
	
	public synchronized String hour() {
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("HH");
    		
		return timeformat.format(date);
	}
	
	public synchronized String now() {
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("HH:mm:ss.SSS");
    		
		return timeformat.format(date);
	}
	
	public synchronized String strhex(byte [] hexbuff, int size) {
		StringBuffer hex = new StringBuffer();
		int i;
		
		// Each byte becomes two lowercase hex digits and a space, e.g. 0x0A gives "0a " and -1
		// gives "ff ". size must not exceed hexbuff.length, or the loop throws.
		for (i = 0; i < size; ++i) {
			if((hexbuff[i]&0xff) < 0x10)
				hex.append("0"+Integer.toHexString(hexbuff[i]&0xff)+" ");
			else 
				hex.append(Integer.toHexString(hexbuff[i]&0xff)+" ");
		}
		
		return hex.toString();
	}
	
	@Override
	public final void flush() {		
	}
	
	@Override
	public final synchronized void LogMessage(int level, String title, String msg) {
		// Level filter shared with LogHexMessage; LogMediaMessage has none.
		if (level > _level)
			return;

		String fullname = _dir + File.separator + filename();

		// The writer is closed on leaving the try, also when a write fails.
		try (FileWriter fstream = new FileWriter(fullname, true)) {
			
			// No line break is added here, so callers end msg with line.separator; LogHexMessage
			// adds its own.
			fstream.write("[" + now() + "]" + "[" + level + "]" + "<" +title + ">" + msg);
			
			fstream.flush();
			
			fstream.close();
		} catch (IOException e) {}
	}
	
	@Override
	public final synchronized void LogHexMessage(int level, String title, byte [] hexbuff, int size) {
		if (level > _level)
			return;

		String fullname = _dir + File.separator + filename();
		
		// The writer is closed on leaving the try, also when a write fails.
		try (FileWriter fstream = new FileWriter(fullname, true)) {
			
			fstream.write("[" + now() + "]" + "[" + level + "]" + "<" +title + ">" + "(" + size + ")" + strhex(hexbuff, size) + System.getProperty("line.separator"));
			
			fstream.flush();

			fstream.close();
		} catch (IOException e) {}
	}
	
	@Override
	public final synchronized void LogMediaMessage(String title, String msg) {
		// Uses the am/pm media file name under syslog rather than the hourly name.
		String fullname = _dirsys + File.separator + filename_of_media();
		
		// The writer is closed on leaving the try, also when a write fails.
		try (FileWriter fstream = new FileWriter(fullname, true)) {
			
			fstream.write("[" + now() + "]" + "<" +title + ">" + msg);
			
			fstream.flush();

			fstream.close();
		} catch (IOException e) {}
	}	
}
