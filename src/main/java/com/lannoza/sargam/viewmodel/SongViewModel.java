package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;

import java.util.Collections;
import java.util.List;

/**
 * A song row: the song at one place of a list; a tap plays the list from it, the menu queues it.
 * The visualizer shows while it is the player's current song; the list's screen calls
 * notifyPropertyChanged(BR.nowPlayingIndicatorVisibility) when the player changes.
 */
public class SongViewModel extends BaseObservable {
    protected final Context context;
    protected final List<Song> songs;
    protected final int position;
    protected final Song song;

    public SongViewModel(Context context, List<Song> songs, int position) {
        this.context = context;
        this.songs = songs;
        this.position = position;
        // The position must be a valid index into songs.
        this.song = songs.get(position);
    }

    @Bindable
    public long getAlbumId() {
        return song.albumId;
    }

    @Bindable
    public String getTitle() {
        return song.title;
    }

    @Bindable
    public String getDetail() {
        return context.getString(R.string.detail_format, song.artist, song.album);
    }

    @Bindable
    public int getNowPlayingIndicatorVisibility() {
        Song current = Player.get(context).getCurrentSong();
        // Matched by location, not by object, so the same file lights up in any list. The row's
        // location must not be null.
        return current != null && current.location.equals(song.location) ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickSong() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list goes to the player with this row as the starting place.
                Player.get(context).play(songs, position);
            }
        };
    }

    public View.OnClickListener onClickMenu() {
        return SongsMenu.onClick(Collections.singletonList(song));
    }
}
