/*
 * Adapts one playlist for a row of the playlists list, building text, visibility and click
 * listeners from the Playlist. It is also the BitmapCallback given to
 * ViewBindingAdapters.albumArt, so it receives the first song's art on the main thread once the
 * background read finishes.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lannoza.sargam.R;
import com.lannoza.sargam.RulesEditorActivity;
import com.lannoza.sargam.SongListActivity;
import com.lannoza.sargam.model.Playlist;

/**
 * A playlist row: name, song count, the smart indicator on smart playlists, and the album art of
 * its first song, loaded off the main thread, with colours taken from it.
 */
public class PlaylistViewModel extends ArtViewModel {
    private final Playlist playlist;

    public PlaylistViewModel(Context context, Playlist playlist) {
        super(context);
        this.playlist = playlist;
        // An empty playlist starts no art load at all.
        if (!playlist.songs.isEmpty()) {
            ViewBindingAdapters.albumArt(context, playlist.songs.get(0).albumId, this);
        }
    }

    public String getName() {
        return playlist.name;
    }

    /**
     * The count goes in twice: once to choose the plural form and once as the format argument, so
     * 1 and 5 pick different strings.
     */
    public String getNumSong() {
        int count = playlist.songs.size();
        return context.getResources().getQuantityString(R.plurals.song_count, count, count);
    }

    public int getSmartIndicatorVisibility() {
        return playlist.smart ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickPlaylist() {
        // Smart and plain playlists open different list kinds; either way the id is passed as text
        // along with the name.
        return SongListActivity.opener(playlist.smart ? SongListActivity.SMART_PLAYLIST : SongListActivity.PLAYLIST,
                String.valueOf(playlist.id), playlist.name);
    }

    public View.OnClickListener onClickMenu() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play next and Add to queue act on every song of the playlist. Any other item
                // opens the rules editor with this playlist's id.
                PopupMenu menu = SongsMenu.create(v, R.menu.playlist, playlist.songs,
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                context.startActivity(new Intent(context, RulesEditorActivity.class)
                                        .putExtra(RulesEditorActivity.EXTRA_ID, playlist.id));
                                return true;
                            }
                        });
                // The edit item shows only on smart playlists, and the null check allows a menu
                // resource without it.
                MenuItem edit = menu.getMenu().findItem(R.id.edit);
                if (edit != null) {
                    edit.setVisible(playlist.smart);
                }
                menu.show();
            }
        };
    }
}
