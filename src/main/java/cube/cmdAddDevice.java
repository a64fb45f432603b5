/*
 * Builds an add-device request: gate and invoke id, then device type and API extensions as one
 * byte each, the length-prefixed device DN, then the finished header. Returns 1 once built, or an
 * error code for a non-positive gate or null data.
 */
package cube;

class cmdAddDevice extends NXcommand
{
	public cmdAddDevice(int gate, int invoke) 
	{
		super(gate, invoke);
	}

	public int arguments(cubeOpenData openData)
	{
		if(gate() <= 0)
			return cubeConst.cubeInvGate;
		
		if(openData == null)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_PrivateFN, ctiConst.cubeF_AddDevice);
		w.stream_write_int(gate());
		w.stream_write_short(invoke());

		w.stream_write_char(openData.deviceType);
		w.stream_write_char(openData.APIextensions);
		
		w.stream_write_string(openData.deviceDn);

		w.stream_flush();

		NXlog.instance().LogMessage(NXlog.LOG1, "cti",
																		"addDevice#invoke[" + gate() + ":" + invoke() + "] " +
																		"dn[" + openData.deviceDn + "] " +
																		"type[" + openData.deviceType + "]" + System.getProperty("line.separator")
																		);
		return 1;
	}
}
