package cube;

/**
 * Big-endian message buffer. Read mode copies a received packet and parses its 8-byte header.
 * Write mode leaves 8 header bytes free, and stream_flush fills them at the end. Header layout:
 * op(1) length(2) fcode(1) scode(1) version(1) rcode(2).
 */
public class NXstream
{
	public final static int eStreamAct_Read 		= 10;
	public final static int eStreamAct_Write 	= 20;

	int _mode;
	int _offset;								///< 현재 offset value
	int _p_size;								///< data value size
	byte[] _p_data;								///< data value

	byte 	_h_op;								///< header op
	int 		_h_length;							///< header length
	int 		_h_fcode;							///< header fcode
	int 		_h_scode;							///< header scode
	byte 	_h_version;							///< header version
	int		_h_rcode;							///< header rcode


	public NXstream(int size, byte[] data)		///< 역할 Read 해서 Read Arg에 copy 한다
	{
		_mode = 0;
		_offset = 0;
		_p_size = 0;
		_p_data = null;

		_h_op = 0;										///< header op
		_h_length = 0;								///< header length
		_h_fcode = 0;									///< header fcode
		_h_scode = 0;									///< header scode
		_h_version = 0;								///< header version
		_h_rcode = 0;									///< header rcode

		// A size outside 1..0xFFF5 or null data leaves _p_data null. Every read then returns 0 or
		// "".
		if(size <= 0 || size > 0xFFF5)
			return;

		if(data == null)
			return;

		_mode = eStreamAct_Read;						///< read mode 구조체 생성
		_offset = 0;										///< offset 이동안했어

		_p_size = size;
		_p_data = new byte[_p_size];				///< read arg 만큼 buff, 최대 크기는 0xFFF5
		System.arraycopy(data, 0, _p_data, 0, _p_size);

		_h_op = stream_read_char();					///< header OP호출
		// Only these op values carry the header. Any other packet is read again from byte 0.
		if(_h_op == ctiConst.MSG_REQ || _h_op == ctiConst.MSG_REP)		///< 0xA1, 0xA2일때 header read
		{
			_h_length = stream_read_short();		///< header length
			// Masked so byte values 0x80-0xFF become 128-255 instead of negative.
			_h_fcode = stream_read_char() & 0xFF;	///< header fcode (unsigned)
			_h_scode = stream_read_char() & 0xFF;	///< header scode (unsigned)
			_h_version = stream_read_char();		///< header version
			_h_rcode = stream_read_short();			///< header reserved code
		}
		else
			_offset = 0;
	}

	public NXstream()
	{
		_mode = eStreamAct_Write;

		_offset = ctiConst.HEADER_PACKET_LENGTH;									///< write offset을 header(8byte) 다음부터 시작

		// The 2048-byte buffer is fixed. Writers do no bounds check, so writing past the end
		// throws ArrayIndexOutOfBoundsException.
		_p_size = ctiConst.MAX_SIZE;								///< write size 능력
		_p_data = new byte[_p_size];					///< buffer 생성
	}

	public void stream_offset(int offset)			///< offset 정보 설정
	{
		if(_p_data == null)
			return;

		if(offset < 0)
			return;

		if(offset > _p_size)
			return;

		_offset = offset;
	}

	public byte[] stream_offset_data(int offset)		///< offset 데이터 가져오기
	{
		if(_p_data == null)
			return null;

		if(offset < 0)
			return null;

		if(offset > _p_size)
			return null;

		return java.util.Arrays.copyOfRange(_p_data, offset, _p_size);
	}

	public byte[] stream_get_payload()			///< write한 payload getter
	{
		return _p_data;
	}

	public int stream_get_size()
	{
		return _p_size;
	}

