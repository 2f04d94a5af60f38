/*
 * Runs the first step of the profile-creation wizard, where the user enters a name and a URL and
 * picks a device model from a spinner. onCreateView must come first: it inflates the binding,
 * loads device models into the data view model when none are held yet, wires the navigation
 * buttons and text watchers, and fills the spinner from the firmware registrar's models.
 * bindProfile then pushes the current profile into the binding and selects its model,
 * createProfile reads the three inputs back into a copy of the profile, and updateNextState
 * enables Next only for valid input. Every method after onCreateView throws if binding or
 * deviceModels is still unset.
 */
package com.telvovia.stbemu.wizards;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;

import com.telvovia.stbemu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import unnamed.AppContainer;
import unnamed.AppLog;
import unnamed.BaseBinding;
import unnamed.BindingUtil;
import unnamed.ClickListenerFactory;
import unnamed.CollectionUtils;
import unnamed.DataViewModel;
import unnamed.FirmwareModel;
import unnamed.FirmwareRegistrar;
import unnamed.FragmentHelper;
import unnamed.ItemSelectedListener;
import unnamed.ListSlices;
import unnamed.Profile;
import unnamed.Step1Binding;
import unnamed.Step1BindingImpl;
import unnamed.ToolbarConfig;
import unnamed.ViewModelBase;
import unnamed.WizardStepFragment;

public final class CreateProfileStep1Fragment extends WizardStepFragment {
    /**
     * Assigned only in onCreateView; every other method reads it through a null check that throws
     * UninitializedPropertyAccessException, so none of them may run before the view exists.
     */
    public Step1Binding binding;
    /**
     * Holds the registrar's models in spinner order: bindProfile turns a list index into a spinner
     * position and createProfile turns the selected position back into a list index, so both rely
     * on the adapter keeping this order.
     */
    public List deviceModels;
    public FirmwareRegistrar firmwareRegistrar;
    public final int stepNumber;

    public CreateProfileStep1Fragment() {
        stepNumber = 1;
    }

