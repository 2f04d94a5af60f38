/*
 * Turns a layout resource id and an inflated view into the matching binding object for that
 * layout. A static SparseIntArray maps each of 26 layout ids to a small index. getDataBinder
 * switches on that index and checks the view's tag against the string expected for the layout. It
 * then gathers the layout's views, or included bindings, through LayoutBinding.mapBindings, builds
 * the binding, sets its dirty flags and invalidates it. getMappers returns three further mapper
 * instances, and the overload taking a view array only checks the first view's tag.
 */
package com.lannoren;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.keymap.KeyMapListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AboutAppLayoutBinding;
import unnamed.ActivityCreateProfileWizardBinding;
import unnamed.ActivityFirstStartDialogBinding;
import unnamed.ActivityImportExportBinding;
import unnamed.ActivityKeymapBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityRestoreSettingsBinding;
import unnamed.ActivitySettingsBinding;
import unnamed.AdsContainerBinding;
import unnamed.BinderMapper;
import unnamed.BindingIds;
import unnamed.DrawerListItemBinding;
import unnamed.FragmentCreateProfileStep1Binding;
import unnamed.FragmentCreateProfileStep2Binding;
import unnamed.FragmentCreateProfileStep3Binding;
import unnamed.FragmentImportExportBinding;
import unnamed.FragmentKeymapAddKeyBinding;
import unnamed.FragmentScreenButtonsBinding;
import unnamed.FragmentSplashScreenDefaultBinding;
import unnamed.ItemKeyMapBinding;
import unnamed.ItemSettingsBackupFileBinding;
import unnamed.KeymapActionItemBinding;
import unnamed.LayoutBinding;
import unnamed.MainIncludeBinding;
import unnamed.PartialFragmentSplashScreenBinding;
import unnamed.PartialWizardButtonsBinding;
import unnamed.PlayerSettingsLayoutBinding;
import unnamed.ProfilesListLayoutBinding;
import unnamed.StringUtil;
import unnamed.TouchControlFragmentBinding;
import unnamed.WebVideoLayoutBinding;
import unnamed.WizardStepIncludeBinding;

