/*
 * Binds one song row to a WSongViewModel: the album art, title and detail text, the menu button,
 * the visualizer and the clickable root layout. Pending work is kept as bits in mDirtyFlags.
 * setViewModel and the model's property callbacks OR bits in, and executeBindings takes and clears
 * them under the lock. It then reads from the model and writes to the views only the values whose
 * bits are set. The constructor maps the views and calls invalidateAll, so the first pass
 * refreshes every view.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.viewmodel.ViewBindingAdapters;
import com.lannoza.sargam.viewmodel.web.WSongViewModel;
import com.lannoza.sargam.widgets.MusicVisualizer;
import com.lannoza.sargam.widgets.PopupImageView;

public class InstanceWebSongBinding extends ViewDataBinding  {

    /**
     * Both are null, so mapBindings maps the six views without any included layouts or id-only
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private WSongViewModel mViewModel;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    public final ImageView albumArt;
    private final LinearLayout rootLayout;
    public final TextView songDetail;
    public final PopupImageView songMenu;
    public final TextView songName;
    public final MusicVisualizer visualizer;

    public InstanceWebSongBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the view model, registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        // Six entries: index 0 is the root layout, and indices 1 to 5 are the child views cast
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.songDetail = (TextView) bindings[3];
        this.songDetail.setTag(null);
        this.songMenu = (PopupImageView) bindings[5];
        this.songMenu.setTag(null);
        this.songName = (TextView) bindings[2];
        this.songName.setTag(null);
        this.visualizer = (MusicVisualizer) bindings[4];
        this.visualizer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings (0x3f, 0x25, 0x29, 0x21, 0x31,
                // 0x23), so the next pass re-reads and re-applies all values.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((WSongViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(WSongViewModel viewModel) {
        // Moves slot 0 to the new model, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new model refreshes all views. With null, every
            // read is skipped and the defaults are applied: null text, null listeners, and
            // visibility 0, which is View.VISIBLE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public WSongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WSongViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the property ids this binding tracks; any other id sets no bit and
     * returns false.
     */
    private boolean onChangeViewModel(WSongViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // A change to all properties sets the model bit, which covers every view.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each remaining id sets one property bit. For example, artwork sets 0x2, the bit that
            // guards getArtwork and setImageUrl.
            case BR.artwork: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.title: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.detail: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.nowPlayingIndicatorVisibility: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving during the
        // rest of the pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSongTitle = null;
        java.lang.String viewModelArtworkUrl = null;
        com.lannoza.sargam.viewmodel.web.WSongViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickSong = null;
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        java.lang.String viewModelDetail = null;
        int viewModelNowPlayingIndicatorVisibility = 0;

        // 0x3f is the union of all six bits; when none is set, no getter is called.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x25 is the title bit 0x4 plus the model bit and the invalidate bit. A
                // title-only change (0x4) passes here but fails the 0x29, 0x21, 0x31 and 0x23
                // tests, so only songName is rewritten.
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelSongTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }
                // The listeners have no property bit, so they are re-read only when the model is
                // replaced, reports all properties changed, or everything is invalidated.
                if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                    // read viewModel.onClickMenu
                    viewModelOnClickMenu = viewModel.onClickMenu();
                    // read viewModel.onClickSong
                    viewModelOnClickSong = viewModel.onClickSong();
                }
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.nowPlayingIndicatorVisibility
                    viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.artwork
                    viewModelArtworkUrl = viewModel.getArtwork();
                }
        }
        // The view updates run even when viewModel is null, applying the null or zero values set
        // above.
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindingAdapters.setImageUrl(this.albumArt, viewModelArtworkUrl);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickSong);
            this.songMenu.setOnClickListener(viewModelOnClickMenu);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDetail, viewModelDetail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songName, viewModelSongTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The int from the model is passed straight to setVisibility.
            this.visualizer.setVisibility(viewModelNowPlayingIndicatorVisibility);
        }
    }



    /**
     * Uses the default binding component.
     */
    public static InstanceWebSongBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InstanceWebSongBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<InstanceWebSongBinding>inflate(inflater, com.lannoza.sargam.R.layout.instance_web_song, root, attachToRoot, bindingComponent);
    }
    public static InstanceWebSongBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's tag; any other view throws a RuntimeException
        // that includes the tag it found.
        if (!"layout/instance_web_song_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceWebSongBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.artwork
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.detail
        flag 4 (0x10L): viewModel.nowPlayingIndicatorVisibility
        flag 5 (0x20L): null
    flag mapping end*/
}
