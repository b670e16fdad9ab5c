package com.lannoza.sargam.model;

import java.util.List;

/**
 * A playlist: a MediaStore playlist, or a smart playlist of the app's own whose songs are the
 * library's songs in the chosen-by order, cut to the cap when capped.
 */
public class Playlist {
    /** The MediaStore id, or for a smart playlist its own id in the app's settings. */
    public final long id;
    public final String name;
    public final boolean smart;
    public final boolean matchAll;
    public final boolean capped;
    /**
     * Used only when capped. A cap at or over the library's song count keeps every song.
     */
    public final int cap;
    /** A position in the chosen-by array resource. */
    public final int chosenBy;
    public final List<Song> songs;

    /**
     * A MediaStore playlist: not smart, not capped, with chosen-by 0.
     */
    public Playlist(long id, String name, List<Song> songs) {
        this(id, name, false, false, false, 0, 0, songs);
    }

    public Playlist(long id, String name, boolean smart, boolean matchAll, boolean capped, int cap,
                    int chosenBy, List<Song> songs) {
        this.id = id;
        this.name = name;
        this.smart = smart;
        this.matchAll = matchAll;
        this.capped = capped;
        this.cap = cap;
        this.chosenBy = chosenBy;
        this.songs = songs;
    }
}
