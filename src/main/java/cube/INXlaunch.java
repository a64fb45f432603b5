package cube;

/*!
 * \ingroup REQUEST
 */

/*!
* \addtogroup LAUNCHER Launcher related definition 
*/

/*!
 * \ingroup LAUNCHER
 * \class INXlaunch
 * \brief Interface - requester
 */
public interface INXlaunch {
	/**
	 * NXlauncher calls next only when begin returns true, and stops looping once finish returns
	 * true.
	 */
	public boolean begin(Object arg);
	public void next(Object arg);
	public boolean finish();
}
