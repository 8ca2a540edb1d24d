/*
 * JUnit tests of the Utils routines: month-limit checks against Italian month names, year strings,
 * quoted IN clauses, trigger-time parsing and the delay until the next trigger. The data helper
 * builds fixed dates at midnight. The oggiAlle helper builds expected instants from the live
 * clock, so the trigger tests compare against the same day the routine sees. The triggerDate test
 * changes the JVM-wide default time zone and restores it in finally.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

public class UtilsTest {

	/**
	 * Indexed by the Calendar.MONTH value, so MESI[Calendar.AUGUST] is "AGOSTO".
	 */
	private static final String[] MESI = { "GENNAIO", "FEBBRAIO", "MARZO", "APRILE", "MAGGIO", "GIUGNO", "LUGLIO",
			"AGOSTO", "SETTEMBRE", "OTTOBRE", "NOVEMBRE", "DICEMBRE" };

	/**
	 * Data fissa; month è zero-based come Calendar.MONTH
	 */
	private static Date data(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// clear() resets the time fields too, so the date is local midnight rather than the
		// current time.
		cal.clear();
		cal.set(year, month, day);
		return cal.getTime();
	}

	/**
	 * Oggi (più i giorni dati) all'ora data, costruito dal clock
	 */
	private static long oggiAlle(int giorni, int ore, int minuti, int secondi) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, ore);
		cal.set(Calendar.MINUTE, minuti);
		cal.set(Calendar.SECOND, secondi);
		cal.set(Calendar.MILLISECOND, 0);
		// The day is added after the time is set, and add rolls month and year over, so an offset
		// of 1 on a month's last day gives the 1st of the next month.
		cal.add(Calendar.DAY_OF_MONTH, giorni);
		return cal.getTimeInMillis();
	}

	@Test
	public void dataLimite() {
		Date date = data(1999, Calendar.MARCH, 29);
		assertTrue(Utils.isEntroDataLimite(date, 1, "AGOSTO"));
		assertFalse(Utils.isDopoDataLimite(date, 1, "AGOSTO"));
	}

	@Test
	public void anni() {
		Date date = data(2024, Calendar.JANUARY, 1);
		assertEquals("2024", Utils.getYearString(date));
		assertEquals("2023", Utils.getYearBeforeString(date));
	}

	@Test
	public void inClause() {
		assertEquals("'a','b'", Utils.stringArrayToInClause(Arrays.asList("a", "b")));
	}

	@Test
	public void triggerDate() {
		assertEquals(oggiAlle(0, 18, 30, 0), Utils.getTriggerDate("18:30:00").getTime());
		// fuso in cui oggi, all'01:00, entra l'ora legale: il trigger resta alle 18:30 dell'orologio
		TimeZone fuso = TimeZone.getDefault();
		int mese = Calendar.getInstance().get(Calendar.MONTH);
		// One-hour raw offset, with one hour of saving starting today at time 0. Day-of-week 0
		// makes the start and end days exact days of the month. (mese + 6) % 12 keeps the end
		// month in 0..11: month 8 gives 2.
		TimeZone.setDefault(new SimpleTimeZone(3600000, "Legale", mese,
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 3600000, (mese + 6) % 12, 1, 0, 3600000));
		try {
			assertEquals(oggiAlle(0, 18, 30, 0), Utils.getTriggerDate("18:30:00").getTime());
		} finally {
			TimeZone.setDefault(fuso);
		}
	}

	/**
	 * Mezzanotte è (quasi) sempre passata, 23:59:59 (quasi) mai: il ritardo cade sul trigger di
	 * oggi o di domani, quindi mai negativo né oltre un giorno
	 */
	@Test
	public void millisFinoAlTrigger() {
		// Checks both ends of the day, so one case falls on tomorrow's trigger and the other on
		// today's.
		for (int[] ora : new int[][] { { 0, 0, 0 }, { 23, 59, 59 } }) {
			String triggerTime = String.format("%02d:%02d:%02d", ora[0], ora[1], ora[2]);
			long prima = System.currentTimeMillis();
			long millis = Utils.getMillisFromNowAndTriggerDate(triggerTime);
			long dopo = System.currentTimeMillis();
			long oggi = oggiAlle(0, ora[0], ora[1], ora[2]);
			// Today's trigger counts only if it had not passed just before the call.
			long trigger = prima <= oggi ? oggi : oggiAlle(1, ora[0], ora[1], ora[2]);
			// Now moves between prima and dopo, so the delay must lie between trigger - dopo and
			// trigger - prima. With a trigger 1000 ms after prima and a 5 ms call, millis must be
			// in 995..1000.
			assertTrue(triggerTime + " " + millis, millis <= trigger - prima && millis >= trigger - dopo);
		}
	}

	@Test
	public void meseLimiteConfineGiornoEMesi() {
		// In every month, a limit of day 15 counts day 15 as within, and a limit of day 14 counts
		// it as after. The lowercase name checks that case is ignored.
		for (int month = 0; month < 12; month++) {
			Date date = data(2021, month, 15);
			assertTrue(MESI[month], Utils.isEntroDataLimite(date, 15, MESI[month]));
			assertTrue(MESI[month], Utils.isDopoDataLimite(date, 14, MESI[month].toLowerCase()));
		}
		// A limit at the 31st of one month makes the 1st of the next month count as after.
		assertTrue(Utils.isDopoDataLimite(data(2021, Calendar.SEPTEMBER, 1), 31, "agosto"));
	}

	@Test
	public void meseSconosciuto() {
		Date date = data(2021, Calendar.AUGUST, 1);
		// An unrecognised month name is neither within nor before the limit; it counts as after.
		assertFalse(Utils.isEntroDataLimite(date, 31, "AUGUST"));
		assertTrue(Utils.isDopoDataLimite(date, 31, "AUGUST"));
	}

	@Test
	public void inClauseApiciEListaVuota() {
		// An embedded apostrophe is doubled inside the quotes, and an empty list yields null
		// rather than an empty string.
		assertEquals("'l''uno'", Utils.stringArrayToInClause(Arrays.asList("l'uno")));
		assertNull(Utils.stringArrayToInClause(Collections.<String>emptyList()));
	}

	@Test
	public void triggerDateOltreLaGiornataEFormatoErrato() {
		// Hour 25 is accepted and rolls over to 01:00 tomorrow.
		assertEquals(oggiAlle(1, 1, 0, 0), Utils.getTriggerDate("25:00:00").getTime());
		try {
			// A time with only two parts fails with ArrayIndexOutOfBoundsException, so hours,
			// minutes and seconds are all required.
			Utils.getTriggerDate("18:30");
			throw new AssertionError("18:30 senza secondi accettato");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

}
