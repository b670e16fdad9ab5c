/*
 * Keeps the now playing bar in step with the shared player. As a player listener it copies the
 * current song and play state into bindable properties. While the player plays, a main-thread
 * handler re-reads the position into currentPosition and seekBarPosition on each tick. During a
 * thumb drag the seek listener takes over seekBarPosition and the head's place, and the player
 * seeks only when the thumb is let go. The constructor registers with the player, so release() is
 * what unregisters it and ends the tick loop.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;

/**
 * The current song, the play controls and the scrubber. The position ticks every half second
 * while the player plays; the seek bar follows it except while its thumb is dragged, when the
 * seek head shows the thumb's time above it. Call release() when the screen goes.
 */
public class NowPlayingControllerViewModel extends BaseObservable implements Player.Listener {
    /**
     * Delay in milliseconds between position refreshes while playing; the head's fades last
     * HEAD_ANIMATION_MS.
     */
    private static final long TICK_MS = 500;
    private static final long HEAD_ANIMATION_MS = 150;

    private final Context context;
    private final Player player;
    /**
     * Bound to the main looper so ticks, and the property changes they make, run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ObservableInt currentPosition = new ObservableInt();
    /**
     * Kept apart from currentPosition so it can follow the dragged thumb instead of the player.
     */
    private final ObservableInt seekBarPosition = new ObservableInt();
    private Song song;
    private boolean playing;
    /**
     * True from the start to the end of a thumb drag; it stops ticks from moving the seek bar and
     * decides the head's visibility.
     */
    private boolean dragging;
    private float seekBarHeadMarginLeft;
    /**
     * The last fade made by the seek listener, handed to the binding when BR.seekBarHeadAnimation
     * is notified.
     */
    private Animation seekBarHeadAnimation;

    /**
     * Refreshes the position and posts itself again only while playing, so the chain ends at the
     * first tick after playback stops.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updatePosition();
            if (playing) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            dragging = true;
            // Places the head at the thumb's starting spot before it fades in, so it does not
            // appear where it was last shown.
            showHead(seekBar.getProgress(), seekBar.getMax());
            seekBarHeadAnimation = fade(0, 1);
            // The visibility getter reads dragging, so the new value is only picked up once this
            // is notified.
            notifyPropertyChanged(BR.seekBarHeadVisibility);
            notifyPropertyChanged(BR.seekBarHeadAnimation);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress changes made outside a drag, such as ticks, leave the head where it is.
            if (dragging) {
                showHead(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            seekBarHeadAnimation = fade(1, 0);
            notifyPropertyChanged(BR.seekBarHeadVisibility);
            notifyPropertyChanged(BR.seekBarHeadAnimation);
            // Seeking happens once, at the drop point, rather than at each step of the drag.
            player.seek(seekBar.getProgress());
        }
    };

    public NowPlayingControllerViewModel(Context context) {
        this.context = context;
        this.player = Player.get(context);
        player.addListener(this);
        // Syncs the starting state. Because song and playing start at null and false, only values
        // that differ get notified, and the tick loop starts if the player is already playing.
        onPlayerChanged();
    }

    /** Stops following the player. */
    public void release() {
        player.removeListener(this);
        handler.removeCallbacks(tick);
    }

