package cube;

/**
 * This cubeConnectionList class defines the members which have members for
 * incoming call.
 * <P>
 * This class stores ConnectionID list.You can increas the 'connection[]'
 * element
 * 
 * * <UL>
 *   <LI>callID          : ACD call id
 *   <LI>count           : number of connection
 *   <LI>connection      : connection ids
 * </UL>
 
 **/
public  class    cubeConnectionList 
{
    public int        	count = 0;
    public cubeConnectionID[]      connection = null;
    private int					_callID = 0;
    
    public cubeConnectionList(int callID){
    	_callID	= callID;
    	// All 10 slots are filled at construction, so decode and copy never meet a null entry.
    	connection		= new cubeConnectionID[ 10 ];
    	for ( int i= 0 ; i < 10 ; i++){
    		connection[ i ] = new cubeConnectionID();
    	}
    }

    public void decode(NXstream r)
    {
        if ( r == null) return;
        // count keeps the wire value even above 10. Only the first 10 strings are read, and any
        // further ones stay in the stream.
        count	=r.stream_read_char();
        for (int i=0; i<count && i < 10; i++ ) {
        	// Every entry takes the list's call id rather than one read from the stream.
        	connection[i].callID	= _callID;
        	connection[i].deviceID = r.stream_read_string();
        }	
    }

    /**
     * Writes into connList, which relies on its own constructor for 10 ready slots.
     */
    public void copy(cubeConnectionList connList){
    	if ( connList == null) return;
    	connList.count = count;
    	connList._callID = _callID;
    	for (int i = 0; i < count && i < 10 ; i++ ) {
	        connection[i].copy( connList.connection[i]);
        }
    }
};
