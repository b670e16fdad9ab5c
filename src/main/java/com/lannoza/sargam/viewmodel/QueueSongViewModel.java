/*
 * Turns one entry of the player's queue into a row. The list is the queue itself, and position is
 * the entry's index in it. Unlike a plain song row, the indicator, a tap and removal all work
 * through that index rather than the Song.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lannoza.sargam.R;
import com.lannoza.sargam.player.Player;

/** A row of the play queue: a tap jumps to it; the menu takes it out of the queue. */
public class QueueSongViewModel extends SongViewModel {

    public QueueSongViewModel(Context context, int position) {
        super(context, Player.get(context).getQueue(), position);
    }

    @Bindable
    @Override
    public int getNowPlayingIndicatorVisibility() {
        // Compares indexes, not locations as the base class does, so a song queued twice marks
        // only the entry that is playing.
        return Player.get(context).getCurrentIndex() == position ? View.VISIBLE : View.GONE;
    }

    @Override
    public View.OnClickListener onClickSong() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to this index of the queue rather than starting a new list.
                Player.get(context).jump(position);
            }
        };
    }

    @Override
    public View.OnClickListener onClickMenu() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives no songs to SongsMenu; the queue_song menu's other item removes the entry
                // at this index.
                SongsMenu.create(v, R.menu.queue_song, null, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Player.get(context).remove(position);
                        return true;
                    }
                }).show();
            }
        };
    }
}
