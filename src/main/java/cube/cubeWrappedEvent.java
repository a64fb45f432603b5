/*
 * Decodes one event from an NXstream. A fixed header fills the sender and header fields, then the
 * function and service codes choose a body layout whose fields go into the caller's cubeEventData.
 * Each read advances the stream, so the read order must match the sender's byte order exactly. The
 * getters return whatever the last decode stored, and the receiver gate and invoke are read only
 * for switch-function events.
 */
package cube;

public class cubeWrappedEvent implements ctiConst {
	public Head _h;
	public WhoIE _s;
	public WhoIE _r;
	
	/**
	 * Allocates the header and both party records so decode can assign their fields directly and
	 * the getters never dereference null.
	 */
	public cubeWrappedEvent ()
	{
		_h = new Head();
		_s = new WhoIE();
		_r = new WhoIE();
	}
	
	public int getfcode() { return _h.function; }
	public int getscode() { return _h.service; }
	public int getopcode() { return _h.op; }
	public short getreserved() { return _h.reserved; }
    public int getversion() { return _h.version; }
    public int getSenderGate() { return _s.gate;}
    public int getSenderInvoke() { return _s.invoke;}
    public int getReceiverGate() { return _r.gate;}
    public int getReceiverInvoke() { return _r.invoke;}

	/**
	 * Expects r at the start of an event and ev already allocated. Fields of ev that the chosen
	 * layout skips keep their earlier values, and unmatched services read nothing past the header.
	 */
	public void decode(final NXstream r, cubeEventData ev)
	{
		_s.gate = r.stream_read_int();
		_s.invoke = r.stream_read_short();
		_h.op = r.stream_read_char();
		_h.length = r.stream_read_short();
		_h.function = r.stream_read_char();
		_h.service = r.stream_read_char();
		_h.version = r.stream_read_char();
		_h.reserved = r.stream_read_short();

		// A negative service is taken as a signed byte and moved into 0..255, so -56 becomes 200
		// and can match case codes above 127.
		if(_h.service < 0) _h.service += 256;

		if ( _h.function == cubeF_ReportFN ) {

			switch( _h.service ) {

				case cubeF_MonitorStart:
					
					ev.monitorID = r.stream_read_char();
					// Same signed-to-unsigned fix as the service code.
					if(ev.monitorID < 0) ev.monitorID += 256;
					ev.monitorParty = r.stream_read_string();
                    break;
				default:
					break;
			}
		}else if ( _h.function == cubeF_HaFN ) {
			switch( _h.service ) {
					
				case 10:
					
					// tag is used as scratch: the first int becomes agentId as a decimal string,
					// the second becomes monitorParty, and tag keeps the second value.
					ev.tag = r.stream_read_int();
					ev.agentId =""+ ev.tag;
					ev.tag = r.stream_read_int();
					ev.monitorParty = ""+ev.tag;

					// Masking yields 0..255, while reasonCode below keeps any negative value.
					ev.agentMode = (r.stream_read_char() & 0xff); 
					ev.reasonCode = r.stream_read_char();
					ev.cnid = r.stream_read_int();
					ev.cnsq = r.stream_read_short();
					
					break;
				
				default:
					break;
			}
		}
		else if ( _h.function == cubeF_SwitchFN ) {
			// Every switch service carries the receiver's gate and invoke ahead of its own body.
			_r.gate = r.stream_read_int();
			_r.invoke = r.stream_read_short();

			switch( _h.service ) {
				case cubeF_AnswerCall:
				case cubeF_ClearConnection:
				case cubeF_HoldCall:
				case cubeF_RetrieveCall:

					ev.callRefId = r.stream_read_int();
					ev.monitorParty = r.stream_read_string();
					ev.monitorID = r.stream_read_char();
					break;	

				case cubeF_ConferenceCall:
				case cubeF_TransferCall:

					// Two calls follow in turn: first the old call's reference, party and monitor
					// id, then the new call's reference, called party and its type.
					ev.priOldCallRefId = r.stream_read_int();
					ev.monitorParty = r.stream_read_string();
					ev.monitorID = r.stream_read_char();

					ev.callRefId = r.stream_read_int();
					ev.calledParty = r.stream_read_string();
					ev.calledPartyType = r.stream_read_char();
					
					break;
					
				case cubeF_ConsultationCall:

					ev.callRefId = r.stream_read_int();
					ev.monitorParty = r.stream_read_string();
					ev.calledParty = r.stream_read_string();
					ev.wokeMode = r.stream_read_char();
					ev.UUI = r.stream_read_string();
					ev.accountCode = r.stream_read_string();
					ev.authorisationCode = r.stream_read_string();
					// UEI and CI read their own fields from the same stream, so both must already
					// exist in ev.
					ev.UEI.decode(r);
					ev.CI.decode(r);
					break;	

				case cubeF_DivertDeflect:
				case cubeF_DivertDirect:
					
					// Connection id and sequence, local state and cause come before the call data,
					// and the blind flag is the last field.
					ev.cnid = r.stream_read_int();
					ev.cnsq = r.stream_read_short();

					ev.localConnState = r.stream_read_short();
					ev.eventCause = r.stream_read_char();

					ev.callRefId = r.stream_read_int();
					ev.monitorParty = r.stream_read_string();
					ev.monitorID = r.stream_read_char();

					ev.calledParty = r.stream_read_string();
					ev.UUI = r.stream_read_string();
					ev.UEI.decode(r);
					ev.CI.decode(r);
                    ev.blind = r.stream_read_char();
                    break;

				case cubeF_MakeCall:

					ev.monitorParty = r.stream_read_string();
					ev.calledParty = r.stream_read_string();
					ev.UUI = r.stream_read_string();
					ev.accountCode = r.stream_read_string();
					ev.authorisationCode = r.stream_read_string();
					ev.UEI.decode(r);
					ev.CI.decode(r);
					break;	
	
				case cubeF_SingleStepConference:

					ev.callRefId = r.stream_read_int();
					ev.monitorParty = r.stream_read_string();
					ev.monitorID = r.stream_read_char();

					ev.calledParty = r.stream_read_string();
					ev.callMode = r.stream_read_char();
					ev.wokeMode = r.stream_read_char();
					break;	

                case cubeF_SingleStepTransfer:

                    ev.callRefId = r.stream_read_int();
                    ev.monitorParty = r.stream_read_string();
                    ev.monitorID = r.stream_read_char();

                    ev.calledParty = r.stream_read_string();
                    ev.wokeMode = r.stream_read_char();
                    ev.UUI = r.stream_read_string();
                    ev.accountCode = r.stream_read_string();
                    ev.authorisationCode = r.stream_read_string();
                    ev.UEI.decode(r);
                    ev.CI.decode(r);
                    break;

				case cubeF_SetFeatureAgentStatus:

					ev.monitorParty = r.stream_read_string();
					// The wire value is shifted by 201, so 2 on the wire is stored as 203.
					ev.agentMode = r.stream_read_char() + 201;
					ev.agentId = r.stream_read_string();
					ev.agentGroup = r.stream_read_string();
					ev.authorisationCode = r.stream_read_string();
					ev.reasonCode = r.stream_read_char();
					ev.monitorID = r.stream_read_char();

					break;
	
				default:
					break;
			}	
		}
	}
}
