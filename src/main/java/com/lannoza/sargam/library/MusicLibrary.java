/*
 * Reads the device's music through the ContentResolver and turns it into the app's model lists.
 * songs queries the audio table, while artists and genres only regroup a song list already read,
 * using group, so they need no Context. playlists reads each MediaStore playlist, loads its
 * members through playlistSongs, then appends the smart playlists that SmartPlaylists builds from
 * the same library. readSongs is the one row reader for both the audio table and a playlist's
 * member table; only the id column differs. Moving or removing a playlist entry writes straight to
 * that playlist's member table.
 */
package com.lannoza.sargam.library;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Audio.Playlists;
import android.provider.MediaStore.Audio.Playlists.Members;

import com.lannoza.sargam.model.Artist;
import com.lannoza.sargam.model.Genre;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The device's music from the MediaStore: songs, artists, genres and playlists. */
public final class MusicLibrary {

    private MusicLibrary() {
    }

    /**
     * Only rows whose IS_MUSIC is non-zero are read, ordered by title; a null cursor gives an
     * empty list.
     */
    public static List<Song> songs(Context context) {
        Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.ALBUM_ID,
                        Media.GENRE, Media.DURATION},
                Media.IS_MUSIC + " != 0", null, Media.TITLE);
        // In the audio table the row's own _ID is the song id.
        return readSongs(cursor, Media._ID);
    }

    /**
     * One Artist per name, compared ignoring case and in alphabetical order; for example "abba"
     * and "ABBA" form a single artist, keyed by whichever spelling came first.
     */
    public static List<Artist> artists(List<Song> songs) {
        List<Artist> artists = new ArrayList<>();
        for (Map.Entry<String, List<Song>> group : group(songs, true).entrySet()) {
            artists.add(new Artist(group.getKey(), group.getValue()));
        }
        return artists;
    }

    /**
     * Same grouping as artists, by genre; songs with no genre fall under
     * MediaStore.UNKNOWN_STRING.
     */
    public static List<Genre> genres(List<Song> songs) {
        List<Genre> genres = new ArrayList<>();
        for (Map.Entry<String, List<Song>> group : group(songs, false).entrySet()) {
            genres.add(new Genre(group.getKey(), group.getValue()));
        }
        return genres;
    }

    /** The MediaStore playlists, then the smart playlists drawn from the library's songs. */
    public static List<Playlist> playlists(Context context, List<Song> library) {
        List<Playlist> playlists = new ArrayList<>();
        // Playlists come sorted by name; if the query returns null, only the smart playlists are
        // returned.
        Cursor cursor = context.getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI,
                new String[]{Playlists._ID, Playlists.NAME}, null, null, Playlists.NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Each playlist runs a second query for its members while this cursor is still
                // open.
                playlists.add(new Playlist(id, cursor.getString(1), playlistSongs(context, id)));
            }
            cursor.close();
        }
        // Smart playlists always follow the MediaStore ones, in their stored order.
        playlists.addAll(SmartPlaylists.all(context, library));
        return playlists;
    }

    /**
     * Members come in play order, and AUDIO_ID is read as the id so a member carries the same id
     * and content uri as the library song.
     */
    public static List<Song> playlistSongs(Context context, long playlistId) {
        Cursor cursor = context.getContentResolver().query(membersUri(playlistId),
                new String[]{Members.AUDIO_ID, Members.TITLE, Members.ARTIST, Members.ALBUM,
                        Members.ALBUM_ID, Members.GENRE, Members.DURATION},
                null, null, Members.PLAY_ORDER);
        return readSongs(cursor, Members.AUDIO_ID);
    }

    /**
     * from and to are positions in the playlist's play order.
     */
    public static void movePlaylistSong(Context context, long playlistId, int from, int to) {
        Members.moveItem(context.getContentResolver(), playlistId, from, to);
    }

    public static void removeFromPlaylist(Context context, long playlistId, long songId) {
        // Every member row with that audio id is deleted, so a song listed twice leaves the
        // playlist entirely.
        context.getContentResolver().delete(membersUri(playlistId), Members.AUDIO_ID + "=?",
                new String[]{String.valueOf(songId)});
    }

    private static Uri membersUri(long playlistId) {
        return Members.getContentUri("external", playlistId);
    }

    /** Reads and closes a cursor of songs whose id is in the column idColumn. */
    private static List<Song> readSongs(Cursor cursor, String idColumn) {
        List<Song> songs = new ArrayList<>();
        if (cursor == null) {
            return songs;
        }
        // Each column must be in the projection or this throws; the member projection works
        // because Members uses the same column names as Media.
        int id = cursor.getColumnIndexOrThrow(idColumn);
        int title = cursor.getColumnIndexOrThrow(Media.TITLE);
        int artist = cursor.getColumnIndexOrThrow(Media.ARTIST);
        int album = cursor.getColumnIndexOrThrow(Media.ALBUM);
        int albumId = cursor.getColumnIndexOrThrow(Media.ALBUM_ID);
        int genre = cursor.getColumnIndexOrThrow(Media.GENRE);
        int duration = cursor.getColumnIndexOrThrow(Media.DURATION);
        // The location is always built from the song id on the external audio uri, even for a
        // playlist member, so the player opens the library file.
        while (cursor.moveToNext()) {
            long songId = cursor.getLong(id);
            songs.add(new Song(songId, cursor.getString(title), cursor.getString(artist),
                    cursor.getString(album), cursor.getLong(albumId), cursor.getString(genre),
                    cursor.getInt(duration),
                    ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, songId).toString(),
                    null));
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
        return songs;
    }

    /** Songs grouped by artist (or genre), by name ignoring case, empty names as unknown. */
    public static Map<String, List<Song>> group(List<Song> songs, boolean byArtist) {
        // Keys compare ignoring case, so lookups merge spellings and iteration runs
        // alphabetically.
        Map<String, List<Song>> groups = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Song song : songs) {
            String name = byArtist ? song.artist : song.genre;
            // Null and empty names share one key instead of forming separate groups.
            if (name == null || name.isEmpty()) {
                name = MediaStore.UNKNOWN_STRING;
            }
            // A later spelling finds the first spelling's list; the key keeps the first spelling.
            List<Song> group = groups.get(name);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(name, group);
            }
            group.add(song);
        }
        return groups;
    }
}
