/*
 * Draws three accent-coloured bars whose heights change every 150 ms while the view is attached
 * and shown. Each attach, detach and visibility callback calls updateAnimation, which starts or
 * stops a self-reposting tick. Each tick invalidates the view, and onDraw derives the bar heights
 * from the current uptime.
 */
package com.lannoza.sargam.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small view of a few vertical bars whose heights move while it is visible and attached.
 */
public class MusicVisualizer extends View {

    private static final int BAR_COUNT = 3;
    private static final long FRAME_MS = 150;
    private static final int ACCENT_COLOR = 0xFFFF4081;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mAnimating;

    /**
     * Reposts itself every FRAME_MS only while mAnimating holds, so clearing the flag ends the
     * loop at the next run.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mAnimating) {
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public MusicVisualizer(Context context) {
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ACCENT_COLOR);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }

    /** Starts the animation when the view is shown and attached, stops it otherwise. */
    private void updateAnimation() {
        // isShown also requires every ancestor to be visible, so hiding a parent stops the bars.
        boolean run = isAttachedToWindow() && isShown();
        if (run == mAnimating) {
            return;
        }
        mAnimating = run;
        // Clearing any pending tick first keeps a single tick chain, even after a quick stop and
        // start.
        removeCallbacks(mTick);
        if (run) {
            post(mTick);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each bar gets a third of the inner width and fills three quarters of it, centred: with
        // 60 px the slots are 20 px, the gap is 5 px, and the first bar spans 2.5 to 17.5 px.
        float slot = width / (float) BAR_COUNT;
        float gap = slot / 4f;
        // Heights depend only on the 150 ms frame index, so redraws within one frame match.
        long frame = SystemClock.uptimeMillis() / FRAME_MS;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A fraction between 0.2 and 1, different for each bar and frame.
            float level = 0.2f + 0.8f * (((frame * (i + 3) * 7 + i * 5) % 10) / 9f);
            float barLeft = left + i * slot + gap / 2f;
            // Bars grow up from the bottom: for frame 1 and the first bar the remainder is 21 % 10
            // = 1, so level is 0.2 + 0.8/9, about 0.29, and the bar covers the lowest 29% of the
            // height.
            float barTop = top + height * (1f - level);
            canvas.drawRect(barLeft, barTop, barLeft + slot - gap, top + height, mPaint);
        }
    }
}
