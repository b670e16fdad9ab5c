/*
 * Holds the editable header values of a smart playlist. Layout bindings read the values through
 * the getters, and the listeners write changes back and notify them. The name error is derived
 * afresh from playlistName on each read, and the name watcher notifies it with the name. isValid
 * gates on that error, and toPlaylist turns the current values into a new smart Playlist.
 */
package com.lannoza.sargam.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.model.Playlist;
import com.lannoza.sargam.model.Song;

import java.util.Collections;
import java.util.Set;

/**
 * The smart playlist editor's header: the name (an error when empty or used by another
 * playlist), match all, the song cap and how the songs are chosen. Each change is reported only
 * when the value really changed, so the binding setting it back does not loop.
 */
public class RuleHeaderViewModel extends BaseObservable {
    private final Context context;
    private final long id;
    /**
     * Null for a new playlist. Otherwise the name the playlist is allowed to keep, even though it
     * appears among the names in use.
     */
    private final String originalName;
    /**
     * Names checked case-insensitively in getPlaylistNameError.
     */
    private final Set<String> usedNames;
    private String playlistName = "";
    private boolean matchAllRules;
    private boolean songCountCapped;
    private String songCap = "";
    private int chosenBySelection;

    /** Edits the given smart playlist, or a new one when it is null. */
    public RuleHeaderViewModel(Context context, Playlist editing, Set<String> usedNames) {
        this.context = context;
        this.usedNames = usedNames;
        // An id of 0 marks a new playlist and is carried into toPlaylist.
        id = editing == null ? 0 : editing.id;
        originalName = editing == null ? null : editing.name;
        if (editing != null) {
            playlistName = editing.name;
            matchAllRules = editing.matchAll;
            songCountCapped = editing.capped;
            // A cap of 0 or less shows as an empty field.
            songCap = editing.cap > 0 ? String.valueOf(editing.cap) : "";
            chosenBySelection = editing.chosenBy;
        }
    }

    @Bindable
    public String getPlaylistName() {
        return playlistName;
    }

    @Bindable
    public String getPlaylistNameError() {
        // The name is trimmed first, so a name of only spaces counts as empty.
        String name = playlistName.trim();
        if (name.isEmpty()) {
            return context.getString(R.string.rules_name_empty);
        }
        // Keeping the original name, even in another case, is never an error; this check comes
        // before the used-name loop so the playlist does not clash with itself.
        if (originalName != null && name.equalsIgnoreCase(originalName)) {
            return null;
        }
        for (String used : usedNames) {
            if (name.equalsIgnoreCase(used)) {
                return context.getString(R.string.rules_name_used);
            }
        }
        return null;
    }

    @Bindable
    public boolean isMatchAllRules() {
        return matchAllRules;
    }

    @Bindable
    public boolean isSongCountCapped() {
        return songCountCapped;
    }

    @Bindable
    public String getSongCap() {
        return songCap;
    }

    @Bindable
    public int getChosenBySelection() {
        return chosenBySelection;
    }

    public boolean isValid() {
        // The name is the only value checked.
        return getPlaylistNameError() == null;
    }

    /** The edited values as a smart playlist (id 0 when new); its songs are left for the library. */
    public Playlist toPlaylist() {
        int cap;
        try {
            // An empty field means a cap of 0.
            cap = songCap.isEmpty() ? 0 : Integer.parseInt(songCap);
        } catch (NumberFormatException e) {
            // Only digits reach songCap, so parsing fails only when the number is too big for an
            // int. For example, 99999999999 becomes Integer.MAX_VALUE.
            cap = Integer.MAX_VALUE;
        }
        // The name is stored trimmed, matching the check in getPlaylistNameError.
        return new Playlist(id, playlistName.trim(), true, matchAllRules, songCountCapped, cap,
                chosenBySelection, Collections.<Song>emptyList());
    }

    public TextWatcher onPlaylistNameChanged() {
        return new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // When the binding writes the same text back, nothing happens, so there is no
                // notify loop.
                if (!s.toString().equals(playlistName)) {
                    playlistName = s.toString();
                    notifyPropertyChanged(BR.playlistName);
                    notifyPropertyChanged(BR.playlistNameError);
                }
            }
        };
    }

    public TextWatcher onSongCapChanged() {
        return new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Strips every non-digit, so "1a2" is kept as "12".
                String digits = s.toString().replaceAll("[^0-9]", "");
                // Notifying BR.songCap lets a binding show the digits-only value.
                if (!digits.equals(songCap)) {
                    songCap = digits;
                    notifyPropertyChanged(BR.songCap);
                }
            }
        };
    }

    public CompoundButton.OnCheckedChangeListener onMatchAllToggle() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The checkbox and its row both go through setMatchAllRules, which notifies only
                // on a real change.
                setMatchAllRules(checked);
            }
        };
    }

    public View.OnClickListener onMatchAllContainerClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMatchAllRules(!matchAllRules);
            }
        };
    }

    public CompoundButton.OnCheckedChangeListener onTruncateToggle() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                setSongCountCapped(checked);
            }
        };
    }

    public View.OnClickListener onSongCapContainerClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSongCountCapped(!songCountCapped);
            }
        };
    }

    public AdapterView.OnItemSelectedListener onTruncateMethodSelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                // Notifies only on a real change, so the binding's own setSelection does not loop.
                if (position != chosenBySelection) {
                    chosenBySelection = position;
                    notifyPropertyChanged(BR.chosenBySelection);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private void setMatchAllRules(boolean matchAll) {
        // Unchanged values are not notified, so a checkbox set by the binding does not notify
        // again.
        if (matchAll != matchAllRules) {
            matchAllRules = matchAll;
            notifyPropertyChanged(BR.matchAllRules);
        }
    }

    private void setSongCountCapped(boolean capped) {
        if (capped != songCountCapped) {
            songCountCapped = capped;
            notifyPropertyChanged(BR.songCountCapped);
        }
    }

    /** A text watcher that acts only after the text changed. */
    private abstract static class Watcher implements TextWatcher {
        /**
         * Left empty on purpose; subclasses act only in afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
