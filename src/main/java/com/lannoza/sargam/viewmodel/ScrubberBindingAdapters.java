package com.lannoza.sargam.viewmodel;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.animation.Animation;

import com.lannoza.sargam.view.TimeView;

/**
 * Binding adapters for the seek bar head of the now playing scrubber.
 */
public final class ScrubberBindingAdapters {

    private ScrubberBindingAdapters() {
    }

    /** Tints the head's background and keeps its text readable on that colour. */
    @BindingAdapter("seekBarHeadTint")
    public static void setSeekBarHeadTint(TimeView view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            // Mutated first so the tint does not reach other views sharing this drawable's state.
            background = DrawableCompat.wrap(background.mutate());
            DrawableCompat.setTint(background, color);
            view.setBackground(background);
        } else {
            view.setBackgroundColor(color);
        }
        // Light colours get black text: white, with luminance 1.0, gets black, and luminance 0.5
        // or less gets white.
        view.setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
    }

    /** Starts the given animation on the head, or clears its animation when null. */
    @BindingAdapter("seekBarHeadAnimation")
    public static void setSeekBarHeadAnimation(TimeView view, Animation animation) {
        if (animation != null) {
            view.startAnimation(animation);
        } else {
            // Null is the value before any drag, and clears any running fade.
            view.clearAnimation();
        }
    }
}
