/*
 * Holds the settings of one media server entry: ids, address, timing values, a flag and an options
 * string. copy writes every field into another instance, so a caller can snapshot the current
 * values.
 */
package cube;

public class cubeSystemMediaAct {
		public short _centerID = 0;
		public short _serverID = 0;
		public short _mediaType = 0;
		public String _ip = "";
		public int _port = 0;
		public int _monitorDelay = 0;
		public int _frameSize = 0;
		public int _switchPeriod = 0;
		public int _linkTimeout = 0;
		public short _isTrunkMonitor = 0;
		public String _options = "";

		public String getOptions(){
			return _options;
		}



		/**
		 * Copies from this object into t, and does nothing when t is null; strings are shared, not
		 * duplicated.
		 */
		public void copy(cubeSystemMediaAct t){
			if(t==null) return;
			t._centerID = this._centerID;
			t._serverID = this._serverID;
			t._mediaType = this._mediaType;
			t._ip = this._ip;
			t._port = this._port;
			t._monitorDelay = this._monitorDelay;
			t._frameSize = this._frameSize;
			t._switchPeriod = this._switchPeriod;
			t._linkTimeout = this._linkTimeout;
			t._isTrunkMonitor = this._isTrunkMonitor;
			t._options = this._options;
		}
}
