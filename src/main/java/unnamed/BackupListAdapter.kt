/*
 * Shows backup files in a RecyclerView and reports the clicked one. Each submitted list is diffed
 * with ItemDiff off the main thread, and each row is bound by filling four texts and a click
 * listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvovia.stbemu.R
import java.time.format.DateTimeFormatter

class BackupListAdapter(private val onClick: (BackupItem) -> Unit) :
    ListAdapter<BackupItem, BackupListAdapter.Holder>(ItemDiff) {

    class Holder(val binding: ItemSettingsBackupFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        BindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_settings_backup_file, parent, false
        ) as ItemSettingsBackupFileBinding
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.nameText.text = item.name
        holder.binding.pathText.text = item.path
        holder.binding.dateText.text = item.createdAt.format(DATE_FORMAT)
        holder.binding.profilesText.text = item.profileCount.toString()
        /**
         * The listener captures this item, so a rebound row reports its new item.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private object ItemDiff : DiffUtil.ItemCallback<BackupItem>() {
        /**
         * Rows match by key(), so a backup whose details changed is updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem.key() == newItem.key()

        /**
         * Data-class equality also compares the key function, by reference.
         */
        override fun areContentsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem == newItem
    }

    private companion object {
        /**
         * 24-hour clock: nine in the evening shows as 21:00.
         */
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
    }
}
