package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener of the first wizard step's device-model spinner. The chosen position is read when the
 * step builds its profile, so a selection needs no action of its own.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
