/*
 * Binds the now playing layout to a controller view model and an artwork view model, and releases
 * both when the activity is destroyed.
 */
package com.lannoza.sargam;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lannoza.sargam.databinding.NowPlayingNewBinding;
import com.lannoza.sargam.viewmodel.NowPlayingArtworkViewModel;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;

/** The now playing screen: the current song's art, details, scrubber and controls. */
public class NowPlayingActivity extends AppCompatActivity {
    private NowPlayingControllerViewModel viewModel;
    private NowPlayingArtworkViewModel artworkViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NowPlayingNewBinding binding = DataBindingUtil.setContentView(this, R.layout.now_playing_new);
        viewModel = new NowPlayingControllerViewModel(this);
        artworkViewModel = new NowPlayingArtworkViewModel(this);
        // Both view models exist before the variables are set. The toolbar from the same binding
        // then becomes the action bar, so getSupportActionBar is non-null just after.
        binding.setViewModel(viewModel);
        binding.setArtworkViewModel(artworkViewModel);
        setSupportActionBar(binding.nowPlayingToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes, returning to whichever screen opened this one.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        viewModel.release();
        artworkViewModel.release();
        super.onDestroy();
    }
}
