/*
 * Follows the shared Player as a listener and exposes, for data binding, the current song's
 * artwork, a gesture listener and a short-lived tap icon. When the current song object changes, it
 * shows the placeholder and starts an artwork load, from the song's URL or its album id, whose
 * result is used only if that song is still current. Taps toggle playback and show the new state's
 * icon for TAP_INDICATOR_MS through a main-thread Handler. The constructor registers with the
 * player, so release must be called to unregister and cancel a pending hide.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.view.GestureView;

/**
 * The now playing header: the current song's art in a square, swipes that skip and a tap that
 * plays or pauses, with the new state's icon shown briefly. Call release() when the screen goes.
 */
public class NowPlayingArtworkViewModel extends BaseObservable implements Player.Listener {
    private static final long TAP_INDICATOR_MS = 600;

    private final Context context;
    private final Player player;
    /**
     * The main looper runs the hide on the UI thread whatever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Song song;
    private Drawable artwork;
    private Drawable tapIndicator;

    private final Runnable hideTapIndicator = new Runnable() {
        @Override
        public void run() {
            // A null indicator makes GestureView draw nothing over the art.
            tapIndicator = null;
            notifyPropertyChanged(BR.tapIndicator);
        }
    };

    public NowPlayingArtworkViewModel(Context context) {
        this.context = context;
        this.player = Player.get(context);
        player.addListener(this);
        showArtwork(null);
        // The first call picks up a song that is already current.
        onPlayerChanged();
    }

    /** Stops following the player. */
    public void release() {
        player.removeListener(this);
        handler.removeCallbacks(hideTapIndicator);
    }

    @Override
    public void onPlayerChanged() {
        final Song current = player.getCurrentSong();
        // Songs are compared by reference, so queue edits, seeks and play or pause of the same
        // song return early and the art is loaded once per song.
        if (current == song) {
            return;
        }
        song = current;
        // gesturesEnabled depends only on whether there is a song.
        notifyPropertyChanged(BR.gesturesEnabled);
        // The placeholder shows while loading, so the previous song's art does not linger.
        showArtwork(null);
        if (current == null) {
            return;
        }
        ViewBindingAdapters.BitmapCallback callback = new ViewBindingAdapters.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // current is the song this load was started for; a late result for a song no
                // longer current is dropped, and a null bitmap keeps the placeholder.
                if (bitmap != null && current == song) {
                    showArtwork(bitmap);
                }
            }
        };
        // Web songs carry an artwork URL; library songs have null and are looked up by album id.
        if (current.artworkUrl != null) {
            ViewBindingAdapters.download(current.artworkUrl, callback);
        } else {
            ViewBindingAdapters.albumArt(context, current.albumId, callback);
        }
    }

    /** Shows the art, or the placeholder when null. */
    private void showArtwork(Bitmap bitmap) {
        artwork = bitmap == null ? ContextCompat.getDrawable(context, R.drawable.art_placeholder)
                : new BitmapDrawable(context.getResources(), bitmap);
        notifyPropertyChanged(BR.nowPlayingArtwork);
    }

    public Drawable getNowPlayingArtwork() {
        return artwork;
    }

    /** The screen's width, so the header is square. */
    public int getPortraitArtworkHeight() {
        // Width in pixels used as height makes the header square.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public GestureView.GestureListener getGestureListener() {
        return new GestureView.GestureListener() {
            @Override
            public void onSwipeLeft() {
                player.next();
            }

            @Override
            public void onSwipeRight() {
                player.previous();
            }

            @Override
            public void onTap() {
                player.togglePlay();
                // The icon shows the state after the toggle: ic_play when now playing, ic_pause
                // when paused.
                tapIndicator = ContextCompat.getDrawable(context,
                        player.isPlaying() ? R.drawable.ic_play : R.drawable.ic_pause);
                notifyPropertyChanged(BR.tapIndicator);
                // Removing the pending hide first restarts the full delay on quick repeated taps.
                handler.removeCallbacks(hideTapIndicator);
                handler.postDelayed(hideTapIndicator, TAP_INDICATOR_MS);
            }
        };
    }

    public boolean getGesturesEnabled() {
        return song != null;
    }

    public Drawable getTapIndicator() {
        return tapIndicator;
    }
}
