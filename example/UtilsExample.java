/*
 * Builds two dates on either side of a month boundary, passes them and a few strings to the Utils
 * routines, and prints each result with a label, so the output shows how a job calling these
 * routines would see them.
 */
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import routines.Utils;

/**
 * Esempio: fa la parte di un job che chiama le routine di Utils e ne stampa i risultati.
 */
public class UtilsExample {

	public static void main(String[] args) {
		Calendar cal = Calendar.getInstance();
		// Only year, month and day are overwritten, so both dates keep the time of day taken from
		// getInstance.
		cal.set(2024, Calendar.AUGUST, 31);
		Date fineAgosto = cal.getTime();
		cal.set(2024, Calendar.SEPTEMBER, 1);
		Date settembre = cal.getTime();

		System.out.println("31/08 entro 31 agosto: " + Utils.isEntroDataLimite(fineAgosto, 31, "agosto"));
		System.out.println("01/09 dopo 31 AGOSTO: " + Utils.isDopoDataLimite(settembre, 31, "AGOSTO"));
		System.out.println("anno: " + Utils.getYearString(fineAgosto) + ", anno prima: " + Utils.getYearBeforeString(fineAgosto));
		System.out.println("IN: " + Utils.stringArrayToInClause(Arrays.asList("ROMA", "L'AQUILA")));
		System.out.println("trigger 18:30:00: " + Utils.getTriggerDate("18:30:00"));
		System.out.println("millisecondi al prossimo 18:30:00: " + Utils.getMillisFromNowAndTriggerDate("18:30:00"));
	}

}
