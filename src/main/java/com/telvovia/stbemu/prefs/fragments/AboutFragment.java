package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovia.stbemu.R;

import java.util.Calendar;

import unnamed.DataBindingUtil;
import unnamed.FragmentAboutBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreferenceFragmentBase;

/**
 * About screen built from its own bound layout instead of a preference resource.
 */
public final class AboutFragment extends PreferenceFragmentBase {

    @Override
    public final int getPreferenceScreenResId() {
        // No preference resource is supplied because onCreateView inflates the layout directly.
        return 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int sdkInt = FragmentAboutBinding.SDK_INT;
        // attachToRoot is false because the container attaches the returned view itself.
        FragmentAboutBinding findViewById = (FragmentAboutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.about_app_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(findViewById, "inflate(...)");
        // Copyright text is formatted with the current year
        Object[] copyright = new Object[]{Calendar.getInstance().get(1)};
        String string = getResources().getString(R.string.copyright, copyright);
        TextView tVCopyright = findViewById.copyrightText;
        tVCopyright.setText(string);
        TextView tvVersion = findViewById.versionText;
        CharSequence typeCharColor = tvVersion.getText();
        // The text is read back from the layout and set again as a plain String, which drops any
        // styling spans.
        tvVersion.setText(typeCharColor.toString());
        View layout2 = findViewById.root;
        Intrinsics.checkNotNullExpressionValue(layout2, "getRoot(...)");

        return layout2;
    }
}
