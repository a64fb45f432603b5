/*
 * Holds the fixed capi version string and an instance version field, which is empty until it is
 * set.
 */
package cube;

public class cubeVersion {
	public static final String capi = "v1.0.71";
	public String version = "";
	
    
};
