package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;

import com.lannoza.sargam.R;

/**
 * A row that shows an image and takes its colours from it: the background is the image's mean
 * colour, the texts black or white, whichever reads on it.
 */
public abstract class ArtViewModel extends BaseObservable implements ViewBindingAdapters.BitmapCallback {
    protected final Context context;
    private final ObservableField<Drawable> artistImage = new ObservableField<>();
    private final ObservableInt backgroundColor = new ObservableInt();
    private final ObservableInt titleTextColor = new ObservableInt();
    private final ObservableInt subTitleTextColor = new ObservableInt();

    protected ArtViewModel(Context context) {
        this.context = context;
        // Starts with the placeholder's colours, so every field has a value before an image
        // arrives.
        onBitmap(null);
    }

    public ObservableField<Drawable> getArtistImage() {
        return artistImage;
    }

    public ObservableInt getBackgroundColor() {
        return backgroundColor;
    }

    public ObservableInt getTitleTextColor() {
        return titleTextColor;
    }

    public ObservableInt getSubTitleTextColor() {
        return subTitleTextColor;
    }

    /** Shows the image, or the placeholder when there is none, in colours taken from it. */
    @Override
    public void onBitmap(Bitmap art) {
        if (art == null) {
            art = BitmapFactory.decodeResource(context.getResources(), R.drawable.art_placeholder);
        }
        // Scaling to one filtered pixel averages the image. Alpha is forced opaque so the
        // background never shows through.
        int background = Bitmap.createScaledBitmap(art, 1, 1, true).getPixel(0, 0) | 0xff000000;
        // A luminance over half counts as light and gets dark text.
        boolean light = ColorUtils.calculateLuminance(background) > 0.5;
        artistImage.set(new BitmapDrawable(context.getResources(), art));
        backgroundColor.set(background);
        titleTextColor.set(light ? Color.BLACK : Color.WHITE);
        // Sub-titles use a softer grey on the same side as the title colour.
        subTitleTextColor.set(light ? 0xff424242 : 0xffe0e0e0);
    }
}
