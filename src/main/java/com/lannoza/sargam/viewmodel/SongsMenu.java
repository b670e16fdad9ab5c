package com.lannoza.sargam.viewmodel;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.player.Player;

import java.util.List;

/** The popup of a row's menu button: Play next and Add to queue for the row's songs. */
public final class SongsMenu {

    private SongsMenu() {
    }

    /**
     * A popup on the anchor with the items of that menu resource; Play next and Add to queue act
     * on the songs, any other item goes to the row's own listener.
     */
    public static PopupMenu create(View anchor, int menuRes, final List<Song> songs,
                            final PopupMenu.OnMenuItemClickListener other) {
        // Taken once, when the popup is made.
        final Player player = Player.get(anchor.getContext());
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.inflate(menuRes);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.play_next) {
                    player.playNext(songs);
                } else if (item.getItemId() == R.id.add_to_queue) {
                    player.addToQueue(songs);
                } else {
                    // With no row listener, other items report as not handled.
                    return other != null && other.onMenuItemClick(item);
                }
                return true;
            }
        });
        return menu;
    }

    /** A listener that shows the plain Play next / Add to queue popup for the songs. */
    public static View.OnClickListener onClick(final List<Song> songs) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The songs menu holds just the two items SongsMenu handles itself.
                create(v, R.menu.songs, songs, null).show();
            }
        };
    }
}
