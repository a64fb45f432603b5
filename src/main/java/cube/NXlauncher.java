package cube;

/*!
 * \ingroup IO
 */

/*!
* \addtogroup REQUEST Requester related definition 
*/

/*!
 * \ingroup LAUNCHER
 * \class NXlauncher
 * \brief requester
 */
class NXlauncher extends Thread {
	private int			_sec	= 5;
	private INXlaunch	_task	= null;	
	private Object		_param	= null;
	
	// Constructor
	NXlauncher(INXlaunch task, int sec, Object param) {
		_task		= task;
		_sec		= sec;
		_param		= param;
	}
	
	@Override
	public void run() {		
		NXlog.instance().LogMessage( NXlog.LOG1, "launcher", "begin#tid[" + this.getId() + "]..." +	System.getProperty("line.separator"));
		
		// Loops while the shared OPENGATE._launching flag is set, sleeping _sec seconds between
		// rounds (5 gives 5000 ms).
		while (_task != null && OPENGATE._launching) {
			if (_task.begin(_param)) {
				_task.next(_param);	
			}

			if (_task.finish()) {
				break;
			}
			
			
			NXhelper.sleep(_sec * 1000);
		}
		// The flag is cleared on every exit, so any other loop that checks it also ends on its
		// next check.
		OPENGATE._launching = false;
		
		NXlog.instance().LogMessage( NXlog.LOG1, "launcher", "end#tid[" + this.getId() + "]..." +	System.getProperty("line.separator"));
	}
}
