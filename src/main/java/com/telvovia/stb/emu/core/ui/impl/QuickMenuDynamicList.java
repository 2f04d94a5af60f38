/*
 * A scroll view that inflates its own list layout and keeps a binding to it, which the quick menu
 * clears, fills and hides as list buttons change.
 */
package com.telvovia.stb.emu.core.ui.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.QuickMenuDynamicListBinding;

public final class QuickMenuDynamicList extends ScrollView {
    public QuickMenuDynamicList(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching and then added by hand, so the LinearLayout becomes the
        // ScrollView's single direct child, as ScrollView requires.
        View inflatedView = LayoutInflater.from(context).inflate(LayoutIds.view_quick_menu_dynamic_list, this, false);
        addView(inflatedView);
        if (inflatedView == null) {
            throw new NullPointerException("rootView");
        }
        // The binding wraps that LinearLayout, and toggleList removes its children before each new
        // load.
        this.binding = new QuickMenuDynamicListBinding((LinearLayout) inflatedView);
    }

    public QuickMenuDynamicListBinding binding;

    public final QuickMenuDynamicListBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(QuickMenuDynamicListBinding quickMenuDynamicListBinding) {
        Intrinsics.checkNotNullParameter(quickMenuDynamicListBinding, "<set-?>");
        this.binding = quickMenuDynamicListBinding;
    }
}
