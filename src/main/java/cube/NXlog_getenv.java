/*
 * Writes timestamped log lines to hourly files, and media lines to half-day files, using settings
 * from NXCAPI.ini in the directory named by the NXCAPI_CONF_PATH environment variable. The single
 * instance is built by instance(). It reads the ini file; if that fails, it writes defaults and
 * reads them back. It then fixes the host address prefix and logs its own settings. LogMessage and
 * LogHexMessage share one static writer and reopen it when the computed file name changes or the
 * file cannot be read, while LogMediaMessage opens its own writer on each call.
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

public class NXlog_getenv implements INXtrace
{
	/**
	 * Message levels: a message is written only when its level is at most the configured _level,
	 * so a higher setting logs more.
	 */
	public final static int LOG1 					= 1;
	public final static int LOG2 					= 2;
	public final static int LOG3 					= 3;
	public final static int LOG4 					= 4;
	public final static int LOG5 					= 5;
	public final static int LOG6 					= 6;
	public final static int LOG7 					= 7;
	public final static int LOG8 					= 8;
	
	/**
	 * readConfig returns this code as a decimal string when the file cannot be opened or read, and
	 * the constructor compares it as text.
	 */
	public final static int CFG_INI_ERR			= 5000;

	static NXlog_getenv _instance = null;					///< instance의 유일성을 만들기 위한 Auto object
	/**
	 * Static and shared by both level-filtered log methods; it writes to the file named in
	 * _oldfullname.
	 */
	static FileWriter _fstream = null;						///< fstream 접근

	String	_logpath;								///< log_path를 저장
	String	_dir;									///< 확장된 directory
	String	_dirsys;								///< 미디어 관련해서 사용
	String	_prefix;								///< 접두어 서버 ip
	String	_postfix;								///< 접미어 확장자
	int			_level;									///< log level
	String 	_oldfullname;							///< 현재 file name
	
	NXlog_getenv()
	{
		_logpath = "";
		_dir = "";
		_dirsys = "";
		_prefix = "";
		_postfix = "";
		_level = LOG1;
		_oldfullname = "";
		
		String strResult = "";
		
		// readConfig must run before the first log call, because logpath, called from it, is what
		// sets _dir, the directory LogMessage writes into.
		strResult = readConfig();
		prefix("");

		// defult_config only sets fields and creates no directory, so the defaults are stored and
		// read back, which runs logpath and sets up _dir and the log directories.
		if (strResult.compareTo(Integer.toString(CFG_INI_ERR)) == 0)
		{
			defult_config();
			writeConfig();
			strResult = readConfig();
			strResult += "(Retry)";
		}
		LogMessage(LOG1, "Java_APIConfig.ini",
				"Read["+ strResult + "]" + System.getProperty("line.separator"));
		
		LogMessage(LOG1, "Java_APIConfig.ini",
				"Java API Version[" + "v1.0.71" + "]" + System.getProperty("line.separator")
				+ "\t LogPath["+ _logpath +"] " + System.getProperty("line.separator")
				+ "\t Level["+ _level +"] " + System.getProperty("line.separator")
				+ "\t Prefix["+ _prefix +"] " + System.getProperty("line.separator")
				+ "\t Postfix["+ _postfix +"]\n" + System.getProperty("line.separator"));
	}

	/**
	 * The first call runs the constructor, which does file and network I/O; synchronized so two
	 * threads cannot build two instances.
	 */
	public static synchronized NXlog_getenv instance()	///< singleton
	{
		if (_instance == null)
		{
			_instance = new NXlog_getenv();
		}

		return _instance;
	}
	
	public String  readConfig()
	{
		String  filePath = "";
		Properties ini = new Properties();
		try
		{
			// With the variable unset, the concatenation yields "null/NXCAPI.ini", which is
			// resolved against the working directory.
			filePath = full_path(System.getenv("NXCAPI_CONF_PATH") + "/" + "NXCAPI.ini");
			try (FileInputStream in = new FileInputStream(filePath)) { ini.load(in); }

			logpath(ini.getProperty("LOGPATH"));
			level(Integer.parseInt(ini.getProperty("LEVEL")));
			postfix(ini.getProperty("POSTFIX"));

			return "Success";
		}
		catch(FileNotFoundException e) 
		{ 
			return Integer.toString(CFG_INI_ERR);
		} 
		catch(IOException e) 
		{ 
			return Integer.toString(CFG_INI_ERR);
		} 
	}

	public void writeConfig()
	{
		Properties ini = new Properties();
		ini.setProperty("LOGPATH", _logpath);
		ini.setProperty("LEVEL", Integer.toString(_level));
		ini.setProperty("POSTFIX", _postfix);

		try
		{
			// Creates the configuration directory so the FileOutputStream below can create the
			// file.
			File f = new File(System.getenv("NXCAPI_CONF_PATH") + "/" + "");
			f.mkdirs();

			String filePath = full_path(System.getenv("NXCAPI_CONF_PATH") + "/" + "NXCAPI.ini");
			try (FileOutputStream out = new FileOutputStream(filePath)) { ini.store(out, ""); }
		}
		catch(FileNotFoundException e) 
		{ 
			System.out.println(e.toString());
		} 
		catch(IOException e) 
		{ 
			System.out.println(e.toString());
		} 
	}
	
	public void logpath(String path)		///< log path define
	{
		_logpath = path;
		// A trailing slash is added so "log" can be appended directly; e.g. base path "/opt/app"
		// gives _dir "/opt/app/log" and _dirsys "/opt/app/log/syslog".
		if(_logpath != null && _logpath.charAt(_logpath.length()-1) != '/')
			_logpath += '/';

		File f = new File(_logpath);
		if(f.exists() == false)
		{
			if(f.mkdirs() == false)
			{
				// If the directory cannot be created, logging falls back to the working directory;
				// full_path returns no trailing slash, hence the one added next.
				_logpath = full_path("./");
				_logpath += "/";
			}
		}
		
		_dir = _logpath;
		_dir += "log";

		f = new File(_dir);
		f.mkdirs();
		
		_dirsys = _dir;
		_dirsys += "/syslog";

		f = new File(_dirsys);
		f.mkdirs();
	}
	
	public void defult_config()
	{
		_logpath = "./";
		_postfix = "log";
		_level = LOG1;
	}
	
	/**
	 * Resolves against the working directory and turns backslashes into '/'; returns null if the
	 * canonical path cannot be computed.
	 */
	public String  full_path(String repath)		///< 상대 경로-> 절대 경로변환
	{
		File f = new File(repath);          

		try
		{             
			String path = f.getCanonicalPath(); 
			return path.replace('\\', '/');
		}             
		catch ( IOException e )
		{
			System.out.println(e.toString());
			return null;
		}
	}

	/**
	 * Ignores its argument and sets _prefix to the local host's address text, keeping the previous
	 * value when the lookup fails.
	 */
	public void prefix(String name)		///< ip 가져옴
	{
		InetAddress ip;

		try
		{
			ip = InetAddress.getLocalHost();
			_prefix = ip.getHostAddress();
		}
		
		catch (UnknownHostException e)
		{
			System.out.println(e.toString());
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
		
	}
	
	public void postfix(String name)		///< 확장자
	{
		_postfix = name;
	}
	
	public void level(int grade)		///< level
	{
		_level = grade;
	}

	/**
	 * Builds NXCAPI_<yyyyMMdd><HH>_<prefix>.<postfix>, so the name changes every hour; at 14h the
	 * date is directly followed by "14".
	 */
	public String filename()		///< 파일 이름 맹그러
	{
		StringBuffer name = new StringBuffer();
		name.append("NXCAPI");
		
		name.append("_");
		name.append(today()).append(hour());

                name.append("_");
                name.append(_prefix);
		name.append(".");
                name.append(_postfix);

		return name.toString();
	}
	
	public String filename_of_media()		///< 파일 이름 맹그러
	{
		StringBuffer name = new StringBuffer();
		name.append("NXCAPI_MEDIA");
		name.append("_");
		name.append(today());
		name.append("_");
		name.append(_prefix);
		name.append("_");

		Date date = new Date();
		// Pattern "k" yields hours 1 to 24, so hours 1 through 12 go to the am file and 13 through
		// 24 to the pm file.
		DateFormat timeformat = new SimpleDateFormat("k");
		int hh = 0;

		hh = Integer.parseInt(timeformat.format(date));

		name.append(hh <= 12? "am" : "pm");
		name.append(".");
		name.append(_postfix);

		return name.toString();
	}
	
	/**
	 * today, hour and now all format the current time in the JVM default time zone.
	 */
	public String today()		///< 날짜 (yyyyMMdd)
	{
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("yyyyMMdd");

		return timeformat.format(date);	
	}
	
	public String hour()		///< 시 (HH)
	{
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("HH");

		return timeformat.format(date);
	}
	
	public String now()		///< 현재 시간 (HH:mm:ss.SSS)
	{
		Date date = new Date();
		DateFormat timeformat = new SimpleDateFormat("HH:mm:ss.SSS");

		return timeformat.format(date);	
	}

	/**
	 * Renders the first size bytes as two lowercase hex digits and a space each; e.g. bytes 5 and
	 * -1 give "05 ff ". size must not exceed the array length.
	 */
	public String strhex(byte[] hexbuff, int size)		///< 16진수로 변환해
	{
		StringBuffer hex = new StringBuffer();

		for(int i=0; i < size; i++)
		{
			if((hexbuff[i] & 0xff)<16)
			{
				hex.append(new StringBuilder("0")
					.append(Integer.toHexString(hexbuff[i] & 0xff))
					.append(" ")
					.toString());
			}
			else
				hex.append(new StringBuilder(Integer.toHexString(hexbuff[i] & 0xff))
					.append(" ")
					.toString());
		}

		return hex.toString();
	}


	/**
	 * There is nothing buffered to push, because each log method flushes after every write.
	 */
	@Override
	public final void flush()		///< flush 할게 없응게
	{
	}

	@Override
	public final synchronized void LogMessage(int level,String title, String msg)		///< log message
	{
		// Filter: with _level 2, LOG1 and LOG2 messages are written and LOG3 is dropped.
		if (level > _level)
			return;
		
		// The path is recomputed on every call, so an hour change yields a new file name.
		String fullname = _dir;
		fullname += "/";
		fullname += filename();

		try
		{
			File ff = new File(fullname);

			// A file that is missing or unreadable is reopened in append mode, which creates it
			// again. The writer of the previous file is closed first.
			if(_oldfullname == "" ||  ff.canRead() == false)
			{
				if(_fstream != null) _fstream.close();
				_oldfullname = new String(fullname);
				_fstream=new FileWriter(fullname, true);
			}
			
			// The name differs once the hour rolls over; the old writer is closed and further
			// appends go to the new hourly file.
			if(_oldfullname.equals(fullname) == false)
			{
				_fstream.close();
				_fstream = new FileWriter(fullname, true);
				_oldfullname = fullname;
			}
			
			// No line separator is added here, so callers end msg with one.
			_fstream.write("[" + now() + "]"					
																+ "["+ level +"]"
																+ "<"+ title + ">"
																+ msg);

			_fstream.flush();
		}
		catch(IOException e) 
		{
		}
	}

	@Override
	public final synchronized void LogHexMessage(int level, String title, byte[] hexbuff, int size)
	{
		if (level > _level)
			return;
		
		String fullname = _dir;
		fullname += "/";
		fullname += filename();

		try
		{
			File ff = new File(fullname);

			if(_oldfullname == "" ||  ff.canRead() == false)
			{
				if(_fstream != null) _fstream.close();
				_oldfullname = new String(fullname);
				_fstream=new FileWriter(fullname, true);
			}
			
			if(_oldfullname.equals(fullname) == false)
			{
				_fstream.close();
				_fstream = new FileWriter(fullname, true);
				_oldfullname = fullname;
			}
			
			// Unlike LogMessage, this line ends with the platform line separator and carries the
			// byte count in parentheses before the hex text.
			_fstream.write("[" + now() + "]" 					
																+ "["+ level +"]"
																+ "<"+ title + ">"
																+ "(" +size + ")"
																+ strhex(hexbuff, size)
																+ System.getProperty("line.separator"));
			_fstream.flush();
		}
		catch(IOException e) 
		{
		}
	}

	/**
	 * No level check. It opens, writes and closes its own writer each call, apart from the shared
	 * _fstream; the writer is closed also when a write fails.
	 */
	@Override
	public final synchronized void LogMediaMessage(String title, String msg)		///< log message
	{
		String fullname = _dirsys;
		fullname += "/";
		// Media files live under syslog and switch twice a day rather than hourly.
		fullname += filename_of_media();

		try (FileWriter fstream = new FileWriter(fullname, true))
		{
			fstream.write("[" + now() + "]"
							+ "<"+ title + ">"
							+ msg);

			fstream.flush();
			fstream.close();
		}
		catch(IOException e)
		{
		}
	}
}
