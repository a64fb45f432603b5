package cube;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class NXlogTest {

	/** A log file gone (as at a new hour) is opened again, and the writer of the old one is closed. */
	@Test
	void getenvLoggerClosesTheWriterItReplaces() throws Exception {
		File dir = new File(System.getenv("NXCAPI_CONF_PATH"));
		dir.mkdirs();
		try (FileWriter ini = new FileWriter(new File(dir, "NXCAPI.ini"))) {
			ini.write("LOGPATH=" + new File(dir, "getenv").getPath() + "\nLEVEL=1\nPOSTFIX=log\n");
		}
		NXlog_getenv log = NXlog_getenv.instance();
		log.LogMessage(1, "t", "one\n");
		FileWriter old = NXlog_getenv._fstream;
		assertTrue(new File(log._oldfullname).delete());
		log.LogMessage(1, "t", "two\n");
		assertThrows(IOException.class, () -> old.write("x"));

		FileWriter hexOld = NXlog_getenv._fstream;
		assertTrue(new File(log._oldfullname).delete());
		log.LogHexMessage(1, "t", new byte[] {1}, 1);
		assertThrows(IOException.class, () -> hexOld.write("x"));
		assertTrue(new File(log._oldfullname).exists());
	}
}
