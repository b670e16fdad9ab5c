/*
 * Binds one draggable playlist song row to a PlaylistSongViewModel. setViewModel and observed
 * property changes set bits in mDirtyFlags, and executeBindings reads only the flagged values and
 * applies them to the album art, title, detail, playing indicator visibility and two click
 * listeners. The model is observed in registration slot 0, and onFieldChange maps each of its
 * properties to one bit. Bit 0 (model replaced) and bit 5 (invalidateAll) are in every mask, so
 * either one forces a full refresh. The drag handle is mapped by id and is never bound. The static
 * inflate and bind methods build the binding from the instance_song_drag layout.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.PlaylistSongViewModel;
import com.lannoza.sargam.viewmodel.ViewBindingAdapters;
import com.lannoza.sargam.widgets.MusicVisualizer;
import com.lannoza.sargam.widgets.PopupImageView;

public class InstanceSongDragBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists the views found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the drag handle at index 6, so mapBindings fills seven entries, with the tagged
        // views at 0 to 5.
        sViewsWithIds.put(R.id.handle, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    public final ImageView albumArt;
    public final ImageView handle;
    public final MusicVisualizer instancePlayingIndicator;
    public final TextView songDetail;
    public final PopupImageView songMenu;
    public final TextView songName;
    // variables
    private PlaylistSongViewModel mViewModel;

    public InstanceSongDragBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observable slot that the model uses.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        // The handle gets no setTag(null) because it was found through its id, not a marker tag,
        // and executeBindings never touches it.
        this.handle = (ImageView) bindings[6];
        this.instancePlayingIndicator = (MusicVisualizer) bindings[4];
        this.instancePlayingIndicator.setTag(null);
        // Index 0 is the root ConstraintLayout, which later takes the song click listener.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.songDetail = (TextView) bindings[3];
        this.songDetail.setTag(null);
        this.songMenu = (PopupImageView) bindings[5];
        this.songMenu.setTag(null);
        this.songName = (TextView) bindings[2];
        this.songName.setTag(null);
        setRootTag(root);
        // Only bit 5 is set, so the first pass binds defaults for every view even before a model
        // exists.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 is in every mask, so every bound view is refreshed on the next pass.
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
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.lannoza.sargam.viewmodel.PlaylistSongViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.lannoza.sargam.viewmodel.PlaylistSongViewModel ViewModel) {
        // Moves observation in slot 0 from the old model to this one. Bit 0 then matches every
        // mask, so all values and listeners are re-read, and null binds the defaults.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public com.lannoza.sargam.viewmodel.PlaylistSongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lannoza.sargam.viewmodel.PlaylistSongViewModel) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(
            com.lannoza.sargam.viewmodel.PlaylistSongViewModel ViewModel,
            int fieldId) {
        // For example, a BR.detail change sets 0x8, and executeBindings then updates only
        // songDetail through mask 0x29. BR._all sets bit 0 and refreshes everything, and unknown
        // ids return false.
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults for a null model. Visibility 0 equals View.VISIBLE, so the
        // playing indicator shows. albumId 0 is still passed to ViewBindingAdapters.setAlbumArt.
        long albumId = 0;
        java.lang.String title = null;
        java.lang.String detail = null;
        int nowPlayingIndicatorVisibility = 0;
        android.view.View.OnClickListener clickMenuListener = null;
        com.lannoza.sargam.viewmodel.PlaylistSongViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickSongListener = null;

        // 0x3f covers all six bits, so the model is read whenever anything is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 = 0x20 | 0x02 | 0x01, so the art is redone on a full invalidate, on a new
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
        if ((dirtyFlags & 0x31L) != 0) {

            // The int goes straight to setVisibility, so the model has to supply a View visibility
            // constant.
            this.instancePlayingIndicator.setVisibility(nowPlayingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With a null model both listeners are set to null, which removes any earlier handler.
            this.rootLayout.setOnClickListener(clickSongListener);
            this.songMenu.setOnClickListener(clickMenuListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songDetail, detail);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.songName, title);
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

    public static InstanceSongDragBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InstanceSongDragBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_song_drag, root, attachToRoot, bindingComponent);
    }

    public static InstanceSongDragBinding bind(View view,
                                               android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than layout/instance_song_drag_0, including null, is rejected with a
        // RuntimeException before any view is mapped.
        if (!"layout/instance_song_drag_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongDragBinding(bindingComponent, view);
    }

}
