package com.lannoza.sargam.viewmodel.web;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;

import com.lannoza.sargam.SongListActivity;
import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.model.TrackGroup;
import com.lannoza.sargam.viewmodel.ArtViewModel;
import com.lannoza.sargam.viewmodel.SongsMenu;
import com.lannoza.sargam.viewmodel.ViewBindingAdapters;
import com.lannoza.sargam.web.Catalogue;

import java.util.List;

/**
 * A web album tile or row: title, artist, its artwork downloaded from its URL and colours taken
 * from it; a tap opens its songs, the menu queues them.
 */
public class TrackGroupViewModel extends ArtViewModel {
    private final TrackGroup group;

    public TrackGroupViewModel(Context context, TrackGroup group) {
        super(context);
        this.group = group;
        // Only albums with an artwork URL start a download; with none, nothing is fetched and the
        // tile keeps whatever colours it starts with.
        if (group.artwork != null) {
            ViewBindingAdapters.download(group.artwork, this);
        }
    }

    public String getAlbumTitle() {
        return group.title;
    }

    public String getAlbumArtist() {
        return group.artist;
    }

    /**
     * The artist line takes the subtitle colour, so it follows the same colour updates as the
     * subtitle.
     */
    public ObservableInt getArtistTextColor() {
        return getSubTitleTextColor();
    }

    public View.OnClickListener onClickGroup() {
        return SongListActivity.opener(SongListActivity.WEB, group.id, group.title);
    }

    /** The album's songs are fetched when the menu is used, then queued. */
    public View.OnClickListener onClickMenu() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The songs are fetched again on every menu tap and are not kept; the tapped view
                // is kept as the menu's anchor.
                Catalogue.songs(context, group.id, new Catalogue.Callback<List<Song>>() {
                    @Override
                    public void onResult(List<Song> songs, String error) {
                        // On failure songs is null, so no menu appears and the error text is
                        // dropped.
                        if (songs != null) {
                            SongsMenu.create(v, com.lannoza.sargam.R.menu.songs, songs, null).show();
                        }
                    }
                });
            }
        };
    }
}
