/*
 * A themed button type used for the quick menu's five list buttons; it is built with default style
 * 0 and needs a non-null context.
 */
package com.telvovia.stb.emu.core.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedButton;

public final class QuickMenuButton extends ThemedButton {
    public QuickMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
