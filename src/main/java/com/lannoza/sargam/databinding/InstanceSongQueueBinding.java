/*
 * Binds a QueueSongViewModel to one queue row: the song title and detail texts, the
 * playing-indicator visibility, and click listeners on the row and its menu icon. setViewModel and
 * the view model's property callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the values
 * whose bits are set, and pushes them into the views. The constructor maps the views and marks
 * everything dirty, so the first pass fills every view even before a view model is set.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.QueueSongViewModel;
import com.lannoza.sargam.widgets.MusicVisualizer;
import com.lannoza.sargam.widgets.PopupImageView;

public class InstanceSongQueueBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.handle to binding slot 5 so mapBindings can find that view by its id, while slots
     * 0 to 4 are located by their binding tags; handle is only exposed as a field and no step in
     * executeBindings writes to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.handle, 5);
    }

    public final ImageView handle;
    public final MusicVisualizer instancePlayingIndicator;
    private final ConstraintLayout mboundView0;
    public final TextView songDetail;
    public final PopupImageView songMenu;
    public final TextView songName;
    private QueueSongViewModel mViewModel;
    /**
     * One bit per entry in the flag mapping below; a set bit means that value must be re-read. The
     * starting -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public InstanceSongQueueBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, which holds the view model.
        super(bindingComponent, root, 1);
        // Walks the inflated tree into a six-entry array indexed by slot; each cast below relies
        // on the layout placing that view type at that slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.handle = (ImageView) bindings[5];
        this.instancePlayingIndicator = (MusicVisualizer) bindings[3];
        // Clears the tag each view was found by, once mapping no longer needs it.
        this.instancePlayingIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songDetail = (TextView) bindings[2];
        this.songDetail.setTag(null);
        this.songMenu = (PopupImageView) bindings[4];
        this.songMenu.setTag(null);
        this.songName = (TextView) bindings[1];
        this.songName.setTag(null);
        setRootTag(root);
        // Marks every view dirty so the first pass runs even if no view model is ever set; with a
        // null view model the texts are set to null and the indicator visibility to 0, which is
        // View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is flag 4, contained in every mask executeBindings tests (0x1f, 0x13, 0x15,
            // 0x11, 0x19), so one pass refreshes all views; plain assignment is enough because
            // this bit alone covers whatever bits it replaces.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed; the read uses the same lock executeBindings
            // clears the bits under.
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
                setViewModel((QueueSongViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(QueueSongViewModel ViewModel) {
        // Moves the slot 0 change listener from the old view model to the new one, so its later
        // notifications reach onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0 lies in every mask, so swapping view models re-reads the title, detail,
            // listeners and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public QueueSongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QueueSongViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(QueueSongViewModel ViewModel, int fieldId) {
        // fieldId 0 is a whole-object change and sets bit 0, which every mask includes. The other
        // cases dirty one property each. Unknown ids
        // return false and cause no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a detail change sets 0x4; 0x4 & 0x15 is non-zero but 0x4 & 0x13, 0x11 and
            // 0x19 are all zero, so only songDetail is rewritten.
            case BR.detail: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.nowPlayingIndicatorVisibility: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.title: {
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
        // Copies and zeroes the bits in one locked step, so a change arriving while views are
        // being updated sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDetail = null;
        android.view.View.OnClickListener viewModelOnClickMenuAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSongAndroidViewViewOnClickListener = null;
        com.lannoza.sargam.viewmodel.QueueSongViewModel viewModel = mViewModel;
        int viewModelNowPlayingIndicatorVisibility = 0;

        // 0x1f is the union of all five bits; with none set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 covers bits 0, 1 and 4: a new view model, a title change, or a full
            // invalidation.
            if (((dirtyFlags & 0x13L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                }
            }
            // 0x11 has no per-property bit, so the listeners are fetched again only when the view
            // model is replaced, notifies BR._all, or everything is invalidated.
            if (((dirtyFlags & 0x11L) != 0)) {

                if (viewModel != null) {
                    // read viewModel::onClickMenu
                    viewModelOnClickMenuAndroidViewViewOnClickListener = viewModel.onClickMenu();
                    // read viewModel::onClickSong
                    viewModelOnClickSongAndroidViewViewOnClickListener = viewModel.onClickSong();
                }
            }
            // 0x19 covers bits 0, 3 and 4.
            if (((dirtyFlags & 0x19L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.nowPlayingIndicatorVisibility
                    viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model leaves the value at 0, which is View.VISIBLE.
            this.instancePlayingIndicator.setVisibility(viewModelNowPlayingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Both listeners come from the same read and stay paired with one view model; a null
            // view model passes null for both.
            this.mboundView0.setOnClickListener(viewModelOnClickSongAndroidViewViewOnClickListener);
            this.songMenu.setOnClickListener(viewModelOnClickMenuAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.songDetail, viewModelDetail);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.songName, viewModelTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.detail
        flag 3 (0x8L): viewModel.nowPlayingIndicatorVisibility
        flag 4 (0x10L): null
    flag mapping end*/
    public static InstanceSongQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceSongQueueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceSongQueueBinding>inflate(inflater, R.layout.instance_song_queue, root, attachToRoot, bindingComponent);
    }

    public static InstanceSongQueueBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a missing tag also fails, because
        // equals on the literal returns false for null, and a RuntimeException is thrown.
        if (!"layout/instance_song_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongQueueBinding(bindingComponent, view);
    }
}
