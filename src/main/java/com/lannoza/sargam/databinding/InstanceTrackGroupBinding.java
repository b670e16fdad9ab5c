/*
 * Binds a TrackGroupViewModel to one album row: the title and artist texts, the artist image, the
 * text and background colors, and click listeners on the row and its menu icon. Five observable
 * slots are watched, each with its own dirty bit: the view model itself in slot 3, plus four
 * nested observables it returns: titleTextColor (0), artistTextColor (1), artistImage (2) and
 * backgroundColor (4). Change callbacks only set bits and request a rebind. executeBindings then
 * reads and applies just the dirty groups and re-registers each nested observable it reads, so a
 * view model that hands out a new observable instance is followed.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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

public class InstanceTrackGroupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all five are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView albumArt;
    public final TextView albumDetail;
    public final ImageView albumMenu;
    public final TextView albumTitle;
    public final FrameLayout albumView;
    private TrackGroupViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public InstanceTrackGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Five local field ids, 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // Slot 0 is the root FrameLayout; slots 1 to 4 are its tagged children.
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
        // Marks everything dirty so the first pass runs with or without a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is flag 5, contained in every mask executeBindings tests (0x3f, 0x29, 0x28,
            // 0x2a, 0x2c, 0x38), so all views are refreshed.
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
                setViewModel((TrackGroupViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(TrackGroupViewModel ViewModel) {
        // The view model lives in slot 3, so its notifications arrive through onFieldChange case 3
        // and set bit 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in every mask, so a new view model re-reads every getter and re-registers
            // all four nested observables on whatever instances it now returns.
            mDirtyFlags |= 0x8L;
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
                return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelArtistTextColor((ObservableInt) object, fieldId);
            case 2:
                // Unchecked cast: slot 2 only receives the value registered from getArtistImage in
                // executeBindings.
                return onChangeViewModelArtistImage((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeViewModel((TrackGroupViewModel) object, fieldId);
            case 4:
                return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableInt reports a set as BR._all, which marks only bit 0 and so refreshes only the
     * albumTitle text color; any other field id returns false and causes no rebind.
     */
    private boolean onChangeViewModelTitleTextColor(ObservableInt ViewModelTitleTextColor, int fieldId) {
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
     * Bit 1 feeds only the albumDetail text color.
     */
    private boolean onChangeViewModelArtistTextColor(ObservableInt ViewModelArtistTextColor, int fieldId) {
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

    /**
     * Bit 2 feeds only the albumArt drawable.
     */
    private boolean onChangeViewModelArtistImage(ObservableField<Drawable> ViewModelArtistImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object notification is handled; a view model notifying a single property id
     * returns false, so albumTitle, albumArtist and the listeners, which have no bits of their
     * own, refresh only on BR._all, replacement, or full invalidation.
     */
    private boolean onChangeViewModel(TrackGroupViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 feeds only the albumView background.
     */
    private boolean onChangeViewModelBackgroundColor(ObservableInt ViewModelBackgroundColor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        // Copied and zeroed together under the lock, so changes during the pass set fresh bits and
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelTitleTextColor = null;
        android.view.View.OnClickListener viewModelOnClickMenuAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAlbumArtist = null;
        int viewModelArtistTextColorGet = 0;
        android.view.View.OnClickListener viewModelOnClickGroupAndroidViewViewOnClickListener = null;
        ObservableInt viewModelArtistTextColor = null;
        int viewModelTitleTextColorGet = 0;
        int viewModelBackgroundColorGet = 0;
        ObservableField<Drawable> viewModelArtistImage = null;
        java.lang.String viewModelAlbumTitle = null;
        android.graphics.drawable.Drawable viewModelArtistImageGet = null;
        ObservableInt viewModelBackgroundColor = null;
        com.lannoza.sargam.viewmodel.web.TrackGroupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 covers bits 0, 3 and 5: the color value changed, the view model changed, or
            // everything was invalidated.
            if (((dirtyFlags & 0x29L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
                // Re-registering on each read moves the slot 0 listener to the instance the view
                // model returns now; with a null view model or a null getter result, null is
                // passed and the slot is cleared.
                updateRegistration(0, viewModelTitleTextColor);


                // Falls back to 0 when the observable is missing; as an ARGB color, 0 is fully
                // transparent.
                if (viewModelTitleTextColor != null) {
                    // read viewModel.titleTextColor.get()
                    viewModelTitleTextColorGet = viewModelTitleTextColor.get();
                }
            }
            // 0x28 covers only bits 3 and 5: these four values are plain getters with no
            // observable, so they are re-read only on a new view model, a BR._all notification, or
            // full invalidation.
            if (((dirtyFlags & 0x28L) != 0)) {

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
            // 0x2a covers bits 1, 3 and 5.
            if (((dirtyFlags & 0x2aL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.artistTextColor
                    viewModelArtistTextColor = viewModel.getArtistTextColor();
                }
                updateRegistration(1, viewModelArtistTextColor);


                if (viewModelArtistTextColor != null) {
                    // read viewModel.artistTextColor.get()
                    viewModelArtistTextColorGet = viewModelArtistTextColor.get();
                }
            }
            // 0x2c covers bits 2, 3 and 5.
            if (((dirtyFlags & 0x2cL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.artistImage
                    viewModelArtistImage = viewModel.getArtistImage();
                }
                updateRegistration(2, viewModelArtistImage);


                if (viewModelArtistImage != null) {
                    // read viewModel.artistImage.get()
                    viewModelArtistImageGet = viewModelArtistImage.get();
                }
            }
            // Example: backgroundColor.set(c) sets 0x10; 0x10 & 0x38 is non-zero while 0x10 &
            // 0x29, 0x28, 0x2a and 0x2c are all zero, so only the background is read and applied.
            if (((dirtyFlags & 0x38L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateRegistration(4, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.get()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                }
            }
        }
        // A null drawable, from a missing view model or an empty field, is passed through and
        // clears the image.
        if ((dirtyFlags & 0x2cL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.albumArt, viewModelArtistImageGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Texts and listeners share mask 0x28, so they always change together with the view
            // model.
            TextViewBindingAdapter.setText(this.albumDetail, viewModelAlbumArtist);
            this.albumMenu.setOnClickListener(viewModelOnClickMenuAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.albumTitle, viewModelAlbumTitle);
            this.albumView.setOnClickListener(viewModelOnClickGroupAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.albumDetail.setTextColor(viewModelArtistTextColorGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.albumTitle.setTextColor(viewModelTitleTextColorGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int color is wrapped into a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.albumView, Converters.convertColorToDrawable(viewModelBackgroundColorGet));
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.titleTextColor
        flag 1 (0x2L): viewModel.artistTextColor
        flag 2 (0x4L): viewModel.artistImage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.backgroundColor
        flag 5 (0x20L): null
    flag mapping end*/
    public static InstanceTrackGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceTrackGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceTrackGroupBinding>inflate(inflater, R.layout.instance_track_group, root, attachToRoot, bindingComponent);
    }

    public static InstanceTrackGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string, otherwise a RuntimeException is
        // thrown; a null tag fails the same check.
        if (!"layout/instance_track_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceTrackGroupBinding(bindingComponent, view);
    }
}
