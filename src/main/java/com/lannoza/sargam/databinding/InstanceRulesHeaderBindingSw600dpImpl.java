/*
 * Keeps the large-screen rules header views in step with a RuleHeaderViewModel. setViewModel and
 * observed property changes set bits in mDirtyFlags, and executeBindings later reads only the
 * model values whose bits are set and pushes them into the views. The model is observed through
 * registration slot 0, so its property callbacks arrive in onFieldChange, which maps each property
 * to one bit. Bit 0 (model replaced) and bit 7 (invalidateAll) are part of every mask, so either
 * one makes every value be re-read and re-applied. A null model binds defaults: null text,
 * unchecked boxes, selection 0 and no listeners.
 */
package com.lannoza.sargam.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.lannoza.sargam.BR;

public class InstanceRulesHeaderBindingSw600dpImpl extends InstanceRulesHeaderBinding  {

    /**
     * Both are null because the layout has no included layouts and no views picked out by id
     * alone, so mapBindings finds every bound view through its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Maps the 12 tagged views of the inflated hierarchy into an array, with index 0 as the root
     * RelativeLayout, and passes the array to the private constructor.
     */
    public InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots and matches the single model registration at
        // slot 0. The array entries are cast to the superclass view fields in the order its
        // constructor takes them.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (View) bindings[5]
            , (View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.widget.CheckBox) bindings[11]
            );
        // Clears the marker tag that mapBindings used to find each view; setRootTag below then
        // records this binding on the root.
        this.playlistChosenBy.setTag(null);
        this.playlistChosenByPrefix.setTag(null);
        this.playlistMatchAll.setTag(null);
        this.playlistMatchAllContainer.setTag(null);
        this.playlistMaximum.setTag(null);
        this.playlistMaximumInputText.setTag(null);
        this.playlistMaximumPrefix.setTag(null);
        this.playlistMaximumSuffix.setTag(null);
        this.playlistNameInput.setTag(null);
        this.playlistNameInputText.setTag(null);
        this.playlistSongCapCheck.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flags start with only bit 7 set, so the first executeBindings applies every value,
        // even before any model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Every mask in
                // executeBindings includes 0x80, so all views are refreshed on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is after setViewModel, invalidateAll or an observed property
     * change, and until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is known here, so any other id returns false. An object of the wrong
        // type fails with a ClassCastException.
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.lannoza.sargam.viewmodel.RuleHeaderViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lannoza.sargam.viewmodel.RuleHeaderViewModel ViewModel) {
        // Stops observing the previous model and starts observing this one in slot 0, the slot
        // that onFieldChange checks.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 matches every mask, so all model values and listeners are re-read. Passing
            // null leaves the views with the defaults.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The true result asks for a rebind and false ignores the change. Only slot 0 is used, and
        // it holds the model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lannoza.sargam.viewmodel.RuleHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lannoza.sargam.viewmodel.RuleHeaderViewModel ViewModel, int fieldId) {
        // Each property id maps to its own dirty bit, for example BR.songCap to 0x20. BR._all sets
        // bit 0 instead, which matches every mask, so everything is re-read. Unknown ids return
        // false and cause no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.playlistNameError: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.playlistName: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.matchAllRules: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.songCountCapped: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.songCap: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.chosenBySelection: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending flags and clears them under the lock. A change that arrives during
        // this pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playlistNameError = null;
        android.widget.CompoundButton.OnCheckedChangeListener truncateToggleListener = null;
        android.widget.AdapterView.OnItemSelectedListener truncateMethodListener = null;
        boolean matchAllRules = false;
        java.lang.String songCap = null;
        android.widget.CompoundButton.OnCheckedChangeListener matchAllToggleListener = null;
        android.text.TextWatcher songCapWatcher = null;
        boolean songCountCapped = false;
        android.text.TextWatcher playlistNameWatcher = null;
        int chosenBySelection = 0;
        android.view.View.OnClickListener songCapContainerClickListener = null;
        java.lang.String playlistName = null;
        android.view.View.OnClickListener matchAllContainerClickListener = null;
        com.lannoza.sargam.viewmodel.RuleHeaderViewModel viewModel = mViewModel;

        // 0xff covers all eight bits, so the model is read whenever anything is pending.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each mask is the property's own bit plus 0x1 and 0x80; here 0x83 = 0x80 | 0x02 |
                // 0x01. So a playlistNameError change alone (flags 0x02) re-reads just this value.
                if ((dirtyFlags & 0x83L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playlistNameError
                            playlistNameError = viewModel.getPlaylistNameError();
                        }
                }
                // The listeners have no bit of their own. Mask 0x81 means they are fetched again
                // only when the model is replaced or everything is invalidated, never on a
                // property change.
                if ((dirtyFlags & 0x81L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onTruncateToggle()
                            truncateToggleListener = viewModel.onTruncateToggle();
                            // read viewModel.onMatchAllContainerClick()
                            matchAllContainerClickListener = viewModel.onMatchAllContainerClick();
                            // read viewModel.onSongCapContainerClick()
                            songCapContainerClickListener = viewModel.onSongCapContainerClick();
                            // read viewModel.onMatchAllToggle()
                            matchAllToggleListener = viewModel.onMatchAllToggle();
                            // read viewModel.onSongCapChanged()
                            songCapWatcher = viewModel.onSongCapChanged();
                            // read viewModel.onTruncateMethodSelected()
                            truncateMethodListener = viewModel.onTruncateMethodSelected();
                            // read viewModel.onPlaylistNameChanged()
                            playlistNameWatcher = viewModel.onPlaylistNameChanged();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.songCap
                            songCap = viewModel.getSongCap();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.matchAllRules
                            matchAllRules = viewModel.isMatchAllRules();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playlistName
                            playlistName = viewModel.getPlaylistName();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.songCountCapped
                            songCountCapped = viewModel.isSongCountCapped();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.chosenBySelection
                            chosenBySelection = viewModel.getChosenBySelection();
                        }
                }
        }
        // songCountCapped drives the checkbox state and also enables or disables the chosen-by
        // spinner, its prefix, and the maximum input with its prefix and suffix. With a null model
        // all of them are disabled and the box is unchecked.
        if ((dirtyFlags & 0x91L) != 0) {

            this.playlistChosenBy.setEnabled(songCountCapped);
            this.playlistChosenByPrefix.setEnabled(songCountCapped);
            this.playlistMaximumInputText.setEnabled(songCountCapped);
            this.playlistMaximumPrefix.setEnabled(songCountCapped);
            this.playlistMaximumSuffix.setEnabled(songCountCapped);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistSongCapCheck, songCountCapped);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // When a pass replaces the model, the spinner selection is set here, before the new
            // item-selected listener is attached below.
            this.playlistChosenBy.setSelection(chosenBySelection);
        }
        // With a null model, the plain listener setters get null and drop the previous handlers.
        // The text watchers go through ViewBindingAdapters.setTextWatcher instead.
        if ((dirtyFlags & 0x81L) != 0) {

            this.playlistChosenBy.setOnItemSelectedListener(truncateMethodListener);
            this.playlistMatchAll.setOnCheckedChangeListener(matchAllToggleListener);
            this.playlistMatchAllContainer.setOnClickListener(matchAllContainerClickListener);
            this.playlistMaximum.setOnClickListener(songCapContainerClickListener);
            com.lannoza.sargam.viewmodel.ViewBindingAdapters.setTextWatcher((AppCompatEditText) this.playlistMaximumInputText, songCapWatcher);
            com.lannoza.sargam.viewmodel.ViewBindingAdapters.setTextWatcher(this.playlistNameInputText, playlistNameWatcher);
            this.playlistSongCapCheck.setOnCheckedChangeListener(truncateToggleListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistMatchAll, matchAllRules);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText((AppCompatEditText) this.playlistMaximumInputText, songCap);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The error is shown on the TextInputLayout wrapper, not on the edit text, and a null
            // error clears it.
            this.playlistNameInput.setError(playlistNameError);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistNameInputText, playlistName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.playlistNameError
        flag 2 (0x4L): viewModel.playlistName
        flag 3 (0x8L): viewModel.matchAllRules
        flag 4 (0x10L): viewModel.songCountCapped
        flag 5 (0x20L): viewModel.songCap
        flag 6 (0x40L): viewModel.chosenBySelection
        flag 7 (0x80L): null
    flag mapping end*/
}
