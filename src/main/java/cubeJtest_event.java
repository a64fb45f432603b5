/*
 * Callback contract that receives one CTI event together with the cti instance.
 */
import cube.cti;
import cube.cubeEventData;

public interface cubeJtest_event {
	void on_eventHandle(cti _api, cubeEventData evt );
}
