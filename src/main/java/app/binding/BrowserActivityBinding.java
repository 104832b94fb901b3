/*
 * Holds the browser screen's views for a data-binding subclass. The constructor stores each passed
 * view in a final field and also looks up three tab-list views by id under the root. Several views
 * are stored under two or three names, so those fields point at one object and a change made
 * through any name shows through the others. The two @Bindable fields carry the screen's activity
 * and its action handler; setActivity and refresh are where a subclass reacts to them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base binding for the browser screen: bars, dividers, buttons, vpHome, progress indicator, and the
 * included toolbar and menuLayout. Subclasses provide setActivity and refresh.
 */
public abstract class BrowserActivityBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    @Bindable
    public NewBrowserActivity.BrowserActionHandler mActivityState;

    /**
     * This class never writes it, so it starts as null; setActivity is the declared way to supply
     * it.
     */
    @Bindable
    public NewBrowserActivity mActivity;

    /**
     * All arguments are positional and many share a type: six dividers as View, several ImageView
     * buttons and three TextView titles. Swapping two of them compiles silently, so callers must
     * keep this exact order. For example, homePage sits between menu and buttonTwo.
     */
    public BrowserActivityBinding(Object _bindingComponent, View _root,
                                  FrameLayout frame,
                                  LinearLayout topBar, LinearLayout bottomAppBar,
                                  ConstraintLayout mainLayout, CoordinatorLayout browserPage,
                                  ToolbarBinding toolbar, View dividerOne,
                                  View dividerTwo,
                                  View dividerThree, View dividerFour, View dividerFive,
                                  View dividerSix, FragmentContainerView fcFragmentManager,
                                  ImageView menu, CoordinatorLayout homePage,
                                  ImageView buttonTwo, ImageView buttonThree,
                                  ImageView newTab, ImageView plus,
                                  ImageView buttonSix, LinearLayout linearTwo,
                                  CoordinatorLayout rlAddBookmark, FrameLayout mainContent,
                                  LinearProgressIndicator progressIndicator,
                                  MenuLayoutBinding menuLayout, ImageView imageSeven,
                                  RelativeLayout privateTabContent, RelativeLayout layoutTwo,
                                  TextView tabCountText,
                                  TextView titleTwo, AppCompatImageView iconOne,
                                  ImageView iconTwo,
                                  TextView titleThree, View overlay, ViewPager2 vpHome) {
        // Passes 0 as the local field count, so the base class tracks no observable fields for
        // this binding.
        super(_bindingComponent, _root, 0);
        // findViewById searches the root's descendants and returns null when no view has the id.
        // These three fields can therefore be null when the layout lacks the id, and they carry no
        // @NonNull mark.
        this.normalTabsView = _root.findViewById(R.id.normalTabsView);
        this.privateTabsView = _root.findViewById(R.id.privateTabsView);
        this.privateModeBadge = _root.findViewById(R.id.privateModeBadge);
        // Each parameter after _root is stored as given, with no null check made here.
        this.frame = frame;
        this.topBar = topBar;
        this.bottomAppBar = bottomAppBar;
        this.bottomNavigationView = bottomAppBar;
        this.mainLayout = mainLayout;
        this.browserPage = browserPage;
        this.toolbar = toolbar;
        this.cvSearchBox = toolbar;
        this.searchPanel = toolbar;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.fcFragmentManager = fcFragmentManager;
        this.menu = menu;
        this.homePage = homePage;
        this.homeLayout = homePage;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.newTab = newTab;
        this.plus = plus;
        this.buttonSix = buttonSix;
        this.linearTwo = linearTwo;
        this.rlAddBookmark = rlAddBookmark;
        this.mainContent = mainContent;
        this.progressIndicator = progressIndicator;
        this.menuLayout = menuLayout;
        this.imageSeven = imageSeven;
        this.privateTabContent = privateTabContent;
        this.layoutTwo = layoutTwo;
        this.tabCountText = tabCountText;
        this.titleTwo = titleTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleThree = titleThree;
        this.overlay = overlay;
        this.vpHome = vpHome;
    }

    /**
     * The annotation allows null; what is done with the activity is left to the subclass.
     */
    public abstract void setActivity(@Nullable NewBrowserActivity activity);

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout bottomAppBar;

    /** The same bottom bar as bottomAppBar. */
    @NonNull
    public final LinearLayout bottomNavigationView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CoordinatorLayout browserPage;

    /**
     * Nested binding for the included toolbar. cvSearchBox and searchPanel refer to this same
     * instance, so the toolbar's own views are reached through any of the three.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /** The same search box as toolbar, under the names other callers use. */
    @NonNull
    public final ToolbarBinding cvSearchBox;

    @NonNull
    public final ToolbarBinding searchPanel;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final View dividerSix;

    /**
     * FragmentContainerView is the AndroidX view that hosts fragments placed into it by a fragment
     * manager.
     */
    @NonNull
    public final FragmentContainerView fcFragmentManager;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final CoordinatorLayout homePage;

    /** The same home page as homePage. */
    @NonNull
    public final CoordinatorLayout homeLayout;

    @NonNull
    public final ImageView buttonTwo;

    @NonNull
    public final ImageView buttonThree;

    @NonNull
    public final ImageView newTab;

    @NonNull
    public final ImageView plus;

    @NonNull
    public final ImageView buttonSix;

    @NonNull
    public final LinearLayout linearTwo;

    @NonNull
    public final CoordinatorLayout rlAddBookmark;

    @NonNull
    public final FrameLayout mainContent;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Nested binding of the included menu layout; the menu's own views are reached through it, not
     * through fields of this class.
     */
    @NonNull
    public final MenuLayoutBinding menuLayout;

    @NonNull
    public final ImageView imageSeven;

    @NonNull
    public final RelativeLayout privateTabContent;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final TextView tabCountText;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final View overlay;

    @NonNull
    public final ViewPager2 vpHome;

    /** The normal tabs listed in place of the page (private-mode switch). */
    public final RecyclerView normalTabsView;

    /** The private tabs listed in place of the page (private-mode switch). */
    public final RecyclerView privateTabsView;

    /** Shown in the top bar while private mode is on. */
    public final ImageView privateModeBadge;

    public abstract void refresh();

}