public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Indices run densely from 1 to 26, one per layout, and serve as the case labels of the switch
     * in getDataBinder. A new layout needs an unused index here, a put in the static block and a
     * matching case, or its views are never bound.
     */
    private static final int LAYOUT_ABOUTAPPLAYOUT = 1;
    private static final int LAYOUT_ACTIVITYCREATEPROFILEWIZARD = 2;
    private static final int LAYOUT_ACTIVITYFIRSTSTARTDIALOG = 3;
    private static final int LAYOUT_ACTIVITYIMPORTEXPORT = 4;
    private static final int LAYOUT_ACTIVITYKEYMAP = 5;
    private static final int LAYOUT_ACTIVITYMAIN = 6;
    private static final int LAYOUT_ACTIVITYRESTORESETTINGS = 7;
    private static final int LAYOUT_ACTIVITYSETTINGS = 8;
    private static final int LAYOUT_ADSCONTAINER = 9;
    private static final int LAYOUT_DRAWERLISTITEM = 10;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP1 = 11;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP2 = 12;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP3 = 13;
    private static final int LAYOUT_FRAGMENTIMPORTEXPORT = 14;
    private static final int LAYOUT_FRAGMENTKEYMAPADDKEY = 15;
    private static final int LAYOUT_FRAGMENTSCREENBUTTONS = 16;
    private static final int LAYOUT_FRAGMENTSPLASHSCREENDEFAULT = 17;
    private static final int LAYOUT_ITEMKEYMAP = 18;
    private static final int LAYOUT_ITEMSETTINGSBACKUPFILE = 19;
    private static final int LAYOUT_KEYMAPACTIONITEM = 20;
    private static final int LAYOUT_PARTIALFRAGMENTSPLASHSCREEN = 21;
    private static final int LAYOUT_PARTIALWIZARDBUTTONS = 22;
    private static final int LAYOUT_PLAYERSETTINGSLAYOUT = 23;
    private static final int LAYOUT_PROFILESLISTLAYOUT = 24;
    private static final int LAYOUT_TOUCHCONTROLFRAGMENT = 25;
    private static final int LAYOUT_WEBVIDEOLAYOUT = 26;

    // Maps layout resource ids to the indices handled in getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 26 equals the number of puts below, so the array is sized for
        // every entry from the start.
        SparseIntArray sparseIntArray = new SparseIntArray(26);
        // The field is assigned before it is filled, but class initialization finishes before
        // other code can use the class, so only the completed map is read.
        layoutIds = sparseIntArray;
        // Index 0 is reserved because a missing key reads back as 0, so these indices start at 1.
        sparseIntArray.put(R.layout.about_app_layout, LAYOUT_ABOUTAPPLAYOUT);
        sparseIntArray.put(R.layout.activity_create_profile_wizard, LAYOUT_ACTIVITYCREATEPROFILEWIZARD);
        sparseIntArray.put(R.layout.activity_first_start_dialog, LAYOUT_ACTIVITYFIRSTSTARTDIALOG);
        sparseIntArray.put(R.layout.activity_import_export, LAYOUT_ACTIVITYIMPORTEXPORT);
        sparseIntArray.put(R.layout.activity_keymap, LAYOUT_ACTIVITYKEYMAP);
        sparseIntArray.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        sparseIntArray.put(R.layout.activity_restore_settings, LAYOUT_ACTIVITYRESTORESETTINGS);
        sparseIntArray.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        sparseIntArray.put(R.layout.ads_container, LAYOUT_ADSCONTAINER);
        sparseIntArray.put(R.layout.drawer_list_item, LAYOUT_DRAWERLISTITEM);
        sparseIntArray.put(R.layout.fragment_create_profile_step1, LAYOUT_FRAGMENTCREATEPROFILESTEP1);
        sparseIntArray.put(R.layout.fragment_create_profile_step2, LAYOUT_FRAGMENTCREATEPROFILESTEP2);
        sparseIntArray.put(R.layout.fragment_create_profile_step3, LAYOUT_FRAGMENTCREATEPROFILESTEP3);
        sparseIntArray.put(R.layout.fragment_import_export, LAYOUT_FRAGMENTIMPORTEXPORT);
        sparseIntArray.put(R.layout.fragment_keymap_add_key, LAYOUT_FRAGMENTKEYMAPADDKEY);
        sparseIntArray.put(R.layout.fragment_screen_buttons, LAYOUT_FRAGMENTSCREENBUTTONS);
        sparseIntArray.put(R.layout.fragment_splash_screen_default, LAYOUT_FRAGMENTSPLASHSCREENDEFAULT);
        sparseIntArray.put(R.layout.item_key_map, LAYOUT_ITEMKEYMAP);
        sparseIntArray.put(R.layout.item_settings_backup_file, LAYOUT_ITEMSETTINGSBACKUPFILE);
        sparseIntArray.put(R.layout.keymap_action_item, LAYOUT_KEYMAPACTIONITEM);
        sparseIntArray.put(R.layout.partial_fragment_splash_screen, LAYOUT_PARTIALFRAGMENTSPLASHSCREEN);
        sparseIntArray.put(R.layout.partial_wizard_buttons, LAYOUT_PARTIALWIZARDBUTTONS);
        sparseIntArray.put(R.layout.player_settings_layout, LAYOUT_PLAYERSETTINGSLAYOUT);
        sparseIntArray.put(R.layout.profiles_list_layout, LAYOUT_PROFILESLISTLAYOUT);
        sparseIntArray.put(R.layout.touch_control_fragment, LAYOUT_TOUCHCONTROLFRAGMENT);
        // The last entry maps web_video_layout to 26, the highest index, so every value stored in
        // the map is in the range 1 to 26.
        sparseIntArray.put(R.layout.web_video_layout, LAYOUT_WEBVIDEOLAYOUT);
    }

    /**
     * Builds a new list on each call holding three new mapper instances in a fixed order. The raw
     * List type means callers get no element type checking from the compiler.
     */
    @Override
    public final List getMappers() {
        // Capacity 3 matches the three adds that follow.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.telvovia.stb.emu.core.ui.impl.DataBinderMapperImpl());
        result.add(new com.telvovia.stbemu.core.player.impl.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up the layout id, and returns null when the map has no entry for it. A known layout
     * whose view has a null tag raises RuntimeException. A tag that differs from the expected
     * string raises IllegalArgumentException. Example: the id of item_key_map maps to 18, so the
     * tag must equal "layout/item_key_map_0" or the call throws.
     */
    @Override
    public final LayoutBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so an unknown layout id
        // yields 0 and fails the test below.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once and used both for the null check and for the string comparison
            // in the chosen case.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every one of the 26 cases ends by returning a binding or throwing, so the null
            // return after the switch is reached only for unknown layout ids.
            switch (localizedLayoutId) {
                case LAYOUT_ABOUTAPPLAYOUT:
                    // equals is called on the literal rather than on the tag, so a tag that is not
                    // a String simply fails the match instead of throwing a NullPointerException
                    // or ClassCastException.
                    if ("layout/about_app_layout_0".equals(tag)) {
                        // The count 3 covers slots 0 to 2. Slot 0 is the root and slots 1 and 2
                        // are the two TextViews; null for the includes table means no slot holds
                        // an included binding.
                        Object[] bindings = LayoutBinding.mapBindings(view, 3, null, AboutAppLayoutBinding.viewsWithIds);
                        TextView text2 = (TextView) bindings[2];
                        TextView text1 = (TextView) bindings[1];
                        // Constructor arguments follow the binding's own order, not slot order:
                        // slot 2 is passed before slot 1.
                        AboutAppLayoutBinding binding = new AboutAppLayoutBinding(null, view, text2, text1);
                        // The value -1L sets all 64 bits of dirtyFlags, marking every tracked
                        // field dirty before invalidateAll runs.
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Associates the new binding with the root view. Every case that uses
                        // mapBindings does this, except activity_main.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The exception message is built by StringUtil.concat from the received tag
                    // and the layout-specific text.
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for about_app_layout is invalid. Received: "));
                case LAYOUT_ACTIVITYCREATEPROFILEWIZARD:
                    if ("layout/activity_create_profile_wizard_0".equals(tag)) {
                        // Two slots: slot 0 is the root FrameLayout and slot 1 holds a
                        // FragmentContainerView; the casts throw ClassCastException if the layout
                        // places another type in either slot.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, null, ActivityCreateProfileWizardBinding.viewsWithIds);
                        FragmentContainerView container1 = (FragmentContainerView) bindings[1];
                        ActivityCreateProfileWizardBinding binding = new ActivityCreateProfileWizardBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_create_profile_wizard is invalid. Received: "));
                case LAYOUT_ACTIVITYFIRSTSTARTDIALOG:
                    if ("layout/activity_first_start_dialog_0".equals(tag)) {
                        // Four slots: the root LinearLayout in slot 0 and three Buttons in slots 1
                        // to 3, passed to the constructor in the order 3, 1, 2.
                        Object[] bindings = LayoutBinding.mapBindings(view, 4, null, ActivityFirstStartDialogBinding.viewsWithIds);
                        Button button3 = (Button) bindings[3];
                        Button button1 = (Button) bindings[1];
                        Button button2 = (Button) bindings[2];
                        ActivityFirstStartDialogBinding binding = new ActivityFirstStartDialogBinding(null, view, button3, button1, button2);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_first_start_dialog is invalid. Received: "));
                case LAYOUT_ACTIVITYIMPORTEXPORT:
                    if ("layout/activity_import_export_0".equals(tag)) {
                        // Slots 1 to 3 hold Buttons; here the constructor takes them in descending
                        // order 3, 2, 1.
                        Object[] bindings = LayoutBinding.mapBindings(view, 4, null, ActivityImportExportBinding.viewsWithIds);
                        Button button3 = (Button) bindings[3];
                        Button button2 = (Button) bindings[2];
                        Button button1 = (Button) bindings[1];
                        ActivityImportExportBinding binding = new ActivityImportExportBinding(null, view, button3, button2, button1);
                        binding.dirtyFlags = -1L;
                        // This case also clears the tag on the binding's boundView field before
                        // clearing the tag on the root in slot 0.
                        binding.boundView.setTag(null);
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_import_export is invalid. Received: "));
                case LAYOUT_ACTIVITYKEYMAP:
                    if ("layout/activity_keymap_0".equals(tag)) {
                        // Slot 3 must be a KeyMapListView, a view type from this application, and
                        // slot 1 a CheckBox; any other type there fails the cast with
                        // ClassCastException.
                        Object[] bindings = LayoutBinding.mapBindings(view, 4, null, ActivityKeymapBinding.viewsWithIds);
                        Button button2 = (Button) bindings[2];
                        KeyMapListView keyMapList3 = (KeyMapListView) bindings[3];
                        CheckBox checkBox1 = (CheckBox) bindings[1];
                        ActivityKeymapBinding binding = new ActivityKeymapBinding(null, view, button2, keyMapList3, checkBox1);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_keymap is invalid. Received: "));
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        // With the includes table passed, slots 2, 3 and 4 hold binding objects
                        // for included layouts rather than views. Eight slots cover indices 0 to
                        // 7, and slot 0 is the DrawerLayout root, which is passed to the
                        // constructor.
                        Object[] bindings = LayoutBinding.mapBindings(view, 8, ActivityMainBinding.includes, ActivityMainBinding.viewsWithIds);
                        AdsContainerBinding adsContainer = (AdsContainerBinding) bindings[4];
                        ListView list7 = (ListView) bindings[7];
                        DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
                        FragmentContainerView container5 = (FragmentContainerView) bindings[5];
                        PartialFragmentSplashScreenBinding splashScreen = (PartialFragmentSplashScreenBinding) bindings[3];
                        Toolbar toolbar = (Toolbar) bindings[6];
                        MainIncludeBinding mainInclude = (MainIncludeBinding) bindings[2];
                        // Ten arguments: null, the view and eight slot values in the order 4, 7,
                        // 0, 1, 5, 3, 6, 2.
                        ActivityMainBinding binding = new ActivityMainBinding(null, view, adsContainer, list7, drawerLayout,
                                coordinatorLayout, container5, splashScreen, toolbar, mainInclude);
                        binding.dirtyFlags = -1L;
                        // Each included binding read back from the new binding gets
                        // containingBinding pointing at this binding, linking child to parent. The
                        // null checks skip any include field that holds no binding.
                        LayoutBinding adsInclude = binding.topPanel;
                        if (adsInclude != null) {
                            adsInclude.containingBinding = binding;
                        }
                        // The drawer and coordinator tags are cleared through the binding's fields
                        // rather than through the slot array, and both are cleared before the
                        // remaining include links are made.
                        binding.drawerLayout.setTag(null);
                        binding.coordinatorLayout.setTag(null);
                        LayoutBinding splashInclude = binding.splashScreen;
                        if (splashInclude != null) {
                            splashInclude.containingBinding = binding;
                        }
                        LayoutBinding contentInclude = binding.browserContainer;
                        if (contentInclude != null) {
                            contentInclude.containingBinding = binding;
                        }
                        // Unlike the other cases, this one stores the binding under the keyed tag
                        // BindingIds.dataBinding on the view instead of calling setRootTag.
                        view.setTag(BindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_main is invalid. Received: "));
                case LAYOUT_ACTIVITYRESTORESETTINGS:
                    if ("layout/activity_restore_settings_0".equals(tag)) {
                        // Three slots: the root LinearLayout, a TextView in slot 1 and a
                        // RecyclerView in slot 2; the constructor receives only the RecyclerView.
                        Object[] bindings = LayoutBinding.mapBindings(view, 3, null, ActivityRestoreSettingsBinding.viewsWithIds);
                        RecyclerView recycler2 = (RecyclerView) bindings[2];
                        TextView text1 = (TextView) bindings[1];
                        ActivityRestoreSettingsBinding binding = new ActivityRestoreSettingsBinding(null, view, recycler2);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_restore_settings is invalid. Received: "));
                case LAYOUT_ACTIVITYSETTINGS:
                    if ("layout/activity_settings_0".equals(tag)) {
                        // Two slots: the root FrameLayout in slot 0 and a second FrameLayout in
                        // slot 1. The constructor is given 0 as its third argument rather than a
                        // view.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, null, ActivitySettingsBinding.viewsWithIds);
                        FrameLayout frame1 = (FrameLayout) bindings[1];
                        ActivitySettingsBinding binding = new ActivitySettingsBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for activity_settings is invalid. Received: "));
                case LAYOUT_ADSCONTAINER:
                    if ("layout/ads_container_0".equals(tag)) {
                        // A count of 1 with null for both tables leaves only slot 0, the root
                        // LinearLayout, to be filled.
                        Object[] bindings = LayoutBinding.mapBindings(view, 1, null, null);
                        AdsContainerBinding binding = new AdsContainerBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for ads_container is invalid. Received: "));
                case LAYOUT_DRAWERLISTITEM:
                    if ("layout/drawer_list_item_0".equals(tag)) {
                        // This case skips mapBindings, dirtyFlags and invalidateAll, and passes
                        // the view straight to the single-argument constructor.
                        return new DrawerListItemBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for drawer_list_item is invalid. Received: "));
                case LAYOUT_FRAGMENTCREATEPROFILESTEP1:
                    if ("layout/fragment_create_profile_step1_0".equals(tag)) {
                        // Passing includes makes slot 3 a WizardStepIncludeBinding rather than a
                        // view. Slots 1 and 2 are the two EditText fields, whose tags are cleared
                        // afterwards through nameEditText and urlEditText.
                        Object[] bindings = LayoutBinding.mapBindings(view, 5, FragmentCreateProfileStep1Binding.includes,
                                FragmentCreateProfileStep1Binding.viewsWithIds);
                        // Slot 3 is the included wizard-step binding, and slot 4 a Spinner; the
                        // constructor receives them with the EditTexts from slots 2 and 1.
                        WizardStepIncludeBinding stepInclude = (WizardStepIncludeBinding) bindings[3];
                        Spinner spinner4 = (Spinner) bindings[4];
                        EditText edit2 = (EditText) bindings[2];
                        EditText edit1 = (EditText) bindings[1];
                        FragmentCreateProfileStep1Binding binding = new FragmentCreateProfileStep1Binding(null, view, stepInclude,
                                spinner4, edit2, edit1);
                        binding.dirtyFlags = -1L;
                        // The binding's navigation field holds the included binding, which gets
                        // containingBinding set to this binding. The null check skips the link
                        // when that field is empty.
                        LayoutBinding included = binding.navigation;
                        if (included != null) {
                            included.containingBinding = binding;
                        }
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.nameEditText.setTag(null);
                        binding.urlEditText.setTag(null);
                        // Root tag association comes after the include link and all tag clearing,
                        // in the same order as the other include cases.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_create_profile_step1 is invalid. Received: "));
                case LAYOUT_FRAGMENTCREATEPROFILESTEP2:
                    if ("layout/fragment_create_profile_step2_0".equals(tag)) {
                        // Only two slots: the root FrameLayout and, because the includes table is
                        // given and viewsWithIds is null, the included wizard-step binding in slot
                        // 1.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, FragmentCreateProfileStep2Binding.includes, null);
                        WizardStepIncludeBinding stepInclude = (WizardStepIncludeBinding) bindings[1];
                        FragmentCreateProfileStep2Binding binding = new FragmentCreateProfileStep2Binding(null, view, stepInclude);
                        binding.dirtyFlags = -1L;
                        // As in step 1, the included binding is linked back to this binding
                        // through containingBinding when navigation is not null.
                        LayoutBinding included = binding.navigation;
                        if (included != null) {
                            included.containingBinding = binding;
                        }
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_create_profile_step2 is invalid. Received: "));
                case LAYOUT_FRAGMENTCREATEPROFILESTEP3:
                    if ("layout/fragment_create_profile_step3_0".equals(tag)) {
                        // This case uses the same two-slot shape as step 2: the root FrameLayout
                        // and the included wizard-step binding in slot 1.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, FragmentCreateProfileStep3Binding.includes, null);
                        WizardStepIncludeBinding stepInclude = (WizardStepIncludeBinding) bindings[1];
                        FragmentCreateProfileStep3Binding binding = new FragmentCreateProfileStep3Binding(null, view, stepInclude);
                        binding.dirtyFlags = -1L;
                        // The included binding in navigation is linked to this binding whenever
                        // that field is not null.
                        LayoutBinding included = binding.navigation;
                        if (included != null) {
                            included.containingBinding = binding;
                        }
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_create_profile_step3 is invalid. Received: "));
                case LAYOUT_FRAGMENTIMPORTEXPORT:
                    if ("layout/fragment_import_export_0".equals(tag)) {
                        // Three slots: the root LinearLayout and two Buttons in slots 1 and 2; the
                        // constructor is given 0 as its third argument.
                        Object[] bindings = LayoutBinding.mapBindings(view, 3, null, FragmentImportExportBinding.viewsWithIds);
                        Button button2 = (Button) bindings[2];
                        Button button1 = (Button) bindings[1];
                        FragmentImportExportBinding binding = new FragmentImportExportBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_import_export is invalid. Received: "));
                case LAYOUT_FRAGMENTKEYMAPADDKEY:
                    if ("layout/fragment_keymap_add_key_0".equals(tag)) {
                        // Ten slots cover indices 0 to 9. The constructor takes the nine non-root
                        // views in the order 4, 8, 9, 5, 2, 1, 3, 7, 6, so changing a slot means
                        // updating both the cast and this argument list.
                        Object[] bindings = LayoutBinding.mapBindings(view, 10, null, FragmentKeymapAddKeyBinding.viewsWithIds);
                        Spinner spinner4 = (Spinner) bindings[4];
                        Button button8 = (Button) bindings[8];
                        Button button9 = (Button) bindings[9];
                        CheckBox checkBox5 = (CheckBox) bindings[5];
                        TextView text2 = (TextView) bindings[2];
                        TextView text1 = (TextView) bindings[1];
                        TextView text3 = (TextView) bindings[3];
                        Button button7 = (Button) bindings[7];
                        Button button6 = (Button) bindings[6];
                        FragmentKeymapAddKeyBinding binding = new FragmentKeymapAddKeyBinding(null, view, spinner4, button8, button9,
                                checkBox5, text2, text1, text3, button7, button6);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_keymap_add_key is invalid. Received: "));
                case LAYOUT_FRAGMENTSCREENBUTTONS:
                    if ("layout/fragment_screen_buttons_0".equals(tag)) {
                        // With 22 slots, indices 0 to 21. Slot 0 is the root LinearLayout and slot
                        // 2 a ConstraintLayout; the other slots hold Buttons and ImageButtons.
                        Object[] bindings = LayoutBinding.mapBindings(view, 22, null, FragmentScreenButtonsBinding.viewsWithIds);
                        Button button3 = (Button) bindings[3];
                        ImageButton imageButton15 = (ImageButton) bindings[15];
                        ImageButton imageButton20 = (ImageButton) bindings[20];
                        Button button5 = (Button) bindings[5];
                        Button button4 = (Button) bindings[4];
                        Button button14 = (Button) bindings[14];
                        ImageButton imageButton16 = (ImageButton) bindings[16];
                        ImageButton imageButton18 = (ImageButton) bindings[18];
                        Button button6 = (Button) bindings[6];
                        Button button9 = (Button) bindings[9];
                        Button button8 = (Button) bindings[8];
                        Button button7 = (Button) bindings[7];
                        ImageButton imageButton1 = (ImageButton) bindings[1];
                        ImageButton imageButton17 = (ImageButton) bindings[17];
                        Button button12 = (Button) bindings[12];
                        Button button13 = (Button) bindings[13];
                        Button button11 = (Button) bindings[11];
                        Button button10 = (Button) bindings[10];
                        ImageButton imageButton19 = (ImageButton) bindings[19];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        ImageButton imageButton21 = (ImageButton) bindings[21];
                        // Twenty controls are passed in an order unrelated to their slot numbers,
                        // starting 3, 15, 20, 5, 4. Any layout change that moves a slot must
                        // update both the casts above and this argument list.
                        FragmentScreenButtonsBinding binding = new FragmentScreenButtonsBinding(null, view, button3, imageButton15,
                                imageButton20, button5, button4, button14, imageButton16, imageButton18, button6, button9,
                                button8, button7, imageButton1, imageButton17, button12, button13, button11, button10,
                                imageButton19, imageButton21);
                        binding.dirtyFlags = -1L;
                        // Like activity_import_export, this case clears the boundView tag before
                        // clearing the tag on the root in slot 0.
                        binding.boundView.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_screen_buttons is invalid. Received: "));
                case LAYOUT_FRAGMENTSPLASHSCREENDEFAULT:
                    if ("layout/fragment_splash_screen_default_0".equals(tag)) {
                        // This case, like drawer_list_item, has no mapBindings step; the view goes
                        // directly to the single-argument constructor.
                        return new FragmentSplashScreenDefaultBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for fragment_splash_screen_default is invalid. Received: "));
                case LAYOUT_ITEMKEYMAP:
                    if ("layout/item_key_map_0".equals(tag)) {
                        // This case likewise skips mapBindings and the dirty-flag setup, and hands
                        // the view to the one-argument constructor.
                        return new ItemKeyMapBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for item_key_map is invalid. Received: "));
                case LAYOUT_ITEMSETTINGSBACKUPFILE:
                    if ("layout/item_settings_backup_file_0".equals(tag)) {
                        // The view is passed directly to the constructor here too, with no slot
                        // mapping, dirtyFlags or invalidateAll in this method.
                        return new ItemSettingsBackupFileBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for item_settings_backup_file is invalid. Received: "));
                case LAYOUT_KEYMAPACTIONITEM:
                    if ("layout/keymap_action_item_0".equals(tag)) {
                        // Three slots: the root LinearLayout, an ImageView in slot 1 and a
                        // TextView in slot 2. The constructor is given 0 as its third argument.
                        Object[] bindings = LayoutBinding.mapBindings(view, 3, null, KeymapActionItemBinding.viewsWithIds);
                        ImageView image1 = (ImageView) bindings[1];
                        TextView text2 = (TextView) bindings[2];
                        KeymapActionItemBinding binding = new KeymapActionItemBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for keymap_action_item is invalid. Received: "));
                case LAYOUT_PARTIALFRAGMENTSPLASHSCREEN:
                    if ("layout/partial_fragment_splash_screen_0".equals(tag)) {
                        // This case has the same single-slot shape as ads_container: only the root
                        // LinearLayout in slot 0, with no includes and no viewsWithIds table.
                        Object[] bindings = LayoutBinding.mapBindings(view, 1, null, null);
                        PartialFragmentSplashScreenBinding binding = new PartialFragmentSplashScreenBinding(null, view, 0);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for partial_fragment_splash_screen is invalid. Received: "));
                case LAYOUT_PARTIALWIZARDBUTTONS:
                    if ("layout/partial_wizard_buttons_0".equals(tag)) {
                        // Four slots with Buttons in slots 1 to 3; the constructor receives the
                        // Buttons from slots 2 and 3.
                        Object[] bindings = LayoutBinding.mapBindings(view, 4, null, PartialWizardButtonsBinding.viewsWithIds);
                        Button button2 = (Button) bindings[2];
                        Button button1 = (Button) bindings[1];
                        Button button3 = (Button) bindings[3];
                        PartialWizardButtonsBinding binding = new PartialWizardButtonsBinding(null, view, button2, button3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for partial_wizard_buttons is invalid. Received: "));
                case LAYOUT_PLAYERSETTINGSLAYOUT:
                    if ("layout/player_settings_layout_0".equals(tag)) {
                        // Two slots: the root LinearLayout and one Button in slot 1, which is the
                        // only view passed to the constructor.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, null, PlayerSettingsLayoutBinding.viewsWithIds);
                        Button button1 = (Button) bindings[1];
                        PlayerSettingsLayoutBinding binding = new PlayerSettingsLayoutBinding(null, view, button1);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for player_settings_layout is invalid. Received: "));
                case LAYOUT_PROFILESLISTLAYOUT:
                    if ("layout/profiles_list_layout_0".equals(tag)) {
                        // Three slots: the root LinearLayout, a Button in slot 1 and a ListView in
                        // slot 2, passed to the constructor in slot order.
                        Object[] bindings = LayoutBinding.mapBindings(view, 3, null, ProfilesListLayoutBinding.viewsWithIds);
                        Button button1 = (Button) bindings[1];
                        ListView list2 = (ListView) bindings[2];
                        ProfilesListLayoutBinding binding = new ProfilesListLayoutBinding(null, view, button1, list2);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for profiles_list_layout is invalid. Received: "));
                case LAYOUT_TOUCHCONTROLFRAGMENT:
                    if ("layout/touch_control_fragment_0".equals(tag)) {
                        // Two slots: a ConstraintLayout root and one ImageButton in slot 1.
                        Object[] bindings = LayoutBinding.mapBindings(view, 2, null, TouchControlFragmentBinding.viewsWithIds);
                        ImageButton imageButton1 = (ImageButton) bindings[1];
                        TouchControlFragmentBinding binding = new TouchControlFragmentBinding(null, view, imageButton1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for touch_control_fragment is invalid. Received: "));
                case LAYOUT_WEBVIDEOLAYOUT:
                    if ("layout/web_video_layout_0".equals(tag)) {
                        // The last case builds its binding straight from the view with the
                        // single-argument constructor, like the other four such cases.
                        return new WebVideoLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(StringUtil.concat(tag, "The tag for web_video_layout is invalid. Received: "));
            }
        }
        // Reached when the map has no entry for layoutId and get returned 0.
        return null;
    }

    /**
     * Examines only the first view in the array. It returns null when the array is empty, when
     * layoutId is not in the map, or when views[0] already has a tag. It throws only when the
     * layout is known and views[0] has a null tag. The length test runs first, so views[0] is
     * never read from an empty array.
     */
    @Override
    public final LayoutBinding getDataBinder(View[] views, int layoutId) {
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        } else {
            // Example: a mapped id such as that of activity_main, with views[0] carrying no tag,
            // passes none of the three tests above and lands here.
            throw new RuntimeException("view must have a tag");
        }
    }
}
