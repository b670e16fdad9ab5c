package com.lannoza.sargam.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text view that shows a time as m:ss.
 */
public class TimeView extends AppCompatTextView {

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given time in milliseconds as minutes and seconds, for example 3:05 or 61:02.
     * A negative time shows as 0:00.
     */
    public void setTime(int ms) {
        // Rounds down to whole seconds: 185999 ms shows 3:05. Locale.US keeps the digits ASCII.
        int seconds = Math.max(ms, 0) / 1000;
        setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
