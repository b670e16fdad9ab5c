/*
 * Runs the main tabbed screen, where each tab change reloads the rows through the show and
 * showMessage helpers inherited from ScreenActivity. The local tabs build view models from
 * MusicLibrary when READ_MEDIA_AUDIO is granted and from empty lists when it is not. The web tab
 * fetches Catalogue groups asynchronously, and the queue tab lists the player's queue with drag
 * reordering. The selected tab position decides every branch, so the order of TABS and the index
 * constants must stay in step. A player change rebuilds the queue tab but only refreshes row
 * indicators on the other tabs.
 */
package com.lannoza.sargam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.model.Artist;
import com.lannoza.sargam.model.Genre;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.model.TrackGroup;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.viewmodel.ArtistViewModel;
import com.lannoza.sargam.viewmodel.GenreViewModel;
import com.lannoza.sargam.viewmodel.PlaylistViewModel;
import com.lannoza.sargam.viewmodel.QueueSongViewModel;
import com.lannoza.sargam.viewmodel.web.TrackGroupViewModel;
import com.lannoza.sargam.web.Catalogue;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: tabs of songs, artists, genres, playlists, the web catalogue's albums and the
 * play queue, over the control panel. The library lists load once READ_MEDIA_AUDIO is granted.
 */
public class MainActivity extends ScreenActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Tab positions follow this order: songs 0, artists 1, genres 2, playlists 3, web 4, queue 5.
     * The constants below and the literals 0 and 2 in reload rely on it.
     */
    private static final int[] TABS = {R.string.tab_songs, R.string.tab_artists, R.string.tab_genres,
            R.string.tab_playlists, R.string.tab_web, R.string.tab_queue};
    private static final int ARTISTS = 1;
    private static final int PLAYLISTS = 3;
    private static final int WEB = 4;
    private static final int QUEUE = 5;
    private TabLayout tabs;
    /**
     * Chooses between the three-column grid and the plain list for the web tab; it starts as the
     * grid.
     */
    private boolean webGrid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = (TabLayout) findViewById(R.id.tabs);
        for (int tab : TABS) {
            tabs.addTab(tabs.newTab().setText(tab));
        }
        tabs.setVisibility(android.view.View.VISIBLE);
        // The app opens on the artists.
        tabs.getTabAt(ARTISTS).select();
        // The listener is added after the first selection, so that selection triggers no reload.
        // The rows are first built by reload from ScreenActivity.onResume.
        tabs.addOnTabSelectedListener(this);
        // Request code 0 is not checked on the way back. Whatever the answer,
        // onRequestPermissionsResult reloads, and reload asks granted() again.
        if (!granted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 0);
        }
    }

    private boolean granted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloading after a denial is harmless, because without the permission the library tabs
        // show empty lists.
        reload();
    }

    @Override
    protected void reload() {
        int tab = tabs.getSelectedTabPosition();
        if (tab == WEB) {
            loadWeb();
            return;
        }
        if (tab == QUEUE) {
            List<QueueSongViewModel> rows = new ArrayList<>();
            // Builds one row per queue position; each view model receives only its index, not the
            // song.
            for (int i = 0; i < Player.get(this).getQueue().size(); i++) {
                rows.add(new QueueSongViewModel(this, i));
            }
            RowAdapter queue = new RowAdapter(R.layout.instance_song_queue, rows);
            show(queue, null);
            // A drag hands its from and to positions to the player; this code does not reorder the
            // row list itself.
            queue.attachDrag(list, new RowAdapter.OnMove() {
                @Override
                public void onMove(int from, int to) {
                    Player.get(MainActivity.this).move(from, to);
                }
            });
            return;
        }
        boolean granted = granted();
        // Without the permission the library is never queried, so the artists and genres derived
        // from these songs are empty too.
        List<Song> songs = granted ? MusicLibrary.songs(this) : new ArrayList<Song>();
        if (tab == 0) {
            showSongs(songs);
        } else if (tab == ARTISTS) {
            List<ArtistViewModel> rows = new ArrayList<>();
            for (Artist artist : MusicLibrary.artists(songs)) {
                rows.add(new ArtistViewModel(this, artist));
            }
            show(new RowAdapter(R.layout.instance_artist, rows), null);
        } else if (tab == 2) {
            List<GenreViewModel> rows = new ArrayList<>();
            for (Genre genre : MusicLibrary.genres(songs)) {
                rows.add(new GenreViewModel(genre));
            }
            show(new RowAdapter(R.layout.instance_genre, rows), null);
        } else {
            List<PlaylistViewModel> rows = new ArrayList<>();
            for (Playlist playlist : granted ? MusicLibrary.playlists(this, songs) : new ArrayList<Playlist>()) {
                rows.add(new PlaylistViewModel(this, playlist));
            }
            show(new RowAdapter(R.layout.instance_playlist, rows), null);
        }
    }

    private void loadWeb() {
        Catalogue.groups(this, new Catalogue.Callback<List<TrackGroup>>() {
            @Override
            public void onResult(List<TrackGroup> groups, String error) {
                // The fetch is asynchronous, so a result that arrives after the user has left the
                // web tab is dropped instead of replacing that tab's rows.
                if (tabs.getSelectedTabPosition() != WEB) {
                    return;
                }
                // A null list means the fetch failed, and the error text is shown in place of the
                // rows.
                if (groups == null) {
                    showMessage(error);
                    return;
                }
                List<TrackGroupViewModel> rows = new ArrayList<>();
                for (TrackGroup group : groups) {
                    rows.add(new TrackGroupViewModel(MainActivity.this, group));
                }
                // In grid mode the rows use the grid layout under a three-column
                // GridLayoutManager. Otherwise the manager is null, and show falls back to a
                // LinearLayoutManager.
                show(new RowAdapter(webGrid ? R.layout.instance_track_group_grid : R.layout.instance_track_group, rows),
                        webGrid ? new GridLayoutManager(MainActivity.this, 3) : null);
            }
        });
    }

    @Override
    public void onPlayerChanged() {
        // Queue rows hold positions, so a player change rebuilds them all; the other tabs only
        // refresh their now playing indicators.
        if (tabs.getSelectedTabPosition() == QUEUE) {
            reload();
        } else {
            super.onPlayerChanged();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Invalidating makes onPrepareOptionsMenu run again, so the tab-specific menu items follow
        // the new tab.
        invalidateOptionsMenu();
        reload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.web_layout).setVisible(tabs.getSelectedTabPosition() == WEB);
        MenuItem smart = menu.findItem(R.id.new_smart_playlist);
        // The smart playlist item may be missing from the inflated menu, so it is null-checked;
        // web_layout is assumed to be present.
        if (smart != null) {
            smart.setVisible(tabs.getSelectedTabPosition() == PLAYLISTS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.web_layout) {
            // The toggle is visible only on the web tab, so this reload fetches the catalogue
            // again and lays it out in the other mode.
            webGrid = !webGrid;
            reload();
        } else if (item.getItemId() == R.id.new_smart_playlist) {
            startActivity(new Intent(this, RulesEditorActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
