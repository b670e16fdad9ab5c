/*
 * Adds removal to the song row for a playlist's screen. The row's menu still offers Play next and
 * Add to queue for this one song, through SongsMenu. Any other item removes the song from the
 * playlist with the given id and then runs the callback.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lannoza.sargam.R;
import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.model.Song;

import java.util.Collections;
import java.util.List;

/** A song row of a playlist's screen: a tap plays the playlist from it; the menu can remove it. */
public class PlaylistSongViewModel extends SongViewModel {
    private final long playlistId;
    /**
     * Called after every removal with no null check, so a callback must always be passed.
     */
    private final Runnable onRemoved;

    public PlaylistSongViewModel(Context context, List<Song> songs, int position, long playlistId,
                                 Runnable onRemoved) {
        super(context, songs, position);
        this.playlistId = playlistId;
        this.onRemoved = onRemoved;
    }

    @Override
    public View.OnClickListener onClickMenu() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SongsMenu handles Play next and Add to queue itself, so only the remaining items
                // reach this listener.
                SongsMenu.create(v, R.menu.playlist_song, Collections.singletonList(song),
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                MusicLibrary.removeFromPlaylist(context, playlistId, song.id);
                                onRemoved.run();
                                return true;
                            }
                        }).show();
            }
        };
    }
}