	public int stream_flush()						///< writearg header 구성하는 function
	{
		if(_p_data == null)
			return 0;

		if(_mode != eStreamAct_Write)
			return 0;

		// The length field excludes op and length. Example: 8 header bytes plus 10 body bytes give
		// _p_size 18 and length 15.
		_p_size = _offset;
		stream_offset(0);									///< header를 쓰기 위해 offset을 0으로 이동
		// NXmex가 head정보만드는부분이다.
		stream_write_char(_h_op);					///< header의 op를 writearg에 쓰기

		stream_write_short(_p_size - 3);			///< header length 쓰기, 다 쓴 후의 size - 3이네 왜냐하면 시작의 op, length는 빼야 하기 때문에
		stream_write_char(_h_fcode);				///< header fcode 쓰기
		stream_write_char(_h_scode);				///< header scode 쓰기
		stream_write_char(_h_version);				///< header version 쓰기
		stream_write_short(_h_rcode);				///< header reserved code 쓰기

		return _p_size;
	}

	public byte stream_get_opcode()
	{
		return _h_op;
	}

	public int stream_get_fcode()
	{
		return _h_fcode;
	}

	public int stream_get_scode()
	{
		return _h_scode;
	}

	public int stream_get_version()
	{
		return _h_version;
	}

	/**
	 * type 1 gives the high byte, type 2 the low byte, anything else the whole value.
	 */
	public int stream_get_reserved(int type)
	{
		int reserved = _h_rcode;

		if(type == 1)
			return (reserved >> 8) & 0x000000FF;
		if(type == 2)
			return reserved & 0x000000FF;

		return _h_rcode;
	}

	public void stream_set_opcode(byte op)
	{
		_h_op = op;
	}

	public void stream_set_fcode(int f)
	{
		_h_fcode = f;
	}

	public void stream_set_scode(int s)
	{
		_h_scode = s;
	}

	public void stream_set_version(byte v)
	{
		_h_version = v;
	}

	/**
	 * Types 1 and 2 OR into the current value rather than replacing it. Any other type overwrites
	 * the whole field.
	 */
	public void stream_set_reserved(int type, int data)
	{
		if(type == 1)
			_h_rcode |= data << 8 & 0x0000FF00;
		else if(type == 2)
			_h_rcode |=  data & 0x000000FF;
		else
			_h_rcode = data;
	}

	public byte stream_read_char()						///< char 읽어
	{
		if(_p_data == null)
			return 0;

		if(_offset + 1 > _p_size)						///< 현재 offset + 1 > size 면 읽을 데이터 부족
			return  0;

		byte data[] = new byte[1];
		System.arraycopy(_p_data, _offset, data, 0, 1);
		_offset = _offset + 1;								///< offset altering

		return data[0];
	}

	public short stream_read_short()					///< short 읽어
	{
		if(_p_data == null)
			return 0;

		if(_offset + 2 > _p_size)						///< 현재 offset + 2 > size 면 읽을 데이터 부족
			return 0;

		short data = 0;

		// Each byte is made unsigned before the OR, or sign extension would fill the upper bits.
		// The result is a signed short, so 0xFF 0xFE reads as -2.
		data |= _p_data[_offset]<0?_p_data[_offset]+256:_p_data[_offset];
		data <<= 8;
		data |= _p_data[_offset+1]<0?_p_data[_offset+1]+256:_p_data[_offset+1];

		_offset = _offset + 2;								///< offset altering

		return data;
	}

	public int stream_read_int()						///< int 읽어
	{
		if(_p_data == null)
			return 0;

		if(_offset + 4 > _p_size)						///< 현재 offset + 4 > size 면 읽을 데이터 부족
			return 0;

		int data = 0;
		data |= _p_data[_offset]<0?_p_data[_offset]+256:_p_data[_offset];
		data <<= 8;
		data |= _p_data[_offset+1]<0?_p_data[_offset+1]+256:_p_data[_offset+1];
		data <<= 8;
		data |= _p_data[_offset+2]<0?_p_data[_offset+2]+256:_p_data[_offset+2];
		data <<= 8;
		data |= _p_data[_offset+3]<0?_p_data[_offset+3]+256:_p_data[_offset+3];

		_offset = _offset + 4;								///< offset altering

		return data;
	}

