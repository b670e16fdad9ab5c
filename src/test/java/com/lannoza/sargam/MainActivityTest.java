/*
 * Drives the app through Device, which boots it before each test and shuts it down after. Each
 * step is a text command such as "tap Songs", "menu Save", "drag #handle 1 3" or "wait 3000", and
 * each must answer "ok". screen returns a text dump of the visible views, one per line as id,
 * class and quoted text, which the tests search. Player and MusicLibrary are then queried for the
 * queue and the saved playlists.
 */
package com.lannoza.sargam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.stubs.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The jobs as a person does them on a tablet, from the app's start over the host's stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w600dp-h960dp-mdpi")
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Device device = new Device();

    @Before
    public void boot() throws Exception {
        device.boot();
    }

    @After
    public void shutdown() {
        device.shutdown();
    }

    private void run(String... commands) throws Exception {
        for (String command : commands) {
            // The command is the assertion message, so a failing step names itself.
            assertEquals(command, "ok", device.command(command));
        }
    }

    private String screen() throws Exception {
        return device.command("screen");
    }

    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    private List<String> queue() {
        return titles(Player.get(context).getQueue());
    }

    @Test
    public void tappingASongPlaysItAndThePanelOpensNowPlaying() throws Exception {
        run("tap Songs", "tap Ferryman");
        assertTrue(Player.get(context).isPlaying());
        String screen = screen();
        assertTrue(screen.contains("#now_playing_detail_title AppCompatTextView \"Ferryman\""));
        // Splitting on the id and subtracting one counts its occurrences, so exactly one row shows
        // the playing visualizer.
        assertEquals(1, screen.split("#visualizer").length - 1);
        // The queue holds 14 songs, not just the tapped one.
        assertEquals(14, queue().size());
        run("tap #now_playing_detail_title");
        assertTrue(screen().startsWith("screen NowPlayingActivity"));
    }

    @Test
    public void artistAndGenreRowsOpenTheirSongs() throws Exception {
        // The start screen lists artists, with Kiran Das showing three songs.
        assertTrue(screen().contains("\"Kiran Das\"\n#album_song_count AppCompatTextView \"3 songs\""));
        run("tap Kiran Das");
        String songs = screen();
        assertTrue(songs.contains("\"Ferryman\"") && songs.contains("\"Clay Lamp\"") && !songs.contains("\"Humidity\""));
        run("back", "tap Genres", "tap Folk");
        songs = screen();
        assertTrue(songs.contains("\"Ferryman\"") && !songs.contains("\"Clay Lamp\""));
    }

    @Test
    public void rowMenusQueueSongsNextOrLast() throws Exception {
        // Kiran Das's songs queue as Clay Lamp, Ferryman and Monsoon Field, with Ferryman playing.
        // Play next on the fourth artist row inserts its three songs right after Ferryman, which
        // pushes Monsoon Field to the end.
        run("tap Kiran Das", "tap Ferryman", "back", "tap #artist_menu 4", "menu Play next");
        assertEquals(Arrays.asList("Clay Lamp", "Ferryman", "Auto Rickshaw", "Ghat Lights", "Humidity", "Monsoon Field"), queue());
        run("tap Genres", "tap #genre_menu 2", "menu Add to queue");
        // Add to queue appends the second genre row's songs after the six already queued, at
        // indexes 6 to 8, and the playing song stays Ferryman.
        assertEquals(Arrays.asList("Bhairav at Dawn", "Tanpura Drone", "Yaman Evening"), queue().subList(6, 9));
        assertEquals("Ferryman", Player.get(context).getCurrentSong().title);
    }

    @Test
    public void playlistRowOpensItsSongsWhoseOrderIsSaved() throws Exception {
        run("tap Playlists");
        assertTrue(screen().contains("\"Late Night\"\n#album_detail AppCompatTextView \"3 songs\""));
        // Late Night's first song is on the red album: the row takes that colour, with white text.
        assertEquals(0xffc0392b, ((ColorDrawable) device.find("#playlist_view").getBackground()).getColor());
        // Drag positions count from one: moving the first row to third reorders the saved playlist
        // with id 2, and removing the second row then drops Yaman Evening from it.
        run("tap Late Night", "drag #handle 1 3");
        assertEquals(Arrays.asList("Signal Red", "Yaman Evening", "Humidity"), titles(MusicLibrary.playlistSongs(context, 2)));
        run("tap #song_menu 2", "menu Remove from playlist");
        assertEquals(Arrays.asList("Signal Red", "Humidity"), titles(MusicLibrary.playlistSongs(context, 2)));
        assertFalse(screen().contains("Yaman Evening"));
    }

    @Test
    public void queueTabJumpsMovesAndRemoves() throws Exception {
        // Tapping the third queue row, Monsoon Field, jumps playback to index 2 without changing
        // the queue.
        run("tap Kiran Das", "tap Ferryman", "back", "tap Queue", "tap Monsoon Field");
        assertEquals(2, Player.get(context).getCurrentIndex());
        // Dragging row 1 to row 3 moves Clay Lamp to the end while Monsoon Field keeps playing.
        run("drag #handle 1 3");
        assertEquals(Arrays.asList("Ferryman", "Monsoon Field", "Clay Lamp"), queue());
        assertEquals("Monsoon Field", Player.get(context).getCurrentSong().title);
        // Removing the first row, Ferryman, leaves the playing song in place.
        run("tap #song_menu 1", "menu Remove from queue");
        assertEquals(Arrays.asList("Monsoon Field", "Clay Lamp"), queue());
    }

    @Test
    public void webAlbumsShowAsGridOrListAndStreamTheirSongs() throws Exception {
        // Each wait gives the background catalogue fetch time to post its result.
        run("tap Web", "wait 3000");
        assertTrue(screen().contains("\"Morning Ragas\""));
        RecyclerView list = (RecyclerView) device.find("#list");
        // Albums start as a grid; the Grid / List menu swaps in a non-grid layout manager on the
        // same RecyclerView.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        run("menu Grid / List", "wait 3000");
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        run("tap Morning Ragas", "wait 3000", "tap River Steps");
        Song playing = Player.get(context).getCurrentSong();
        assertEquals("River Steps", playing.title);
        // Web songs play from their URL, here served from the local host.
        assertTrue(playing.location.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void smartPlaylistIsSavedMarkedAndOpened() throws Exception {
        run("tap Playlists", "menu New smart playlist", "menu Save");
        // Saving with an empty name shows the name error and keeps the editor open.
        assertTrue(screen().contains("#textinput_error AppCompatTextView \"Enter a name\""));
        // With the cap set to two, chosen by title, the smart playlist holds the first two titles
        // alphabetically, Auto Rickshaw and Bhairav at Dawn, so Clay Lamp is left out.
        run("type #playlist_name_input_text Top two", "tap #playlist_song_cap_check",
                "type #playlist_maximum_input_text 2", "type #playlist_chosen_by by title", "menu Save");
        String playlists = screen();
        assertTrue(playlists.contains("\"Top two\"") && playlists.contains("[Smart playlist]"));
        run("tap Top two");
        String songs = screen();
        assertTrue(songs.contains("\"Auto Rickshaw\"") && songs.contains("\"Bhairav at Dawn\"") && !songs.contains("\"Clay Lamp\""));
    }
}
