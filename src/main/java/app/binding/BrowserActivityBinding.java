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
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base binding for the browser screen: bars, dividers, buttons, pager, progress indicator, and the
 * included toolbarBinding and navigationBinding. Subclasses provide setActivity and refresh.
 */
public abstract class BrowserActivityBinding extends ViewDataBinding {

    /**
     * No setter is declared for this variable here; only setActivity is abstract.
     */
    @Bindable
    public NewBrowserActivity.BrowserActionHandler mActivityState;

    /**
     * Subclasses set this through setActivity.
     */
    @Bindable
    public NewBrowserActivity mActivity;

    /**
     * All arguments are positional and many share a type: six dividers as View, several ImageView
     * buttons and three TextView titles. Swapping two of them compiles silently, so callers must
     * keep this exact order. For example, coordinatorTwo sits between buttonOne and buttonTwo.
     */
    public BrowserActivityBinding(Object _bindingComponent, View _root,
                                  FrameLayout frame,
                                  LinearLayout topBar, LinearLayout bottomBar,
                                  ConstraintLayout mainLayout, CoordinatorLayout coordinator,
                                  SearchListBinding toolbarBinding, View dividerOne,
                                  View dividerTwo,
                                  View dividerThree, View dividerFour, View dividerFive,
                                  View dividerSix, FragmentContainerView fragmentContainer,
                                  ImageView buttonOne, CoordinatorLayout coordinatorTwo,
                                  ImageView buttonTwo, ImageView buttonThree,
                                  ImageView buttonFour, ImageView buttonFive,
                                  ImageView buttonSix, LinearLayout linearTwo,
                                  CoordinatorLayout coordinatorThree, FrameLayout frameTwo,
                                  LinearProgressIndicator progressIndicator,
                                  CardGridBinding navigationBinding, ImageView imageSeven,
                                  RelativeLayout layoutOne, RelativeLayout layoutTwo,
                                  TextView titleOne,
                                  TextView titleTwo, AppCompatImageView iconOne,
                                  ImageView iconTwo,
                                  TextView titleThree, View dividerSeven, ViewPager2 pager) {
        // Zero observed-field slots are reserved for this base.
        super(_bindingComponent, _root, 0);
        this.frame = frame;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.mainLayout = mainLayout;
        this.coordinator = coordinator;
        this.toolbarBinding = toolbarBinding;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.fragmentContainer = fragmentContainer;
        this.buttonOne = buttonOne;
        this.coordinatorTwo = coordinatorTwo;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.linearTwo = linearTwo;
        this.coordinatorThree = coordinatorThree;
        this.frameTwo = frameTwo;
        this.progressIndicator = progressIndicator;
        this.navigationBinding = navigationBinding;
        this.imageSeven = imageSeven;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleThree = titleThree;
        this.dividerSeven = dividerSeven;
        this.pager = pager;
    }

    /**
     * Null is accepted.
     */
    public abstract void setActivity(@Nullable NewBrowserActivity activity);

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final SearchListBinding toolbarBinding;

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

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageView buttonOne;

    @NonNull
    public final CoordinatorLayout coordinatorTwo;

    @NonNull
    public final ImageView buttonTwo;

    @NonNull
    public final ImageView buttonThree;

    @NonNull
    public final ImageView buttonFour;

    @NonNull
    public final ImageView buttonFive;

    @NonNull
    public final ImageView buttonSix;

    @NonNull
    public final LinearLayout linearTwo;

    @NonNull
    public final CoordinatorLayout coordinatorThree;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final CardGridBinding navigationBinding;

    @NonNull
    public final ImageView imageSeven;

    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final View dividerSeven;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Subclasses decide what refresh re-reads or redraws.
     */
    public abstract void refresh();

}
