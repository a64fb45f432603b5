/*
 * Provides a permission check whose body is empty, so every call returns normally.
 */
package cube;

class cubeDependMS {
	public static void assertPermission() {
	}
}
