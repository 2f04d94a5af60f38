/*
 * Navigation destination shown as a floating window; it records a class name read from layout
 * attributes and includes that name in equality and hashing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDestination extends Destination implements FloatingWindow {

    public String name;

    @Override
    public final void inflateAttributes(Context context, AttributeSet attributeSet) {
        super.inflateAttributes(context, attributeSet);
        // The name is replaced only when the android:name attribute is present, so a name set
        // earlier survives, and the TypedArray is recycled once it has been read.
        TypedArray attributes = context.getResources().obtainAttributes(attributeSet, R.styleable.DialogFragmentNavigator);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.resources.obtain\u2026.DialogFragmentNavigator)");
        String className = attributes.getString(R.styleable.DialogFragmentNavigator_android_name);
        if (className != null) {
            this.name = className;
        }

        attributes.recycle();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Besides matching type and super equality, the names must match, with two null names
        // counting as equal.
        if (other != null && (other instanceof DialogDestination) && (super.equals(other)) && Intrinsics.areEqual(this.name, ((DialogDestination) other).name)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the super hash and the name with the usual multiplier of 31 so that equal
        // destinations hash alike; a null name adds 0, so a super hash of 2 with a null name gives
        // 62.
        int result = super.hashCode() * 0x1F;
        String currentName = this.name;
        return result + (currentName == null ? 0 : currentName.hashCode());
    }

    public DialogDestination(Navigator<? extends NavDestination> navigator) {
        super(navigator);
    }
}
