/*
 * Backs the drawer list with the toolbar menu's item ids: one row per id in MenuHandler.ITEMS,
 * titled with the string at the same position in MenuHandler.TITLES. ItemObserver redraws the list
 * when a watched LiveData changes. ItemClickListener runs a row's menu item by its row id through
 * the activity's menu handler and then closes the drawers.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telvovia.stbemu.activities.MainActivity

// The drawer list: the toolbar menu's items ([MenuHandler.ITEMS])
class ItemAdapter(
    private val activity: MainActivity,
    val passwordUtils: PasswordUtils,
    val config: AppConfig,
) : BaseAdapter() {
    init {
        // Posting to the main looper makes the deferred action run after construction has
        // finished, not inside the constructor.
        Handler(Looper.getMainLooper()).post(DeferredActionRunnable(this, 0))
    }
    fun getContext(): Context = activity
    fun observe(source: LiveData<*>, observer: ItemObserver) {
        @Suppress("UNCHECKED_CAST")
        (source as LiveData<Any?>).observe(activity, observer)
    }
    override fun getCount(): Int = MenuHandler.ITEMS.size
    override fun getItem(position: Int): Any = MenuHandler.ITEMS[position]
    /**
     * The row id is the menu item id, which ItemClickListener passes on to MenuHandler.perform.
     */
    override fun getItemId(position: Int): Long = MenuHandler.ITEMS[position].toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Views are not recycled: every call inflates a new row and ignores convertView.
        val binding = DrawerListItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        binding.title.setText(MenuHandler.TITLES[position])
        return binding.root
    }
}

// Redraws the drawer list when what it observes changes
class ItemObserver(private val owner: ItemAdapter, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        owner.notifyDataSetChanged()
    }
}

// A click on a drawer row runs that menu item and closes the drawer
class ItemClickListener(private val activity: MainActivity, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // If the activity has no menu handler, the click only closes the drawers.
        activity.menuHandler?.perform(id.toInt())
        activity.dataBinder.drawerLayout.closeDrawers()
    }
}
