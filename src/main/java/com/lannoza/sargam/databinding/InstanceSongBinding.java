/*
 * Binds one song row to a SongViewModel. setViewModel and observed property changes set bits in
 * mDirtyFlags, and executeBindings reads only the flagged values and applies them to the album
 * art, title, detail text, visualizer visibility and two click listeners. The model is observed in
 * registration slot 0, so its property callbacks reach onFieldChange, which maps each property to
 * one bit. Bit 0 (model replaced) and bit 5 (invalidateAll) are in every mask, so either one
 * forces a full refresh. The static inflate and bind methods create the binding, either from the
 * instance_song layout or from a view already inflated from it.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.SongViewModel;
import com.lannoza.sargam.viewmodel.ViewBindingAdapters;
import com.lannoza.sargam.widgets.MusicVisualizer;
import com.lannoza.sargam.widgets.PopupImageView;

public class InstanceSongBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings finds all six bound views through their tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    public final ImageView albumArt;
    public final TextView songDetail;
    public final PopupImageView songMenu;
    public final TextView songName;
    public final MusicVisualizer visualizer;
    // variables
    private SongViewModel mViewModel;

    public InstanceSongBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable slot that the model uses.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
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
        // Only bit 5 is set at this point, so the first pass binds defaults for every view even if
        // no model is set yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 is in every mask in executeBindings, so this refreshes all views on the next
            // pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id except BR.viewModel, so the caller knows the variable was not
        // taken.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.lannoza.sargam.viewmodel.SongViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.lannoza.sargam.viewmodel.SongViewModel ViewModel) {
        // Swaps the observed object in slot 0 to the new model. Bit 0 then matches every mask, so
        // all values and both listeners are re-read. Null is accepted and binds the defaults.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.lannoza.sargam.viewmodel.SongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The true result asks for a rebind. Slot 0 is the only registration.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lannoza.sargam.viewmodel.SongViewModel) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(
            com.lannoza.sargam.viewmodel.SongViewModel ViewModel,
            int fieldId) {
        // For example, a BR.title change sets 0x4, and executeBindings then updates only songName
        // through mask 0x25. BR._all sets bit 0 and refreshes everything, and other ids return
        // false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.albumId: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.title: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.detail: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.nowPlayingIndicatorVisibility: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change made during this pass is kept for
        // a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults for a null view model. nowPlayingIndicatorVisibility 0 equals
        // View.VISIBLE, so a row without a model shows the visualizer. albumId 0 is still passed
        // to ViewBindingAdapters.setAlbumArt.
        long albumId = 0;
        java.lang.String title = null;
        java.lang.String detail = null;
        int nowPlayingIndicatorVisibility = 0;
        android.view.View.OnClickListener clickMenuListener = null;
        com.lannoza.sargam.viewmodel.SongViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickSongListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 = 0x20 | 0x02 | 0x01, so the album art is redone on a full invalidate, on a new
            // model, or when albumId changes.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.albumId
                    albumId = viewModel.getAlbumId();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.detail
                    detail = viewModel.getDetail();
                }
            }
            // The listeners have no bit of their own, so they are fetched only when the model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClickMenu()
                    clickMenuListener = viewModel.onClickMenu();
                    // read viewModel.onClickSong()
                    clickSongListener = viewModel.onClickSong();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nowPlayingIndicatorVisibility
                    nowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            ViewBindingAdapters.setAlbumArt(this.albumArt, albumId);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The whole row takes the song click and the menu view takes its own. With a null
            // model both are set to null, which removes any earlier listener.
            this.rootLayout.setOnClickListener(clickSongListener);
            this.songMenu.setOnClickListener(clickMenuListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDetail, detail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songName, title);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The int goes straight to setVisibility, so the model has to supply View.VISIBLE,
            // INVISIBLE or GONE.
            this.visualizer.setVisibility(nowPlayingIndicatorVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.albumId
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.detail
        flag 4 (0x10L): viewModel.nowPlayingIndicatorVisibility
        flag 5 (0x20L): null
    flag mapping end*/

    public static InstanceSongBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InstanceSongBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.instance_song and returns the binding created for it.
        return android.databinding.DataBindingUtil
                .inflate(inflater, R.layout.instance_song, root, attachToRoot,
                        bindingComponent);
    }

    public static InstanceSongBinding bind(View view,
                                           android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than layout/instance_song_0, including null, is rejected with a
        // RuntimeException before any view is mapped.
        if (!"layout/instance_song_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongBinding(bindingComponent, view);
    }

}
