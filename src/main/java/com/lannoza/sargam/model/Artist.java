package com.lannoza.sargam.model;

import java.util.List;

/** An artist of the library with its songs. */
public class Artist {
    public final String name;
    /**
     * Songs in library order, as grouped by MusicLibrary.group.
     */
    public final List<Song> songs;

    public Artist(String name, List<Song> songs) {
        this.name = name;
        this.songs = songs;
    }
}
