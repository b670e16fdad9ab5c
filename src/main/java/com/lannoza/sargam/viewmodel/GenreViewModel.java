package com.lannoza.sargam.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.lannoza.sargam.SongListActivity;
import com.lannoza.sargam.model.Genre;

/** A genre row: its name; a tap opens its songs, the menu queues them. */
public class GenreViewModel extends BaseObservable {
    private final Genre genre;

    public GenreViewModel(Genre genre) {
        this.genre = genre;
    }

    public String getName() {
        return genre.name;
    }

    public View.OnClickListener onClickGenre() {
        // The name is the group key, which is MediaStore's unknown string for songs without a
        // genre.
        return SongListActivity.opener(SongListActivity.GENRE, genre.name, genre.name);
    }

    public View.OnClickListener onClickMenu() {
        return SongsMenu.onClick(genre.songs);
    }
}
