// Stand-in for the device's MediaStore content provider (authority "media"), which Robolectric
// does not have: songs, playlists and their members in an in-memory SQLite database, album art
// from stubs/data/art/ALBUMID.png. Filled from stubs/data/library.tsv by fill(), and by inserts.
package com.lannoza.sargam.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Audio.Playlists;
import android.provider.MediaStore.Audio.Playlists.Members;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1, PLAYLISTS = 2, MEMBERS = 3, MEMBER = 4, ART = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/audio/media", AUDIO);
        MATCHER.addURI("media", "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "external/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI("media", "external/audio/playlists/#/members/#", MEMBER);
        MATCHER.addURI("media", "external/audio/albumart/#", ART);
    }

    private SQLiteDatabase db;

    /** Registers a new, empty stand-in as the provider of "media" and returns it. */
    public static MediaStoreProvider install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        MediaStoreProvider provider = new MediaStoreProvider();
        provider.attachInfo(context, info);
        ShadowContentResolver.registerProviderInternal("media", provider);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, genre TEXT, duration INTEGER, is_music INTEGER DEFAULT 1, _data TEXT)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
                + " audio_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE VIEW members_audio AS SELECT m._id AS _id, m.playlist_id, m.audio_id,"
                + " m.play_order, a.title, a.artist, a.album, a.album_id, a.genre, a.duration,"
                + " a.is_music, a._data FROM members m JOIN audio a ON a._id = m.audio_id");
        return true;
    }

    /** Loads songs and playlists from a data file (format: see its header). */
    public void fill(String dataFile) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(dataFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : lines) {
            String[] f = line.split("\t", -1);
            ContentValues values = new ContentValues();
            if (f[0].equals("song")) {
                values.put(Media._ID, Long.parseLong(f[1]));
                values.put(Media.TITLE, f[2]);
                values.put(Media.ARTIST, f[3].isEmpty() ? MediaStore.UNKNOWN_STRING : f[3]);
                values.put(Media.ALBUM, f[4]);
                values.put(Media.ALBUM_ID, Long.parseLong(f[5]));
                values.put(Media.GENRE, f[6].isEmpty() ? null : f[6]);
                values.put(Media.DURATION, Integer.parseInt(f[7]));
                insert(Media.EXTERNAL_CONTENT_URI, values);
            } else if (f[0].equals("playlist")) {
                long id = Long.parseLong(f[1]);
                values.put(Playlists._ID, id);
                values.put(Playlists.NAME, f[2]);
                insert(Playlists.EXTERNAL_CONTENT_URI, values);
                String[] songIds = f[3].split(",");
                for (int i = 0; i < songIds.length; i++) {
                    ContentValues member = new ContentValues();
                    member.put(Members.AUDIO_ID, Long.parseLong(songIds[i]));
                    member.put(Members.PLAY_ORDER, i);
                    insert(Members.getContentUri("external", id), member);
                }
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
                // Cursors get no notification URI in this stub, unlike the real provider's, so
                // they are not told of later changes.
                return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
            case PLAYLISTS:
                return db.query("playlists", projection, selection, selectionArgs, null, null, sortOrder);
            case MEMBERS:
                return db.query("members_audio", projection, inPlaylist(selection),
                        withPlaylist(uri, selectionArgs), null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table;
        switch (MATCHER.match(uri)) {
            case AUDIO:
                table = "audio";
                break;
            case PLAYLISTS:
                table = "playlists";
                break;
            case MEMBERS:
                table = "members";
                values.put(Members.PLAYLIST_ID, playlistId(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        // No change is announced to observers of the URI here, whereas the real provider notifies
        // them after an insert.
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    /** Only the move form of MediaStore's Members.moveItem: .../members/FROM?move=true, play_order = TO. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Any other update, such as renaming a playlist, throws in this stub; the real provider
        // carries it out.
        if (MATCHER.match(uri) != MEMBER || !"true".equals(uri.getQueryParameter("move"))) {
            throw new IllegalArgumentException("Unsupported update " + uri);
        }
        int from = Integer.parseInt(uri.getLastPathSegment());
        int to = values.getAsInteger(Members.PLAY_ORDER);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT _id FROM members WHERE playlist_id = ? ORDER BY play_order",
                new String[]{playlistId(uri)})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        ids.add(to, ids.remove(from));
        db.beginTransaction();
        try {
            for (int i = 0; i < ids.size(); i++) {
                db.execSQL("UPDATE members SET play_order = ? WHERE _id = ?", new Object[]{i, ids.get(i)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only playlist members can be deleted here. Deleting a song or a whole playlist throws,
        // though the real provider allows both.
        if (MATCHER.match(uri) != MEMBERS) {
            throw new IllegalArgumentException("Unsupported delete " + uri);
        }
        return db.delete("members", inPlaylist(selection), withPlaylist(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File art = new File("stubs/data/art/" + uri.getLastPathSegment() + ".png");
        if (MATCHER.match(uri) != ART || !art.exists()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(art, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI has no MIME type in this stub, while the real provider reports a type for its
        // audio URIs.
        return null;
    }

    private static String playlistId(Uri uri) {
        return uri.getPathSegments().get(3);
    }

    private static String inPlaylist(String selection) {
        return "playlist_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] withPlaylist(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        args.add(playlistId(uri));
        if (selectionArgs != null) {
            args.addAll(List.of(selectionArgs));
        }
        return args.toArray(new String[0]);
    }
}
