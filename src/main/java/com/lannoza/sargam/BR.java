/*
 * Holds the int ids that bindings pass to setVariable and notifyPropertyChanged, as RowAdapter
 * does with viewModel and nowPlayingIndicatorVisibility. The values are not contiguous. Each must
 * equal the index of the same name in DataBinderMapper's lookup table, so a renumbering here needs
 * the same change there.
 */
package com.lannoza.sargam;

/** Ids of the bindable properties and variables, as the bindings use them. */
public class BR {
    /**
     * Id 0 is the catch-all that stands for every property at once.
     */
    public static final int _all = 0;
    public static final int albumId = 1;
    public static final int albumName = 2;
    public static final int artistName = 3;
    public static final int artwork = 4;
    public static final int artworkViewModel = 5;
    public static final int chosenBySelection = 7;
    public static final int detail = 9;
    public static final int gesturesEnabled = 11;
    public static final int matchAllRules = 13;
    public static final int nowPlayingArtwork = 18;
    public static final int nowPlayingIndicatorVisibility = 22;
    public static final int playlistName = 23;
    public static final int playlistNameError = 24;
    public static final int positionVisibility = 25;
    public static final int seekBarHeadAnimation = 26;
    public static final int seekBarHeadMarginLeft = 27;
    public static final int seekBarHeadVisibility = 28;
    public static final int seekbarEnabled = 29;
    public static final int songCap = 34;
    public static final int songCountCapped = 35;
    public static final int songDuration = 36;
    public static final int songTitle = 37;
    public static final int soungCount = 38;
    public static final int tapIndicator = 40;
    public static final int title = 41;
    public static final int togglePlayIcon = 42;
    public static final int viewModel = 50;
}
