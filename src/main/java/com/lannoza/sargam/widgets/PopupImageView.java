/*
 * Behaves as a plain AppCompatImageView: its three constructors only pass their arguments to the
 * superclass, so inflating it from layouts, with or without a style attribute, works.
 */
package com.lannoza.sargam.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that row menus anchor their popups on.
 */
public class PopupImageView extends AppCompatImageView {

    public PopupImageView(Context context) {
        super(context);
    }

    public PopupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
