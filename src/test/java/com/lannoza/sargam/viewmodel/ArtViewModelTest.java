/*
 * Checks that an ArtViewModel, here a PlaylistViewModel with no songs, takes its background colour
 * from the art bitmap it is given. It also checks that the model picks title text that reads on
 * it: black on light art, white on dark art.
 */
package com.lannoza.sargam.viewmodel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtViewModelTest {

    private static Bitmap solid(int color) {
        // A small bitmap filled with one colour leaves that colour as the only candidate for the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void textReadsOnLightAndDarkArt() {
        ArtViewModel row = new PlaylistViewModel(RuntimeEnvironment.getApplication(),
                new Playlist(1, "Empty", Collections.<Song>emptyList()));
        row.onBitmap(solid(0xfff2e6c9));
        assertEquals(0xfff2e6c9, row.getBackgroundColor().get());
        assertEquals(Color.BLACK, row.getTitleTextColor().get());
        // The same model handles a second bitmap, so both colours are recomputed and not kept from
        // the first.
        row.onBitmap(solid(0xff1b2a3a));
        assertEquals(0xff1b2a3a, row.getBackgroundColor().get());
        assertEquals(Color.WHITE, row.getTitleTextColor().get());
    }
}
