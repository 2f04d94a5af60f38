/*
 * Data-binding mapper that binds nothing itself: both getDataBinder overloads return null for
 * every layout id. collectDependencies names the library's base-adapters mapper as its single
 * dependency.
 */
package com.telvovia.stbemu.core.player.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.ViewDataBinding;

/** Mapper of the player module, which has no data-bound layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public final List collectDependencies() {
        // A capacity of 1 matches the one mapper added.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        return null;
    }
}
