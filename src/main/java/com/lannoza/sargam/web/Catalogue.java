/*
 * Fetches the web catalogue over HTTP from a base URL kept in the app's private "settings"
 * preferences. groups and songs each give fetch a path and a parser. fetch reads the base URL,
 * then downloads the path with get on a single background thread and parses the body as a JSON
 * array into model objects. It posts the result or an error message to the main looper. A base URL
 * must be stored through setBaseUrl before a fetch can reach the network.
 */
package com.lannoza.sargam.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.model.TrackGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The web catalogue client: its base URL setting, and its albums and their songs. */
public class Catalogue {

    public interface Callback<T> {
        /** Exactly one of result and error is non-null; called on the main thread. */
        void onResult(T result, String error);
    }

    private interface Parser<T> {
        T parse(JSONArray array) throws JSONException;
    }

    private static final String KEY = "catalogue_url";
    /**
     * One worker thread, so requests run one at a time in the order they were submitted.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static String baseUrl(Context context) {
        // With nothing stored this returns an empty string, which fetch treats as no catalogue
        // being set.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void setBaseUrl(Context context, String url) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString(KEY, url).apply();
    }

    public static void groups(Context context, Callback<List<TrackGroup>> callback) {
        fetch(context, "/groups", array -> {
            List<TrackGroup> groups = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // getString throws for a missing id, title or artist, so one incomplete entry
                // fails the whole list; only artwork may be absent or null.
                groups.add(new TrackGroup(o.getString("id"), o.getString("title"),
                        o.getString("artist"), optString(o, "artwork")));
            }
            return groups;
        }, callback);
    }

    public static void songs(Context context, String groupId, Callback<List<Song>> callback) {
        fetch(context, "/groups/" + groupId, array -> {
            List<Song> songs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String id = o.getString("id");
                long numericId;
                try {
                    // A numeric id such as "42" becomes 42; any other id falls back to its String
                    // hash code, so every song still gets a long id.
                    numericId = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    numericId = id.hashCode();
                }
                songs.add(new Song(numericId, o.getString("title"), o.getString("artist"),
                        o.getString("album"), 0, null, o.getInt("duration"),
                        o.getString("url"), optString(o, "artwork")));
            }
            return songs;
        }, callback);
    }

    private static String optString(JSONObject o, String name) {
        // An absent key and an explicit JSON null both give null, so callers can test artwork
        // against null.
        return o.isNull(name) ? null : o.optString(name);
    }

    private static <T> void fetch(Context context, String path, Parser<T> parser,
                                  Callback<T> callback) {
        String base = baseUrl(context);
        // This error is delivered at once on the calling thread rather than posted, and no request
        // is made.
        if (base.isEmpty()) {
            callback.onResult(null, context.getString(R.string.web_no_catalogue));
            return;
        }
        // The worker only needs a context for the error string, so it takes the application
        // context.
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            T result = null;
            String error = null;
            try {
                result = parser.parse(new JSONArray(get(base + path)));
            } catch (IOException | JSONException e) {
                // The exception's message, such as "HTTP 404" from get, is formatted into the
                // web_error string.
                error = app.getString(R.string.web_error, e.getMessage());
            }
            // Copied into new locals because the posted lambda can only capture effectively final
            // variables.
            T r = result;
            String err = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(r, err));
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take up to 10 seconds and each read up to 15 seconds before an
        // IOException ends the request.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any status but 200, even another 2xx code, throws an IOException that names the
            // code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Copies the body in 8 KiB chunks until end of stream, then decodes all the bytes
                // as UTF-8.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs after success or failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
