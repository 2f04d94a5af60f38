/*
 * Checks DataBindingUtil's inflate and bind against real layouts: an inflated binding exposes
 * views through its fields and stores itself on the root under a tag key, and bind() refuses a
 * root whose tag names a different layout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;

import com.telvovia.stbemu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /**
     * Slots are filled from the layout's ids, binding_N tags and includes; a root whose tag names
     * another layout is refused before any binding is built.
     */
    @Test
    public void mapsSlotsAndRefusesWrongRootTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ProfilesBinding profiles = (ProfilesBinding) DataBindingUtil.inflate(inflater, R.layout.profiles_list_layout, null, false);
        assertSame(profiles.root.findViewById(R.id.list), profiles.list);
        // The root's plain tag is null, while the binding is stored under the
        // BindingIds.dataBinding key.
        assertNull(profiles.root.getTag());
        assertSame(profiles, profiles.root.getTag(BindingIds.dataBinding));

        Step1Binding step1 = (Step1Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_create_profile_step1, null, false);
        assertNotSame(step1.nameEditText, step1.urlEditText);
        assertNull(step1.nameEditText.getTag());
        // The included navigation layout gets its own binding, which points back to the step
        // binding that contains it.
        assertSame(step1, step1.navigation.containingBinding);
        assertSame(step1.navigation.root, step1.root.findViewById(R.id.navigation));

        View wrong = inflater.inflate(R.layout.profiles_list_layout, null, false);
        // Gives a plainly inflated root a tag that names player_settings_layout, so binding it as
        // profiles_list_layout must be refused.
        wrong.setTag("layout/player_settings_layout_0");
        try {
            DataBindingUtil.bind(wrong, R.layout.profiles_list_layout);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for profiles_list_layout is invalid. Received: layout/player_settings_layout_0", e.getMessage());
        }
        // After the refusal the view carries no binding.
        assertNull(wrong.getTag(BindingIds.dataBinding));
    }
}
