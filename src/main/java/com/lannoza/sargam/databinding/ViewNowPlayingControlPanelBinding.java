/*
 * Binds a control panel that holds three included layouts: details, controls and scrubber. Its
 * only job is to pass one NowPlayingControllerViewModel down to all three. Setting the model, or a
 * change to all of its properties, sets bit 0x8. executeBindings then calls setViewModel on each
 * child and runs each child's pending bindings in the same pass. invalidateAll and
 * hasPendingBindings also reach the three children.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lannoza.sargam.BR;
import com.lannoza.sargam.R;
import com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel;

public class ViewNowPlayingControlPanelBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 1 (frameLayout) holds the controls include in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_now_playing_controls"},
            new int[] {3},
            new int[] {R.layout.view_now_playing_controls});
        // The root (index 0) holds the details include in slot 2 and the scrubber include in slot
        // 4.
        sIncludes.setIncludes(0, 
            new String[] {"view_now_playing_details", "view_now_playing_scrubber"},
            new int[] {2, 4},
            new int[] {R.layout.view_now_playing_details, R.layout.view_now_playing_scrubber});
        // These two views are found by id into slots 5 and 6, and the constructor leaves their
        // tags as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.now_playing_controller_scrubber_offset, 6);
    }

    private NowPlayingControllerViewModel mViewModel;
    /**
     * Starts at -1 and becomes 0x10 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout frameLayout;
    private final ConstraintLayout rootLayout;
    public final ViewNowPlayingControlsBinding nowPlayingControllerControls;
    public final ViewNowPlayingDetailsBinding nowPlayingControllerDetails;
    public final ViewNowPlayingScrubberBinding nowPlayingControllerScrubber;
    public final Guideline nowPlayingControllerScrubberOffset;
    public final View view;

    public ViewNowPlayingControlPanelBinding(DataBindingComponent bindingComponent, View root) {
        // There are four observable slots: 0 is controls, 1 is details, 2 is scrubber and 3 is the
        // view model, as onFieldChange routes them.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nowPlayingControllerControls = (ViewNowPlayingControlsBinding) bindings[3];
        setContainedBinding(this.nowPlayingControllerControls);
        this.nowPlayingControllerDetails = (ViewNowPlayingDetailsBinding) bindings[2];
        setContainedBinding(this.nowPlayingControllerDetails);
        this.nowPlayingControllerScrubber = (ViewNowPlayingScrubberBinding) bindings[4];
        setContainedBinding(this.nowPlayingControllerScrubber);
        this.nowPlayingControllerScrubberOffset = (Guideline) bindings[6];
        this.view = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in the 0x18 mask, so the next pass re-sends the model. All three
                // children are also marked for a full refresh.
                mDirtyFlags = 0x10L;
        }
        nowPlayingControllerDetails.invalidateAll();
        nowPlayingControllerControls.invalidateAll();
        nowPlayingControllerScrubber.invalidateAll();
        requestRebind();
    }
    /**
     * Returns true if this binding or any of the three children still has work, checking in the
     * order details, controls, scrubber.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nowPlayingControllerDetails.hasPendingBindings()) {
            return true;
        }
        if (nowPlayingControllerControls.hasPendingBindings()) {
            return true;
        }
        if (nowPlayingControllerScrubber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel:
                setViewModel((NowPlayingControllerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(NowPlayingControllerViewModel viewModel) {
        // Uses slot 3, so onFieldChange sends the model's callbacks to onChangeViewModel.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Setting null still sets this bit, so each child is given null on the next pass.
            mDirtyFlags |= 0x8L;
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
                return onChangeNowPlayingControllerDetails((ViewNowPlayingDetailsBinding) object, fieldId);
            case 2 :
                return onChangeNowPlayingControllerScrubber((ViewNowPlayingScrubberBinding) object, fieldId);
            case 3 :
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
    private boolean onChangeNowPlayingControllerDetails(ViewNowPlayingDetailsBinding NowPlayingControllerDetails, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNowPlayingControllerScrubber(ViewNowPlayingScrubberBinding NowPlayingControllerScrubber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a change to all properties is tracked here. Any other property id returns false and
     * sets no bit.
     */
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so updates made mid-pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannoza.sargam.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;
        // 0x18 is the model bit 0x8 plus the invalidate bit 0x10. For example, after setViewModel
        // the flags are 0x8, and 0x8 & 0x18 is non-zero, so all three children receive the model.
        if ((dirtyFlags & 0x18L) != 0) {

                this.nowPlayingControllerControls.setViewModel(viewModel);
                this.nowPlayingControllerDetails.setViewModel(viewModel);
                this.nowPlayingControllerScrubber.setViewModel(viewModel);
        }
        // The children run after receiving the model, so the new model reaches their views in this
        // same pass.
        executeBindingsOn(nowPlayingControllerDetails);
        executeBindingsOn(nowPlayingControllerControls);
        executeBindingsOn(nowPlayingControllerScrubber);
    }



    /**
     * Uses the default binding component.
     */
    public static ViewNowPlayingControlPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewNowPlayingControlPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewNowPlayingControlPanelBinding>inflate(inflater, com.lannoza.sargam.R.layout.view_now_playing_control_panel, root, attachToRoot, bindingComponent);
    }
    public static ViewNowPlayingControlPanelBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binding fails with a RuntimeException when the root tag does not match this layout's
        // tag.
        if (!"layout/view_now_playing_control_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNowPlayingControlPanelBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): nowPlayingControllerControls
        flag 1 (0x2L): nowPlayingControllerDetails
        flag 2 (0x4L): nowPlayingControllerScrubber
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
