// Stand-in for the web catalogue server: the JDK's HttpServer on 127.0.0.1 at a free port,
// serving the albums, their songs and the album art from the files in stubs/data/web/.
// Songs' URLs are {base}/songs/{id}.mp3 (not served: playback is Robolectric's
// ShadowMediaPlayer, see registerMedia); their durations come from the JSON files.
package com.lannoza.sargam.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CatalogueServer {
    private static final Path DATA = Paths.get("stubs/data/web");

    private final HttpServer server;

    private CatalogueServer(HttpServer server) {
        this.server = server;
    }

    public static CatalogueServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CatalogueServer catalogue = new CatalogueServer(server);
        server.createContext("/", catalogue::handle);
        server.start();
        return catalogue;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers every song's URL with ShadowMediaPlayer, with the song's duration. */
    public void registerMedia() throws IOException, JSONException {
        JSONArray groups = new JSONArray(json(DATA.resolve("groups.json")));
        for (int i = 0; i < groups.length(); i++) {
            String id = groups.getJSONObject(i).getString("id");
            JSONArray songs = new JSONArray(json(DATA.resolve("groups/" + id + ".json")));
            for (int j = 0; j < songs.length(); j++) {
                JSONObject song = songs.getJSONObject(j);
                // setDataSource(Context, Uri) is keyed by DataSource.toDataSource(uri.toString())
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getString("url")),
                        new ShadowMediaPlayer.MediaInfo(song.getInt("duration"), 0));
            }
        }
    }

    private String json(Path file) throws IOException {
        return Files.readString(file)
                .replace("\"/art/", "\"" + baseUrl() + "/art/")
                .replace("\"/songs/", "\"" + baseUrl() + "/songs/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json";
        // /groups is groups.json, /groups/ID is groups/ID.json
        Path groups = DATA.resolve(path.substring(1) + ".json");
        if (path.startsWith("/groups") && Files.isRegularFile(groups)) {
            body = json(groups).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/art/") && Files.isRegularFile(DATA.resolve(path.substring(1)))) {
            body = Files.readAllBytes(DATA.resolve(path.substring(1)));
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
