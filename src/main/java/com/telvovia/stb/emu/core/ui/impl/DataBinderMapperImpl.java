/*
 * Turns an inflated root view into its generated binding. A static SparseIntArray maps each known
 * layout id to a key, 1 for the quick menu and 2 for the web-host-not-found dialog. getDataBinder
 * checks the root's tag against the expected layout tag before it builds the binding, returns null
 * for unknown layout ids and throws for a known id with a missing or wrong tag.
 * collectDependencies adds the androidx base adapters mapper as its one dependency. The View[]
 * overload never builds a binding; it either returns null or throws.
 */
package com.telvovia.stb.emu.core.ui.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityQuickMenuBindingImpl;
import unnamed.ActivityWebHostNotFoundDialogBinding;
import unnamed.DataBinderMapper;
import unnamed.LayoutIds;
import unnamed.StringUtils;
import unnamed.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an id that was never put here, which is why getDataBinder
     * tests for a key above 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIds = sparseIntArray;
        sparseIntArray.put(LayoutIds.activity_quick_menu, 1);
        sparseIntArray.put(LayoutIds.activity_web_host_not_found_dialog, 2);
    }

    @Override
    public final List collectDependencies() {
        ArrayList dependencies = new ArrayList(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // Example: an unmapped layout id gives key 0, skips every check and returns null, while
        // activity_quick_menu gives 1.
        int layoutKey = layoutIds.get(layoutId);
        if (layoutKey > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root has no tag cannot be matched to a layout variant, so this
            // throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (layoutKey == 1) {
                if ("layout/activity_quick_menu_0".equals(tag)) {
                    // mapBindings collects 49 views into slots. Each slot is cast to its widget
                    // type and passed in the constructor's argument order, which is not slot
                    // order: the first button comes from slot 40.
                    Object[] os = ViewDataBinding.mapBindings(view, 49, null, ActivityQuickMenuBindingImpl.VIEWS_WITH_IDS);
                    Button button = (Button) os[40];
                    Button button2 = (Button) os[30];
                    Button button3 = (Button) os[31];
                    Button button4 = (Button) os[32];
                    Button button5 = (Button) os[33];
                    Button button6 = (Button) os[34];
                    Button button7 = (Button) os[35];
                    Button button8 = (Button) os[36];
                    Button button9 = (Button) os[37];
                    Button button10 = (Button) os[38];
                    Button button11 = (Button) os[22];
                    Button button12 = (Button) os[8];
                    QuickMenuButton quickMenuButton = (QuickMenuButton) os[47];
                    QuickMenuButton quickMenuButton2 = (QuickMenuButton) os[45];
                    Button button13 = (Button) os[39];
                    Button button14 = (Button) os[18];
                    QuickMenuButton quickMenuButton3 = (QuickMenuButton) os[46];
                    Button button15 = (Button) os[11];
                    Button button16 = (Button) os[13];
                    Button button17 = (Button) os[6];
                    Button button18 = (Button) os[16];
                    Button button19 = (Button) os[19];
                    Button button20 = (Button) os[10];
                    Button button21 = (Button) os[41];
                    Button button22 = (Button) os[4];
                    Button button23 = (Button) os[3];
                    Button button24 = (Button) os[2];
                    Button button25 = (Button) os[28];
                    Button button26 = (Button) os[25];
                    Button button27 = (Button) os[24];
                    Button button28 = (Button) os[26];
                    QuickMenuButton quickMenuButton4 = (QuickMenuButton) os[44];
                    Button button29 = (Button) os[9];
                    QuickMenuButton quickMenuButton5 = (QuickMenuButton) os[43];
                    Button button30 = (Button) os[15];
                    Button button31 = (Button) os[23];
                    Button button32 = (Button) os[21];
                    Button button33 = (Button) os[14];
                    Button button34 = (Button) os[5];
                    Button button35 = (Button) os[20];
                    Button button36 = (Button) os[27];
                    Button button37 = (Button) os[17];
                    TextView textView = (TextView) os[1];
                    QuickMenuDynamicList quickMenuDynamicList = (QuickMenuDynamicList) os[48];
                    GridLayout gridLayout = (GridLayout) os[12];
                    ConstraintLayout constraintLayout = (ConstraintLayout) os[42];
                    LinearLayout linearLayout = (LinearLayout) os[7];
                    GridLayout gridLayout2 = (GridLayout) os[29];
                    ActivityQuickMenuBindingImpl activityQuickMenuBindingImpl = new ActivityQuickMenuBindingImpl(null, view, button, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12, quickMenuButton, quickMenuButton2, button13, button14, quickMenuButton3, button15, button16, button17, button18, button19, button20, button21, button22, button23, button24, button25, button26, button27, button28, quickMenuButton4, button29, quickMenuButton5, button30, button31, button32, button33, button34, button35, button36, button37, textView, quickMenuDynamicList, gridLayout, constraintLayout, linearLayout, gridLayout2);
                    // -1L sets every dirty bit, so the first binding pass treats all bindings as
                    // changed.
                    activityQuickMenuBindingImpl.dirtyFlags = -1L;
                    ((ConstraintLayout) os[0]).setTag(null);
                    activityQuickMenuBindingImpl.setRootTag(view);
                    activityQuickMenuBindingImpl.invalidateAll();
                    return activityQuickMenuBindingImpl;
                }
                // A tag for another layout or variant fails loudly here instead of binding the
                // wrong views.
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_quick_menu is invalid. Received: "));
            } else if (layoutKey == 2) {
                if ("layout/activity_web_host_not_found_dialog_0".equals(tag)) {
                    // The dialog binding is built directly from the view, with no slot mapping in
                    // this method.
                    return new ActivityWebHostNotFoundDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_web_host_not_found_dialog is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] viewArr, int layoutId) {
        // Returns null for an empty array, an unmapped layout or a first view that has a tag; only
        // a mapped layout whose first view has no tag throws.
        if (viewArr.length == 0 || layoutIds.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
