package unnamed;

import android.view.View;
import android.widget.TextView;

import com.telvovia.stbemu.R;

/** Binding of one backup file in the restore list: its name, path, date and profile count. */
public class ItemSettingsBackupFileBinding extends LayoutBinding {
    public final TextView nameText;
    public final TextView pathText;
    public final TextView dateText;
    public final TextView profilesText;

    public ItemSettingsBackupFileBinding(View root) {
        super(null, root, 0);
        this.nameText = root.findViewById(R.id.name_text);
        this.pathText = root.findViewById(R.id.path_text);
        this.dateText = root.findViewById(R.id.date_text);
        this.profilesText = root.findViewById(R.id.profiles_text);
    }
}
