/*
 * Binds one Artist to a list row: its name, a song count in the plural form for the locale, and
 * click listeners built by SongListActivity.opener for the artist and by SongsMenu.onClick over
 * its songs.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.lannoza.sargam.R;
import com.lannoza.sargam.SongListActivity;
import com.lannoza.sargam.model.Artist;

/** An artist row: its name and song count; a tap opens its songs, the menu queues them. */
public class ArtistViewModel extends BaseObservable {
    private final Context context;
    private final Artist artist;

    public ArtistViewModel(Context context, Artist artist) {
        this.context = context;
        this.artist = artist;
    }

    public String getName() {
        return artist.name;
    }

    @Bindable
    public String getSoungCount() {
        int count = artist.songs.size();
        // count both picks the plural form and fills the number, so 1 and 12 can read differently.
        return context.getResources().getQuantityString(R.plurals.song_count, count, count);
    }

    public View.OnClickListener onClickArtist() {
        // The artist's name is passed twice.
        return SongListActivity.opener(SongListActivity.ARTIST, artist.name, artist.name);
    }

    public View.OnClickListener onClickMenu() {
        return SongsMenu.onClick(artist.songs);
    }
}
