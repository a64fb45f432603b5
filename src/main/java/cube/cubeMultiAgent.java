/*
 * Holds an employee ID and a numeric device DN for one agent, serialized as the string followed by
 * the int. decode must read in the same order that encode writes. copy writes this object's values
 * into the given target, and a null stream or target is ignored.
 */
package cube;

public class cubeMultiAgent {

    public int deviceDn = 0;
    public String employee_id = "";

    public cubeMultiAgent() {
        reset();
    }

    public void reset() {
        deviceDn = 0;
        employee_id = "";
    }

    public void encode(NXstream w) {
        if (w == null) {
            return;
        }

        w.stream_write_string(this.employee_id);
        w.stream_write_int(this.deviceDn);
    }

    public void decode(NXstream r) {
        if (r == null) {
            return;
        }
        this.employee_id = r.stream_read_string();
        this.deviceDn = r.stream_read_int();

    }

    /**
     * Copies from this object into the argument, not the other way round.
     */
    public void copy(cubeMultiAgent multiAgent) {
        if (multiAgent == null) {
            return;
        }
        multiAgent.employee_id = this.employee_id;
        multiAgent.deviceDn = this.deviceDn;

    }
}
