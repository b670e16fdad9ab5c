package com.lannoza.sargam.viewmodel.web;

import android.content.Context;
import android.databinding.Bindable;

import com.lannoza.sargam.model.Song;
import com.lannoza.sargam.viewmodel.SongViewModel;

import java.util.List;

/** A song row of a web album: as a library song row, with its artwork from a URL. */
public class WSongViewModel extends SongViewModel {

    public WSongViewModel(Context context, List<Song> songs, int position) {
        super(context, songs, position);
    }

    /**
     * Bindable so the web song layout can bind the song's artwork URL, which may be null.
     */
    @Bindable
    public String getArtwork() {
        return song.artworkUrl;
    }
}
