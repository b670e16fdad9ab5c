/*
 * Checks that MusicLibrary.artists and MusicLibrary.genres both turn one list of five songs into
 * named groups. The groups are sorted by name ignoring case, and every null or empty name falls
 * into a single <unknown> group.
 */
package com.lannoza.sargam.library;

import static org.junit.Assert.assertEquals;


import com.lannoza.sargam.model.Artist;
import com.lannoza.sargam.model.Genre;
import com.lannoza.sargam.model.Song;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private static Song song(long id, String artist, String genre) {
        return new Song(id, "Song " + id, artist, "Album", 1, genre, 180000, "", null);
    }

    private static List<Long> ids(List<Song> songs) {
        return songs.stream().map(s -> s.id).toList();
    }

    @Test
    public void groupsByNameIgnoringCaseWithUnknown() {
        List<Song> songs = List.of(song(1, "Beta", "Rock"), song(2, null, null), song(3, "alpha", ""),
                song(4, "Beta", "Folk"), song(5, "", "Rock"));

        List<Artist> artists = MusicLibrary.artists(songs);
        // '<' sorts before any letter, so <unknown> comes first. The word alpha can precede Beta
        // only when case is ignored, because in plain string order 'B' (66) sorts before 'a' (97).
        assertEquals(List.of("<unknown>", "alpha", "Beta"), artists.stream().map(a -> a.name).toList());
        // Songs inside a group keep their input order: song 2 with a null artist, then song 5 with
        // an empty one.
        assertEquals(List.of(2L, 5L), ids(artists.get(0).songs));
        assertEquals(List.of(3L), ids(artists.get(1).songs));
        assertEquals(List.of(1L, 4L), ids(artists.get(2).songs));

        List<Genre> genres = MusicLibrary.genres(songs);
        assertEquals(List.of("<unknown>", "Folk", "Rock"), genres.stream().map(g -> g.name).toList());
        // Song 2's null genre and song 3's empty genre end up together.
        assertEquals(List.of(2L, 3L), ids(genres.get(0).songs));
        assertEquals(List.of(4L), ids(genres.get(1).songs));
        assertEquals(List.of(1L, 5L), ids(genres.get(2).songs));
    }
}
