/*
 * Plain holder for one vendor data entry: an id, a length and the data text.
 */
package cube;

public class cubePrivDataArray {
	public String manufacturerId="example vendor";
	public int dataLength=0; 
	public String data="";

}
