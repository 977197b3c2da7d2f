package com.telritia.eventx.helper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeHelper {

	public static Date getCurrentDate(){
			
		Date date = new Date();
		
		return date;
	}
	/**
	 * Counts the absolute difference between two dates.
	 * @param date1 first date
	 * @param date2 second date
	 * @return the difference in minutes, or 1 if it cannot be computed
	 */
    public static int countTimeDifferenceInMinutes(Date date1,Date date2){
        long diffInMillisec = 0;
        try {
        	// A null date throws here, and the catch then returns 1, not 0.
        	diffInMillisec = date1.getTime() - date2.getTime();
            // toMinutes truncates toward zero: 119999 ms gives 1 and -119999 ms gives -1, which
            // abs turns into 1.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec);
            return (int) Math.abs(minutes);
        } catch (Exception e) {
            return 1;
        }
    }
    /**
   	 * Counts the absolute difference between two dates.
   	 * @param date1 first date
   	 * @param date2 second date
   	 * @return the difference in hours, or 1 if it cannot be computed
   */
    public static int countTimeDifferenceInHours(Date date1,Date date2){
        long diffInMillisec = 0;
        try {
        	diffInMillisec = date1.getTime() - date2.getTime();
            // Only whole hours count: 7199999 ms gives 1.
            long hours = TimeUnit.MILLISECONDS.toHours(diffInMillisec);
            return (int) Math.abs(hours);
        } catch (Exception e) {
            return 1;
        }
    }
	
}
