package com.lannoza.sargam;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannoza.sargam.databinding.ViewNowPlayingControlPanelBinding;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;
import com.lannoza.sargam.viewmodel.SongViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of rows with the control panel below; tapping the panel opens the now playing screen.
 * The rows are built again on each resume, and told when the player changes.
 */
public abstract class ScreenActivity extends AppCompatActivity implements Player.Listener {
    protected RecyclerView list;
    protected RowAdapter adapter;
    private TextView message;
    private NowPlayingControllerViewModel controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        list = (RecyclerView) findViewById(R.id.list);
        message = (TextView) findViewById(R.id.message);
        // Binds the control panel inside the screen layout, rather than inflating a new one.
        ViewNowPlayingControlPanelBinding panel = DataBindingUtil.bind(findViewById(R.id.control_panel));
        controller = new NowPlayingControllerViewModel(this);
        panel.setViewModel(controller);
        panel.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScreenActivity.this, NowPlayingActivity.class));
            }
        });
        // Added here and removed in onDestroy, so player changes arrive even while the screen is
        // stopped.
        Player.get(this).addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt on each resume so that changes made on other screens show.
        reload();
    }

    @Override
    protected void onDestroy() {
        Player.get(this).removeListener(this);
        controller.release();
        super.onDestroy();
    }

    /** Builds the rows from where they come from and shows them. */
    protected abstract void reload();

    protected void show(RowAdapter rows, RecyclerView.LayoutManager layoutManager) {
        // Kept so that onPlayerChanged reaches the rows being shown.
        adapter = rows;
        // A new layout manager is set on every call. Null means a vertical linear list.
        list.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(this));
        list.setAdapter(rows);
        list.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
    }

    /** Song rows, each playing the list from it. */
    protected void showSongs(List<Song> songs) {
        List<SongViewModel> rows = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            // Each row gets the whole list and its index so that it can play the list from there.
            rows.add(new SongViewModel(this, songs, i));
        }
        show(new RowAdapter(R.layout.instance_song, rows), null);
    }

    /** A text in place of the list, such as why it could not be loaded. */
    protected void showMessage(String text) {
        // Cleared so that player changes do not go to hidden rows.
        adapter = null;
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerChanged() {
        if (adapter != null) {
            adapter.onPlayerChanged();
        }
    }
}
