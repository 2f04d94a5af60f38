/*
 * Drives the profile wizard under Robolectric: each test builds the activity, fills step one
 * through its binding, then clicks the navigation buttons to move between the nav host's steps.
 * The helper step() drains the main looper before it reads the nav host's primary fragment, so
 * every lookup sees the destination that a click scheduled. The tests cover step one's validation,
 * moving forward and back, surviving recreation, and that finishing stores the typed profile.
 */
package com.telvovia.stbemu.wizards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.telvovia.stbemu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileWizardTest {
    /**
     * Both fields are assigned by open(), so a test must call it before step() or recreate.
     */
    private CreateProfileWizardActivity wizard;
    private ActivityController<CreateProfileWizardActivity> controller;

    private Fragment step() {
        // Navigation triggered by a click is posted to the main looper; without idling here, the
        // previous step would still be the primary fragment.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) wizard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Step1Binding open(String name, String url) {
        controller = Robolectric.buildActivity(CreateProfileWizardActivity.class).setup();
        wizard = controller.get();
        // Step one is the start destination, so this cast holds right after setup.
        Step1Binding b = ((CreateProfileStep1Fragment) step()).binding;
        b.nameEditText.setText(name);
        b.urlEditText.setText(url);
        return b;
    }

    private static List<FirmwareModel> models() {
        // The spinner's count is checked against this list, so the tests follow whatever models
        // the registrar holds rather than a fixed number.
        return ((FirmwareRegistrar) AppContainer.getAppComponent().getFirmwareRegistrarProvider().get()).getModels();
    }

    @Test
    public void step1ShowsFieldsAndModelsAndNeedsNameAndValidUrl() {
        // With an empty name and a well-formed URL, Next stays disabled until a name is typed,
        // then becomes disabled again for a URL without a scheme.
        Step1Binding b = open("", "http://portal.test/c/");
        assertEquals(View.GONE, b.navigation.backButton.getVisibility());
        assertEquals(models().size(), b.deviceSpinner.getAdapter().getCount());
        assertFalse(b.navigation.nextButton.isEnabled());
        b.nameEditText.setText("Home");
        assertTrue(b.navigation.nextButton.isEnabled());
        b.urlEditText.setText("portal without scheme");
        assertFalse(b.navigation.nextButton.isEnabled());
    }

    @Test
    public void nextAndBackMoveBetweenStepsAndStep3Finishes() {
        open("Home", "http://portal.test/c/").navigation.nextButton.performClick();
        CreateProfileStep2Fragment s2 = (CreateProfileStep2Fragment) step();
        s2.binding.navigation.nextButton.performClick();
        CreateProfileStep3Fragment s3 = (CreateProfileStep3Fragment) step();
        assertEquals(wizard.getString(R.string.wizard_finish), s3.binding.navigation.nextButton.getText().toString());
        s3.binding.navigation.backButton.performClick();
        ((CreateProfileStep2Fragment) step()).binding.navigation.backButton.performClick();
        // Going back twice returns to step one with the typed name still there, so the step keeps
        // its fields across the round trip.
        assertEquals("Home", ((CreateProfileStep1Fragment) step()).binding.nameEditText.getText().toString());
    }

    @Test
    public void recreatedWizardKeepsOneNavHostAndItsStep() {
        open("Home", "http://portal.test/c/").navigation.nextButton.performClick();
        wizard = controller.recreate().get();
        // After recreate the activity's manager holds exactly one fragment, so the nav host is
        // restored rather than added again, and it still shows step two.
        assertEquals(1, wizard.getSupportFragmentManager().getFragments().size());
        assertTrue(step() instanceof CreateProfileStep2Fragment);
    }

    @Test
    public void finishSavesTheTypedProfileAndCloses() throws Exception {
        ProfileRepository profiles = (ProfileRepository) AppContainer.getAppComponent().getProfileRepositoryProvider().get();
        String[][] typed = {{"Home", "http://a.test/c/", "0"}, {"Office", "http://b.test/stalker_portal/c/", "1"}};
        for (String[] t : typed) {
            Step1Binding b = open(t[0], t[1]);
            // Clamps the wanted spinner index to the last model; for example, index 1 with a
            // single registered model selects 0.
            int model = Math.min(Integer.parseInt(t[2]), models().size() - 1);
            b.deviceSpinner.setSelection(model);
            b.navigation.nextButton.performClick();
            ((CreateProfileStep2Fragment) step()).binding.navigation.nextButton.performClick();
            ((CreateProfileStep3Fragment) step()).binding.navigation.nextButton.performClick();
            // Finishing completes after the click returns, so this polls up to 500 times with 10
            // ms sleeps, about five seconds, until the activity is finishing.
            for (int i = 0; i < 500 && !wizard.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(wizard.isFinishing());
            // Finds the saved profile by its name; get() fails the test if no such profile was
            // stored.
            Profile saved = profiles.getAll().stream().filter(p -> t[0].equals(p.getName())).findFirst().get();
            assertEquals(t[1], saved.getPortalUrl());
            assertEquals(models().get(model).getId(), saved.getModel());
        }
    }
}
