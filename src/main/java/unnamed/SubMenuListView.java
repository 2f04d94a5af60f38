/*
 * List view for a drop-down menu that reports which menu item the pointer hovers over. It maps the
 * horizontal arrow keys to opening a submenu or closing this menu, following layout direction.
 * Both handlers unwrap a HeaderViewListAdapter to reach the MenuAdapter and the menu behind it.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.MenuItemHoverListener;

public final class SubMenuListView extends DropDownListView {
    /**
     * Chosen once at construction, so a later change of layout direction is not picked up.
     */
    public final int enterKeyCode;
    public final int backKeyCode;
    /**
     * Hover reporting is skipped entirely while this is null.
     */
    public MenuItemHoverListener hoverListener;
    /**
     * Item last reported as entered, so repeated hover moves over one item fire nothing.
     */
    public MenuItemImpl hoveredItem;

    public SubMenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
        // Left and right arrow keys swap roles in right-to-left layouts
        this.enterKeyCode = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        this.backKeyCode = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent ev) {
        // The adapter must be a MenuAdapter or a HeaderViewListAdapter wrapping one, otherwise the
        // cast throws.
        if (this.hoverListener != null) {
            MenuAdapter wrappedAdapter;
            ListAdapter adapter = getAdapter();
            int headersCount;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                headersCount = headerAdapter.getHeadersCount();
                wrappedAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
            } else {
                wrappedAdapter = (MenuAdapter) adapter;
                headersCount = 0;
            }
            MenuItemImpl item = null;
            // On ACTION_HOVER_EXIT the item stays null, so the current hover is
            // cleared.
            if (ev.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION) {
                    // Header rows come first in the list, so they are subtracted: with 2 headers,
                    // list position 5 is item 3 of the wrapped adapter, and positions 0 and 1 give
                    // no item.
                    position -= headersCount;
                    if (position >= 0 && position < wrappedAdapter.getCount()) {
                        item = wrappedAdapter.getItem(position);
                    }
                }
            }
            MenuItemImpl oldItem = this.hoveredItem;
            // Listeners fire only on change: exit for the item left, before enter for the item entered.
            if (oldItem != item) {
                MenuBuilder menu = wrappedAdapter.getAdapterMenu();
                if (oldItem != null) {
                    this.hoverListener.onItemHoverExit(menu, oldItem);
                }
                this.hoveredItem = item;
                if (item != null) {
                    this.hoverListener.onItemHoverEnter(menu, item);
                }
            }
        }
        // The default hover handling still runs whether or not a listener is set.
        return super.onHoverEvent(ev);
    }

    /**
     * Consumes the enter key whenever an item is selected, but clicks the item only if it is
     * enabled and has a submenu. The back key clears the selection and closes the menu with
     * close(false). Any other key, or no selection, goes to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The selected view must be a ListMenuItemView, or this cast throws.
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        if (listMenuItemView != null && keyCode == this.enterKeyCode) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView == null || keyCode != this.backKeyCode) {
            return super.onKeyDown(keyCode, event);
        } else {
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            (adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter).getAdapterMenu().close(false);
            return true;
        }
    }

    public void setHoverListener(MenuItemHoverListener listener) {
        this.hoverListener = listener;
    }
}
