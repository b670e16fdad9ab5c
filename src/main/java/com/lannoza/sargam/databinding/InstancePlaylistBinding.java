/*
 * Binds a PlaylistViewModel to one playlist row: name, song count text, smart-indicator
 * visibility, artist image, three colors and two click handlers. Besides the model itself it
 * watches four observables the model hands out, each at its own local field id, so a color or the
 * image can change without the model being set again. Each source owns one dirty bit, and
 * executeBindings tests one mask per group of views. It re-registers each nested observable
 * whenever it re-reads it, so a model that returns new observables keeps being followed.
 * mDirtyFlags is read and cleared under the binding's lock.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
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
import com.lannoza.sargam.viewmodel.PlaylistViewModel;

public class InstancePlaylistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView albumArt;
    public final TextView albumDetail;
    public final ImageView playlistAutoIndicator;
    public final ImageView playlistMenu;
    public final TextView playlistName;
    public final FrameLayout playlistView;
    private PlaylistViewModel mViewModel;
    /**
     * Bits: 1 title color, 2 subtitle color, 4 artist image, 8 view model, 16 background color, 32
     * full invalidate. The -1 start is replaced by 32 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public InstancePlaylistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five local fields, ids 0 to 4, match the five observables dispatched in onFieldChange.
        super(bindingComponent, root, 5);
        // Six views: index 0 is the root FrameLayout, 1 the art, 2 the name, 3 the detail, 4 the
        // indicator and 5 the menu.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.albumArt = (ImageView) bindings[1];
        this.albumArt.setTag(null);
        this.albumDetail = (TextView) bindings[3];
        this.albumDetail.setTag(null);
        this.playlistAutoIndicator = (ImageView) bindings[4];
        this.playlistAutoIndicator.setTag(null);
        this.playlistMenu = (ImageView) bindings[5];
        this.playlistMenu.setTag(null);
        this.playlistName = (TextView) bindings[2];
        this.playlistName.setTag(null);
        this.playlistView = (FrameLayout) bindings[0];
        this.playlistView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((PlaylistViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(PlaylistViewModel ViewModel) {
        // The model sits at local field 3, after the title color, subtitle color and image
        // observables, so its dirty bit is 8 rather than 1.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PlaylistViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSubTitleTextColor((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelArtistImage((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModel((PlaylistViewModel) object, fieldId);
            case 4:
                return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Like the four handlers below, reacts only to BR._all, which an ObservableInt or
     * ObservableField sends when its value is set; any other id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeViewModelTitleTextColor(ObservableInt ViewModelTitleTextColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSubTitleTextColor(ObservableInt ViewModelSubTitleTextColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelArtistImage(ObservableField<Drawable> ViewModelArtistImage, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PlaylistViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelBackgroundColor(ObservableInt ViewModelBackgroundColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable viewModelArtistImageGet = null;
        String viewModelNumSong = null;
        int viewModelSubTitleTextColorGet = 0;
        ObservableInt viewModelTitleTextColor = null;
        int viewModelTitleTextColorGet = 0;
        View.OnClickListener viewModelOnClickPlaylist = null;
        int viewModelGetSmartIndicatorVisibility = 0;
        View.OnClickListener viewModelOnClickMenu = null;
        String viewModelName = null;
        ObservableInt viewModelSubTitleTextColor = null;
        ObservableField<Drawable> viewModelArtistImage = null;
        int viewModelBackgroundColorGet = 0;
        ObservableInt viewModelBackgroundColor = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlaylistViewModel viewModel = this.mViewModel;
        // Each mask adds bits 8 and 32 to its group's own bit: 40 is the model alone, 41 adds
        // title color, 42 subtitle color, 44 the image and 56 the background; 63 matches any bit.
        // For example, a background change sets 16, so only the 56 branch passes and the other
        // views are left alone, while a new model sets 8 and passes every branch.
        if ((63 & dirtyFlags) != 0) {
            if ((40 & dirtyFlags) != 0 && viewModel != null) {
                viewModelNumSong = viewModel.getNumSong();
                viewModelOnClickPlaylist = viewModel.onClickPlaylist();
                viewModelOnClickMenu = viewModel.onClickMenu();
                viewModelGetSmartIndicatorVisibility = viewModel.getSmartIndicatorVisibility();
                viewModelName = viewModel.getName();
            }
            if ((41 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
                // Registered even when null, so when the model no longer provides the color, the
                // old ObservableInt no longer triggers rebinds.
                updateRegistration(0, viewModelTitleTextColor);
                if (viewModelTitleTextColor != null) {
                    // Without a color observable the value stays 0, which setTextColor takes as a
                    // fully transparent color.
                    viewModelTitleTextColorGet = viewModelTitleTextColor.get();
                }
            }
            if ((42 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelSubTitleTextColor = viewModel.getSubTitleTextColor();
                }
                updateRegistration(1, viewModelSubTitleTextColor);
                if (viewModelSubTitleTextColor != null) {
                    viewModelSubTitleTextColorGet = viewModelSubTitleTextColor.get();
                }
            }
            if ((44 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelArtistImage = viewModel.getArtistImage();
                }
                // Re-read and re-registered only under masks holding bit 4, 8 or 32, so the image
                // follows a new model as well as changes to its own observable.
                updateRegistration(2, viewModelArtistImage);
                if (viewModelArtistImage != null) {
                    viewModelArtistImageGet = viewModelArtistImage.get();
                }
            }
            if ((56 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateRegistration(4, viewModelBackgroundColor);
                if (viewModelBackgroundColor != null) {
                    viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                }
            }
        }
        if ((44 & dirtyFlags) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.albumArt, viewModelArtistImageGet);
        }
        // albumDetail is written by two branches, its color under mask 42 and its text under mask
        // 40, so a subtitle color change leaves the text as it is.
        if ((42 & dirtyFlags) != 0) {
            this.albumDetail.setTextColor(viewModelSubTitleTextColorGet);
        }
        if ((40 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumDetail, viewModelNumSong);
            // The model returns the visibility as an int, so it has to be one of View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.playlistAutoIndicator.setVisibility(viewModelGetSmartIndicatorVisibility);
            this.playlistMenu.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistName, viewModelName);
            this.playlistView.setOnClickListener(viewModelOnClickPlaylist);
        }
        if ((41 & dirtyFlags) != 0) {
            this.playlistName.setTextColor(viewModelTitleTextColorGet);
        }
        if ((56 & dirtyFlags) != 0) {
            // The color int is wrapped in a ColorDrawable before it is set as the background; a
            // missing background observable leaves 0, a transparent color.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.playlistView, android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColorGet));
        }
    }

    public static InstancePlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InstancePlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_playlist, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag names this layout; any other view, including one with no tag,
     * throws.
     */
    public static InstancePlaylistBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/instance_playlist_0".equals(view.getTag())) {
            return new InstancePlaylistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
