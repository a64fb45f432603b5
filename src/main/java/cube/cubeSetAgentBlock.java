/*
 * Holds two int settings, both zeroed by the constructor.
 */
package cube;

public class cubeSetAgentBlock {
	public int valid_sec;
	public int setter;
	
	public cubeSetAgentBlock(){
		this.valid_sec = 0;
		this.setter = 0;
	}
}
