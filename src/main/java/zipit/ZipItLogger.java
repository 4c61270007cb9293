/*
 * Prints timestamped INFO, ERROR and DEBUG lines to standard output, each gated by its own switch.
 * The switches are static, so a setter called on any instance changes output for every instance.
 * Null messages are never printed, and debug output stays off until enabled.
 */
package zipit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZipItLogger {
	private static boolean SW_INFO = true;
	private static boolean SW_ERROR = true;
	private static boolean SW_DEBUG = false;

	public void info(Object str) {
		if(str != null && SW_INFO) {
			System.out.println(CurrTime() + "     " + "[INFO] " + str);
		}
	}

	public void error(Object str) {
		if(str != null && SW_ERROR) {
			System.out.println(CurrTime() + "     " + "[ERROR] " + str);
		}
	}

	public void debug(Object str) {
		if(str != null && SW_DEBUG) {
			System.out.println(CurrTime() + "     " + "[DEBUG] " + str);
		}
	}

	public void setEnableInfo(boolean SW) {
		SW_INFO = SW;
	}

	public void setEnableError(boolean SW) {
		SW_ERROR = SW;
	}

	public void setEnableDebug(boolean SW) {
		SW_DEBUG = SW;
	}

	/**
	 * Passing false leaves all three switches as they are; it does not re-enable anything.
	 */
	public void disableLogs(boolean SW) {
		if(SW) {
			setEnableInfo(false);
			setEnableError(false);
			setEnableDebug(false);
		}
	}

	private String CurrTime() {
		SimpleDateFormat sdf = new SimpleDateFormat( "[가나다시스템] [yyy.MM.dd, HH:mm:ss]", Locale.KOREA);
		Date dTime  = new Date();
		return sdf.format(dTime);
	}
}
