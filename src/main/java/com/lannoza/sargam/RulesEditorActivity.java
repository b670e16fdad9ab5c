/*
 * Edits a smart playlist through the rules header binding. The spinner gets the chosen_by entries,
 * and when the id is above 0 the playlist it names is looked up against the song library. The
 * names of all existing playlists go to the view model for its name check. On Save the view model
 * is turned into a playlist and stored, and the screen closes only when the playlist is valid.
 */
package com.lannoza.sargam;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.lannoza.sargam.databinding.InstanceRulesHeaderBinding;
import com.lannoza.sargam.library.MusicLibrary;
import com.lannoza.sargam.library.SmartPlaylists;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.viewmodel.RuleHeaderViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Edits a smart playlist (the one of EXTRA_ID, or a new one) in the rules header; Save stores it
 * when its name is valid. Its layout exists only at sw600dp, so it is offered only there.
 */
public class RulesEditorActivity extends AppCompatActivity {
    public static final String EXTRA_ID = "playlist_id";

    private RuleHeaderViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes from DataBinderMapper, which throws if the inflated root does not
        // carry the sw600dp tag.
        InstanceRulesHeaderBinding binding = DataBindingUtil.setContentView(this, R.layout.instance_rules_header);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.chosen_by,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.playlistChosenBy.setAdapter(adapter);

        List<Song> library = MusicLibrary.songs(this);
        Playlist editing = null;
        // A missing extra gives 0, which means a new playlist with editing left null.
        long id = getIntent().getLongExtra(EXTRA_ID, 0);
        if (id > 0) {
            editing = SmartPlaylists.find(this, id, library);
        }
        Set<String> usedNames = new HashSet<>();
        // The set also holds the name of the playlist being edited; how that name is treated is up
        // to RuleHeaderViewModel.
        for (Playlist playlist : MusicLibrary.playlists(this, library)) {
            usedNames.add(playlist.name);
        }
        viewModel = new RuleHeaderViewModel(this, editing, usedNames);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rules_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        }
        // An invalid playlist is not saved and the screen stays open, but the item is still
        // reported as handled.
        if (viewModel.isValid()) {
            SmartPlaylists.save(this, viewModel.toPlaylist());
            finish();
        }
        return true;
    }
}
