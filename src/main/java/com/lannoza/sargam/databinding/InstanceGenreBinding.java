/*
 * Binds a GenreViewModel to one genre row: its name text, a click handler on the whole row and
 * another on the menu icon. setViewModel or setVariable marks bit 1 and requests a rebind, a full
 * invalidate sets bit 2, and executeBindings takes and clears the synchronized mDirtyFlags. It
 * refreshes all three targets whenever either bit is set. The model notifies through local field
 * 0, and only a whole-object change is acted on.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.GenreViewModel;
import com.lannoza.sargam.widgets.PopupImageView;

public class InstanceGenreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final PopupImageView genreMenu;
    public final TextView genreName;

    // views
    private final ConstraintLayout mboundView0;
    private GenreViewModel mViewModel;
    /**
     * Bit 1 covers a new or changed view model and bit 2 a full invalidate. There are no
     * per-property bits, so mask 3 in executeBindings rewrites every view on any change.
     */
    private long mDirtyFlags = -1L;

    public InstanceGenreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.genreMenu = (PopupImageView) bindings[2];
        this.genreMenu.setTag(null);
        this.genreName = (TextView) bindings[1];
        this.genreName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the first pass from the constructor writes every view
            // even before a model is set, leaving the name empty and no listeners.
            this.mDirtyFlags = 2L;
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
                setViewModel((GenreViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(GenreViewModel ViewModel) {
        // Registers the model as local field 0, which is the only id onFieldChange dispatches.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public GenreViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GenreViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A notification for any single named property returns false and leaves the flags untouched,
     * so it does not refresh the row; only BR._all does.
     */
    private boolean onChangeViewModel(GenreViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener viewModelOnClickMenu = null;
        String viewModelName = null;
        View.OnClickListener viewModelOnClickGenre = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GenreViewModel viewModel = this.mViewModel;
        // Both tests are needed. With flags 1 and a null model the getters are skipped and the
        // locals stay null, but the writes below still run, clearing the name and removing both
        // listeners.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            viewModelOnClickMenu = viewModel.onClickMenu();
            viewModelName = viewModel.getName();
            viewModelOnClickGenre = viewModel.onClickGenre();
        }
        if ((dirtyFlags & 3L) != 0) {
            this.genreMenu.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genreName, viewModelName);
            this.mboundView0.setOnClickListener(viewModelOnClickGenre);
        }
    }

    public static InstanceGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InstanceGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_genre, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag names this layout; any other view, including one with no tag,
     * throws.
     */
    public static InstanceGenreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/instance_genre_0".equals(view.getTag())) {
            return new InstanceGenreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
