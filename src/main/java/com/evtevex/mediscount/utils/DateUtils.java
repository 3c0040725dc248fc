package com.evtevex.mediscount.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Reads date in inputFormat (English names, as the server writes them) and writes it in
     * outputFormat.
     */
    public static String formatDateFromDateString(String inputFormat, String outputFormat, String date) throws ParseException {
        return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(date));
    }
}
