/*
 * A FrameLayout that, on each size change, runs the base size handling and then calls update() on
 * every element yielded by a two-stage chain of SequenceTransform objects built over this view,
 * casting each element to WebViewController. The chain is rebuilt on every call, so nothing is
 * kept between resizes.
 */
package com.telvovia.stbemu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppLog;
import unnamed.ElementFilter;
import unnamed.IntFilter;
import unnamed.IteratorWrapper;
import unnamed.SequenceTransform;
import unnamed.ViewSequence;
import unnamed.WebViewController;

public final class WebViewParent extends FrameLayout {
    public static final int $stable = 0;

    public WebViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        AppLog.INSTANCE.getClass();
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Each element that reaches the loop is cast to WebViewController, so the final filter
        // must yield only such objects or a ClassCastException is thrown.
        ViewSequence viewSequence = new ViewSequence(this, 3);
        IntFilter intFilter = new IntFilter(10);
        SequenceTransform transformed = new SequenceTransform(viewSequence, intFilter, 4);
        ElementFilter elementFilter = new ElementFilter(26);
        SequenceTransform filtered = new SequenceTransform(transformed, elementFilter);
        IteratorWrapper it = new IteratorWrapper(filtered);
        // Notify every web view controller in the hierarchy about the new size
        while (it.hasNext()) {
            ((WebViewController) it.next()).update();
        }
    }
}
