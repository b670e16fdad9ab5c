/*
 * Drives Player under Robolectric through queue edges, removals, moves and song completion. The
 * songs helper registers every song's location with ShadowMediaPlayer so that the player can play
 * it. idleMainLooper moves the clock forward so that playback position and completion advance.
 */
package com.lannoza.sargam.player;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.lannoza.sargam.model.Song;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Player player = new Player(RuntimeEnvironment.getApplication());

    /** n songs, n s long, known to the shadow media player. */
    public static List<Song> songs(int n) {
        List<Song> songs = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String location = "content://media/external/audio/media/" + i;
            // MediaInfo gets a duration of n * 1000 ms and no preparation delay, so three songs
            // are 3000 ms each.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(location),
                    new ShadowMediaPlayer.MediaInfo(n * 1000, 0));
            songs.add(new Song(i, "Song " + i, "Artist " + i, "Album " + i, 0, "", n * 1000, location, null));
        }
        return songs;
    }

    private String current() { return player.getCurrentSong().title; }

    @Test
    public void edgesOfTheQueue() {
        player.play(songs(3), 2);
        idleMainLooper(1, SECONDS);
        assertEquals(1000, player.getPosition());
        // Calling next on the last song keeps it current, but stops playback and rewinds it to 0.
        player.next();
        idleMainLooper();
        assertEquals("Song 2", current());
        assertFalse(player.isPlaying());
        assertEquals(0, player.getPosition());

        player.jump(0);
        idleMainLooper(1, SECONDS);
        // After a second of playing, calling previous on the first song stays on it and rewinds it
        // to 0.
        player.previous();
        idleMainLooper();
        assertEquals("Song 0", current());
        assertEquals(0, player.getPosition());
    }

    @Test
    public void removeAndMove() {
        player.play(songs(4), 1);
        // Queue 0,1,2,3 at index 1 becomes 0,2,3 once the current song is removed, and Song 2, the
        // next one, becomes current.
        player.remove(1);
        assertEquals("Song 2", current());
        player.remove(0);
        assertEquals(0, player.getCurrentIndex());
        // The index follows the current song. The queue is 2,3 with Song 2 at index 0; moving
        // index 1 to 0 gives 3,2, so Song 2 is at index 1.
        player.move(1, 0);
        assertEquals(1, player.getCurrentIndex());
        player.move(0, 1);
        assertEquals(0, player.getCurrentIndex());
        player.move(0, 1);
        assertEquals(1, player.getCurrentIndex());
        // The queue is 3,2 with Song 2 current at the end. Removing it makes Song 3, the one
        // before it, current.
        player.remove(1);
        assertEquals("Song 3", current());
        player.remove(0);
        assertNull(player.getCurrentSong());
        assertFalse(player.isPlaying());
    }

    @Test
    public void completionMovesOn() {
        player.play(songs(2), 0);
        // Each song lasts 2000 ms. After 3 s, Song 0 has ended at 2 s and Song 1 is playing. After
        // another 3 s, Song 1 ended at 4 s, so playback stops and rewinds.
        idleMainLooper(3, SECONDS);
        assertEquals("Song 1", current());
        assertTrue(player.isPlaying());
        idleMainLooper(3, SECONDS);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getPosition());
    }
}
