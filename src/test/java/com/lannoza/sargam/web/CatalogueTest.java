package com.lannoza.sargam.web;

import static org.junit.Assert.*;

import android.content.Context;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.model.TrackGroup;
import com.lannoza.sargam.stubs.CatalogueServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static class Result<T> implements Catalogue.Callback<T> {
        T value;
        String error;
        boolean done;

        public void onResult(T result, String error) {
            value = result;
            this.error = error;
            done = true;
        }

        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertTrue(done);
            return this;
        }
    }

    @Test
    public void errors() throws Exception {
        Result<List<TrackGroup>> none = new Result<>();
        Catalogue.groups(context, none);
        assertEquals("No catalogue is set", none.await().error);
        assertNull(none.value);

        CatalogueServer server = CatalogueServer.start();
        String url = server.baseUrl();
        server.stop();
        Catalogue.setBaseUrl(context, url);
        Result<List<Song>> down = new Result<>();
        Catalogue.songs(context, "a1", down);
        assertTrue(down.await().error.startsWith("Could not load the catalogue: "));
        assertNull(down.value);
    }

    @Test
    public void groupsAndSongs() throws Exception {
        CatalogueServer server = CatalogueServer.start();
        try {
            Catalogue.setBaseUrl(context, server.baseUrl());
            Result<List<TrackGroup>> g = new Result<>();
            Catalogue.groups(context, g);
            List<TrackGroup> groups = g.await().value;
            assertEquals(3, groups.size());
            assertEquals("Night Trains", groups.get(1).title);
            assertEquals(server.baseUrl() + "/art/a1.png", groups.get(0).artwork);
            assertNull(groups.get(2).artwork);

            Result<List<Song>> s = new Result<>();
            Catalogue.songs(context, "a2", s);
            List<Song> songs = s.await().value;
            assertEquals(3, songs.size());
            Song song = songs.get(0);
            assertEquals(201, song.id);
            assertEquals("Platform Nine", song.title);
            assertEquals("Night Trains", song.album);
            assertEquals(176000, song.duration);
            assertEquals(server.baseUrl() + "/songs/201.mp3", song.location);
        } finally {
            server.stop();
        }
    }
}
