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
import com.lannoza.sargam.library.SmartPlaylists;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.viewmodel.RuleHeaderViewModel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp")
public class RulesEditorActivityTest {
    private RulesEditorActivity a;

    private void open(Intent intent) {
        a = Robolectric.buildActivity(RulesEditorActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T v(int id) {
        return (T) a.findViewById(id);
    }

    private String error() {
        CharSequence e = this.<TextInputLayout>v(R.id.playlist_name_input).getError();
        return e == null ? null : e.toString();
    }

    private void type(int id, String text) {
        this.<EditText>v(id).setText(text);
        idle();
    }

    @Test
    public void headerRules() {
        open(null);
        a.findViewById(R.id.playlist_match_all_container).performClick();
        idle();
        assertTrue(this.<CompoundButton>v(R.id.playlist_match_all).isChecked());
        assertFalse(a.findViewById(R.id.playlist_maximum_input_text).isEnabled());
        assertFalse(a.findViewById(R.id.playlist_chosen_by).isEnabled());
        a.findViewById(R.id.playlist_maximum).performClick();
        idle();
        assertTrue(this.<CompoundButton>v(R.id.playlist_song_cap_check).isChecked());
        assertTrue(a.findViewById(R.id.playlist_maximum_input_text).isEnabled());
        assertTrue(a.findViewById(R.id.playlist_chosen_by).isEnabled());

        assertEquals("Enter a name", error());
        shadowOf(a).clickMenuItem(R.id.save);
        assertFalse(a.isFinishing());

        InstanceRulesHeaderBinding b = DataBindingUtil.findBinding(a.findViewById(R.id.playlist_name_input));
        Playlist mix = new Playlist(5, "Mix", true, false, false, 0, 0, null);
        b.setViewModel(new RuleHeaderViewModel(a, mix, new HashSet<>(Arrays.asList("Mix", "Road"))));
        idle();
        assertEquals("Mix", this.<EditText>v(R.id.playlist_name_input_text).getText().toString());
        assertNull(error());
        type(R.id.playlist_name_input_text, "road");
        assertEquals("A playlist with this name exists", error());
    }

    @Test
    public void saveStoresSmartPlaylist() {
        open(null);
        type(R.id.playlist_name_input_text, "Top");
        a.findViewById(R.id.playlist_maximum).performClick();
        type(R.id.playlist_maximum_input_text, "2");
        this.<android.widget.Spinner>v(R.id.playlist_chosen_by).setSelection(1);
        idle();
        assertNull(error());
        shadowOf(a).clickMenuItem(R.id.save);
        assertTrue(a.isFinishing());

        List<Song> library = Arrays.asList(song(1, "cello"), song(2, "Alto"), song(3, "bass"));
        List<Playlist> all = SmartPlaylists.all(a, library);
        assertEquals(1, all.size());
        Playlist p = all.get(0);
        assertTrue(p.smart && p.capped && p.chosenBy == 1);
        assertEquals("Top", p.name);
        assertEquals(2, p.songs.size());
        assertEquals("Alto", p.songs.get(0).title);
        assertEquals("bass", p.songs.get(1).title);

        open(new Intent(a, RulesEditorActivity.class).putExtra(RulesEditorActivity.EXTRA_ID, p.id));
        assertEquals("2", this.<EditText>v(R.id.playlist_maximum_input_text).getText().toString());
        assertNull(error());
        shadowOf(a).clickMenuItem(R.id.save);
        assertTrue(a.isFinishing());
        assertEquals(1, SmartPlaylists.all(a, library).size());
    }

    private static Song song(long id, String title) {
        return new Song(id, title, "x", "y", 0, "z", 1000, "content://media/" + id, null);
    }
}
