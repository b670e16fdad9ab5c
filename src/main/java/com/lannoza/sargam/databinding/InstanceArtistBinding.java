/*
 * Holds the views of one artist row and copies an ArtistViewModel into them. A caller gets an
 * instance from inflate or bind, then passes a model to setViewModel or setVariable. Either path
 * records a dirty bit and asks for a rebind, and executeBindings later reads the model and writes
 * only the views whose bits are set. Changes raised by the model come back through onFieldChange,
 * so the model can refresh the row without the caller setting it again. mDirtyFlags is the only
 * state these paths share, and each method that reads or writes it does so inside a lock on the
 * binding.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.ArtistViewModel;
import com.lannoza.sargam.widgets.PopupImageView;

/**
 * Binds an ArtistViewModel to the instance_artist layout. Dirty bits: 1 means the view model was
 * replaced or its field 0 changed, 2 means its soungCount changed, and 4 means a full invalidate.
 */
public class InstanceArtistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final TextView albumSongCount;
    public final PopupImageView artistMenu;
    public final TextView artistName;

    // views
    private final LinearLayout mboundView0;
    private ArtistViewModel mViewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 4, which lies
     * inside both masks 7 and 5, so the first pass fills every view.
     */
    private long mDirtyFlags = -1L;

    public InstanceArtistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observables this binding watches; only the view model, registered
        // as local field 0, uses it.
        super(bindingComponent, root, 1);
        // Finds the four views of the layout: index 0 is the root LinearLayout, 1 the name, 2 the
        // song count and 3 the menu. Their tags are cleared only after this call has read them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.albumSongCount = (TextView) bindings[2];
        this.albumSongCount.setTag(null);
        this.artistMenu = (PopupImageView) bindings[3];
        this.artistMenu.setTag(null);
        this.artistName = (TextView) bindings[1];
        this.artistName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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
                setViewModel((ArtistViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ArtistViewModel ViewModel) {
        // Moves the change listener to the new model under local field 0, so later notifications
        // from this model arrive in onFieldChange with that id.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; the views change when executeBindings runs, not before this
        // method returns.
        super.requestRebind();
    }

    public ArtistViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ArtistViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 marks everything dirty. soungCount sets bit 2, which is in mask 7 but not in mask 5,
     * so it refreshes only the song count. Other ids return false.
     */
    private boolean onChangeViewModel(ArtistViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            case BR.soungCount:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared inside the lock, so a change that arrives while views are
            // being written sets fresh bits and causes another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        String viewModelSoungCount = null;
        View.OnClickListener viewModelOnClickMenu = null;
        String viewModelName = null;
        View.OnClickListener viewModelOnClickArtist = null;
        // With a null model every local stays null, so the writes below clear both texts and
        // remove both click listeners.
        ArtistViewModel viewModel = this.mViewModel;
        // For example, flags 2 (soungCount only) give 7&2=2 but 5&2=0, so only albumSongCount is
        // touched.
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelSoungCount = viewModel.getSoungCount();
            }
            if ((5 & dirtyFlags) != 0 && viewModel != null) {
                viewModelOnClickMenu = viewModel.onClickMenu();
                viewModelName = viewModel.getName();
                viewModelOnClickArtist = viewModel.onClickArtist();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumSongCount, viewModelSoungCount);
        }
        if ((dirtyFlags & 5) != 0) {
            this.artistMenu.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, viewModelName);
            // The whole row gets the artist click handler while the menu icon keeps its own
            // handler from onClickMenu.
            this.mboundView0.setOnClickListener(viewModelOnClickArtist);
        }
    }

    public static InstanceArtistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InstanceArtistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_artist, root, attachToRoot, bindingComponent);
    }

    public static InstanceArtistBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout; any other view, including one with no
        // tag, throws.
        if ("layout/instance_artist_0".equals(view.getTag())) {
            return new InstanceArtistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
