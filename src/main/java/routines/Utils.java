package routines;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {

	// Lista dei mesi
	private static final String GENNAIO = "GENNAIO";
	private static final String FEBBRAIO = "FEBBRAIO";
	private static final String MARZO = "MARZO";
	private static final String APRILE = "APRILE";
	private static final String MAGGIO = "MAGGIO";
	private static final String GIUGNO = "GIUGNO";
	private static final String LUGLIO = "LUGLIO";
	private static final String AGOSTO = "AGOSTO";
	private static final String SETTEMBRE = "SETTEMBRE";
	private static final String OTTOBRE = "OTTOBRE";
	private static final String NOVEMBRE = "NOVEMBRE";
	private static final String DICEMBRE = "DICEMBRE";

	/**
	 * Controlla se la data passata cade entro un giorno ed un mese limite;<br/>
	 * es. è il 31 Agosto? Si.<br/>
	 * es2. E' il 29 Marzo? No.<br/>
	 *
	 * @param date
	 * @param giornoLimite
	 * @param meseLimite
	 * @return
	 */
	public static boolean isEntroDataLimite(Date date, int giornoLimite, String meseLimite) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based (January is 0), so the name is mapped onto the same 0 to 11
		// range before comparing.
		int meseLimiteInt = getIntMonth(meseLimite);
		// Only month and day are compared and the year is ignored, so the limit repeats every
		// year. An unrecognised month name maps to -1 and matches neither branch, so the result is
		// false.
		if (month < meseLimiteInt || (month == meseLimiteInt && day <= giornoLimite)) {
			return true;
		}
		return false;
	}

	/**
	 * Controlla se la data passata supera un giorno ed un mese limite;<br/>
	 * es. è il 2 Agosto? Si.<br/>
	 * es2. E' il 29 Marzo? No.<br/>
	 *
	 * @param date
	 * @param giornoLimite
	 * @param meseLimite
	 * @return
	 */
	public static boolean isDopoDataLimite(Date date, int giornoLimite, String meseLimite) {
		return !isEntroDataLimite(date, giornoLimite, meseLimite);
	}

	/**
	 * Get mese int da mese String
	 *
	 * @param month
	 * @return
	 */
	private static int getIntMonth(String month) {
		// Matching ignores case, so "agosto" and "AGOSTO" both give 7. A null name throws
		// NullPointerException here.
		if (month.equalsIgnoreCase(GENNAIO)) {
			return Calendar.JANUARY;
		}
		if (month.equalsIgnoreCase(FEBBRAIO)) {
			return Calendar.FEBRUARY;
		}
		if (month.equalsIgnoreCase(MARZO)) {
			return Calendar.MARCH;
		}
		if (month.equalsIgnoreCase(APRILE)) {
			return Calendar.APRIL;
		}
		if (month.equalsIgnoreCase(MAGGIO)) {
			return Calendar.MAY;
		}
		if (month.equalsIgnoreCase(GIUGNO)) {
			return Calendar.JUNE;
		}
		if (month.equalsIgnoreCase(LUGLIO)) {
			return Calendar.JULY;
		}
		if (month.equalsIgnoreCase(AGOSTO)) {
			return Calendar.AUGUST;
		}
		if (month.equalsIgnoreCase(SETTEMBRE)) {
			return Calendar.SEPTEMBER;
		}
		if (month.equalsIgnoreCase(OTTOBRE)) {
			return Calendar.OCTOBER;
		}
		if (month.equalsIgnoreCase(NOVEMBRE)) {
			return Calendar.NOVEMBER;
		}
		if (month.equalsIgnoreCase(DICEMBRE)) {
			return Calendar.DECEMBER;
		}

		// A name outside the twelve constants gives -1, which no Calendar month equals.
		return -1;
	}

	/**
	 * Returns String integer year by Date
	 *
	 * @param date
	 * @return
	 */
	public static String getYearString(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		return String.valueOf(year);
	}

	/**
	 * Returns String integer year -1 by Date
	 *
	 * @param date
	 * @return
	 */
	public static String getYearBeforeString(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		year = year - 1;
		return String.valueOf(year);
	}


	/**
	* Restistuisce una stringa del tipo :<br/>
	* 'elemento1','elemento2','elemento3'<br/>
	*
	* @param lista<String>
	* @return elementiStringa
	* */
	public static String stringArrayToInClause(List<String> lista) {
		// An empty list gives null, not an empty string.
		if (lista.isEmpty()) {
			return null;
		}

		String splittedString = "";
		for (String s : lista) {
			// raddoppia gli apici per non chiudere la stringa SQL
			String value = s == null ? null : s.replace("'", "''");
			splittedString = splittedString + "'" + value + "',";
		}
		// Drops the comma after the last element; for example ["a","b"] becomes 'a','b'.
		if (splittedString.endsWith(",")) {
			splittedString = splittedString.substring(0, splittedString.length() - 1);
		}

		return splittedString;

	}

	/**
	 * Restituisce il numero di millisecondi tra NOW e la data odierna all'ora settata<br/>
	 * per esempio se triggerTime è "18:30:00" restituisce il numero di millisecondi tra now e le 18:30 odierne
	 * (o di domani se già passate).<br/>
	 *
	 * @param triggerTime String es. "18:30:00"
	 * @return
	 */
	public static Long getMillisFromNowAndTriggerDate(String triggerTime) {
		Date now = new Date();
		Date triggerDate = Utils.getTriggerDate(triggerTime);
		long triggerDateMillis = triggerDate.getTime();
		long nowMillis = now.getTime();

		// se l'ora attuale è superiore all'orario di trigger, il trigger di oggi è già passato:
		// si calcola il tempo fino al trigger di domani
		if (nowMillis > triggerDateMillis) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(triggerDate);
			// The default lenient Calendar carries day overflow into the next month, so the 31st
			// plus one becomes the 1st of the following month.
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
			triggerDate = cal.getTime();
			triggerDateMillis = triggerDate.getTime();
		}

		return triggerDateMillis - nowMillis;
	}

	/**
	 * Restituisce l'ora dal triggerTime
	 * @param triggerTime
	 * @return String ore
	 */
	private static String getHourFromTriggerTime(String triggerTime) {
		// The format must be "HH:mm:ss". Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException at
		// parseInt.
		String[] arr = triggerTime.split(":");
		return arr[0];
	}

	/**
	 * Restituisce i minuti dal triggerTime
	 * @param triggerTime
	 * @return String minuti
	 */
	private static String getMinutesFromTriggerTime(String triggerTime) {
		String[] arr = triggerTime.split(":");
		return arr[1];
	}

	/**
	 * Restituisce i secondi dal triggerTime
	 * @param triggerTime
	 * @return String secondi
	 */
	private static String getSecondsFromTriggerTime(String triggerTime) {
		String[] arr = triggerTime.split(":");
		return arr[2];
	}

	/**
	 * Restituisce la data di oggi senza ore, minuti, secondi
	 * @return
	 */
	private static Date getDateWithoutTime() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Restituisce la data di oggi con ore, minuti e secondi del triggerTime
	 * @param triggerTime
	 * @return
	 */
	public static Date getTriggerDate(String triggerTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getDateWithoutTime());

		int hours = Integer.parseInt(getHourFromTriggerTime(triggerTime));
		int minutes = Integer.parseInt(getMinutesFromTriggerTime(triggerTime));
		int seconds = Integer.parseInt(getSecondsFromTriggerTime(triggerTime));

		// set() keeps the wall-clock time on daylight saving days; the lenient Calendar still carries
		// values past their range over, for example "25:00:00" lands at 01:00 of the next day.
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, seconds);

		return calendar.getTime();
	}

}
