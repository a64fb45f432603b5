package cube;

/*!
* \addtogroup GATE Gate related definition
*/

/*!
 * \ingroup GATE
 * \class HOPENGATE
 * \brief gate related I/O handle
 */
public class HOPENGATE {
	/*!
	 * \enum _eServiceStatus
	 * \brief service status
	 */
	public enum _eServiceStatus {
		eSSinit,	/*!< service status init */
		eSSready,	/*!< service status ready */
		eSSrun,		/*!< service status run */
		eSSdestroy	/*!< service status destroy */
	};

	/**
	 * Every handle starts in eSSinit, and only the sstatus setter changes it.
	 */
	_eServiceStatus			_sstatus			= _eServiceStatus.eSSinit;
	public Object			_hgate				= null;

	private cubeDevice		_openDn				= null;	
	/**
	 * Defaults to 100. There is no range check, and callers read it through yield().
	 */
	private long			_yield				= 100;
	private Thread			_htask				= null;
	private Object			_userData			= null;

	// Constructor	
	public HOPENGATE() {
	}

	/**
	 * Each setter and getter pair shares one name and differs only by its argument.
	 */
	public void extension(cubeDevice dn) {
		_openDn = dn;
	}
	
	public cubeDevice extension() {
		return _openDn;
	}
	
	public void sstatus(_eServiceStatus status) {
		_sstatus = status; 
	}
	
	public _eServiceStatus sstatus() {
		return _sstatus; 
	}
	
	public void userData(Object userData) {
		_userData = userData;
	}
	
	public Object userData() {
		return _userData;
	}
	
	public void taskHandle(Thread htask) {
		_htask = htask;
	}
	
	public Thread taskHandle() {
		return _htask;
	}
	
	public long yield() {
		return _yield;
	}
	
	public void yield(long yield) {
		_yield = yield;
	}
}