    @Override
    public void onPlayerChanged() {
        Song current = player.getCurrentSong();
        // The songs are compared by reference, so any other Song object counts as a change. A
        // switch to null also refreshes every song property, which disables the seek bar and hides
        // the position.
        if (current != song) {
            song = current;
            notifyPropertyChanged(BR.songTitle);
            notifyPropertyChanged(BR.artistName);
            notifyPropertyChanged(BR.albumName);
            notifyPropertyChanged(BR.songDuration);
            notifyPropertyChanged(BR.seekbarEnabled);
            notifyPropertyChanged(BR.positionVisibility);
        }
        if (player.isPlaying() != playing) {
            playing = player.isPlaying();
            notifyPropertyChanged(BR.togglePlayIcon);
        }
        updatePosition();
        // Cancelling first keeps a single tick chain, however often the player reports a change.
        handler.removeCallbacks(tick);
        if (playing) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void updatePosition() {
        currentPosition.set(player.getPosition());
        // While dragging, only the time moves; the seek bar keeps the thumb's value so a tick does
        // not pull it back.
        if (!dragging) {
            seekBarPosition.set(player.getPosition());
        }
    }

    private void showHead(int progress, int max) {
        seekBarPosition.set(progress);
        // The head's place as a percent of the bar. For example, progress 30000 of max 120000
        // gives 25; a max of 0 gives 0 instead of an infinite or NaN margin.
        seekBarHeadMarginLeft = max > 0 ? progress * 100f / max : 0;
        notifyPropertyChanged(BR.seekBarHeadMarginLeft);
    }

    private static Animation fade(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(HEAD_ANIMATION_MS);
        return animation;
    }

    public String getSongTitle() {
        return song == null ? null : song.title;
    }

    public String getArtistName() {
        return song == null ? null : song.artist;
    }

    public String getAlbumName() {
        return song == null ? null : song.album;
    }

    public Drawable getTogglePlayIcon() {
        // Shows pause while playing and play otherwise.
        return ContextCompat.getDrawable(context, playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public View.OnClickListener onTogglePlayClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.togglePlay();
            }
        };
    }

    public View.OnClickListener onSkipNextClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.next();
            }
        };
    }

    public View.OnClickListener onSkipBackClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.previous();
            }
        };
    }

    public ObservableInt getCurrentPosition() {
        return currentPosition;
    }

    public ObservableInt getSeekBarPosition() {
        return seekBarPosition;
    }

    public int getSongDuration() {
        return song == null ? 0 : song.duration;
    }

    public boolean getSeekbarEnabled() {
        return song != null;
    }

    public int getPositionVisibility() {
        return song != null ? View.VISIBLE : View.INVISIBLE;
    }

    public int getSeekBarHeadVisibility() {
        return dragging ? View.VISIBLE : View.INVISIBLE;
    }

    public int getSeekBarHeadTint() {
        TypedValue value = new TypedValue();
        // With resolveRefs true, the accent colour ends up in value.data when the attribute
        // resolves to a colour value.
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    public Animation getSeekBarHeadAnimation() {
        return seekBarHeadAnimation;
    }

    public float getSeekBarHeadMarginLeft() {
        return seekBarHeadMarginLeft;
    }

    public SeekBar.OnSeekBarChangeListener onSeek() {
        return seekListener;
    }

    /** Shows the current song's title, artist, album, length and location in a dialog. */
    public View.OnClickListener onMoreInfoClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Song current = player.getCurrentSong();
                // Without a current song there is nothing to show, so the click does nothing.
                if (current == null) {
                    return;
                }
                // Splits whole seconds into minutes and seconds. For example, 245000 gives 245
                // seconds, shown as 4 and 5.
                int seconds = current.duration / 1000;
                new AlertDialog.Builder(v.getContext())
                        .setTitle(current.title)
                        .setMessage(context.getString(R.string.song_info, current.title,
                                current.artist, current.album, seconds / 60, seconds % 60,
                                current.location))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        };
    }

    /**
     * Lets a layout hand the seek listener to the bar through the onSeek attribute.
     */
    @BindingAdapter("onSeek")
    public static void bindOnSeekListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Places the view that far (0 to 100) along its parent, keeping it inside: the left margin is
     * that percent of the parent's width less the view's own. Waits for the parent's layout.
     */
    @BindingAdapter("percentMarginLeft")
    public static void bindPercentMarginLeft(final View view, final float percent) {
        View parent = (View) view.getParent();
        // A parent with no width has not been laid out yet, so the margin is set later from the
        // view's queue. A null parent goes straight to setPercentMargin, which then returns
        // without change.
        if (parent != null && parent.getWidth() == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    setPercentMargin(view, percent);
                }
            });
        } else {
            setPercentMargin(view, percent);
        }
    }

    private static void setPercentMargin(View view, float percent) {
        View parent = (View) view.getParent();
        if (parent == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        // For example, a 1000 px parent, a 100 px view and 25 percent give 225; a view wider than
        // its parent is held at 0.
        int margin = Math.max(0, Math.round((parent.getWidth() - view.getWidth()) * percent / 100));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        // Both the left and the start margin are set, so the place holds whichever of the two the
        // layout reads.
        params.setMarginStart(margin);
        view.requestLayout();
    }
}
