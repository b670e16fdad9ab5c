/*
 * Opens the rules editor for a new playlist and checks its header. The match-all row toggles its
 * switch, the song-cap row enables the maximum and chosen-by fields, and the name field reports an
 * empty or taken name. Each action is followed by idling the main looper, so data-binding updates
 * are applied before the assertions.
 */
package com.lannoza.sargam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.lannoza.sargam.databinding.InstanceRulesHeaderBinding;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.viewmodel.RuleHeaderViewModel;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp")
public class RulesEditorActivityTest {
    private RulesEditorActivity activity;

    /**
     * A null intent opens the editor with no existing playlist.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(RulesEditorActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private String error() {
        CharSequence error = this.<TextInputLayout>view(R.id.playlist_name_input).getError();
        return error == null ? null : error.toString();
    }

    private void type(int id, String text) {
        this.<EditText>view(id).setText(text);
        idle();
    }

    @Test
    public void headerRules() {
        open(null);
        activity.findViewById(R.id.playlist_match_all_container).performClick();
        idle();
        assertTrue(this.<CompoundButton>view(R.id.playlist_match_all).isChecked());
        // Before the song cap is turned on, the maximum and chosen-by fields stay disabled.
        assertFalse(activity.findViewById(R.id.playlist_maximum_input_text).isEnabled());
        assertFalse(activity.findViewById(R.id.playlist_chosen_by).isEnabled());
        activity.findViewById(R.id.playlist_maximum).performClick();
        idle();
        assertTrue(this.<CompoundButton>view(R.id.playlist_song_cap_check).isChecked());
        assertTrue(activity.findViewById(R.id.playlist_maximum_input_text).isEnabled());
        assertTrue(activity.findViewById(R.id.playlist_chosen_by).isEnabled());

        assertEquals("Enter a name", error());
        // While the name error shows, Save leaves the activity open.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertFalse(activity.isFinishing());

        InstanceRulesHeaderBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.playlist_name_input));
        Playlist mix = new Playlist(5, "Mix", true, false, false, 0, 0, null);
        // The header is rebound to an existing playlist named Mix, with Mix and Road as taken
        // names. Its own name raises no error, while "road" matches "Road" regardless of case.
        binding.setViewModel(new RuleHeaderViewModel(activity, mix, new HashSet<>(Arrays.asList("Mix", "Road"))));
        idle();
        assertEquals("Mix", this.<EditText>view(R.id.playlist_name_input_text).getText().toString());
        assertNull(error());
        type(R.id.playlist_name_input_text, "road");
        assertEquals("A playlist with this name exists", error());
    }
}
