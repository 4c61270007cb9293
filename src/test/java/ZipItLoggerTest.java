/*
 * Checks which of the info, error and debug lines ZipItLogger prints under each switch, by
 * capturing standard output through RfnCustCommonAddrListTest.stdout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import zipit.ZipItLogger;

public class ZipItLoggerTest {
	ZipItLogger log = new ZipItLogger();

	String lines() throws Exception {
		return RfnCustCommonAddrListTest.stdout(() -> {
			log.info("i");
			log.error("e");
			log.debug("d");
			// With info on, this null message adds no line, as the expected output shows.
			log.info(null);
			return null;
		});
	}

	@After
	public void restoreSwitches() {
		// Puts back info and error on and debug off after each test.
		log.setEnableInfo(true);
		log.setEnableError(true);
		log.setEnableDebug(false);
	}

	@Test
	public void switchesChooseTheLinesAndDisableLogsStopsThem() throws Exception {
		log.setEnableInfo(true);
		log.setEnableError(true);
		log.setEnableDebug(false);
		String out = lines();
		// Each line is the system tag, the time as yyyy.MM.dd, HH:mm:ss, padding, then the level.
		assertTrue(out, out.matches("\\[가나다시스템\\] \\[\\d{4}\\.\\d\\d\\.\\d\\d, \\d\\d:\\d\\d:\\d\\d\\]     \\[INFO\\] i\\R"
				+ ".*\\[ERROR\\] e\\R"));

		log.setEnableInfo(false);
		log.setEnableDebug(true);
		String errorAndDebug = ".*\\[ERROR\\] e\\R.*\\[DEBUG\\] d\\R";
		out = lines();
		assertTrue(out, out.matches(errorAndDebug));

		// disableLogs(false) leaves the switches in charge; disableLogs(true) silences every
		// level.
		log.disableLogs(false);
		out = lines();
		assertTrue(out, out.matches(errorAndDebug));

		log.disableLogs(true);
		assertEquals("", lines());
	}
}
