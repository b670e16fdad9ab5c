/*
 * Binds a now-playing scrubber layout, with a SeekBar and three TimeViews, to a
 * NowPlayingControllerViewModel and to two ObservableInt positions it exposes. Three observation
 * slots feed mDirtyFlags: slot 0 watches the current-position ObservableInt, slot 1 the
 * seek-bar-position ObservableInt, and slot 2 the view model itself, and each event sets its own
 * bit. executeBindings snapshots and clears the flags and reads only the values whose masks
 * intersect them. When the view model, a position or a full invalidate is flagged, it re-registers
 * the matching ObservableInt, and it then applies each value to its views. The seek listener,
 * thumb tint, left margin and thumb animation are applied through static helpers on
 * NowPlayingControllerViewModel and ScrubberBindingAdapters.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.view.TimeView;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;
import com.lannoza.sargam.viewmodel.ScrubberBindingAdapters;

/**
 * Bit layout of mDirtyFlags: 1 = currentPosition value, 2 = seekBarPosition value, 4 = view model
 * set or changed as a whole, 8 = positionVisibility, 16 = songDuration, 32 = seekBarHeadVisibility,
 * 64 = seekBarHeadMarginLeft, 128 = seekBarHeadAnimation, 256 = seekbarEnabled, 512 = full
 * invalidate; 1023 covers all ten.
 */
public class ViewNowPlayingScrubberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    public final TimeView nowPlayingDuration;
    public final SeekBar nowPlayingSeekBar;
    public final TimeView nowPlayingSeekThumb;
    public final TimeView nowPlayingTimeCurrent;
    private NowPlayingControllerViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with bit 512.
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingScrubberBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: the two ObservableInts at 0 and 1 and the view model at 2,
        // matching the cases of onFieldChange.
        super(bindingComponent, root, 3);
        // Five views taken in layout order; each cast below relies on its index.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingDuration = (TimeView) bindings[2];
        this.nowPlayingDuration.setTag(null);
        this.nowPlayingSeekBar = (SeekBar) bindings[4];
        this.nowPlayingSeekBar.setTag(null);
        this.nowPlayingSeekThumb = (TimeView) bindings[3];
        this.nowPlayingSeekThumb.setTag(null);
        this.nowPlayingTimeCurrent = (TimeView) bindings[1];
        this.nowPlayingTimeCurrent.setTag(null);
        setRootTag(root);
        // Bit 512 is part of every mask, so the first pass writes all views; the two
        // ObservableInts are first registered during that pass, not here.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 512 alone satisfies every mask in executeBindings, so
            // overwritten bits lose nothing.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((NowPlayingControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(NowPlayingControllerViewModel ViewModel) {
        // The view model goes into slot 2; slots 0 and 1 are filled later by executeBindings with
        // the ObservableInts this view model returns.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in every mask, so a new view model re-reads all values and re-registers
            // both positions.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPosition((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSeekBarPosition((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * A current-position change sets bit 1, and only mask 517 contains bit 1, so only the
     * current-time view is rewritten.
     */
    private boolean onChangeViewModelCurrentPosition(ObservableInt ViewModelCurrentPosition, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 2 appears only in mask 518, so a seek-bar-position change updates the SeekBar progress
     * and the thumb's time label and nothing else.
     */
    private boolean onChangeViewModelSeekBarPosition(ObservableInt ViewModelSeekBarPosition, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Each field id maps to the bit of the one value that reads it; songDuration sets 16, which
     * only the song-duration mask 532 = 512|16|4 includes.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.positionVisibility :
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.seekBarHeadAnimation :
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case BR.seekBarHeadMarginLeft :
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case BR.seekBarHeadVisibility :
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.seekbarEnabled :
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case BR.songDuration :
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
        }
        // Field ids not listed return false and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int songDurationSeekBarMax = 0;
        boolean seekbarEnabled = false;
        int seekBarHeadVisibility = 0;
        int seekBarPositionProgress = 0;
        int seekBarHeadTint = 0;
        int currentPositionGet = 0;
        SeekBar.OnSeekBarChangeListener onSeek = null;
        float seekBarHeadMarginLeft = 0.0f;
        ObservableInt currentPosition = null;
        int viewModelPositionVisibility = 0;
        ObservableInt seekBarPosition = null;
        // Snapshot and reset under one lock, so bits set while views are being written carry over
        // to the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Animation viewModelSeekBarHeadAnimation = null;
        NowPlayingControllerViewModel viewModel = this.mViewModel;
        // 1023 is the union of all ten bits; with an empty snapshot every read and write below is
        // skipped.
        if ((1023 & dirtyFlags) != 0) {
            // Each value is read only when the snapshot hits its own bit, the view-model bit 4 or
            // the invalidate bit 512; for the thumb visibility that is 548 = 512|32|4.
            if ((548 & dirtyFlags) != 0 && viewModel != null) {
                seekBarHeadVisibility = viewModel.getSeekBarHeadVisibility();
            }
            if ((524 & dirtyFlags) != 0 && viewModel != null) {
                viewModelPositionVisibility = viewModel.getPositionVisibility();
            }
            if ((644 & dirtyFlags) != 0 && viewModel != null) {
                viewModelSeekBarHeadAnimation = viewModel.getSeekBarHeadAnimation();
            }
            // Tint and seek listener share mask 516 = 512|4. They have no property event of their
            // own, so only a new or wholly changed view model, or a full invalidate, refreshes
            // them.
            if ((516 & dirtyFlags) != 0 && viewModel != null) {
                seekBarHeadTint = viewModel.getSeekBarHeadTint();
                onSeek = viewModel.onSeek();
            }
            if ((517 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    // Re-registering slot 0 ties it to whatever ObservableInt the current view
                    // model returns. With no view model the slot gets null and currentPositionGet
                    // stays 0.
                    currentPosition = viewModel.getCurrentPosition();
                }
                updateRegistration(0, currentPosition);
                if (currentPosition != null) {
                    currentPositionGet = currentPosition.get();
                }
            }
            if ((772 & dirtyFlags) != 0 && viewModel != null) {
                seekbarEnabled = viewModel.getSeekbarEnabled();
            }
            if ((518 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    seekBarPosition = viewModel.getSeekBarPosition();
                }
                // Same pattern for slot 1: without a view model, the progress and the thumb's time
                // fall back to 0.
                updateRegistration(1, seekBarPosition);
                if (seekBarPosition != null) {
                    seekBarPositionProgress = seekBarPosition.get();
                }
            }
            if ((532 & dirtyFlags) != 0 && viewModel != null) {
                // One value feeds both the total-time label and the SeekBar max, so a duration of
                // 200000 sets both to 200000 and keeps them in agreement.
                songDurationSeekBarMax = viewModel.getSongDuration();
            }
            if ((580 & dirtyFlags) != 0 && viewModel != null) {
                seekBarHeadMarginLeft = viewModel.getSeekBarHeadMarginLeft();
            }
        }
        // A single visibility value drives the total-time and current-time views together.
        if ((524 & dirtyFlags) != 0) {
            this.nowPlayingDuration.setVisibility(viewModelPositionVisibility);
            this.nowPlayingTimeCurrent.setVisibility(viewModelPositionVisibility);
        }
        if ((532 & dirtyFlags) != 0) {
            this.nowPlayingDuration.setTime(songDurationSeekBarMax);
            this.nowPlayingSeekBar.setMax(songDurationSeekBarMax);
        }
        if ((772 & dirtyFlags) != 0) {
            this.nowPlayingSeekBar.setEnabled(seekbarEnabled);
        }
        if ((518 & dirtyFlags) != 0) {
            // Progress and the thumb's time label are set from the same value, so they agree after
            // each pass.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.nowPlayingSeekBar, seekBarPositionProgress);
            this.nowPlayingSeekThumb.setTime(seekBarPositionProgress);
        }
        if ((516 & dirtyFlags) != 0) {
            // With no view model these helpers receive a null listener and a tint of 0.
            NowPlayingControllerViewModel.bindOnSeekListener(this.nowPlayingSeekBar, onSeek);
            ScrubberBindingAdapters.setSeekBarHeadTint(this.nowPlayingSeekThumb, seekBarHeadTint);
        }
        if ((548 & dirtyFlags) != 0) {
            this.nowPlayingSeekThumb.setVisibility(seekBarHeadVisibility);
        }
        if ((580 & dirtyFlags) != 0) {
            // The margin is passed as a float to bindPercentMarginLeft; with no view model it is
            // 0.0f.
            NowPlayingControllerViewModel.bindPercentMarginLeft(this.nowPlayingSeekThumb, seekBarHeadMarginLeft);
        }
        if ((644 & dirtyFlags) != 0) {
            ScrubberBindingAdapters.setSeekBarHeadAnimation(this.nowPlayingSeekThumb, viewModelSeekBarHeadAnimation);
        }
        if ((517 & dirtyFlags) != 0) {
            // Under mask 517 = 512|4|1, this is the only write a bare current-position event
            // causes.
            this.nowPlayingTimeCurrent.setTime(currentPositionGet);
        }
    }

    public static ViewNowPlayingScrubberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/view_now_playing_scrubber_0".equals(view.getTag())) {
            return new ViewNowPlayingScrubberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
