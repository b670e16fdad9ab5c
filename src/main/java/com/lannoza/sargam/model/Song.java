package com.lannoza.sargam.model;

/** A song of the library or of the web catalogue. */
public class Song {
    /**
     * For a library song this is the MediaStore audio id, which is also the last segment of
     * location.
     */
    public final long id;
    public final String title;
    public final String artist;
    public final String album;
    public final long albumId;
    public final String genre;
    /** Length in milliseconds. */
    public final int duration;
    /** What the player opens: a content uri of the MediaStore, or a web song's URL. */
    public final String location;
    /** A web song's artwork URL; null for library songs, whose art comes from albumId. */
    public final String artworkUrl;

    /**
     * Fields are kept as given. Title, artist, album and genre may be null when read from the
     * MediaStore.
     */
    public Song(long id, String title, String artist, String album, long albumId, String genre,
                int duration, String location, String artworkUrl) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.genre = genre;
        this.duration = duration;
        this.location = location;
        this.artworkUrl = artworkUrl;
    }
}
