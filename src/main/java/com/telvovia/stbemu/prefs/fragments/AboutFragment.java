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

public final class AboutFragment extends PreferenceFragmentBase {

    @Override
    public final int getPreferenceScreenResId() {
        return 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The third argument is false because the view is returned from onCreateView and the
        // fragment framework attaches it to the container itself.
        FragmentAboutBinding binding = (FragmentAboutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.about_app_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Copyright text is formatted with the current year
        Object[] copyright = new Object[]{Calendar.getInstance().get(Calendar.YEAR)};
        String string = getResources().getString(R.string.copyright, copyright);
        TextView tVCopyright = binding.copyrightText;
        tVCopyright.setText(string);
        TextView tvVersion = binding.versionText;
        CharSequence versionText = tvVersion.getText();
        tvVersion.setText(versionText.toString());
        View root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }
}
