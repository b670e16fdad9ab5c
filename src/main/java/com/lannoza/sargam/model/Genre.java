package com.lannoza.sargam.model;

import java.util.List;

/** A genre of the library with its songs. */
public class Genre {
    public final String name;
    /**
     * Songs in library order, as grouped by MusicLibrary.group.
     */
    public final List<Song> songs;

    public Genre(String name, List<Song> songs) {
        this.name = name;
        this.songs = songs;
    }
}
