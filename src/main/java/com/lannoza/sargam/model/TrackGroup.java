package com.lannoza.sargam.model;

/** An album of the web catalogue. */
public class TrackGroup {
    /**
     * The catalogue's own id, a string, unlike the numeric ids of songs.
     */
    public final String id;
    public final String title;
    public final String artist;
    /** URL of its artwork, or null. */
    public final String artwork;

    public TrackGroup(String id, String title, String artist, String artwork) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.artwork = artwork;
    }
}
