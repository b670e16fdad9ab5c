package com.lannoza.sargam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that turns horizontal swipes and taps into calls of its {@link GestureListener} while
 * gestures are enabled, and shows the tap indicator it is handed over its content.
 */
public class GestureView extends FrameLayout {

    /** Receives the gestures made on a {@link GestureView}. */
    public interface GestureListener {
        void onSwipeLeft();

        void onSwipeRight();

        void onTap();
    }

    private static final int MIN_SWIPE_DP = 48;

    private final GestureDetector mDetector;
    private final float mMinSwipe;
    private GestureListener mListener;
    private boolean mGesturesEnabled;
    private Drawable mTapIndicator;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 48 dp to pixels: 96 px on a display of density 2.
        mMinSwipe = MIN_SWIPE_DP * context.getResources().getDisplayMetrics().density;
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture;
                // without it no tap or fling would follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mListener.onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // The detector can report a fling without its first event, and no swipe is
                // reported then.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only mostly horizontal moves of at least mMinSwipe count; other moves go
                // unhandled.
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < mMinSwipe) {
                    return false;
                }
                // dx below 0 means the finger moved left.
                if (dx < 0) {
                    mListener.onSwipeLeft();
                } else {
                    mListener.onSwipeRight();
                }
                return true;
            }
        });
    }

    /** Sets the listener that receives the gestures; null ignores them. */
    public void setGestureListener(GestureListener listener) {
        mListener = listener;
    }

    /** Turns gesture handling on or off. */
    public void setGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    /** Shows the drawable over the content, as a tap's answer, until it is set to null. */
    public void setTapIndicator(Drawable indicator) {
        mTapIndicator = indicator;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without both, touches get the frame's default handling, so the detector's callbacks
        // always have a listener.
        if (!mGesturesEnabled || mListener == null) {
            return super.onTouchEvent(event);
        }
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the indicator shows over them.
        super.dispatchDraw(canvas);
        Drawable indicator = mTapIndicator;
        if (indicator == null) {
            return;
        }
        // Used when the drawable has no intrinsic size: a 300 by 600 view gives a 100 px square,
        // centred.
        int size = Math.min(getWidth(), getHeight()) / 3;
        int width = indicator.getIntrinsicWidth() > 0 ? indicator.getIntrinsicWidth() : size;
        int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight() : size;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        indicator.setBounds(left, top, left + width, top + height);
        indicator.draw(canvas);
    }
}
