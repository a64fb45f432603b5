// Part of the CTI server stand-in (see CtiServer).
package ctiserver;

class Campaigns {
	static void register() {
	}
}
