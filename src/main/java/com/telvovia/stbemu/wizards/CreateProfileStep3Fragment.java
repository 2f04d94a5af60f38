/*
 * Shows the third step of the profile-creation wizard, whose Next button is relabelled with the
 * finish string. onCreateView inflates the layout, wires next and back to two Step3ClickListener
 * instances told apart by 0 and 1, and returns the root view. getToolbarConfig returns null and
 * bindProfile is empty, so this step offers no toolbar action and writes no profile data into its
 * binding.
 */
package com.telvovia.stbemu.wizards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stbemu.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseBinding;
import unnamed.BindingUtil;
import unnamed.FragmentHelper;
import unnamed.Step3Binding;
import unnamed.Step3ClickListener;
import unnamed.ToolbarConfig;
import unnamed.WizardStepFragment;

public final class CreateProfileStep3Fragment extends WizardStepFragment {
    public Step3Binding binding;
    public final int stepNumber;

    public CreateProfileStep3Fragment() {
        stepNumber = 3;
    }

    @Override
    public final int getStepNumber() {
        return this.stepNumber;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentHelper.inject(this);
        Step3Binding step3Binding = (Step3Binding) BindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step3, viewGroup, false);
        this.binding = step3Binding;
        if (step3Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step3Binding = null;
        }
        // Only this step changes the navigation button's text; steps 1 and 2 keep the layout's own
        // label.
        step3Binding.navigation.nextButton.setText(R.string.wizard_finish);
        Step3Binding step3Binding2 = this.binding;
        if (step3Binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step3Binding2 = null;
        }
        step3Binding2.navigation.nextButton.setOnClickListener(new Step3ClickListener(this, 0));
        Step3Binding step3Binding3 = this.binding;
        if (step3Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step3Binding3 = null;
        }
        step3Binding3.navigation.backButton.setOnClickListener(new Step3ClickListener(this, 1));
        BaseBinding step3Binding4 = this.binding;
        if (step3Binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step3Binding4 = null;
        }
        return step3Binding4.root;
    }

    /**
     * Callers of getToolbarConfig get null for this step, unlike the action ids that steps 1 and 2
     * return.
     */
    @Override
    public final ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    public final void bindProfile() {
    }
}
