// Part of the CTI server stand-in (see CtiServer).
package ctiserver;

class Systems {
	static void register() {
	}
}
