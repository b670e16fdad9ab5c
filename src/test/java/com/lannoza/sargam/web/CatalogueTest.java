/*
 * Checks the two error messages that Catalogue passes to its callbacks: one when no base URL has
 * been set, and one when the URL points at a server that no longer answers. In both cases the
 * value is null.
 */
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

    /**
     * Records the single callback. await runs the main looper up to 500 times with 10 ms sleeps,
     * about 5 s in all, so that a result posted from background work gets delivered.
     */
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
        // This must run before setBaseUrl below, while no catalogue is set.
        Catalogue.groups(context, none);
        assertEquals("No catalogue is set", none.await().error);
        assertNull(none.value);

        // Starting and then stopping the server gives a real local URL with nothing listening on
        // it.
        CatalogueServer server = CatalogueServer.start();
        String url = server.baseUrl();
        server.stop();
        Catalogue.setBaseUrl(context, url);
        Result<List<Song>> down = new Result<>();
        Catalogue.songs(context, "a1", down);
        assertTrue(down.await().error.startsWith("Could not load the catalogue: "));
        assertNull(down.value);
    }
}
