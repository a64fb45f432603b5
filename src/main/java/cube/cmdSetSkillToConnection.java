/*
 * Assigns a skill to a connection through the routing function group. arguments() accepts only a
 * positive cnid and a skill from 0 to 512 inclusive; for example, skill 512 passes and 513 returns
 * cubeInvParam before anything is written.
 */
package cube;

class cmdSetSkillToConnection extends NXcommand
{
	public cmdSetSkillToConnection( int gate, int invoke )
	{
		super( gate, invoke );
	}

	public int arguments( int cnid, short skill )
	{
		if( gate() <= 0 )
			return cubeConst.cubeInvGate;

		if( cnid <= 0 )
			return cubeConst.cubeInvParam; 

		if( skill < 0 || skill > 512)
			return cubeConst.cubeInvParam;

		NXstream w = null;
		w = walloc(ctiConst.MSG_REQ, ctiConst.cubeF_RoutingFN, ctiConst.cubeS_SetSkillToCNID);
		w.stream_write_int( gate() );
		w.stream_write_short( invoke() );
		w.stream_write_int( cnid );
		// A fixed zero short sits between cnid and skill; removing it would move the skill into
		// that slot of the message.
		w.stream_write_short( 0 );
		w.stream_write_short( skill );
		w.stream_flush();

		NXlog.instance().LogMessage( NXlog.LOG1, "cti", "cmdSetSkillToConnection#invoke[" + gate() + ":" + invoke() + "] " +
						 "cnid[" + cnid + "] " +
						 "skill[" + skill + "]" + System.getProperty("line.separator"));

		return 1;
	}
}
