/*
 * A list-row button whose style is always QuickMenu_DynamicList_Item; the extra constructor
 * argument only decides whether the XML attributes are kept.
 */
package com.telvovia.stb.emu.core.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StyleIds;
import unnamed.ThemedListButton;

public final class QuickMenuListButton extends ThemedListButton {

    public QuickMenuListButton(Context context, AttributeSet attrs) {
        // 4 & 2 is 0, so the XML attributes reach the superclass; a value such as 2 or 6 would
        // pass null instead.
        this(context, attrs, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public QuickMenuListButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Bit 2 set drops the attribute set.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, StyleIds.QuickMenu_DynamicList_Item);
    }
}
