/*
 * Keeps one TCP connection to a server and sorts the frames it receives into two ring buffers.
 * StartService resets the ring indices and connects. run, executed as this thread, then reads
 * frames until the socket is closed, a read fails or a length is out of range. Each frame is one
 * code byte, a two-byte length and a body. Reply frames go to the data queue, which SendData
 * empties before each write and the GetDataQueue methods pop; request frames go to the event queue
 * only while monitoring is on. Receiving an encrypted frame makes later sends encrypted, and
 * StopService or a failed send nulls the socket so the loop ends.
 */
package cube;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;

import util.CIPHER;

public class cubePeer extends Thread implements ctiConst, cubeConst {
	private Socket _sock = null;
	private DataInputStream _in = null;
	private DataOutputStream _out = null;
	/**
	 * _fcode and _scode hold bytes 3 and 4 of the last command passed to SendData.
	 */
	private byte _fcode;
	private byte _scode;
	/**
	 * Set when the latest frame received was MSG_EC and cleared by any other routed frame; while
	 * it is set, SendData encrypts what it writes.
	 */
	private boolean _ecFlag;
	/**
	 * When false, received MSG_REQ frames are dropped instead of queued.
	 */
	private boolean _monitor = false;
	
	/**
	 * Each queue is a ring of 2048 slots. A writer fills the slot at the end index and a reader
	 * takes the slot at the start index, both wrapping from 2047 to 0, and equal indices mean the
	 * ring is empty.
	 */
	CQueue eventQueue = new CQueue(2048);
	CQueue dataQueue = new CQueue(2048);
	CQueue tempQueue = new CQueue(2048);
	
	/**
	 * Start and end indices of the event ring; nSP_D and nEP_D play the same role for the data
	 * ring.
	 */
	int nSP_E;
	int nEP_E;

	int nSP_D;
	int nEP_D;
	
	private CIPHER _cp = new CIPHER();

	public cubePeer() {
		this._fcode = 0;
		this._scode = 0;
		this._monitor = false;
	}
	
	public byte fcode() {
		return this._fcode;
	}
	
	public byte scode() {
		return this._scode;
	}
	
	public void monitor(boolean onoff) {
		this._monitor = onoff;
	}
	
	public boolean monitor() {
		return this._monitor;
	}

	/**
	 * run keeps looping only while this returns true, so nulling _sock in disconnect ends the
	 * receive loop.
	 */
	public boolean canUse() {
		if (this._sock != null)
			return true;
		return false;
	}

	/**
	 * Returns 1 when connected within 500 ms. On any failure it logs the error, closes and nulls
	 * the socket and returns cubeServerUnknown.
	 */
	private int connect(String ip, int port) {
		String msg = "";
		try {
			SocketAddress sockadd = new InetSocketAddress(ip, port);
			this._sock = new Socket();
			this._sock.connect(sockadd, 500 );
	    	this._in = new DataInputStream(new BufferedInputStream(
					this._sock.getInputStream()));
			this._out = new DataOutputStream(new BufferedOutputStream(
					this._sock.getOutputStream()));
			this._sock.setTcpNoDelay(true);
			NXlog.instance().LogMessage(NXlog.LOG1, "peer", 
					"SO_RX_BUFFER SET TO:" + _sock.getReceiveBufferSize());

			
			return 1;
			
		}catch (UnknownHostException e) {
			msg = e.getMessage();
		} catch (ConnectException e) {
			msg = e.getMessage();
		} catch (NoRouteToHostException e) {
			msg = e.getMessage();
		} catch (SocketException e) {
			msg = e.getMessage();
		} catch (IOException e) {
			msg = e.getMessage();
		}
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"connect#ip[" + ip + "] " + "error[" + msg + "]"
						+ System.getProperty("line.separator"));
		try {
			if(this._sock != null)
			this._sock.close();
		} catch (IOException e) {
			msg = e.getMessage();
		}

		this._sock = null;
		
