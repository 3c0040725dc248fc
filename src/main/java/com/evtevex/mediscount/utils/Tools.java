/*
 * Static helpers for saving a bitmap to a file, converting dp to pixels and formatting money
 * strings.
 */
package com.evtevex.mediscount.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import timber.log.Timber;

public class Tools {

    /**
     * Writes the bitmap as a JPEG to filePath + fileName, creating the folder first.
     */
    public static void saveBitmapToFileCache(Bitmap bitmap, String filePath, String fileName) {
        File folder = new File(filePath);
        // mkdirs also creates missing parents. Its result is not checked, so a failure surfaces as
        // the IOException below.
        if (!folder.exists()) folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // Quality 100 is JPEG's highest setting. The stream is closed even on error, and
            // errors are only logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel; for example, 6 dp at density 2.75 is 16.5, which rounds to
        // 17 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * "1234567" → "1,234,567".
     */
    public static String valueToMoney(String value) {
        // Long.parseLong throws NumberFormatException for an empty or non-numeric string. The
        // separator follows the default locale.
        return new DecimalFormat("#,###").format(Long.parseLong(value));
    }
}