    @Override
    public final int getStepNumber() {
        return this.stepNumber;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Must run before the dataViewModel and firmwareRegistrar reads below, whose null checks
        // throw if those fields are still unset.
        FragmentHelper.inject(this);
        this.binding = (Step1Binding) BindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step1, viewGroup, false);
        ViewModelBase dataViewModel = this.dataViewModel;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after
        // it, here and in each repeated check below, never runs.
        if (dataViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataViewModel");
            dataViewModel = null;
        }
        // Device models are loaded from the context and handed to setDeviceModels only while
        // liveData holds no value, so a later onCreateView with a value present skips the load.
        if (((DataViewModel) dataViewModel).liveData.getValue() == null) {
            ViewModelBase dataViewModel2 = this.dataViewModel;
            if (dataViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataViewModel");
                dataViewModel2 = null;
            }
            dataViewModel2.setDeviceModels(AppContainer.loadDeviceModels(requireContext()));
        }
        Step1Binding step1Binding = this.binding;
        if (step1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding = null;
        }
        step1Binding.navigation.nextButton.setOnClickListener(new ClickListenerFactory(this, 2));
        Step1Binding step1Binding2 = this.binding;
        if (step1Binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding2 = null;
        }
        // This is the first step, so the back button is removed from the layout
        // rather than left as blank space.
        step1Binding2.navigation.backButton.setVisibility(View.GONE);
        Step1Binding step1Binding3 = this.binding;
        if (step1Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding3 = null;
        }
        // Passing this registers the fragment as the TextWatcher for both the name and the URL
        // field.
        step1Binding3.nameEditText.addTextChangedListener(this);
        Step1Binding step1Binding4 = this.binding;
        if (step1Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding4 = null;
        }
        step1Binding4.urlEditText.addTextChangedListener(this);
        FirmwareRegistrar firmwareRegistrar2 = this.firmwareRegistrar;
        if (firmwareRegistrar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firmwareRegistrar");
            firmwareRegistrar2 = null;
        }
        // The registrar's list replaces any earlier deviceModels; a null result makes the check
        // below throw.
        List models = firmwareRegistrar2.getModels();
        this.deviceModels = models;
        if (models == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceModels");
            models = null;
        }
        // Collects one display name per model in list order, so spinner item i comes from model i
        // as long as toDisplayList keeps that order.
        ArrayList modelNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(models, 10));
        Iterator iterator = models.iterator();
        while (iterator.hasNext()) {
            modelNames.add(((FirmwareModel) iterator.next()).getName());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, ListSlices.toDisplayList(modelNames));
        Step1Binding step1Binding5 = this.binding;
        if (step1Binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding5 = null;
        }
        step1Binding5.deviceSpinner.setAdapter(arrayAdapter);
        Step1Binding step1Binding6 = this.binding;
        if (step1Binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding6 = null;
        }
        step1Binding6.deviceSpinner.setOnItemSelectedListener(new ItemSelectedListener());
        BaseBinding step1Binding7 = this.binding;
        if (step1Binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding7 = null;
        }
        return step1Binding7.root;
    }

    @Override
    public final ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(R.id.action_step1_next);
    }

    @Override
    public final void bindProfile() {
        Step1Binding step1Binding = this.binding;
        Object match = null;
        if (step1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding = null;
        }
        Profile profile = getProfile();
        Step1BindingImpl bindingImpl = (Step1BindingImpl) step1Binding;
        bindingImpl.profile = profile;
        // The 2L dirty bit is set while holding the binding's lock, and before
        // notifyPropertyChanged and requestRebind, so the rebind they ask for finds the new
        // profile already flagged.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(10);
        bindingImpl.requestRebind();
        Step1Binding step1Binding2 = this.binding;
        if (step1Binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding2 = null;
        }
        List models = this.deviceModels;
        if (models == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceModels");
            models = null;
        }
        // For an empty list lastIndex is -1, the range 0..-1 has no elements, no pair is built and
        // the spinner is set to position 0.
        int lastIndex = models.size() - 1;
        int selectedIndex = 0;
        // Pairs each model with its index; for models [A, B, C] this gives (0, A), (1, B), (2, C).
        IntProgression indices = new IntRange(0, lastIndex);
        ArrayList indexedModels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            Integer boxedIndex = index;
            List list = this.deviceModels;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceModels");
                list = null;
            }
            indexedModels.add(new Pair(boxedIndex, list.get(index)));
        }
        // The first pair whose model id equals the profile's model ends the search; areEqual
        // compares null ids without throwing, while checkNotNull throws for a null list element.
        for (Object next : indexedModels) {
            Object second = ((Pair) next).second;
            Intrinsics.checkNotNull(second);
            if (Intrinsics.areEqual(((FirmwareModel) second).getId(), getProfile().getModel())) {
                match = next;
                break;
            }
        }
        // Without a match selectedIndex stays 0, so the first model is selected; if the profile's
        // model equals C's id in the example above, position 2 is selected.
        Pair pair = (Pair) match;
        if (pair != null) {
            Integer first = (Integer) pair.first;
            if (first != null) {
                selectedIndex = first;
            }
        }
        step1Binding2.deviceSpinner.setSelection(selectedIndex);
    }

    /**
     * Returns a copy of the current profile carrying the typed name, the id of the model at the
     * spinner's selected position and the typed URL.
     */
    @Override
    public final Profile createProfile() {
        Profile profile = getProfile();
        Step1Binding step1Binding = this.binding;
        if (step1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding = null;
        }
        String name = step1Binding.nameEditText.getText().toString();
        Step1Binding step1Binding3 = this.binding;
        if (step1Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding3 = null;
        }
        String url = step1Binding3.urlEditText.getText().toString();
        List list = this.deviceModels;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceModels");
            list = null;
        }
        Step1Binding step1Binding4 = this.binding;
        if (step1Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding4 = null;
        }
        // With no spinner selection the position is -1 and list.get throws
        // IndexOutOfBoundsException.
        return Profile.copy(profile, name, ((FirmwareModel) list.get(step1Binding4.deviceSpinner.getSelectedItemPosition())).getId(), url);
    }

    /**
     * Next is enabled only when the name is non-empty and the URL text passes URLUtil.isValidUrl;
     * for an empty name the URL is not checked at all.
     */
    @Override
    public final void updateNextState() {
        boolean nextEnabled;
        Step1Binding step1Binding = this.binding;
        if (step1Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding = null;
        }
        CharSequence text = step1Binding.nameEditText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        if (text.length() > 0) {
            Step1Binding step1Binding3 = this.binding;
            if (step1Binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                step1Binding3 = null;
            }
            nextEnabled = URLUtil.isValidUrl(step1Binding3.urlEditText.getText().toString());
        } else {
            nextEnabled = false;
        }
        AppLog.INSTANCE.getClass();
        Step1Binding step1Binding4 = this.binding;
        if (step1Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step1Binding4 = null;
        }
        step1Binding4.navigation.nextButton.setEnabled(nextEnabled);
    }
}