		return cubeServerUnknown;
	}

	/**
	 * A close that throws skips the remaining closes, but all three fields are nulled regardless.
	 */
	private void disconnect() {
		String msg = "";
		try {
			if (this._in != null)
				this._in.close();
			if (this._out != null)
				this._out.close();
			if (this._sock != null)
				this._sock.close();

		} catch (IOException e) {
			msg = e.getMessage();
		}

		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"disconnect#msg[" + msg + "]"
						+ System.getProperty("line.separator"));
		this._sock = null;
		this._in = null;
		this._out = null;
	}

	protected void reconnect() {
	}

	
	/**
	 * Resetting both ring index pairs before connecting makes anything left from an earlier
	 * session read as empty.
	 */
	public int StartService(String ip, int port) {
		nEP_E = 0;
		nSP_E = 0;
		
		nEP_D = 0;
		nSP_D = 0;
		int result = 0;
		result = this.connect(ip, port);
		if (result == 1) {
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"peer",
					"start#service..." + System.getProperty("line.separator"));
		}
		
		return result;
	}

	public void StopService() {
		this.disconnect();
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"stop#service..."
						+ System.getProperty("line.separator"));
	}

	/**
	 * Each pass reads one frame into btBuffer from offset 0, so a frame must be copied out by
	 * addDataQueue or addEventQueue before the next pass overwrites it.
	 */
	public void run() {
		byte[] btBuffer;
		btBuffer = new byte[MAX_SIZE];
		int nLen;
		int nRtn;
		int nPktSize;
		try {
			while(this.canUse()){
				nLen = 0;
				nRtn = 0;
				nPktSize = 0;

				nRtn = RecvData(btBuffer, nLen, 1);
				if (nRtn == 0){
					NXhelper.sleep(1);
					continue;
				}
				else if (nRtn == -1)
					break;
				else if(btBuffer[0] == 0)
				{
					// A zero code byte is dropped, and the next byte read is taken as a new code.
					NXhelper.sleep(1);
					continue;
				}
				nLen += nRtn;		
				// Codes 99 and 98 carry four more bytes, which are read and then discarded.
				if (btBuffer[0] == 99 || btBuffer[0] == 98){
					nRtn = this.RecvData(btBuffer, nLen, 4);
					nLen += 4;
					NXhelper.sleep(1);
					continue;
				}
				if (btBuffer[0] != MSG_REQ && btBuffer[0] > MSG_REE && btBuffer[0] > MSG_EC){
					NXhelper.sleep(1);
					continue;
				}
				// two-byte length follows the function code
				nRtn = this.RecvData(btBuffer, nLen, 2);
				nLen += nRtn;
				if (nRtn != 2)
					continue;
				// The low length byte is made unsigned: bytes 0x01 and 0xF4 give 1*256 + (-12+256)
				// = 500. The high byte stays signed, so a value above 0x7F makes the size
				// negative.
				if(btBuffer[2] < 0 ){
					nPktSize = btBuffer[1]*256+(btBuffer[2]+256);
				}else{
					nPktSize = btBuffer[1]*256+btBuffer[2];
				}
				// The body must fit after the three header bytes already in btBuffer. A negative
				// or oversized length ends the loop, which then closes the connection.
				if (nPktSize < 0 || nPktSize > btBuffer.length - nLen) {
					NXlog.instance().LogMessage(
							NXlog.LOG1,
							"peer",
							"error#invalid packet size[" + nPktSize + "]"
									+ System.getProperty("line.separator"));
					break;
				}
				nRtn = this.RecvData(btBuffer, nLen, nPktSize);
				nLen += nRtn;
				// Decryption rewrites btBuffer and nLen in place, so the code checks below see the
				// decrypted first byte.
				if(btBuffer[0] == MSG_EC)
				{
					NXlog.instance().LogHexMessage(NXlog.LOG1, "EC-"+_sock.getLocalPort()+"-", btBuffer, nLen);
					CIPHER cp = new CIPHER();
					nLen = cp.decrypt(nLen, btBuffer);
					_ecFlag = true;
				}
				else
				{
					_ecFlag = false;
				}
				if(btBuffer[0] == MSG_REQ)
				{	

					NXlog.instance().LogHexMessage(NXlog.LOG1, "E-"+_sock.getLocalPort()+"-", btBuffer, nLen);
					
					
					if(_monitor)
						this.addEventQueue(btBuffer, nLen);
					
				}
				else if(btBuffer[0] == MSG_REP || btBuffer[0] == MSG_REE)
				{	
					
					NXlog.instance().LogHexMessage(NXlog.LOG1, "R-"+_sock.getLocalPort()+"-", btBuffer, nLen);
					this.addDataQueue(btBuffer, nLen);
				
					
				}
				continue;
			}
		} catch (IOException | InvalidKeyException e) {
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"peer",
					"error#"+
							e.getMessage()
							+ System.getProperty("line.separator"));
		}
		
		// After the loop ends, it spins on the clock for two seconds and then closes the
		// connection.
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"receiveTime start"
						+ System.getProperty("line.separator"));
		long start = System.currentTimeMillis();
		long time = 0;
		while(true){
			time = System.currentTimeMillis() - start;
            if( time > 2000 ){
            	break;
            }
		}
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"receiveTime end"
						+ System.getProperty("line.separator"));
		
		this.StopService();
		NXlog.instance().LogMessage(
				NXlog.LOG1,
				"peer",
				"stop..."
						+ System.getProperty("line.separator"));
		
		};
	
	/**
	 * Reads exactly rcvLen bytes into Buffer starting at spoint, repeating short reads. It returns
	 * the count read, or -1 on end of stream or any exception.
	 */
	public int RecvData(byte[] Buffer, int spoint, int rcvLen) {
		int wanted = rcvLen;
		int offset = spoint;
		int len = 0;
		int totlen = 0;
		while (wanted > 0)
		{
			try {
				len = _in.read(Buffer, offset, wanted);
				if (len == -1) {
					NXlog.instance().LogMessage(
							NXlog.LOG1,
							"peer",
							"error#socket read -1"
									+ System.getProperty("line.separator"));
					return -1;
				}
				if (len == 0) {
					NXhelper.sleep(1);
				}
			} catch (Exception ee) {
				NXlog.instance().LogMessage(
						NXlog.LOG1,
						"peer",
						"error#"+
								ee.getMessage()
								+ System.getProperty("line.separator"));
				return -1;
			}
			wanted -= len;
			offset += len;
			totlen += len;
		}
		return totlen;
	}
	
	/**
	 * Returns 1 once the bytes are written and flushed. It returns cubeRpcConnecFail when not
	 * connected, or when the write or the encryption fails, and in that case it also stops the
	 * connection.
	 */
	public int SendData(byte[] btSource, int nSize) {

		int result = 0;
		try {
			if (!this.canUse())
				return cubeRpcConnecFail;
			byte[] sztmp = new byte[MAX_SIZE];
			// Empties the data queue before sending, so replies received earlier are not returned
			// for this command.
			while (GetDataQueue(sztmp) != 0) {
			}
			this._fcode = btSource[3];
			this._scode = btSource[4];
				NXlog.instance().LogHexMessage(NXlog.LOG1,
						"S-"+this._sock.getLocalPort()+"-", btSource, nSize);
			
			if(_ecFlag) 
            {
				// Encryption can change the length, so the encrypted size is what gets written. A copy
				// is encrypted, so the caller's command keeps its plain bytes for a later re-send.
				btSource = btSource.clone();
				nSize = _cp.encrypt(nSize, btSource);

					NXlog.instance().LogHexMessage(NXlog.LOG1,
							"ES-" + this._sock.getLocalPort() + "-", btSource,
							nSize);
				
            }
			
			this._out.write(btSource, 0, nSize);
			this._out.flush();

			result = 1;
		} catch (IOException ie) {
			result = cubeRpcConnecFail;
			this.StopService();
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"peer",
					"error#result[" + result + "] " + "msg["
							+ ie.getMessage() + "]"
							+ System.getProperty("line.separator"));
		} catch (InvalidKeyException e) {
			result = cubeRpcConnecFail;
			this.StopService();
			NXlog.instance().LogMessage(
					NXlog.LOG1,
					"peer",
					"error#result[" + result + "] " + "msg["
							+ e.getMessage() + "]"
							+ System.getProperty("line.separator"));
		}
		return result;
	}
	/**
	 * Copies the frame so run can reuse btBuffer. It is synchronized with the readers, so index
	 * updates do not interleave.
	 */
	public synchronized void addDataQueue(byte[] btSource, int nSize) {
		System.arraycopy(btSource, 0, dataQueue.btBuffer[nEP_D], 0, nSize);
		dataQueue.nSize[nEP_D] = nSize;
		
		if(nEP_D == 2047)
			nEP_D = 0;
		else
			nEP_D++;
		NXlog.instance().LogMessage(
				NXlog.LOG3,
				"peer",
				"add#DataQueue nSP_D[" + nSP_D + "]" 
						+ "nEP_D[" + nEP_D + "] " 
						+ "nSize[" + nSize + "]]"
						+ System.getProperty("line.separator"));
		return;
	}

	public synchronized void addEventQueue(byte[] btSource, int nSize) {
		
			System.arraycopy(btSource, 0, eventQueue.btBuffer[nEP_E], 0, nSize);
			eventQueue.nSize[this.nEP_E] = nSize;

			if (this.nEP_E == 2047)
				this.nEP_E = 0;
			else
				this.nEP_E++;
		NXlog.instance().LogMessage(
				NXlog.LOG3,
				"peer",
				"add#EventQueue nSP_E[" + nSP_E + "]" 
						+ "nEP_E[" + nEP_E + "] " 
						+ "nSize[" + nSize + "]]"
						+ System.getProperty("line.separator"));
	}
	
	/**
	 * Pops the oldest reply into btTarget and returns its length, or 0 when empty. An exception
	 * during the copy is swallowed, and the length read so far is returned.
	 */
	public synchronized int GetDataQueue(byte[] btTarget) {
		int nLen = 0;

		if (this.nSP_D == this.nEP_D)
			return 0;
		try {
			 nLen = dataQueue.nSize[nSP_D];
			System.arraycopy(dataQueue.btBuffer[nSP_D], 0, btTarget, 0, nLen) ;
			
			if (nSP_D == 2047)
				nSP_D = 0;
			else
				nSP_D++;
			}catch (Exception e) {

			}
		return nLen;
	}
	
	

	/**
	 * Looks for the first reply whose short at offset 12 equals invoke. It scans from nSP_D to
	 * nEP_D, oldest first, across the wrap. Older replies move up one slot into the gap, so none is
	 * lost. Returns 0 when empty or when nothing matches.
	 */
	public synchronized int GetDataQueue(byte[] btTarget, int invoke) {
		int nLen=0;
		
		if (this.nSP_D == this.nEP_D)
			return 0;
		
		int nloop = 0;
		int ivk = 0;
		int pose = 0;
		int tmpLen = 0;
		int i=0;
		int poss =0;

		
		// When the end index has wrapped below the start, the window is unrolled by 2048 and each
		// index is taken mod 2048. For example, nSP_D 2046 and nEP_D 1 scan 2046, 2047 and 2048,
		// which is slot 0.
		if(nSP_D < nEP_D){
	       	 poss = this.nSP_D;
	       	 pose = this.nEP_D;
		}else{
	       	poss = this.nSP_D;
	       	pose = this.nEP_D + 2048;
		}
		try{
			for(nloop = poss; nloop < pose; nloop++){
				ivk = GetShort(dataQueue.btBuffer[nloop % 2048], 12);
				if(ivk == invoke){
					nLen = dataQueue.nSize[nloop % 2048];
					System.arraycopy(dataQueue.btBuffer[nloop % 2048], 0, btTarget, 0, nLen) ;
					System.arraycopy(tempQueue.btBuffer[0], 0, dataQueue.btBuffer[nloop % 2048], 0, 2048) ;
					if (nSP_D == 2047)
						nSP_D = 0;
					else
						nSP_D++;
					// Example: replies A, B and C sit in slots 5 to 7 and C matches. B moves to 7,
					// A to 6, slot 5 is overwritten from tempQueue and nSP_D goes from 5 to 6,
					// leaving A then B.
					for(i=nloop; i>=poss; i--){
						if(i > poss){
						tmpLen = dataQueue.nSize[(i-1) % 2048];
						System.arraycopy(dataQueue.btBuffer[(i-1) % 2048], 0, dataQueue.btBuffer[i % 2048], 0, tmpLen) ;
						System.arraycopy(tempQueue.btBuffer[0], 0, dataQueue.btBuffer[(i-1) % 2048], 0, 2048) ;
						dataQueue.nSize[i % 2048] = tmpLen;
						NXlog.instance().LogMessage(NXlog.LOG5, "peer", "get#DataQueue -----> middata get ]]"+i+"n");
					}
					}
					NXlog.instance().LogMessage(
							NXlog.LOG5,
							"peer",
							"get#DataQueue nSP_D[" + nSP_D + "]" 
									+ "nEP_D[" + nEP_D + "] " 
									+ "nSize[" + nLen + "]]" + "n");
					break;
				}
			}
		}catch (Exception ee) {
			return nLen;
		}
		return nLen;
	}
	/**
	 * Reads big-endian 16 bits, takes both bytes unsigned, then casts to short: 0x01,0x02 gives
	 * 258 and 0xFF,0xFE gives -2.
	 */
	public short GetShort( byte[] btSource, int nOffSet )	{  
		short nData=0;
		nData |= (btSource[nOffSet] < 0) ? (btSource[nOffSet] + 256) : btSource[nOffSet];
		nData = (short)(nData<<8|((btSource[nOffSet+1]) < 0 ? (btSource[nOffSet+1] + 256) : btSource[nOffSet+1]));
		return nData;
	}
	/**
	 * Reads big-endian 32 bits, with each byte taken unsigned; for example 0x00,0x00,0x01,0x00
	 * gives 256.
	 */
	public int GetInt( byte[] btSource, int nOffSet ) {  
		int nData=0;
		nData |= (btSource[nOffSet] < 0) ? (btSource[nOffSet] + 256) : btSource[nOffSet];
        nData = nData<<8|((btSource[nOffSet+1]) < 0 ? (btSource[nOffSet+1] + 256) : btSource[nOffSet+1]);
        nData = nData<<8|((btSource[nOffSet+2]) < 0 ? (btSource[nOffSet+2] + 256) : btSource[nOffSet+2]);
        nData = nData<<8|((btSource[nOffSet+3]) < 0 ? (btSource[nOffSet+3] + 256) : btSource[nOffSet+3]);

		return nData;
	}
	
	/**
	 * Pops the oldest event into btTarget and returns its length, or 0 when the event ring is
	 * empty.
	 */
	public synchronized int GetEventQueue(byte[] btTarget) {
		
		int nLen = 0;

		if (this.nSP_E == this.nEP_E)
			return 0;

			nLen = this.eventQueue.nSize[this.nSP_E];			
			System.arraycopy(this.eventQueue.btBuffer[this.nSP_E], 0, btTarget, 0, nLen) ;

			if (this.nSP_E == 2047)
				this.nSP_E = 0;
			else
				this.nSP_E++;



		return nLen;
	}

	/**
	 * Pops the oldest event as an NXstream built from that slot's size and buffer, or returns null
	 * when the event ring is empty.
	 */
	public synchronized NXstream getEventBlock(){
		if (this.nSP_E == this.nEP_E)
			return null;

		NXstream r = new NXstream(eventQueue.nSize[this.nSP_E], eventQueue.btBuffer[this.nSP_E]);

		if (this.nSP_E == 2047)
			this.nSP_E = 0;
		else
			this.nSP_E++;

		return r;
	}              
}
