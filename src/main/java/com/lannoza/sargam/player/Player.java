package com.lannoza.sargam.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.lannoza.sargam.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's one player: a queue of songs, the current one loaded in a MediaPlayer, and listeners
 * told of every change. A song that ends moves on to the next; the last one stops at its start.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener {

    /** Told when the queue, the current song, the play state or the position jumps. */
    public interface Listener {
        void onPlayerChanged();
    }

    private static Player sInstance;

    private final Context context;
    private final List<Song> queue = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Stays -1 while nothing is current; otherwise it is an index into queue.
     */
    private int index = -1;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next release. Calls on the MediaPlayer's position are
     * made only then.
     */
    private boolean prepared;
    /**
     * This is the requested state, so it can be true before preparation ends; onPrepared then
     * starts playback.
     */
    private boolean playing;

    Player(Context context) {
        this.context = context;
    }

    public static synchronized Player get(Context context) {
        if (sInstance == null) {
            // Holds the application context, so the singleton keeps no activity alive.
            sInstance = new Player(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public List<Song> getQueue() {
        // A read-only view that follows later changes to the queue.
        return Collections.unmodifiableList(queue);
    }

    public int getCurrentIndex() {
        return index;
    }

    public Song getCurrentSong() {
        return index >= 0 ? queue.get(index) : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Position in the current song, in milliseconds. */
    public int getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Length of the current song, in milliseconds. */
    public int getDuration() {
        Song song = getCurrentSong();
        return song == null ? 0 : song.duration;
    }

    /** Makes the list the queue and plays it from the song at start. */
    public void play(List<Song> songs, int start) {
        queue.clear();
        queue.addAll(songs);
        load(start, true);
    }

    /** Plays the song at that place in the queue. */
    public void jump(int position) {
        load(position, true);
    }

    public void togglePlay() {
        if (index < 0) {
            return;
        }
        // Before preparation only the flag flips, and onPrepared honours it.
        playing = !playing;
        if (prepared) {
            if (playing) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyChanged();
    }

    /** Moves to the next song; after the last one, stops at the start of the last. */
    public void next() {
        if (index + 1 < queue.size()) {
            load(index + 1, playing);
        } else if (index >= 0) {
            // Past the last song: pause, then rewind, so the queue stays on that song.
            if (playing) {
                togglePlay();
            }
            seek(0);
        }
    }

    /** Moves to the song before; on the first one, goes back to its start. */
    public void previous() {
        if (index > 0) {
            load(index - 1, playing);
        } else {
            seek(0);
        }
    }

    public void seek(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
        notifyChanged();
    }

    /** Puts the songs right after the current one. */
    public void playNext(List<Song> songs) {
        // With no current song, index + 1 is 0, so the songs go to the front.
        queue.addAll(index + 1, songs);
        startIfEmpty(songs);
    }

    /** Puts the songs at the end of the queue. */
    public void addToQueue(List<Song> songs) {
        queue.addAll(songs);
        startIfEmpty(songs);
    }

    private void startIfEmpty(List<Song> added) {
        if (index < 0 && !added.isEmpty()) {
            // Loads the first song paused, so adding to an idle queue does not start sound.
            load(0, false);
        } else {
            notifyChanged();
        }
    }

    /** Takes the song at that place out of the queue; the one after it takes the place of the current. */
    public void remove(int position) {
        queue.remove(position);
        // When a song before the current one is removed, index shifts so the same song stays
        // current.
        if (position < index) {
            index--;
        } else if (position == index) {
            if (queue.isEmpty()) {
                release();
                index = -1;
                playing = false;
            } else {
                // The song after takes the place, or the new last song when the last one was
                // current.
                load(Math.min(position, queue.size() - 1), playing);
                return;
            }
        }
        notifyChanged();
    }

    /** Moves a song in the queue; the current song stays current. */
    public void move(int from, int to) {
        // Queue A B C D with B current, move(0, 2): the queue becomes B C A D and index goes from
        // 1 to 0.
        queue.add(to, queue.remove(from));
        if (index == from) {
            index = to;
        } else if (from < index && to >= index) {
            index--;
        } else if (from > index && to <= index) {
            index++;
        }
        notifyChanged();
    }

    private void load(int position, boolean play) {
        release();
        // index is set before opening, so a song that fails to open stays current but stopped.
        index = position;
        playing = play;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(queue.get(position).location));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.w("Player", "cannot open " + queue.get(position).location, e);
            release();
            playing = false;
        }
        notifyChanged();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playing) {
            // Playback starts here rather than in load(), because prepareAsync returns before the
            // player can start.
            mp.start();
        }
        notifyChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // playing is still true here, so the next song starts by itself.
        next();
    }

    /** A seek ends after seekTo returns: tell the listeners the position now. */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifyChanged();
    }

    private void notifyChanged() {
        // Iterates over a copy, so a listener may remove itself while being told.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerChanged();
        }
    }
}
