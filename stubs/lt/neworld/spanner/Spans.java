/*
 * Stand-in for lt.neworld spanner (see Spanner): each call hands back a new Android span.
 */
package lt.neworld.spanner;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Returns ready Android spans, where the library returns span builders.
 */
public class Spans {

    public static Object sizeDP(int size) {
        return new AbsoluteSizeSpan(size, true);
    }

    public static Object foreground(int color) {
        return new ForegroundColorSpan(color);
    }

    public static Object bold() {
        return new StyleSpan(Typeface.BOLD);
    }

    public static Object center() {
        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
    }
}
