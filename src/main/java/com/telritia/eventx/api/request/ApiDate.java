/*
 * Wraps a Date that prints as, and parses from, a full ISO-8601 date-time with milliseconds and
 * zone offset, using one shared Joda formatter.
 */
package com.telritia.eventx.api.request;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date wrapper that is printed and parsed as an ISO-8601 date-time string.
 */
public class ApiDate {

    /**
     * Created lazily by the constructor or by fromString. toString relies on the constructor
     * having set it.
     */
    private static DateTimeFormatter formatter;

    private Date date;

    public ApiDate(Date date) {
        if (formatter == null) {
            formatter = ISODateTimeFormat.dateTime();
        }
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Joda throws IllegalArgumentException when the text does not match the full ISO date-time
     * form.
     */
    public static Date fromString(String date) {
        if (formatter == null) {
            formatter = ISODateTimeFormat.dateTime();
        }
        return formatter.parseDateTime(date).toDate();
    }

    @Override
    public String toString() {
    	// A null date prints as an empty string rather than failing.
    	if (date == null ) {
    		return "";
    	}
        return formatter.print(new DateTime(date));
    }

}
