/*
 * Checks the now-playing screen against the shared Player. It queues three songs and opens
 * NowPlayingActivity, then drives the buttons, the seek bar, swipes and taps on the artwork, and
 * the info menu. After each step it asserts the texts, the play/pause icon and the player state.
 * The helpers look views up by id and idle the main looper briefly, so posted UI updates run
 * before the assertions.
 */
package com.lannoza.sargam;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.player.PlayerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingActivityTest {
    private NowPlayingActivity activity;

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id the play/pause button's image was created from, so the
     * pause icon can be told from the play icon.
     */
    private int icon() {
        return shadowOf(((ImageButton) view(R.id.now_playing_play_pause)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
        // Lets posted work due within 20 ms run, so the views reflect the click.
        idleMainLooper(20, MILLISECONDS);
    }

    /** The colour at the centre of the artwork, where a tap's indicator shows. */
    private int artworkCentre() {
        // Renders the header into an ARGB_8888 bitmap of its own size and reads the middle pixel.
        View header = view(R.id.header_view);
        Bitmap bitmap = Bitmap.createBitmap(header.getWidth(), header.getHeight(),
                Bitmap.Config.ARGB_8888);
        header.draw(new Canvas(bitmap));
        return bitmap.getPixel(header.getWidth() / 2, header.getHeight() / 2);
    }

    /** A quick swipe over the artwork; dx 0 is a tap. */
    private void gesture(float dx) {
        View header = view(R.id.header_view);
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Sends down, move and up events 10 ms apart at y 200, with x at 400, 400 + dx/2 and 400 +
        // dx. With dx -300 that gives 400, 250 and 100, a leftward swipe.
        for (int i = 0; i < 3; i++) {
            header.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 400 + dx * i / 2, 200, 0));
        }
        idleMainLooper(20, MILLISECONDS);
    }

    @Test
    public void userControlsPlayback() {
        Player player = Player.get(RuntimeEnvironment.getApplication());
        player.play(PlayerTest.songs(3), 0);
        ActivityController<NowPlayingActivity> controller =
                Robolectric.buildActivity(NowPlayingActivity.class).setup();
        activity = controller.get();
        assertEquals("Song 0", text(R.id.song_title));
        assertEquals("Artist 0", text(R.id.song_artist));
        assertEquals("Album 0", text(R.id.song_album));
        // A freshly started queue is playing, so the button shows the pause icon.
        assertEquals(R.drawable.ic_pause, icon());

        click(R.id.now_playing_play_pause);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
        click(R.id.now_playing_skip_next);
        assertEquals("Song 1", text(R.id.song_title));
        click(R.id.now_playing_skip_prev);
        assertEquals("Song 0", text(R.id.song_title));

        SeekBar bar = (SeekBar) view(R.id.now_playing_seek_bar);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // Between start and stop of tracking, progress moves only the thumb label, so 2000 ms
        // shows "0:02". The player seeks once tracking stops.
        seek.onStartTrackingTouch(bar);
        bar.setProgress(2000);
        idleMainLooper(20, MILLISECONDS);
        assertEquals(View.VISIBLE, view(R.id.now_playing_seek_thumb).getVisibility());
        assertEquals("0:02", text(R.id.now_playing_seek_thumb));
        seek.onStopTrackingTouch(bar);
        idleMainLooper(20, MILLISECONDS);
        assertEquals(View.INVISIBLE, view(R.id.now_playing_seek_thumb).getVisibility());
        assertEquals(2000, player.getPosition());
        assertEquals("0:02", text(R.id.now_playing_time_current));

        // A leftward swipe skips to the next song and a rightward one goes back.
        gesture(-300);
        assertEquals("Song 1", text(R.id.song_title));
        gesture(300);
        assertEquals("Song 0", text(R.id.song_title));
        int artwork = artworkCentre();
        // The tap resumes playback, which the pause button had stopped. It also briefly draws an
        // indicator over the artwork's centre, which is gone after 600 ms.
        gesture(0);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
        assertNotEquals(artwork, artworkCentre());
        idleMainLooper(600, MILLISECONDS);
        assertEquals(artwork, artworkCentre());

        click(R.id.now_playing_detail_menu);
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The info dialog lists the current song's title, artist, album, length and location.
        assertEquals("Title: Song 0\nArtist: Artist 0\nAlbum: Album 0\nLength: 0:03\n"
                + "Location: content://media/external/audio/media/0", info.getText().toString());
        controller.destroy();
    }
}
