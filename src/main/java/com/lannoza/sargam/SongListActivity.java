/*
 * Lists the songs of one group, chosen by the kind and key extras that opener puts on the intent.
 * reload builds the rows again on each resume. Web albums come asynchronously from Catalogue, and
 * plain playlists get draggable rows whose moves are written through MusicLibrary. Artists, genres
 * and smart playlists are looked up in the local library and shown as plain song rows.
 */
package com.lannoza.sargam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.library.SmartPlaylists;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.viewmodel.PlaylistSongViewModel;
import com.lannoza.sargam.viewmodel.web.WSongViewModel;
import com.lannoza.sargam.web.Catalogue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The second screen: the songs of an artist, a genre, a playlist or a web album. */
public class SongListActivity extends ScreenActivity {
    /**
     * Kinds put in EXTRA_KIND. Only WEB, PLAYLIST, SMART_PLAYLIST and ARTIST get special handling;
     * any other kind, GENRE included, groups the library by genre.
     */
    public static final String ARTIST = "artist";
    public static final String GENRE = "genre";
    public static final String PLAYLIST = "playlist";
    public static final String SMART_PLAYLIST = "smart_playlist";
    public static final String WEB = "web";
    private static final String EXTRA_KIND = "kind";
    private static final String EXTRA_KEY = "key";

    /** A listener that opens the songs of that kind of group, by its name or id. */
    public static View.OnClickListener opener(final String kind, final String key, final String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, SongListActivity.class)
                        .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_KEY, key).putExtra(Intent.EXTRA_TITLE, title));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows are not built here but by reload, which onResume calls afterwards.
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }

    @Override
    protected void reload() {
        String kind = getIntent().getStringExtra(EXTRA_KIND);
        final String key = getIntent().getStringExtra(EXTRA_KEY);
        if (WEB.equals(kind)) {
            Catalogue.songs(this, key, new Catalogue.Callback<List<Song>>() {
                @Override
                public void onResult(List<Song> songs, String error) {
                    // A null list is a failed fetch, shown as the error message.
                    if (songs == null) {
                        showMessage(error);
                        return;
                    }
                    List<WSongViewModel> rows = new ArrayList<>();
                    for (int i = 0; i < songs.size(); i++) {
                        rows.add(new WSongViewModel(SongListActivity.this, songs, i));
                    }
                    show(new RowAdapter(R.layout.instance_web_song, rows), null);
                }
            });
        } else if (PLAYLIST.equals(kind)) {
            // Throws NumberFormatException if the key is not a number.
            final long id = Long.parseLong(key);
            List<Song> songs = MusicLibrary.playlistSongs(this, id);
            // Handed to each row so that a change the row makes to the playlist rebuilds the whole
            // list; inside run, reload() is the activity's method.
            Runnable reload = new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            };
            List<PlaylistSongViewModel> rows = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) {
                rows.add(new PlaylistSongViewModel(this, songs, i, id, reload));
            }
            RowAdapter playlist = new RowAdapter(R.layout.instance_song_drag, rows);
            show(playlist, null);
            playlist.attachDrag(list, new RowAdapter.OnMove() {
                @Override
                public void onMove(int from, int to) {
                    // The stored playlist order is changed first and the rows are then rebuilt
                    // from it, so the screen shows what was saved.
                    MusicLibrary.movePlaylistSong(SongListActivity.this, id, from, to);
                    reload();
                }
            });
        } else {
            showSongs(songs(kind, key));
        }
    }

    private List<Song> songs(String kind, String key) {
        List<Song> library = MusicLibrary.songs(this);
        if (SMART_PLAYLIST.equals(kind)) {
            // Smart playlists are resolved against the current library, so their songs follow what
            // the library holds now.
            return SmartPlaylists.find(this, Long.parseLong(key), library).songs;
        }
        // Groups by artist when the kind is ARTIST and by genre otherwise, then picks the key. An
        // absent key, such as an artist no longer in the library, gives an empty list instead of
        // null.
        List<Song> songs = MusicLibrary.group(library, ARTIST.equals(kind)).get(key);
        return songs != null ? songs : Collections.<Song>emptyList();
    }
}
