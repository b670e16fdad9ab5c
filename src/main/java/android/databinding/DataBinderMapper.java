/*
 * Turns a layout id and its inflated root view into the matching binding class, and turns a root
 * view's tag back into a layout id, for the data-binding runtime. getDataBinder and getLayoutId
 * hold the same fifteen layouts. A layout added to one switch must be added to the other, or its
 * views get a null binding or its tag resolves to 0. convertBrIdToString reads the InnerBrLookup
 * table, whose index is the BR id, so the table and BR must change together.
 */
package android.databinding;

import android.view.View;

import com.lannoza.sargam.R;
import com.lannoza.sargam.databinding.*;

/**
 * Maps each layout of the app to its binding class, in the form the data-binding compiler
 * generates for an app. The smart playlist rules header exists only as a sw600dp layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Returns null for a layout id not listed here. The rules header is the one case that also
     * checks the root's tag, because only its sw600dp variant has a binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.instance_artist:
                return InstanceArtistBinding.bind(view, bindingComponent);
            case R.layout.instance_genre:
                return InstanceGenreBinding.bind(view, bindingComponent);
            case R.layout.instance_playlist:
                return InstancePlaylistBinding.bind(view, bindingComponent);
            case R.layout.instance_rules_header: {
                // A null tag fails the equals check too, so it reaches the throw below instead of
                // returning null as an unknown layout id does.
                final Object tag = view.getTag();
                if ("layout-sw600dp/instance_rules_header_0".equals(tag)) {
                    return new InstanceRulesHeaderBindingSw600dpImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for instance_rules_header is invalid. Received: " + tag);
            }
            case R.layout.instance_song:
                return InstanceSongBinding.bind(view, bindingComponent);
            case R.layout.instance_song_drag:
                return InstanceSongDragBinding.bind(view, bindingComponent);
            case R.layout.instance_song_queue:
                return InstanceSongQueueBinding.bind(view, bindingComponent);
            case R.layout.instance_track_group:
                return InstanceTrackGroupBinding.bind(view, bindingComponent);
            case R.layout.instance_track_group_grid:
                return InstanceTrackGroupGridBinding.bind(view, bindingComponent);
            case R.layout.instance_web_song:
                return InstanceWebSongBinding.bind(view, bindingComponent);
            case R.layout.now_playing_new:
                return NowPlayingNewBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_control_panel:
                return ViewNowPlayingControlPanelBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_controls:
                return ViewNowPlayingControlsBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_details:
                return ViewNowPlayingDetailsBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_scrubber:
                return ViewNowPlayingScrubberBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of this app has a merge root.
        return null;
    }

    /**
     * Maps the tag on a layout root back to its R.layout id, with 0 for a null tag or a tag not
     * listed. Only the rules header is keyed by its layout-sw600dp folder; the rest use the
     * default layout folder.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/instance_artist_0": return R.layout.instance_artist;
            case "layout/instance_genre_0": return R.layout.instance_genre;
            case "layout/instance_playlist_0": return R.layout.instance_playlist;
            case "layout-sw600dp/instance_rules_header_0": return R.layout.instance_rules_header;
            case "layout/instance_song_0": return R.layout.instance_song;
            case "layout/instance_song_drag_0": return R.layout.instance_song_drag;
            case "layout/instance_song_queue_0": return R.layout.instance_song_queue;
            case "layout/instance_track_group_0": return R.layout.instance_track_group;
            case "layout/instance_track_group_grid_0": return R.layout.instance_track_group_grid;
            case "layout/instance_web_song_0": return R.layout.instance_web_song;
            case "layout/now_playing_new_0": return R.layout.now_playing_new;
            case "layout/view_now_playing_control_panel_0": return R.layout.view_now_playing_control_panel;
            case "layout/view_now_playing_controls_0": return R.layout.view_now_playing_controls;
            case "layout/view_now_playing_details_0": return R.layout.view_now_playing_details;
            case "layout/view_now_playing_scrubber_0": return R.layout.view_now_playing_scrubber;
        }
        return 0;
    }

    /**
     * Looks the id up by index: 50 gives "viewModel", and 6 gives null because no property takes
     * that slot. Ids below 0, or at or past the table's length of 51, also give null instead of
     * throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Each entry sits at the index of its BR constant (albumId is 1, viewModel is 50), and
         * null fills the ids BR does not define. Inserting or removing an entry shifts every later
         * name off its id.
         */
        static String[] sKeys = new String[] {
            "_all", "albumId", "albumName", "artistName", "artwork", "artworkViewModel", null,
            "chosenBySelection", null, "detail", null, "gesturesEnabled", null, "matchAllRules", null,
            null, null, null, "nowPlayingArtwork", null, null, null, "nowPlayingIndicatorVisibility",
            "playlistName", "playlistNameError", "positionVisibility", "seekBarHeadAnimation",
            "seekBarHeadMarginLeft", "seekBarHeadVisibility", "seekbarEnabled", null, null, null, null,
            "songCap", "songCountCapped", "songDuration", "songTitle", "soungCount", null,
            "tapIndicator", "title", "togglePlayIcon", null, null, null, null, null, null, null,
            "viewModel"};
    }
}
