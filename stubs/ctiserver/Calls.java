// Part of the CTI server stand-in (see CtiServer).
package ctiserver;

class Calls {
	static final int INVALID_CALL = 1111;
	static final int INVALID_DEVICE = 1112;
	static void register() {
	}
}
