/*
 * Stand-in for cc.klynt.qset.QsHook, a hook of an outside program that the app calls when its main
 * screen starts and when the quick menu opens. The program can't be had here, so the hook records
 * the last activity it was handed and does nothing else.
 */
package cc.klynt.qset;

import android.app.Activity;

public final class QsHook {
    public static Activity lastActivity;

    public static void onMainStart(Activity activity) {
        lastActivity = activity;
    }

    public static void attachQuickMenu(Activity activity) {
        lastActivity = activity;
    }
}