	public String stream_read_string()					///< string 읽어
	{
		if(_p_data == null)
			return "";

		// The length prefix is one signed byte. A value of 0 or above 0x7F returns "", with the
		// offset left just after the length byte.
		int length = stream_read_char();					///< string length를 읽어낸다.
		if(length <= 0)
			return "";

		if(_offset + length > _p_size)					///< 현재 offset + length > size 면 읽을 데이터 부족
			return "";

		byte raw[] = new byte[length];						///< string length만큼 char 배열 생성
		System.arraycopy(_p_data, _offset, raw, 0, length);
		// Decoded with the platform default charset, then trimmed.
		String data = new String(raw);

		_offset = _offset + length;							///< offset altering

		return  data.trim();									///< 앞뒤 공백 제거
	}

	/**
	 * Fixed-width field: exactly size bytes, not trimmed.
	 */
	public String stream_read_memcpy(int size)				///< string 읽어
	{
		if(_p_data == null)
			return "";

		if(size <= 0)											///< size가 0 이하면 빈 문자열
			return "";

		if(_offset + size > _p_size)						///< 현재 offset + size > size 면 읽을 데이터 부족
			return "";

		byte raw[] = new byte[size];
		System.arraycopy(_p_data, _offset, raw, 0, size);
		String data = new String(raw);

		_offset = _offset + size;							///< offset altering

		return  data;

	}

	public int stream_write_char(int data)			///< char 하나를 write payload에 쓴다.
	{
		byte[] raw = new byte[1];
		raw[0] = (byte)data;						///< byte배열 하나를 data로 채워
		System.arraycopy(raw, 0, _p_data, _offset, 1);		///< raw값 하나를 write payload 와 동기화한다.
		return ++_offset;										///< buffer write pos를 1증가
	}

	public int stream_write_short(int data)			///< short 하나를 write payload에 쓴다.
	{
		_p_data[_offset] = (byte) ((data & 0xFF00) >> 8) ;		///< 상위 byte 먼저
		_p_data[_offset+1] = (byte)(data & 0x00FF);

		return _offset+=2;										///< buffer write pos를 2증가
	}

	public int stream_write_int(int data)			///< int 하나를 write payload에 쓴다.
	{
		_p_data[_offset] = (byte) ((data & 0xFF000000) >> 24);		///< 상위 byte 먼저
		_p_data[_offset+1] = (byte) ((data & 0x00FF0000) >> 16);
		_p_data[_offset+2] = (byte) ((data & 0x0000FF00) >> 8);
		_p_data[_offset+3] = (byte)((data & 0x000000FF));

		return _offset+=4;											///< buffer write pos를 4증가
	}

	public int stream_write_string(String data)		///< string 버퍼에서 string을 write payload에 쓴다.
	{
		if(data == null)
			return _offset;

		if(data == "")
			return stream_write_char(0);

		// The one-byte length prefix holds the encoded byte count (default charset), not the char
		// count.
		stream_write_char(data.getBytes().length);	///< string size를 buffer에 먼저 쓴다.
		System.arraycopy(data.getBytes(), 0, _p_data, _offset, data.getBytes().length);
		return _offset += data.getBytes().length;		///< buffer write pos를 string size만큼 증가
	}

	public int stream_write_memcpy(int size, String data)							///< string 버퍼에서 string을 write payload에 쓴다.
	{
		if(size <= 0)
			return _offset;

		if(data == null)
			return _offset;

		if(data == "")
			return _offset;

		// size bytes are copied from the encoded string. A size larger than the encoding throws.
		System.arraycopy(data.getBytes(), 0, _p_data, _offset, size);
		return _offset += size;															///< buffer write pos를 size만큼 증가
	}																																///< size는 string.length() 일 경우가 많으니 주의

	public int stream_write_memcpy(int size, byte[] data)							///< byte 버퍼를 write payload에 쓴다.
	{
		if(size <= 0)
			return _offset;

		if(data == null)
			return _offset;

		System.arraycopy(data, 0, _p_data, _offset, size);
		return _offset += size;															///< buffer write pos를 size만큼 증가
	}
}
