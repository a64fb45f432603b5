/*
 * Holds one blacklist record, and the constructor sets cpid to 0 and all four strings to "", so
 * none starts null.
 */
package cube;

public class cubeBlackList{
	public int		cpid;
	public String 	cskey;
	public String 	csname;
	public String 	csdate;
	public String 	cstel;
	
	public cubeBlackList(){
		cpid = 0;
		cskey	= "";
		csname	= "";
		csdate	= "";
		cstel	= "";
	}
}
