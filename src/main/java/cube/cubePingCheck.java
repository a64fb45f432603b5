/*
 * Tests whether a host answers within two seconds, using InetAddress.isReachable.
 */
package cube;

import java.net.InetAddress;

public class cubePingCheck {

	public boolean targetping(String ip){
		boolean valid = true;
		try{
			InetAddress target = InetAddress.getByName(ip);
			valid = target.isReachable(2000);
		}catch(Exception e){
			valid = false;
			System.out.println("ping error");
		}
		return valid;
	}

}
