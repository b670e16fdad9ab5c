/*
 * Drives the now-playing screen from two models. The artwork model feeds the album image and the
 * header gesture view. The controller model feeds the title, artist and album text and the info
 * button, and it is also passed to the two included layouts, the scrubber and the controls. Each
 * model has its own observable slot and its own dirty bits. executeBindings reads only what the
 * bits allow, applies it to the views, then runs the two child bindings after handing them the
 * model. Invalidation and pending checks also reach the two children.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.view.GestureView;
import com.lannoza.sargam.view.TimeView;
import com.lannoza.sargam.viewmodel.NowPlayingArtworkViewModel;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;

public class NowPlayingNewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 4 (titleLayout) holds the two included layouts, whose bindings land in
        // slots 8 and 9.
        sIncludes.setIncludes(4, 
            new String[] {"view_now_playing_scrubber", "view_now_playing_controls"},
            new int[] {8, 9},
            new int[] {R.layout.view_now_playing_scrubber, R.layout.view_now_playing_controls});
        // The sleep timer and the toolbar are found by id into slots 10 and 11, and the
        // constructor leaves their tags as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.now_playing_sleep_timer, 10);
        sViewsWithIds.put(R.id.now_playing_toolbar, 11);
    }

    private NowPlayingArtworkViewModel mArtworkViewModel;
    private NowPlayingControllerViewModel mViewModel;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x200.
     */
    private long mDirtyFlags = -1L;
    public final ImageView albumArt;
    public final GestureView headerView;
    private final CoordinatorLayout rootLayout;
    private final ViewNowPlayingScrubberBinding nowPlayingScrubber;
    public final ViewNowPlayingControlsBinding nowPlayingControllerControls;
    public final ImageButton nowPlayingDetailMenu;
    public final TimeView nowPlayingSleepTimer;
    public final Toolbar nowPlayingToolbar;
    public final TextView songAlbum;
    public final TextView songArtist;
    public final TextView songTitle;
    public final LinearLayout titleLayout;

    public NowPlayingNewBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observable slots: 0 is the controls binding, 1 is the artwork model and
        // 2 is the controller model, as onFieldChange routes them.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[3];
        this.albumArt.setTag(null);
        this.headerView = (GestureView) bindings[2];
        this.headerView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nowPlayingScrubber = (ViewNowPlayingScrubberBinding) bindings[8];
        // Registers the included binding as a child of this one; the same is done for the controls
        // below.
        setContainedBinding(this.nowPlayingScrubber);
        this.nowPlayingControllerControls = (ViewNowPlayingControlsBinding) bindings[9];
        setContainedBinding(this.nowPlayingControllerControls);
        this.nowPlayingDetailMenu = (ImageButton) bindings[1];
        this.nowPlayingDetailMenu.setTag(null);
        this.nowPlayingSleepTimer = (TimeView) bindings[10];
        this.nowPlayingToolbar = (Toolbar) bindings[11];
        this.songAlbum = (TextView) bindings[7];
        this.songAlbum.setTag(null);
        this.songArtist = (TextView) bindings[6];
        this.songArtist.setTag(null);
        this.songTitle = (TextView) bindings[5];
        this.songTitle.setTag(null);
        this.titleLayout = (LinearLayout) bindings[4];
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is in every mask in executeBindings. Both children are invalidated
                // too, so the whole screen refreshes on the next pass.
                mDirtyFlags = 0x200L;
        }
        nowPlayingScrubber.invalidateAll();
        nowPlayingControllerControls.invalidateAll();
        requestRebind();
    }
    /**
     * Returns true if this binding or either included binding still has work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each child is checked only after this binding's own flags are found clear.
        if (nowPlayingScrubber.hasPendingBindings()) {
            return true;
        }
        if (nowPlayingControllerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.artworkViewModel:
                setArtworkViewModel((NowPlayingArtworkViewModel) variable);
                return true;
            case BR.viewModel:
                setViewModel((NowPlayingControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setArtworkViewModel(@Nullable NowPlayingArtworkViewModel ArtworkViewModel) {
        // Slot 1 routes the artwork model's changes to onChangeArtworkViewModel.
        updateRegistration(1, ArtworkViewModel);
        this.mArtworkViewModel = ArtworkViewModel;
        synchronized(this) {
            // Bit 0x2 is in every artwork mask (0x23a, 0x202, 0x222, 0x20a, 0x212), so a new
            // artwork model refreshes all artwork-driven views. With null, the defaults are
            // applied: a null drawable, height 0 and gestures off.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.artworkViewModel);
        super.requestRebind();
    }

    public void setViewModel(@Nullable NowPlayingControllerViewModel ViewModel) {
        // Slot 2 routes the controller model's changes to onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every controller mask, including 0x204, which hands the model to both
            // included bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNowPlayingControllerControls((ViewNowPlayingControlsBinding) object, fieldId);
            case 1 :
                return onChangeArtworkViewModel((NowPlayingArtworkViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNowPlayingControllerControls(ViewNowPlayingControlsBinding NowPlayingControllerControls, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The gesture listener and the portrait height have no property bit, so only a new model, a
     * change to all properties or a full invalidate re-reads them.
     */
    private boolean onChangeArtworkViewModel(NowPlayingArtworkViewModel ArtworkViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.gesturesEnabled: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.tapIndicator: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.nowPlayingArtwork: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * onMoreInfoClick has no property bit; it is re-read only through bit 0x4 or 0x200.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.songTitle: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.artistName: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.albumName: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannoza.sargam.view.GestureView.GestureListener artworkViewModelGestureListener = null;
        int artworkViewModelPortraitArtworkHeight = 0;
        android.graphics.drawable.Drawable artworkViewModelNowPlayingArtwork = null;
        boolean artworkViewModelGesturesEnabled = false;
        java.lang.String viewModelAlbumName = null;
        android.view.View.OnClickListener viewModelOnMoreInfoClick = null;
        java.lang.String viewModelSongTitle = null;
        com.lannoza.sargam.viewmodel.NowPlayingArtworkViewModel artworkViewModel = mArtworkViewModel;
        android.graphics.drawable.Drawable artworkViewModelTapIndicator = null;
        com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;
        java.lang.String viewModelArtistName = null;

        // 0x23a is 0x2|0x8|0x10|0x20|0x200, which is every bit that can affect an artwork value.
        if ((dirtyFlags & 0x23aL) != 0) {

                // For example, a tap-indicator change alone (0x10) passes 0x23a but only the 0x212
                // test. Only getTapIndicator runs, and only headerView's indicator is updated.
                if ((dirtyFlags & 0x202L) != 0 && artworkViewModel != null) {
                    // read artworkViewModel.gestureListener
                    artworkViewModelGestureListener = artworkViewModel.getGestureListener();
                    // read artworkViewModel.portraitArtworkHeight
                    artworkViewModelPortraitArtworkHeight = artworkViewModel.getPortraitArtworkHeight();
                }
                if ((dirtyFlags & 0x222L) != 0 && artworkViewModel != null) {
                    // read artworkViewModel.nowPlayingArtwork
                    artworkViewModelNowPlayingArtwork = artworkViewModel.getNowPlayingArtwork();
                }
                if ((dirtyFlags & 0x20aL) != 0 && artworkViewModel != null) {
                    // read artworkViewModel.gesturesEnabled
                    artworkViewModelGesturesEnabled = artworkViewModel.getGesturesEnabled();
                }
                if ((dirtyFlags & 0x212L) != 0 && artworkViewModel != null) {
                    // read artworkViewModel.tapIndicator
                    artworkViewModelTapIndicator = artworkViewModel.getTapIndicator();
                }
        }
        // 0x3c4 is 0x4|0x40|0x80|0x100|0x200, which covers the controller model and its three text
        // properties.
        if ((dirtyFlags & 0x3c4L) != 0) {

                // 0x304 is the album bit 0x100 plus the model and invalidate bits. An artist-only
                // change (0x80) skips this read and matches only the 0x284 test.
                if ((dirtyFlags & 0x304L) != 0 && viewModel != null) {
                    // read viewModel.albumName
                    viewModelAlbumName = viewModel.getAlbumName();
                }
                if ((dirtyFlags & 0x204L) != 0 && viewModel != null) {
                    // read viewModel.onMoreInfoClick
                    viewModelOnMoreInfoClick = viewModel.onMoreInfoClick();
                }
                if ((dirtyFlags & 0x244L) != 0 && viewModel != null) {
                    // read viewModel.songTitle
                    viewModelSongTitle = viewModel.getSongTitle();
                }
                if ((dirtyFlags & 0x284L) != 0 && viewModel != null) {
                    // read viewModel.artistName
                    viewModelArtistName = viewModel.getArtistName();
                }
        }
        // The view writes run even when the models are null, so they clear the views to the null,
        // zero or false defaults.
        if ((dirtyFlags & 0x222L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.albumArt, artworkViewModelNowPlayingArtwork);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.headerView.setGestureListener(artworkViewModelGestureListener);
            com.lannoza.sargam.viewmodel.ViewBindingAdapters.setHeight(this.headerView, artworkViewModelPortraitArtworkHeight);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            this.headerView.setGesturesEnabled(artworkViewModelGesturesEnabled);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            this.headerView.setTapIndicator(artworkViewModelTapIndicator);
        }
        // The children receive the model only when it is replaced or everything is invalidated. A
        // songTitle change (0x40) fails 0x204 and does not pass the model down again.
        if ((dirtyFlags & 0x204L) != 0) {

            this.nowPlayingScrubber.setViewModel(viewModel);
            this.nowPlayingControllerControls.setViewModel(viewModel);
            this.nowPlayingDetailMenu.setOnClickListener(viewModelOnMoreInfoClick);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songAlbum, viewModelAlbumName);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songArtist, viewModelArtistName);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songTitle, viewModelSongTitle);
        }
        // The children run after their setViewModel calls above, so a newly passed model is
        // applied in this same pass.
        executeBindingsOn(nowPlayingScrubber);
        executeBindingsOn(nowPlayingControllerControls);
    }



    /**
     * The view's tag must match this layout's root tag; otherwise a RuntimeException naming the
     * found tag is thrown.
     */
    @Nullable
    public static NowPlayingNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/now_playing_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NowPlayingNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): nowPlayingControllerControls
        flag 1 (0x2L): artworkViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): artworkViewModel.gesturesEnabled
        flag 4 (0x10L): artworkViewModel.tapIndicator
        flag 5 (0x20L): artworkViewModel.nowPlayingArtwork
        flag 6 (0x40L): viewModel.songTitle
        flag 7 (0x80L): viewModel.artistName
        flag 8 (0x100L): viewModel.albumName
        flag 9 (0x200L): null
    flag mapping end*/
}
