/*
 * Plain holder for device-open parameters with fixed default API version and extension values.
 */
package cube;

class cubeOpenData {

    public int deviceType = 0;
    public byte APIversion = 80;
    public int APIextensions = 4;
    public String deviceDn = "";

    public cubeOpenData() {
    }
}
