package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** The model spinner's listener: the selection is read when the profile is built. */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
