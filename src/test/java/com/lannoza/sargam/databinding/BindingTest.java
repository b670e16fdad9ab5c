/*
 * Inflates each row, header and now-playing layout through DataBindingUtil with a view model set
 * as its viewModel variable. It then reads the generated binding's fields to check the bound text,
 * visibility and enabled state. Two fixed songs by Asha back every view model. queueSongs
 * registers them with Robolectric's media player and starts the shared Player, so the queue and
 * controller view models have a current song. Other tests check that the sw600dp header variant is
 * chosen, that one property change refreshes only its own view, and that the controller reaches
 * the included layouts.
 */
package com.lannoza.sargam.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Artist;
import com.lannoza.sargam.model.Genre;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.model.TrackGroup;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.viewmodel.ArtistViewModel;
import com.lannoza.sargam.viewmodel.GenreViewModel;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;
import com.lannoza.sargam.viewmodel.PlaylistSongViewModel;
import com.lannoza.sargam.viewmodel.PlaylistViewModel;
import com.lannoza.sargam.viewmodel.QueueSongViewModel;
import com.lannoza.sargam.viewmodel.RuleHeaderViewModel;
import com.lannoza.sargam.viewmodel.SongViewModel;
import com.lannoza.sargam.viewmodel.web.TrackGroupViewModel;
import com.lannoza.sargam.viewmodel.web.WSongViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Each layout inflates through the data-binding runtime into its own binding class and shows its view model. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Durations are in milliseconds: 200000 is 3:20 and 150000 is 2:30.
     */
    private final List<Song> songs = Arrays.asList(
            new Song(1, "Raga", "Asha", "Dawn", 0, "Folk", 200000, "content://media/external/audio/media/1", null),
            new Song(2, "Tala", "Asha", "Dusk", 0, "Folk", 150000, "content://media/external/audio/media/2", null));

    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T bind(int layout, Object viewModel) {
        // Inflating under the app theme with no parent, then executing pending bindings at once,
        // makes the views hold their bound values when bind returns rather than after the next
        // frame.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)),
                layout, null, false);
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();
        return binding;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private void queueSongs() {
        for (Song song : songs) {
            // Each location is registered with its duration and a preparation delay of 0, so the
            // media player can prepare it when Player plays the list from index 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.location),
                    new ShadowMediaPlayer.MediaInfo(song.duration, 0));
        }
        Player.get(context).play(songs, 0);
    }

    @Test
    public void rowsShowTheirViewModels() {
        InstanceSongBinding song = bind(R.layout.instance_song, new SongViewModel(context, songs, 1));
        assertEquals("Tala", text(song.songName));
        // The detail line joins artist and album with " - ".
        assertEquals("Asha - Dusk", text(song.songDetail));
        InstanceSongDragBinding drag = bind(R.layout.instance_song_drag, new PlaylistSongViewModel(context, songs, 0, 1, null));
        assertEquals("Raga", text(drag.songName));
        InstanceWebSongBinding web = bind(R.layout.instance_web_song, new WSongViewModel(context, songs, 0));
        assertEquals("Asha - Dawn", text(web.songDetail));
        InstanceArtistBinding artist = bind(R.layout.instance_artist, new ArtistViewModel(context, new Artist("Asha", songs)));
        assertEquals("Asha", text(artist.artistName));
        // Both songs are Asha's, so the count reads "2 songs".
        assertEquals("2 songs", text(artist.albumSongCount));
        InstanceGenreBinding genre = bind(R.layout.instance_genre, new GenreViewModel(new Genre("Folk", songs)));
        assertEquals("Folk", text(genre.genreName));
        InstancePlaylistBinding playlist = bind(R.layout.instance_playlist,
                new PlaylistViewModel(context, new Playlist(7, "Evening", true, false, false, 0, 0, songs)));
        assertEquals("Evening", text(playlist.playlistName));
        assertEquals("2 songs", text(playlist.albumDetail));
        assertEquals(View.VISIBLE, playlist.playlistAutoIndicator.getVisibility());
        // With null artwork, the view model starts no download.
        TrackGroup album = new TrackGroup("a1", "Monsoon", "Ravi", null);
        InstanceTrackGroupBinding list = bind(R.layout.instance_track_group, new TrackGroupViewModel(context, album));
        assertEquals("Monsoon", text(list.albumTitle));
        // The list and grid layouts bind the same kind of view model into different binding
        // classes.
        InstanceTrackGroupGridBinding grid = bind(R.layout.instance_track_group_grid, new TrackGroupViewModel(context, album));
        assertEquals("Ravi", text(grid.albumDetail));
        queueSongs();
        InstanceSongQueueBinding queue = bind(R.layout.instance_song_queue, new QueueSongViewModel(context, 1));
        assertEquals("Tala", text(queue.songName));
        // Index 1 is queued but not current, since play started at index 0, so its playing
        // indicator is gone.
        assertEquals(View.GONE, queue.instancePlayingIndicator.getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void rulesHeaderShowsItsViewModel() {
        InstanceRulesHeaderBinding header = bind(R.layout.instance_rules_header,
                new RuleHeaderViewModel(context, new Playlist(3, "Top", true, true, true, 5, 0, songs), Collections.<String>emptySet()));
        // Under the sw600dp qualifier, inflation returns the binding generated for that layout
        // variant.
        assertTrue(header instanceof InstanceRulesHeaderBindingSw600dpImpl);
        assertEquals("Top", text(header.playlistNameInputText));
        assertTrue(header.playlistMatchAll.isChecked());
        assertTrue(header.playlistChosenBy.isEnabled());
    }

    @Test
    public void onePropertyChangeRewritesOnlyItsView() {
        SongViewModel viewModel = new SongViewModel(context, songs, 1);
        InstanceSongBinding song = bind(R.layout.instance_song, viewModel);
        assertEquals(View.GONE, song.visualizer.getVisibility());
        // Text set by hand survives only if the binding rewrites just the notified property's
        // view.
        song.songName.setText("changed elsewhere");
        queueSongs();
        Player.get(context).jump(1);
        // After the jump to index 1 this row's song is current, and notifying only the indicator
        // property makes the visualizer visible.
        viewModel.notifyPropertyChanged(BR.nowPlayingIndicatorVisibility);
        song.executePendingBindings();
        assertEquals(View.VISIBLE, song.visualizer.getVisibility());
        assertEquals("changed elsewhere", text(song.songName));
    }

    @Test
    public void controllerReachesTheIncludes() {
        queueSongs();
        NowPlayingControllerViewModel controller = new NowPlayingControllerViewModel(context);
        NowPlayingNewBinding screen = bind(R.layout.now_playing_new, controller);
        assertEquals("Raga", text(screen.songTitle));
        // The seek bar's maximum equals the current song's duration in milliseconds, 200000 for
        // Raga, which the scrubber shows as 3:20.
        assertEquals(200000, ((android.widget.SeekBar) screen.getRoot().findViewById(R.id.now_playing_seek_bar)).getMax());
        assertTrue(screen.nowPlayingControllerControls.nowPlayingPlayPause.hasOnClickListeners());
        ViewNowPlayingControlPanelBinding panel = bind(R.layout.view_now_playing_control_panel, controller);
        assertEquals("Asha", text(panel.nowPlayingControllerDetails.nowPlayingDetailArtist));
        assertEquals("3:20", text(panel.nowPlayingControllerScrubber.nowPlayingDuration));
        // With no view model bound, the scrubber's seek bar is disabled.
        panel.setViewModel(null);
        panel.executePendingBindings();
        assertFalse(panel.nowPlayingControllerScrubber.nowPlayingSeekBar.isEnabled());
    }
}
