/*
 * Static helpers that convert date strings between the yyyy-MM-dd and MM/dd/yyyy styles, or into
 * month-name and weekday forms, all in the device default locale. Most variants first cut the
 * input at its first "T", so a "yyyy-MM-ddTHH:mm:ss" value is reduced to its date part before
 * parsing. Each call builds its own SimpleDateFormat instances, so the methods share no state. On
 * a ParseException the stack trace is printed and the result is empty. Two methods still
 * post-process that empty string instead of returning at once.
 */
package com.alrira.utils;

import com.alrira.model.StringsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

	/**
	 * Expects yyyy-MM-dd, optionally followed by "T" and a time. A null argument throws
	 * NullPointerException at the contains check rather than returning empty.
	 */
	public static String changeDateFormat(String dateObj) {
		if (dateObj.contains("T")) {
			dateObj = dateObj.substring(0, dateObj.indexOf("T"));
		}

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date date = new Date();
		String dateString = "";
		try {
			date = df.parse(dateObj);
			// Only the date was parsed, so the time fields of the output come out as midnight:
			// 00:00:00, followed by the default locale's AM marker.
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
			dateString = formatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		return dateString;
	}

	/**
	 * Converts MM/dd/yyyy to yyyy-MM-dd, which is the reverse of changeDateFormatwithOutSeconds.
	 */
	public static String changeDateFormatToMeetingDate(String dateObj) {
		if (dateObj.contains("T")) {
			dateObj = dateObj.substring(0, dateObj.indexOf("T"));
		}
		// Cutting at the first space lets this accept the "MM/dd/yyyy HH:mm:ss aa" strings that
		// changeDateFormat produces, and keep only their date part.
		if (dateObj.contains(" ")) {
			dateObj = dateObj.substring(0, dateObj.indexOf(" "));
		}
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		Date date = new Date();
		String dateString = "";
		try {
			date = df.parse(dateObj);
			dateString = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		return dateString;
	}

	/**
	 * Gives the same output shape as changeDateFormat, but reads MM/dd/yyyy input. A time after a
	 * space is left in place, and parse(String) reads only the leading date and ignores the rest.
	 */
	public static String changeDateFormatWithSeconds(String dateObj) {
		if (dateObj.contains("T")) {
			dateObj = dateObj.substring(0, dateObj.indexOf("T"));
		}

		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
		Date date = new Date();
		String dateString = "";
		try {
			date = df.parse(dateObj);
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
			dateString = formatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		return dateString;
	}

	/**
	 * Converts yyyy-MM-dd to MM/dd/yyyy with no time part.
	 */
	public static String changeDateFormatwithOutSeconds(String dateObj) {
		if (dateObj.contains("T")) {
			dateObj = dateObj.substring(0, dateObj.indexOf("T"));
		}

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date date = new Date();
		String dateString = "";
		try {
			date = df.parse(dateObj);
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
			dateString = formatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		return dateString;
	}

    public static String changeDateFormatwithOutSecondsAsMonthName(String dateObj) {
        if (dateObj.contains("T")) {
            dateObj = dateObj.substring(0, dateObj.indexOf("T"));
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String dateString = "";
        try {
            date = df.parse(dateObj);
            // MMM gives the short month name. In an English locale, month 03 and day 05 become
            // "Mar 05, " followed by the year.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            dateString = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // This variant does not return early, so on a parse failure the empty string is still
            // handed to Utils.getLocalizedMonth.
            dateString = "";
        }

        return Utils.getLocalizedMonth(dateString);
    }

    /**
     * The caller supplies the input pattern, and no "T" cut is done here, so the pattern must
     * match the input from its first character.
     */
    public static String changeDateFormatwithOutSecondsAsMonthName(String dateObj, String dateformat) {

        SimpleDateFormat df = new SimpleDateFormat(dateformat, Locale.getDefault());
        Date date = new Date();
        String dateString = "";
        try {
            date = df.parse(dateObj);
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            dateString = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return dateString;

    }

    /**
     * EEEE puts the full weekday name in front of the short month form.
     */
    public static String changeDateFormatwithDayMonth(String dateObj, String dateformat) {

        SimpleDateFormat df = new SimpleDateFormat(dateformat, Locale.getDefault());
        Date date = new Date();
        String dateString = "";
        try {
            date = df.parse(dateObj);
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.getDefault());
            dateString = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return dateString;
    }

	/**
	 * Formats the full weekday and full month name, then swaps the English names for the strings
	 * held by StringsModel.
	 */
	public static String changeDateFormatWithDay(String dateObj,
			String dateformat) {

		SimpleDateFormat df = new SimpleDateFormat(dateformat,
				Locale.getDefault());
		Date date = new Date();
		String dateString = "";
		try {
			date = df.parse(dateObj);
			SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM dd",
					Locale.getDefault());
			dateString = formatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			dateString = "";
		}
		// Only English names are searched for, so text formatted in another locale is replaced
		// only where it happens to contain them. Weekdays are replaced first, then months, each as
		// a plain substring replace.
		dateString = dateString.replace("Sunday",
				StringsModel.getStrings().optString(StringsModel.sunday));
		dateString = dateString.replace("Monday",
				StringsModel.getStrings().optString(StringsModel.monday));
		dateString = dateString.replace("Tuesday",
				StringsModel.getStrings().optString(StringsModel.tuesday));
		dateString = dateString.replace("Wednesday",
				StringsModel.getStrings().optString(StringsModel.wednesday));
		dateString = dateString.replace("Thursday",
				StringsModel.getStrings().optString(StringsModel.thursday));
		dateString = dateString.replace("Friday",
				StringsModel.getStrings().optString(StringsModel.friday));
		dateString = dateString.replace("Saturday",
				StringsModel.getStrings().optString(StringsModel.saturday));

		dateString = dateString.replace("January",
				StringsModel.getStrings().optString(StringsModel.january));
		dateString = dateString.replace("February",
				StringsModel.getStrings().optString(StringsModel.february));
		dateString = dateString.replace("March",
				StringsModel.getStrings().optString(StringsModel.march));
		dateString = dateString.replace("April",
				StringsModel.getStrings().optString(StringsModel.april));
		dateString = dateString.replace("May",
				StringsModel.getStrings().optString(StringsModel.may));
		dateString = dateString.replace("June",
				StringsModel.getStrings().optString(StringsModel.june));
		dateString = dateString.replace("July",
				StringsModel.getStrings().optString(StringsModel.july));
		dateString = dateString.replace("August",
				StringsModel.getStrings().optString(StringsModel.august));
		dateString = dateString.replace("September",
				StringsModel.getStrings().optString(StringsModel.september));
		dateString = dateString.replace("October",
				StringsModel.getStrings().optString(StringsModel.october));
		dateString = dateString.replace("November",
				StringsModel.getStrings().optString(StringsModel.november));
		dateString = dateString.replace("December",
				StringsModel.getStrings().optString(StringsModel.december));

		return dateString;

	}
	
	/**
	 * Drops the last colon segment when the string has two or more colons. For example, "10:30:45"
	 * becomes "10:30", while "10:30" is returned unchanged.
	 */
	public static String changeTimeFormat(String TimeObj){
		String Time = TimeObj;
		// Removing every non-colon character leaves only the colons, so this length is the colon
		// count.
		if(TimeObj.replaceAll("[^:]","").length() > 1)
		{
			Time = TimeObj.substring(0,TimeObj.lastIndexOf(":"));
		}
		return Time;
	}

}
