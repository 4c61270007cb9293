/*
 * Checks CommonUtils's date helpers, its string replace, split and sort helpers, and the round
 * trip of Korean text through characters below 0x100. Each test calls the helpers directly on
 * fixed inputs, apart from the date checks, which compare against the current day.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import zipit.CommonUtils;

public class CommonUtilsTest {
	CommonUtils utils = new CommonUtils();

	@Test
	public void datesAreFormattedShiftedAndCompared() {
		// currentDate must be today as yyyyMMdd followed by six more digits, so only its date part
		// is pinned.
		assertTrue(utils.currentDate().matches(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "\\d{6}"));
		assertEquals(LocalDate.now().minusDays(1).toString(), utils.preDate(1));
		// A leap-year case: one day after 2024-02-28 must be 2024-02-29, not March 1.
		assertEquals("2024-02-29", utils.postDate("2024-02-28", 1));
		assertEquals("2025-01-01", utils.postDate("2024-12-31", 1));
		// Calendar months count from zero, so Calendar.MARCH gives month 03; the expected text
		// puts a space, not a colon, before the seconds.
		assertEquals("2024-03-05 14:07 09",
				utils.starTeamDate(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).getTimeInMillis()));

		// Both bounds count as inside, and a value with a time after the end date (2024-01-31
		// 23:59) still counts as inside.
		assertTrue(utils.compareStringDate("2024-01-01", "2024-01-31", "2024-01-01"));
		assertTrue(utils.compareStringDate("2024-01-01", "2024-01-31", "2024-01-31 23:59"));
		assertFalse(utils.compareStringDate("2024-01-01", "2024-01-31", "2024-02-01"));
		assertFalse(utils.compareStringDate("2024-01-01", "2024-01-31", "2023-12-31"));
	}

	@Test
	public void stringsAreReplacedSplitAndSorted() {
		// Only the last "//" is replaced, which leaves the earlier ones as they stand.
		assertEquals("D://java//bin//user/", utils.replace13("D://java//bin//user//", "//", "/"));
		assertEquals("abc", utils.replace13("abc", "//", "/"));
		assertEquals("", utils.replace13(null, "//", "/"));
		assertEquals("D:/java/bin/user/", CommonUtils.replaceAll13("D://java//bin//user//", "//", "/"));
		// The result "/" from "///" means the text made by one replacement is matched again, yet
		// the next case, "/" to "//", still finishes.
		assertEquals("/", CommonUtils.replaceAll13("///", "//", "/"));
		assertEquals("a//b//c", CommonUtils.replaceAll13("a/b/c", "/", "//"));

		// Each character of "^," separates on its own, and the empty token between "^^" is
		// dropped.
		assertArrayEquals(new String[] { "a", "b", "c" }, CommonUtils.split("a^^b,c", "^,"));
		assertArrayEquals(new String[] { "" }, CommonUtils.split("", "^"));

		String[] dates = { "20240101", "20250101", "20230101" };
		// sortArray sorts the given array in place, newest date first, and returns that same
		// array.
		assertSame(dates, utils.sortArray(dates));
		assertArrayEquals(new String[] { "20250101", "20240101", "20230101" }, dates);
	}

	@Test
	public void koreanTextRoundTripsThroughIsoCharacters() {
		String ko = "한빛시 누리구 12-3";
		String en = utils.toEng(ko);

		assertTrue(en.chars().allMatch(c -> c < 0x100));
		// The string has 12 characters, six of them Hangul; each Hangul syllable turns into two
		// characters, so 12 becomes 18.
		assertEquals(ko.length() + 6, en.length());
		assertEquals(ko, utils.toKor(en));
		assertNull(utils.toEng(null));
	}
}
