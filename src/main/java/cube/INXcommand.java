package cube;

/*!
 * \ingroup CMDSTREAM
 */

/*!
* \addtogroup DIRECTCMD Direct command related definition
*/

/*!
 * \ingroup DIRECTCMD
 * \class INXcommand
 * \brief Interface - Command related I/O definition
 */

public interface INXcommand {
	public NXstream request();
	/**
	 * NXcommand reads the result code and then the invoke id, and returns the result.
	 */
	public int response(NXstream r);
	public boolean expect();
}
