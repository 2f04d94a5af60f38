/*
 * A navigation destination whose equality and hash use only the id, the navigator name and the
 * label, so two separately built destinations with those three equal compare equal. onInflate is
 * final and forwards to inflateAttributes, which subclasses may override and which still ends in
 * NavDestination's own inflation.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import java.util.Objects;

/** A NavDestination equal to another of the same id, label and navigator. */
public class Destination extends NavDestination {

    public Destination(Navigator<? extends NavDestination> navigator) {
        super(navigator);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attributeSet) {
        inflateAttributes(context, attributeSet);
    }

    public void inflateAttributes(Context context, AttributeSet attributeSet) {
        super.onInflate(context, attributeSet);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Destination)) {
            return false;
        }
        Destination destination = (Destination) other;
        // Labels are compared by their string form, so a String label and another CharSequence
        // label with the same text count as equal.
        return getId() == destination.getId()
                && Objects.equals(getNavigatorName(), destination.getNavigatorName())
                && Objects.equals(String.valueOf(getLabel()), String.valueOf(destination.getLabel()));
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields with multiplier 31 (0x1F), so destinations that are equal
        // also hash alike.
        int result = getId() * 0x1F + getNavigatorName().hashCode();
        return result * 0x1F + String.valueOf(getLabel()).hashCode();
    }
}
