package common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtils {

    /**
     * Whether now is after the given time, written as "yyyy-M-d HH:mm:ss".
     */
    public static boolean isAfter(String date) {
        try {
            return new Date().after(new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
