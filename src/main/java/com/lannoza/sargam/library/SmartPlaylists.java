/*
 * Stores smart playlist definitions as one JSON array string under a single SharedPreferences key
 * and rebuilds their songs from a given library on every read. all parses each stored object and
 * fills its songs through songs; find goes through all. save reads the array, picks or finds the
 * slot, writes the object and stores the whole array back. Songs are never stored, only id, name,
 * matchAll, capped, cap and chosenBy.
 */
package com.lannoza.sargam.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app's own smart playlists, kept as a JSON array in its SharedPreferences. A smart playlist
 * has no rules: its songs are the library's songs in the chosen-by order, cut to the cap when
 * capped.
 */
public final class SmartPlaylists {
    /** Positions of the chosen_by array resource (1 is by title). */
    private static final int AT_RANDOM = 0;
    /**
     * Any chosenBy other than these and AT_RANDOM, including 1, sorts by title in key.
     */
    private static final int BY_ARTIST = 2;
    private static final int BY_ALBUM = 3;

    private static final String PREFS = "smart_playlists";
    private static final String KEY = "playlists";

    private SmartPlaylists() {
    }

    /**
     * Missing fields read as false, 0 or an empty name through the opt getters. Songs are rebuilt
     * on each call, so a random playlist is reshuffled every time.
     */
    public static List<Playlist> all(Context context, List<Song> library) {
        List<Playlist> playlists = new ArrayList<>();
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            boolean capped = o.optBoolean("capped");
            int cap = o.optInt("cap");
            int chosenBy = o.optInt("chosenBy");
            playlists.add(new Playlist(o.optLong("id"), o.optString("name"), true,
                    o.optBoolean("matchAll"), capped, cap, chosenBy,
                    songs(library, capped, cap, chosenBy)));
        }
        return playlists;
    }

    /** The smart playlist with that id, or null. */
    public static Playlist find(Context context, long id, List<Song> library) {
        // Every playlist's song list is rebuilt just to match one id.
        for (Playlist playlist : all(context, library)) {
            if (playlist.id == id) {
                return playlist;
            }
        }
        return null;
    }

    /** Stores the playlist: a new one (id <= 0) gets the next id, else it replaces its old self. */
    public static void save(Context context, Playlist playlist) {
        JSONArray array = read(context);
        long id = playlist.id;
        // By default the slot is the end of the array, so a new playlist is appended.
        int index = array.length();
        if (id <= 0) {
            // A new id is one more than the largest stored id and at least 1; for example stored
            // ids 1 and 4 give 5, and an empty array gives 1.
            id = 1;
            for (int i = 0; i < array.length(); i++) {
                id = Math.max(id, array.optJSONObject(i).optLong("id") + 1);
            }
        } else {
            // A known id overwrites its slot in place; if an id occurs twice, the last match is
            // used.
            for (int i = 0; i < array.length(); i++) {
                if (array.optJSONObject(i).optLong("id") == id) {
                    index = i;
                }
            }
        }
        try {
            // put at index length appends; any JSONException is rethrown unchecked.
            array.put(index, new JSONObject()
                    .put("id", id)
                    .put("name", playlist.name)
                    .put("matchAll", playlist.matchAll)
                    .put("capped", playlist.capped)
                    .put("cap", playlist.cap)
                    .put("chosenBy", playlist.chosenBy));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // apply writes to disk in the background, but later reads through prefs already see the
        // new string.
        prefs(context).edit().putString(KEY, array.toString()).apply();
    }

    private static List<Song> songs(List<Song> library, boolean capped, int cap, final int chosenBy) {
        // The library is copied, so shuffling or sorting never reorders the caller's list.
        List<Song> songs = new ArrayList<>(library);
        if (chosenBy == AT_RANDOM) {
            Collections.shuffle(songs);
        } else {
            Collections.sort(songs, new Comparator<Song>() {
                @Override
                public int compare(Song a, Song b) {
                    // Keys compare ignoring case; a null field sorts as an empty string, ahead of
                    // every other key.
                    return String.CASE_INSENSITIVE_ORDER.compare(key(a, chosenBy), key(b, chosenBy));
                }
            });
        }
        // The cap applies only when it is below the song count; for example cap 25 over 100 songs
        // keeps the first 25, and a capped playlist with cap 0 is empty.
        if (capped && cap < songs.size()) {
            // The copy keeps the result from being a view of the longer list.
            songs = new ArrayList<>(songs.subList(0, cap));
        }
        return songs;
    }

    private static String key(Song song, int chosenBy) {
        String key = chosenBy == BY_ARTIST ? song.artist : chosenBy == BY_ALBUM ? song.album : song.title;
        return key == null ? "" : key;
    }

    private static JSONArray read(Context context) {
        try {
            // A missing value parses as an empty array.
            return new JSONArray(prefs(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            // An unparsable value reads as empty, and the next save replaces it.
            return new JSONArray();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
