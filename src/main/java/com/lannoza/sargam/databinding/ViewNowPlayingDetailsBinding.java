/*
 * Binds a now-playing details layout, made of three text views and a menu button, to a
 * NowPlayingControllerViewModel. Each per-property change event sets its own bit in mDirtyFlags,
 * setViewModel and whole-object changes set bit 1, and invalidateAll sets bit 16. executeBindings
 * snapshots and clears the flags under the lock, then updates only the views whose masks intersect
 * them. The text views receive strings from the view model's album, artist and title getters, and
 * the menu button receives the listener from onMoreInfoClick. All of these are null when no view
 * model is set.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;

/**
 * Bit layout of mDirtyFlags: 1 = view model set or changed as a whole, 2 = songTitle, 4 =
 * artistName, 8 = albumName, 16 = full invalidate; 31 covers all of them.
 */
public class ViewNowPlayingDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView nowPlayingDetailAlbum;
    public final TextView nowPlayingDetailArtist;
    public final ImageButton nowPlayingDetailMenu;
    public final TextView nowPlayingDetailTitle;
    public final ConstraintLayout songInfo;
    private NowPlayingControllerViewModel mViewModel;
    /**
     * All bits are set at start; invalidateAll in the constructor replaces this with bit 16.
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Gathers the five views by their layout index; the casts that follow depend on that
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.nowPlayingDetailAlbum = (TextView) bindings[3];
        this.nowPlayingDetailAlbum.setTag(null);
        this.nowPlayingDetailArtist = (TextView) bindings[2];
        this.nowPlayingDetailArtist.setTag(null);
        this.nowPlayingDetailMenu = (ImageButton) bindings[4];
        this.nowPlayingDetailMenu.setTag(null);
        this.nowPlayingDetailTitle = (TextView) bindings[1];
        this.nowPlayingDetailTitle.setTag(null);
        this.songInfo = (ConstraintLayout) bindings[0];
        this.songInfo.setTag(null);
        setRootTag(root);
        // Bit 16 is in each of the masks 17, 19, 21 and 25, so the first pass writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing them; nothing is lost because bit 16 alone
            // satisfies every mask executeBindings checks.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; only it resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((NowPlayingControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(NowPlayingControllerViewModel ViewModel) {
        // Slot 0 is the only observable slot, per the 1 passed to super. Registering here replaces
        // any earlier registration, so change events from this view model come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 lies in all four view masks, so a new view model rewrites the three texts and
            // the menu listener.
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

    /**
     * Each field id marks only the bit of the one view that reads it, so an artistName change
     * (bit 4) rebinds just the artist text.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.albumName :
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.artistName :
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.songTitle :
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        // Unlisted field ids return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String viewModelArtistName = null;
        String viewModelAlbumName = null;
        long dirtyFlags = 0;
        View.OnClickListener moreInfoListener = null;
        String songTitle = null;
        // Snapshot and reset happen together under the lock, so bits set during the view writes
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NowPlayingControllerViewModel viewModel = this.mViewModel;
        // 31 is the union of all five bits; with no bit set nothing is read, and every setter
        // below is skipped as well.
        if ((31 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0 && viewModel != null) {
                viewModelAlbumName = viewModel.getAlbumName();
            }
            if ((17 & dirtyFlags) != 0 && viewModel != null) {
                // The menu listener sits under mask 17 = 16|1, so no single-property event
                // refreshes it; only a new or wholly changed view model, or a full invalidate,
                // does.
                moreInfoListener = viewModel.onMoreInfoClick();
            }
            if ((19 & dirtyFlags) != 0 && viewModel != null) {
                // Example: a songTitle event sets bit 2. Since 19 & 2 = 2, the title is read,
                // while 25, 21 and 17 each give 0 with 2, which leaves album, artist and the menu
                // untouched.
                songTitle = viewModel.getSongTitle();
            }
            if ((21 & dirtyFlags) != 0 && viewModel != null) {
                viewModelArtistName = viewModel.getArtistName();
            }
        }
        if ((25 & dirtyFlags) != 0) {
            // When the view model is null, the value passed here is null too.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailAlbum, viewModelAlbumName);
        }
        if ((21 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailArtist, viewModelArtistName);
        }
        if ((19 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nowPlayingDetailTitle, songTitle);
        }
        if ((17 & dirtyFlags) != 0) {
            this.nowPlayingDetailMenu.setOnClickListener(moreInfoListener);
        }
    }

    public static ViewNowPlayingDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/view_now_playing_details_0".equals(view.getTag())) {
            return new ViewNowPlayingDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
