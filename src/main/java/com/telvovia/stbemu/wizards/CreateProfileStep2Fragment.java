/*
 * Shows the second step of the profile-creation wizard: onCreateView inflates its layout, hooks
 * both navigation buttons to Step2ClickListener instances bound to this fragment, and returns the
 * root view. bindProfile has no body, so this step writes no profile data into its binding.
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
import unnamed.Step2Binding;
import unnamed.Step2ClickListener;
import unnamed.ToolbarConfig;
import unnamed.WizardStepFragment;

public final class CreateProfileStep2Fragment extends WizardStepFragment {
    public Step2Binding binding;
    public final int stepNumber;

    public CreateProfileStep2Fragment() {
        stepNumber = 2;
    }

    @Override
    public final int getStepNumber() {
        return this.stepNumber;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Runs before the binding is built, as in the other wizard steps.
        FragmentHelper.inject(this);
        Step2Binding step2Binding = (Step2Binding) BindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step2, viewGroup, false);
        this.binding = step2Binding;
        if (step2Binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step2Binding = null;
        }
        // Next and back get separate listener instances that differ only in the 0 or 1 passed
        // along with the fragment.
        step2Binding.navigation.nextButton.setOnClickListener(new Step2ClickListener(this, 0));
        Step2Binding step2Binding2 = this.binding;
        if (step2Binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step2Binding2 = null;
        }
        step2Binding2.navigation.backButton.setOnClickListener(new Step2ClickListener(this, 1));
        BaseBinding step2Binding3 = this.binding;
        if (step2Binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            step2Binding3 = null;
        }
        return step2Binding3.root;
    }

    @Override
    public final ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(R.id.action_step2_next);
    }

    /**
     * Has no body, so a call leaves the binding unchanged.
     */
    @Override
    public final void bindProfile() {
    }
}
