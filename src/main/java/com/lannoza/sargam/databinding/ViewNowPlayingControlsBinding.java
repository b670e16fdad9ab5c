/*
 * Binds a now-playing control layout of three image buttons to a NowPlayingControllerViewModel. A
 * new view model from setViewModel, or a change event reported for it, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and pushes into the views only the values whose masks the bits hit. The play/pause button gets
 * both a click listener and its drawable, while the two skip buttons get click listeners only.
 * Apart from its initializer, every access to mDirtyFlags happens inside synchronized (this), so a
 * bit set between the snapshot and the reset is not wiped.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;

/**
 * Bit layout of mDirtyFlags: 1 = view model set or changed as a whole, 2 = togglePlayIcon, 4
 * = full invalidate. Each view update below runs when any bit it depends on is set.
 */
public class ViewNowPlayingControlsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    public final ImageButton nowPlayingPlayPause;
    public final ImageButton nowPlayingSkipNext;
    public final ImageButton nowPlayingSkipPrev;
    private NowPlayingControllerViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-invalidate bit 4 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingControlsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; only slot 0 is used, holding the view model,
        // which matches the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the layout's 4 views into an array whose indexes are fixed by the layout, so
        // each cast below must match its index.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPlayingPlayPause = (ImageButton) bindings[2];
        this.nowPlayingPlayPause.setTag(null);
        this.nowPlayingSkipNext = (ImageButton) bindings[3];
        this.nowPlayingSkipNext.setTag(null);
        this.nowPlayingSkipPrev = (ImageButton) bindings[1];
        this.nowPlayingSkipPrev.setTag(null);
        setRootTag(root);
        // The full-invalidate bit makes the first pass write every view, even with no view model
        // set, in which case the listeners and the drawable are set to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; nothing is lost because bit 4 lies in both masks
            // executeBindings tests (5 and 7).
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work; only executeBindings puts the flags back to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and changes nothing; a non-null object of the wrong
        // type under the view model id would throw ClassCastException at the cast.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((NowPlayingControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(NowPlayingControllerViewModel ViewModel) {
        // Registers the new view model in slot 0, replacing any earlier registration there, so its
        // change events come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 lies in both masks, so a new view model redoes the icon and all three
            // listeners.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change is handled exactly like setting a new view model.
            case BR._all :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.togglePlayIcon :
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        // Field ids not listed return false, meaning no view here reads them and no rebind is
        // needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        View.OnClickListener viewModelOnSkipBackClick = null;
        View.OnClickListener viewModelOnTogglePlayClick = null;
        View.OnClickListener viewModelOnSkipNextClickAndroidViewViewOnClickListener = null;
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so flags set while the views are being written
        // stay in mDirtyFlags for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable viewModelTogglePlayIcon = null;
        NowPlayingControllerViewModel viewModel = this.mViewModel;
        if ((7 & dirtyFlags) != 0) {
            // With no view model the drawable stays null and that null is still written below; an
            // icon change alone (bit 2) passes mask 7 and reaches only this read.
            viewModelTogglePlayIcon = viewModel == null ? null : viewModel.getTogglePlayIcon();
            // Click listeners depend only on bits 1 and 4 (mask 5); a togglePlayIcon change alone
            // (dirtyFlags == 2) leaves them untouched.
            if ((5 & dirtyFlags) != 0 && viewModel != null) {
                viewModelOnSkipNextClickAndroidViewViewOnClickListener = viewModel.onSkipNextClick();
            }
            if ((5 & dirtyFlags) != 0 && viewModel != null) {
                viewModelOnSkipBackClick = viewModel.onSkipBackClick();
            }
            if ((5 & dirtyFlags) != 0 && viewModel != null) {
                viewModelOnTogglePlayClick = viewModel.onTogglePlayClick();
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // Without a view model all three listeners are null here, so the buttons are left with
            // no click handler.
            this.nowPlayingPlayPause.setOnClickListener(viewModelOnTogglePlayClick);
            this.nowPlayingSkipNext.setOnClickListener(viewModelOnSkipNextClickAndroidViewViewOnClickListener);
            this.nowPlayingSkipPrev.setOnClickListener(viewModelOnSkipBackClick);
        }
        if ((7 & dirtyFlags) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.nowPlayingPlayPause, viewModelTogglePlayIcon);
        }
    }

    public static ViewNowPlayingControlsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other tag, including null,
        // ends in a RuntimeException.
        if ("layout/view_now_playing_controls_0".equals(view.getTag())) {
            return new ViewNowPlayingControlsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
