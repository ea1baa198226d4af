/*
 * Formats millisecond durations as clock text, turns hour, minute, second and millisecond fields
 * back into a millisecond count, and wraps a Date for display. A Timestamp holds either the
 * current moment or a date parsed from "yyyy-MM-dd HH:mm" text. Both date formatters return an
 * empty string when parsing left no date.
 */
package app.timer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Timestamp {

    protected Date date;

    public Timestamp() {
        this.date = new Date();
    }

    /**
     * Worked case: 83456 splits into "83" and "456", giving 83 seconds, so the result is
     * "01:23.456", or "01:23.45" without millis.
     */
    public static String formatTime(long time, Boolean showMillis){
        String thousands;
        String seconds =  String.valueOf(time);
        long totalSeconds;

        if (seconds.length() > 3){
            thousands = seconds.substring(seconds.length()-3, seconds.length());
            seconds = seconds.substring(0, seconds.length() - 3);
            seconds = !seconds.equals("") ? seconds : "00";
            totalSeconds = Long.parseLong(seconds);
        }
        else{
            // Under one second the digits are left-padded to three, so 7 becomes "007" and formats
            // as "00:00.007".
            thousands = seconds;
            totalSeconds = 0;
            if (thousands.length() == 1)
                thousands = "00" + thousands;
            else if (thousands.length() == 2)
                thousands = "0" + thousands;
        }
        // Hiding millis drops the last digit and keeps hundredths.
        if (!showMillis)
            thousands = thousands.substring(0, thousands.length() - 1);

        long secondsMod = totalSeconds % 60 ;
        long minutes = totalSeconds / 60 ;
        long hours = minutes / 60 ;
        long minutesMod = minutes % 60;

        String finalHours = "";
        // An hours field appears only above 3599999 ms, that is from one hour upward, so 3600000
        // gives "01:00:00.000".
        if (time > 3599999){
            finalHours = "" + (hours > 9 ? "" : "0");
            finalHours = finalHours + hours + ":";
        }
        String finalMinutes =  finalHours + (minutesMod > 9 ? "" : "0");
        finalMinutes = finalMinutes + minutesMod + ":";

        String finalTime = finalMinutes + (secondsMod > 9 ? "" : "0");
        finalTime += secondsMod + ".";
        finalTime += thousands;

        return finalTime;
    }

    /**
     * Reverses formatTime when ms holds three digits: "0", "1", "23", "456" gives 83 seconds, then
     * the text "83456", that is 83456.
     */
    public static int parseTime(String h, String m, String s, String ms){
        long seconds = 0;

        seconds += Integer.parseInt(h);
        seconds *= 60;
        seconds += Integer.parseInt(m);
        seconds *= 60;
        seconds += Integer.parseInt(s);

        // the millisecond digits are appended to the total seconds as text
        return Integer.parseInt(seconds + ms);
    }

    public String formatDateTime(){

        return date != null ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                Locale.getDefault()).format(date) : "";

    }

    public String formatDate(){

        // Uses the same pattern as the string constructor, so its output can be parsed back.
        return date != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm"). format(date) : "";

    }

    /**
     * On a parse failure the stack trace is printed and date stays null, so both formatters return
     * "".
     */
    public Timestamp(String dateText) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            this.date = dateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
