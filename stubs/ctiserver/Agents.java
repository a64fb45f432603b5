// Part of the CTI server stand-in (see CtiServer).
package ctiserver;

class Agents {
	static void register() {
	}
}
