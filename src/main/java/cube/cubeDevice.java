/*
 * Holds a device address and numeric type and converts them to and from an NXstream as one
 * length-prefixed block whose first character is the type. A null stream makes decode leave an
 * empty address and type 0, and makes encode write nothing.
 */
package cube;

public class cubeDevice {

    public String address = "";
    public int type = 0;

    public cubeDevice() {
    }

    public cubeDevice(String dn, int dtype) {
        this.set(dn, dtype);
    }

    public void set(String dn, int dtype) {
        this.address = dn == null ? "" : dn;
        this.type = dtype;
    }

    public void decode(NXstream r) {
        this.address = "";
        this.type = 0;
        if (r == null) {
            return;
        }
        int length = 0;
        String typeAndAddress = "";
        length = r.stream_read_char();
        // A zero length marks an empty device, which is what encode writes for an empty address.
        if (length <= 0) {
            return;
        }
        typeAndAddress = r.stream_read_memcpy(length);

        // first character carries the device type, the rest is the address
        this.type = typeAndAddress.charAt(0);
        // For example, a length of 5 followed by type 3 and "1001" decodes to type 3 and address
        // 1001, with surrounding spaces trimmed.
        this.address = typeAndAddress.substring(1).trim();
    }

    public void encode(NXstream w) {
        if (w == null) {
            return;
        }
        if ("".equals(this.address)) {
            w.stream_write_char(0);
            return;
        }
        // The length counts the type character plus the address, so address 1001 writes 5.
        w.stream_write_char(this.address.length() + 1);
        w.stream_write_char(this.type);
        w.stream_write_memcpy(this.address.length(), this.address);
    }
}
