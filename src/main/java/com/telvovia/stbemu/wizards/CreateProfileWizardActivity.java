/*
 * Hosts the profile-creation wizard in a full-screen window. On first creation it adds a
 * NavHostFragment, loaded with the wizard's navigation graph, to the nav_host_fragment container
 * and makes it the primary navigation fragment.
 */
package com.telvovia.stbemu.wizards;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.telvovia.stbemu.R;

import unnamed.BaseActivity;
import unnamed.BindingUtil;
import unnamed.Injector;

public final class CreateProfileWizardActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's creation code runs.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        BindingUtil.setContentView(this, R.layout.activity_create_profile_wizard);
        Window window = getWindow();
        // The window fills the screen in both dimensions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A recreated activity gets its nav host back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        Bundle navHostArgs = new Bundle();
        // NavHostFragment reads its graph id from this argument key when it builds its navigation
        // controller.
        navHostArgs.putInt("android-support-nav:fragment:graphId", R.navigation.create_profile_wizard);
        Fragment navHostFragment = new NavHostFragment();
        navHostFragment.setArguments(navHostArgs);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.nav_host_fragment, navHostFragment, null);
        // As primary navigation fragment the host is offered system Back first, so its navigation
        // stack is popped before the activity closes.
        fragmentTransaction.setPrimaryNavigationFragment(navHostFragment);
        fragmentTransaction.commit();
    }
}
