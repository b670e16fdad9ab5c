/*
 * Declares the view fields and the view model slot shared by the rules header bindings. A
 * subclass, such as the sw600dp one DataBinderMapper builds, supplies the views to this
 * constructor and implements setViewModel. RulesEditorActivity reaches the views through these
 * fields, for instance to give playlistChosenBy its adapter. The subclass keeps the view model in
 * mViewModel.
 */
package com.lannoza.sargam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.lannoza.sargam.viewmodel.RuleHeaderViewModel;

/**
 * Base of the smart playlist rules header bindings: the views every configuration of the layout
 * holds, and its view model.
 */
public abstract class InstanceRulesHeaderBinding extends ViewDataBinding {
    public final Spinner playlistChosenBy;
    public final TextView playlistChosenByPrefix;
    public final Switch playlistMatchAll;
    public final LinearLayout playlistMatchAllContainer;
    /**
     * Typed only as View, so callers get no widget-specific methods from this field or the next.
     */
    public final View playlistMaximum;
    public final View playlistMaximumInputText;
    public final TextView playlistMaximumPrefix;
    public final TextView playlistMaximumSuffix;
    public final TextInputLayout playlistNameInput;
    public final AppCompatEditText playlistNameInputText;
    public final CheckBox playlistSongCapCheck;
    // variables
    protected RuleHeaderViewModel mViewModel;

    /**
     * Protected, so only subclasses call it. localFieldCount goes to ViewDataBinding unchanged,
     * and each view is stored once in a final field.
     */
    protected InstanceRulesHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Spinner playlistChosenBy
        , TextView playlistChosenByPrefix
        , Switch playlistMatchAll
        , LinearLayout playlistMatchAllContainer
        , View playlistMaximum
        , View playlistMaximumInputText
        , TextView playlistMaximumPrefix
        , TextView playlistMaximumSuffix
        , TextInputLayout playlistNameInput
        , AppCompatEditText playlistNameInputText
        , CheckBox playlistSongCapCheck
    ) {
        super(bindingComponent, root, localFieldCount);
        this.playlistChosenBy = playlistChosenBy;
        this.playlistChosenByPrefix = playlistChosenByPrefix;
        this.playlistMatchAll = playlistMatchAll;
        this.playlistMatchAllContainer = playlistMatchAllContainer;
        this.playlistMaximum = playlistMaximum;
        this.playlistMaximumInputText = playlistMaximumInputText;
        this.playlistMaximumPrefix = playlistMaximumPrefix;
        this.playlistMaximumSuffix = playlistMaximumSuffix;
        this.playlistNameInput = playlistNameInput;
        this.playlistNameInputText = playlistNameInputText;
        this.playlistSongCapCheck = playlistSongCapCheck;
    }

    /**
     * Left to the subclass; RulesEditorActivity calls it once, after the layout is set.
     */
    public abstract void setViewModel(RuleHeaderViewModel viewModel);
}
