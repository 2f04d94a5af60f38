/*
 * Binding for the main screen layout. includes registers three included layouts by container id
 * and index, each with the way to bind it. The browser container uses MainIncludeBinding's
 * constructor, and the splash screen and top panel use DataBindingUtil.bind with their own
 * layouts. viewsWithIds lists the overlay parent, the toolbar and the drawer list. The constructor
 * only stores the views it is given and registers no observable fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.telvovia.stbemu.R;

/** Binding of activity_main: the drawer, the toolbar, the browser, the overlays and the splash panel. */
public class ActivityMainBinding extends LayoutBinding {
    /**
     * Indices 2 to 4 here and 5 to 7 below are all distinct.
     */
    public static final IncludedLayouts includes = new IncludedLayouts()
            .add(R.id.browser_container, 2, MainIncludeBinding::new)
            .add(R.id.splash_screen, 3, view -> DataBindingUtil.bind(view, R.layout.partial_fragment_splash_screen))
            .add(R.id.top_panel, 4, view -> DataBindingUtil.bind(view, R.layout.ads_container));
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.overlay_parent, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.drawer_list, 7);
    }

    public final AdsContainerBinding topPanel;
    public final ListView drawerList;
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FragmentContainerView overlayParent;
    public final PartialFragmentSplashScreenBinding splashScreen;
    public final Toolbar toolbar;
    public final MainIncludeBinding browserContainer;
    /** The same include as browserContainer, under the name the web view setup reads. */
    public final MainIncludeBinding webViewLayout;

    /**
     * The included bindings arrive already built; the constructor creates no views.
     */
    public ActivityMainBinding(Object component, View root, AdsContainerBinding topPanel, ListView drawerList,
                               DrawerLayout drawerLayout, CoordinatorLayout coordinatorLayout,
                               FragmentContainerView overlayParent, PartialFragmentSplashScreenBinding splashScreen,
                               Toolbar toolbar, MainIncludeBinding browserContainer) {
        super(component, root, 0);
        this.topPanel = topPanel;
        this.drawerList = drawerList;
        this.drawerLayout = drawerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.overlayParent = overlayParent;
        this.splashScreen = splashScreen;
        this.toolbar = toolbar;
        this.browserContainer = browserContainer;
        this.webViewLayout = browserContainer;
    }
}
