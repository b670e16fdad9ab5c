/*
 * Binds a TrackGroupViewModel to one grid tile showing the album title, artist text and artist
 * image, with click listeners on the tile and its menu icon. Only two slots are observed: the
 * artistImage field in slot 0 and the view model in slot 1. Callbacks set dirty bits and request a
 * rebind. executeBindings clears the bits under lock and re-reads the texts and listeners only
 * when the view model is dirty. On any pass with a bit set, it re-reads and re-registers the
 * artist image.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.web.TrackGroupViewModel;

public class InstanceTrackGroupGridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five views are found by binding tag, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView albumArt;
    public final TextView albumDetail;
    public final ImageView albumMenu;
    public final TextView albumTitle;
    public final FrameLayout albumView;
    private TrackGroupViewModel mViewModel;
    /**
     * Bits follow the flag mapping below; the starting -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public InstanceTrackGroupGridBinding(DataBindingComponent bindingComponent, View root) {
        // Two local field ids: 0 for the artist image field and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        this.albumDetail = (TextView) bindings[3];
        this.albumDetail.setTag(null);
        this.albumMenu = (ImageView) bindings[4];
        this.albumMenu.setTag(null);
        this.albumTitle = (TextView) bindings[2];
        this.albumTitle.setTag(null);
        this.albumView = (FrameLayout) bindings[0];
        this.albumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is flag 2, inside both masks 0x7 and 0x6, so every view is refreshed on the next
            // pass.
            mDirtyFlags = 0x4L;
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
                setViewModel((TrackGroupViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(TrackGroupViewModel ViewModel) {
        // Slot 1 holds the view model; its notifications set bit 0x2 through onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 lies in both masks, so replacing the view model refreshes the texts, the
            // listeners and the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public TrackGroupViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelArtistImage((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeViewModel((TrackGroupViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A set on the image field arrives as BR._all and sets bit 0x1, which lies in 0x7 but not in
     * 0x6, so only albumArt is refreshed.
     */
    private boolean onChangeViewModelArtistImage(ObservableField<Drawable> ViewModelArtistImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Any other field id, such as a single-property notification, returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModel(TrackGroupViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and zeroed in one locked step, so a change during the pass sets a fresh bit
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickMenuAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAlbumArtist = null;
        android.view.View.OnClickListener viewModelOnClickGroupAndroidViewViewOnClickListener = null;
        com.lannoza.sargam.viewmodel.web.TrackGroupViewModel viewModel = mViewModel;
        ObservableField<Drawable> viewModelArtistImage = null;
        java.lang.String viewModelAlbumTitle = null;
        android.graphics.drawable.Drawable viewModelArtistImageGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 covers bits 1 and 2, so an image-only change (0x1) skips these four reads.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (viewModel != null) {
                    // read viewModel::onClickMenu
                    viewModelOnClickMenuAndroidViewViewOnClickListener = viewModel.onClickMenu();
                    // read viewModel.albumArtist
                    viewModelAlbumArtist = viewModel.getAlbumArtist();
                    // read viewModel::onClickGroup
                    viewModelOnClickGroupAndroidViewViewOnClickListener = viewModel.onClickGroup();
                    // read viewModel.albumTitle
                    viewModelAlbumTitle = viewModel.getAlbumTitle();
                }
            }


            // No inner mask here: any dirty bit re-reads the image, since its bits 0, 1 and 2
            // together equal the outer mask 0x7.
            if (viewModel != null) {
                // read viewModel.artistImage
                viewModelArtistImage = viewModel.getArtistImage();
            }
            // Re-registering moves the slot 0 listener to whatever field the view model now
            // returns; passing null clears the slot.
            updateRegistration(0, viewModelArtistImage);


            if (viewModelArtistImage != null) {
                // read viewModel.artistImage.get()
                viewModelArtistImageGet = viewModelArtistImage.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null drawable, from a missing view model or an empty field, clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.albumArt, viewModelArtistImageGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.albumDetail, viewModelAlbumArtist);
            this.albumMenu.setOnClickListener(viewModelOnClickMenuAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.albumTitle, viewModelAlbumTitle);
            this.albumView.setOnClickListener(viewModelOnClickGroupAndroidViewViewOnClickListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.artistImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public static InstanceTrackGroupGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceTrackGroupGridBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceTrackGroupGridBinding>inflate(inflater, R.layout.instance_track_group_grid, root, attachToRoot, bindingComponent);
    }

    public static InstanceTrackGroupGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string, otherwise a RuntimeException is
        // thrown; a null tag fails the same check.
        if (!"layout/instance_track_group_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceTrackGroupGridBinding(bindingComponent, view);
    }
}
