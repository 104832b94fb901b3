/*
 * Wires the inflated main browser screen to a NewBrowserActivity and turns five button taps into
 * calls on that activity. The public constructor has mapBindings walk the view tree once into an
 * 88-slot array, using viewIdMap to place views by id. It then passes typed slots to the
 * superclass, builds the included toolbar and menu layouts with a check that each required child
 * exists, and creates five ClickListener objects. Those listeners call onClick with a small source
 * number, and onClick runs back, forward, card, layout or menu behaviour on the current mActivity.
 * Pending work is tracked in mDirtyFlags, read and written while synchronized on this object;
 * executeBindings attaches the listeners only when bit 16 is set, and invalidateAll sets that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.browser.data.model.auth.MediaScheme;
import com.calvetec.browser.data.model.auth.User;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HomeViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

import analytics.AppFonts;
import app.browser.listeners.BottomNavClickListener;
import app.browser.listeners.HomeMenuClickListener;
import app.browser.listeners.ProfileRowClickListener;
import callback.ClickListener;
import app.home.CheckBookmarkCoroutine;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import util.Helpers;

/**
 * Acts as the callback for every ClickListener built in the constructor, so all five buttons end
 * up in the one onClick switch below.
 */
public final class MainLayoutBinding extends BrowserActivityBinding implements ClickListener.ClickCallback {
    /**
     * Keys are view ids and values are indexes into the 88-slot array that mapBindings fills. The
     * listed indexes run from 8 to 87, one per id. Slots 0 to 7 are not listed here, although the
     * constructor reads them.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * A non-zero value means a rebind is pending. setActivity ORs in bit 1 and invalidateAll
     * assigns 16; executeBindings acts only on bit 16. The starting value of -1 is replaced when
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 5 and 6 are kept in fields of this class, unlike most views, which live in superclass
     * fields, because executeBindings needs them to attach listeners.
     */
    @NonNull
    public final CardView mboundView5;
    @NonNull
    public final RelativeLayout mboundView6;
    /**
     * Each listener is created once in the constructor and reused on every rebind. Attaching it
     * again therefore sets the same object each time rather than a new one.
     */
    @Nullable
    public final ClickListener mcallback14;
    @Nullable
    public final ClickListener mcallback15;
    @Nullable
    public final ClickListener mcallback16;
    @Nullable
    public final ClickListener mcallback17;
    @Nullable
    public final ClickListener mcallback18;

    static {
        // Each index must match what the constructor reads. For example, 2131362189 goes to slot
        // 8, which the constructor hands to bindToolbar, and 2131362706 goes to slot 9, which it
        // hands to bindMenuLayout.
        viewIdMap.put(2131362189, 8);
        viewIdMap.put(2131362706, 9);
        viewIdMap.put(2131362425, 10);
        viewIdMap.put(2131363304, 11);
        viewIdMap.put(2131362018, 12);
        viewIdMap.put(2131362475, 13);
        viewIdMap.put(2131362476, 14);
        viewIdMap.put(2131362452, 15);
        viewIdMap.put(2131363086, 16);
        viewIdMap.put(2131362753, 17);
        viewIdMap.put(2131363088, 18);
        viewIdMap.put(2131363167, 19);
        viewIdMap.put(2131362037, 20);
        viewIdMap.put(2131363170, 21);
        viewIdMap.put(2131362660, 22);
        viewIdMap.put(2131362869, 23);
        viewIdMap.put(2131362866, 24);
        viewIdMap.put(2131363122, 25);
        viewIdMap.put(2131363127, 26);
        viewIdMap.put(2131363128, 27);
        viewIdMap.put(2131362260, 28);
        viewIdMap.put(2131363129, 29);
        viewIdMap.put(2131362261, 30);
        viewIdMap.put(2131363130, 31);
        viewIdMap.put(2131362262, 32);
        viewIdMap.put(2131363131, 33);
        viewIdMap.put(2131363132, 34);
        viewIdMap.put(2131362263, 35);
        viewIdMap.put(2131363133, 36);
        viewIdMap.put(2131362264, 37);
        viewIdMap.put(2131363134, 38);
        viewIdMap.put(2131362265, 39);
        viewIdMap.put(2131363123, 40);
        viewIdMap.put(2131362588, 41);
        viewIdMap.put(2131363150, 42);
        viewIdMap.put(com.applovin.mediation.adapters.google.R.id.textView, 43);
        viewIdMap.put(2131363149, 44);
        viewIdMap.put(2131362657, 45);
        viewIdMap.put(2131362609, 46);
        viewIdMap.put(2131362606, 47);
        viewIdMap.put(2131362017, 48);
        viewIdMap.put(2131362453, 49);
        viewIdMap.put(2131362752, 50);
        viewIdMap.put(2131363087, 51);
        viewIdMap.put(2131362793, 52);
        viewIdMap.put(2131362797, 53);
        viewIdMap.put(2131362796, 54);
        viewIdMap.put(2131362795, 55);
        viewIdMap.put(2131362799, 56);
        viewIdMap.put(2131362798, 57);
        viewIdMap.put(2131362794, 58);
        viewIdMap.put(2131362962, 59);
        viewIdMap.put(2131362963, 60);
        viewIdMap.put(2131362964, 61);
        viewIdMap.put(2131362966, 62);
        viewIdMap.put(2131362965, 63);
        viewIdMap.put(2131362019, 64);
        viewIdMap.put(2131362658, 65);
        viewIdMap.put(2131362886, 66);
        viewIdMap.put(2131363092, 67);
        viewIdMap.put(2131362784, 68);
        viewIdMap.put(2131362867, 69);
        viewIdMap.put(2131362024, 70);
        viewIdMap.put(2131362785, 71);
        viewIdMap.put(2131362868, 72);
        viewIdMap.put(2131362608, 73);
        viewIdMap.put(2131363094, 74);
        viewIdMap.put(2131362007, 75);
        viewIdMap.put(2131362639, 76);
        viewIdMap.put(2131362478, 77);
        viewIdMap.put(2131362604, 78);
        viewIdMap.put(2131362022, 79);
        viewIdMap.put(2131362023, 80);
        viewIdMap.put(2131362461, 81);
        viewIdMap.put(2131363238, 82);
        viewIdMap.put(2131362454, 83);
        viewIdMap.put(2131362628, 84);
        viewIdMap.put(2131362482, 85);
        viewIdMap.put(2131363280, 86);
        viewIdMap.put(2131362321, 87);
    }

    public MainLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // The size 88 has to cover the highest index in viewIdMap, which is 87, plus the low slots
        // that the constructor reads directly.
        this(component, view, ViewDataBinding.mapBindings(component, view, 88, null, viewIdMap));
    }

    private MainLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The arguments must stay in the order of the superclass constructor's parameters. Each
        // cast throws ClassCastException if the layout puts a view of another type in that slot.
        // Slots 0, 2, 5 and 6 are not passed up and are handled below.
        super(component, view,
                (FrameLayout) bindings[75],
                (LinearLayout) bindings[48],
                (LinearLayout) bindings[12],
                (ConstraintLayout) bindings[64],
                (CoordinatorLayout) bindings[20],
                bindToolbar(bindings[8]),
                (View) bindings[28],
                (View) bindings[30],
                (View) bindings[32],
                (View) bindings[35],
                (View) bindings[37],
                (View) bindings[39],
                (FragmentContainerView) bindings[87],
                (ImageView) bindings[7],
                (CoordinatorLayout) bindings[10],
                (ImageView) bindings[15],
                (ImageView) bindings[83],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[14],
                (LinearLayout) bindings[84],
                (CoordinatorLayout) bindings[1],
                (FrameLayout) bindings[45],
                (LinearProgressIndicator) bindings[22],
                bindMenuLayout(bindings[9]),
                (ImageView) bindings[50],
                (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[16],
                (TextView) bindings[51],
                (TextView) bindings[18],
                (AppCompatImageView) bindings[44],
                (ImageView) bindings[19],
                (TextView) bindings[82],
                (View) bindings[86],
                (ViewPager2) bindings[11]);
        // These views were captured by mapBindings. Their tags are cleared afterwards, and the
        // root then gets this binding as its tag through setRootTag.
        this.menu.setTag(null);
        this.newTab.setTag(null);
        this.plus.setTag(null);
        this.rlAddBookmark.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((CardView) bindings[2]).setTag(null);
        // Slots 5 and 6 are the card and relative layout that later receive mcallback17 and
        // mcallback18.
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Associates the root view with this binding, replacing the tag cleared on slot 0 just
        // above.
        this.setRootTag(view);
        // The number given to each listener is the sourceId that onClick switches
        // on. menu sends 5, newTab sends 1, plus sends 2, mboundView5 sends 3 and mboundView6
        // sends 4.
        this.mcallback14 = new ClickListener(this, 5);
        this.mcallback15 = new ClickListener(this, 1);
        this.mcallback16 = new ClickListener(this, 2);
        this.mcallback17 = new ClickListener(this, 3);
        this.mcallback18 = new ClickListener(this, 4);
        // Sets the flags to 16 and requests a rebind. The five listeners are attached only by the
        // executeBindings pass this triggers; the constructor itself attaches none.
        this.invalidateAll();
    }

    // Binds the included toolbar layout; throws if one of its required child views is missing.
    @Nullable
    private static ToolbarBinding bindToolbar(@Nullable Object binding) {
        // A null slot gives a null toolbar binding instead of an error, so the superclass field
        // may be null.
        if (binding == null) {
            return null;
        }
        View root = (View) binding;
        // id always holds the child being looked for. When a lookup fails, the labelled block is
        // left early and the error below reports exactly that id.
        int id = 2131362054;
        missingView: {
            AppCompatImageView imageStart = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362054);
            if (imageStart == null) break missingView;
            id = 2131362136;
            AppCompatImageView imageAction = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362136);
            if (imageAction == null) break missingView;
            id = 2131362275;
            AppCompatEditText urlInput = (AppCompatEditText) ViewBindings.findChildViewById(root, 2131362275);
            if (urlInput == null) break missingView;
            id = 2131362277;
            TextView urlText = (TextView) ViewBindings.findChildViewById(root, 2131362277);
            if (urlText == null) break missingView;
            id = 2131362426;
            RelativeLayout inputLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362426);
            if (inputLayout == null) break missingView;
            id = 2131362469;
            AppCompatImageView imageSecure = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362469);
            if (imageSecure == null) break missingView;
            id = 2131362480;
            AppCompatImageView imageMenu = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362480);
            if (imageMenu == null) break missingView;
            id = 2131362515;
            AppCompatImageView imageClear = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362515);
            if (imageClear == null) break missingView;
            id = 2131362516;
            AppCompatImageView imageVoice = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362516);
            if (imageVoice == null) break missingView;
            id = 2131362939;
            RecyclerView suggestionList = (RecyclerView) ViewBindings.findChildViewById(root, 2131362939);
            if (suggestionList == null) break missingView;
            id = 2131362984;
            LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(root, 2131362984);
            if (searchBar == null) break missingView;
            id = 2131362985;
            RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362985);
            if (searchLayout == null) break missingView;
            id = 2131362986;
            LinearLayout searchActions = (LinearLayout) ViewBindings.findChildViewById(root, 2131362986);
            if (searchActions == null) break missingView;
            // The root is cast to LinearLayout only after every child is found. A root of another
            // type therefore fails with ClassCastException, not the missing-view message.
            return new ToolbarBinding((LinearLayout) root, imageStart, imageAction, urlInput, urlText, inputLayout,
                    imageSecure, imageMenu, imageClear, imageVoice, suggestionList, searchBar, searchLayout,
                    searchActions);
        }
        // This is reached only through a break. For example, if the 2131362136 child is absent,
        // imageStart was found, id was set to 2131362136, the check broke out, and the message
        // names that resource.
        String resourceName = root.getResources().getResourceName(id);
        // The constructor does not catch this exception, so one missing child stops the whole
        // binding from being created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included menu layout; throws if one of its required child views is missing.
    @Nullable
    private static MenuLayoutBinding bindMenuLayout(@Nullable Object binding) {
        // As with the toolbar, a null slot yields null instead of throwing.
        if (binding == null) {
            return null;
        }
        View root = (View) binding;
        int id = 2131361881;
        missingView: {
            // Many of these lookups only confirm that the child exists and then discard it. Only
            // the ten views passed to MenuLayoutBinding at the end are kept.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131361881) == null) break missingView;
            id = 2131361963;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131361963) == null) break missingView;
            id = 2131362009;
            if ((TextView) ViewBindings.findChildViewById(root, 2131362009) == null) break missingView;
            id = 2131362010;
            if ((CardView) ViewBindings.findChildViewById(root, 2131362010) == null) break missingView;
            id = 2131362012;
            LinearLayout optionsRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362012);
            if (optionsRow == null) break missingView;
            id = 2131362138;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362138) == null) break missingView;
            id = 2131362181;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362181) == null) break missingView;
            id = 2131362183;
            if ((CardView) ViewBindings.findChildViewById(root, 2131362183) == null) break missingView;
            id = 2131362212;
            CardView optionsCard = (CardView) ViewBindings.findChildViewById(root, 2131362212);
            if (optionsCard == null) break missingView;
            id = 2131362226;
            LinearLayout shortcutsRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362226);
            if (shortcutsRow == null) break missingView;
            id = 2131362381;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362381) == null) break missingView;
            id = 2131362418;
            LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362418);
            if (actionsRow == null) break missingView;
            id = 2131362457;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362457) == null) break missingView;
            id = 2131362623;
            LinearLayout settingsRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362623);
            if (settingsRow == null) break missingView;
            id = 2131362634;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362634) == null) break missingView;
            id = 2131362635;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362635) == null) break missingView;
            id = 2131362636;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362636) == null) break missingView;
            id = 2131362645;
            if ((TextView) ViewBindings.findChildViewById(root, 2131362645) == null) break missingView;
            id = 2131362684;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362684) == null) break missingView;
            id = 2131362685;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362685) == null) break missingView;
            id = 2131362686;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362686);
            if (leftIcon == null) break missingView;
            id = 2131362687;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362687);
            if (rightIcon == null) break missingView;
            id = 2131362688;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362688) == null) break missingView;
            id = 2131362689;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362689) == null) break missingView;
            id = 2131362690;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362690) == null) break missingView;
            // The root is cast only once the earlier children have been found. A root that is not
            // a ConstraintLayout fails here only if all of those earlier lookups succeeded.
            ConstraintLayout menuRoot = (ConstraintLayout) root;
            id = 2131362776;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362776) == null) break missingView;
            id = 2131362871;
            if ((TextView) ViewBindings.findChildViewById(root, 2131362871) == null) break missingView;
            id = 2131362872;
            if ((TextView) ViewBindings.findChildViewById(root, 2131362872) == null) break missingView;
            id = 2131362874;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362874) == null) break missingView;
            id = 2131362875;
            if ((CardView) ViewBindings.findChildViewById(root, 2131362875) == null) break missingView;
            id = 2131362876;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362876) == null) break missingView;
            id = 2131362997;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362997);
            if (actionIcon == null) break missingView;
            id = 2131363001;
            LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131363001);
            if (footerRow == null) break missingView;
            id = 2131363077;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131363077) == null) break missingView;
            id = 2131363081;
            if ((Switch) ViewBindings.findChildViewById(root, 2131363081) == null) break missingView;
            id = 2131363082;
            if ((Switch) ViewBindings.findChildViewById(root, 2131363082) == null) break missingView;
            id = 2131363083;
            if ((Switch) ViewBindings.findChildViewById(root, 2131363083) == null) break missingView;
            id = 2131363123;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363123) == null) break missingView;
            id = 2131363124;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363124) == null) break missingView;
            id = 2131363125;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363125) == null) break missingView;
            id = 2131363126;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363126) == null) break missingView;
            id = 2131363211;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363211) == null) break missingView;
            id = 2131363217;
            if ((TextView) ViewBindings.findChildViewById(root, 2131363217) == null) break missingView;
            // The ten kept views must appear in the order MenuLayoutBinding's constructor expects.
            return new MenuLayoutBinding(menuRoot, optionsRow, optionsCard, shortcutsRow, actionsRow, settingsRow,
                    leftIcon, rightIcon, actionIcon, footerRow);
        }
        String resourceName = root.getResources().getResourceName(id);
        // The message names the first child that was not found, in the same way as in bindToolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case records in z or z1 whether mActivity is set and acts only when it is. A tap
        // that arrives before setActivity or setVariable has supplied an activity does nothing. z
        // starts false on every call.
        boolean z1;
        boolean z = false;
        switch(sourceId) {
            // Source 3 comes from mboundView5 and passes straight to handleCardButton.
            case 3: {
                NewBrowserActivity cardActivity = this.mActivity;
                if(cardActivity != null) {
                    z = true;
                }
                if(z) {
                    cardActivity.handleCardButton();
                }
                break;
            }
            // Source 4 comes from mboundView6. layoutButtonPressed is raised before
            // handleLayoutButton runs, so it is already true inside the handler; nothing in this
            // class clears it.
            case 4: {
                NewBrowserActivity layoutActivity = this.mActivity;
                if(layoutActivity != null) {
                    z = true;
                }
                if(z) {
                    layoutActivity.layoutButtonPressed = true;
                    layoutActivity.handleLayoutButton();
                }
                break;
            }
            case 5: {
                NewBrowserActivity menuActivity = this.mActivity;
                if(menuActivity != null) {
                    z1 = true;
                }
                else {
                    z1 = false;
                }
                if(z1) {
                    // Id 2131362706 is the view placed in slot 9, which is the included menu
                    // layout. Pressing while the menu shows hides it.
                    if(menuActivity.findCachedViewById(2131362706).getVisibility() == View.VISIBLE) {
                        menuActivity.hideMenu();
                    }
                    else {
                        // Opening the menu also shows the 2131363280 view, which is slot 86 and
                        // the second-to-last view passed to the superclass. It gives that view a
                        // new MenuOverlayClickListener on every opening.
                        menuActivity.findCachedViewById(2131362706).setVisibility(View.VISIBLE);
                        menuActivity.findCachedViewById(2131363280).setVisibility(View.VISIBLE);
                        menuActivity.findCachedViewById(2131363280).setOnClickListener(new app.browser.listeners.MenuOverlayClickListener(menuActivity, 1));
                        // Signed in, the name and contact rows are shown and the 2131362645 row is
                        // hidden. Signed out, this is reversed.
                        if(NewBrowserActivity.currentUser != null) {
                            ((TextView)menuActivity.findCachedViewById(2131362872)).setVisibility(View.VISIBLE);
                            ((TextView)menuActivity.findCachedViewById(2131362871)).setVisibility(View.VISIBLE);
                            ((TextView)menuActivity.findCachedViewById(2131362645)).setVisibility(View.GONE);
                            TextView nameView = (TextView)menuActivity.findCachedViewById(2131362872);
                            User user = NewBrowserActivity.currentUser;
                            String displayName;
                            // The name comes from fullName when it is non-blank. Otherwise it is
                            // first name, a space, then last name, with a null part written as "".
                            // For example, a blank fullName, first name "X" and no last name give
                            // "X "; with both names null the result is " ". The static currentUser
                            // is read again and null-checked at each step.
                            if(user == null || user.getFullName() == null || StringsKt.isBlank(user.getFullName())) {
                                StringBuilder stringBuilder = new StringBuilder();
                                User firstNameUser = NewBrowserActivity.currentUser;
                                StringBuilder nameBuilder = stringBuilder.append((firstNameUser == null || firstNameUser.getFirstName() == null ? "" : firstNameUser.getFirstName())).append(' ');
                                User lastNameUser = NewBrowserActivity.currentUser;
                                displayName = nameBuilder.append((lastNameUser == null || lastNameUser.getLastName() == null ? "" : lastNameUser.getLastName())).toString();
                            }
                            else {
                                User fullNameUser = NewBrowserActivity.currentUser;
                                displayName = fullNameUser == null ? null : fullNameUser.getFullName();
                            }
                            nameView.setText(displayName);
                            TextView contactView = (TextView)menuActivity.findCachedViewById(2131362871);
                            User emailUser = NewBrowserActivity.currentUser;
                            String contact;
                            // The contact line shows the email whenever it is non-null, even when
                            // it is empty. Otherwise it shows the phone number in decimal; for
                            // example, email null and phone 5550100 give "5550100". With neither
                            // value, it shows null.
                            if((emailUser == null ? null : emailUser.getEmail()) == null) {
                                User phoneUser = NewBrowserActivity.currentUser;
                                if(phoneUser == null) {
                                    contact = null;
                                }
                                else {
                                    Long phoneNumber = phoneUser.getPhoneNumber();
                                    contact = phoneNumber == null ? null : phoneNumber.toString();
                                }
                            }
                            else {
                                User contactUser = NewBrowserActivity.currentUser;
                                contact = contactUser == null ? null : contactUser.getEmail();
                            }
                            contactView.setText(contact);
                            User pictureUser = NewBrowserActivity.currentUser;
                            String mediaUrl = null;
                            if(pictureUser != null) {
                                MediaScheme profilePicture = pictureUser.getProfilePicture();
                                if(profilePicture != null) {
                                    mediaUrl = profilePicture.getMediaUrl();
                                }
                            }
                            // The picture is loaded only when a media url exists. Without one, the
                            // image view keeps whatever it last displayed, such as the drawable
                            // loaded on an earlier signed-out opening.
                            if(mediaUrl != null) {
                                RequestManager requestManager = Glide.with(menuActivity.getApplicationContext());
                                User imageUser = NewBrowserActivity.currentUser;
                                // The url is read again from currentUser instead of reusing
                                // mediaUrl. Both reads follow the same null path.
                                String imageUrl = null;
                                if(imageUser != null) {
                                    MediaScheme imagePicture = imageUser.getProfilePicture();
                                    if(imagePicture != null) {
                                        imageUrl = imagePicture.getMediaUrl();
                                    }
                                }
                                requestManager.load(imageUrl).into(((ImageView)menuActivity.findCachedViewById(2131362874)));
                            }
                        }
                        else {
                            ((TextView)menuActivity.findCachedViewById(2131362872)).setVisibility(View.GONE);
                            ((TextView)menuActivity.findCachedViewById(2131362871)).setVisibility(View.GONE);
                            ((TextView)menuActivity.findCachedViewById(2131362645)).setVisibility(View.VISIBLE);
                            // When signed out, a fixed drawable resource is loaded into the
                            // 2131362874 image, the same view that receives the profile picture
                            // when signed in.
                            Glide.with(menuActivity.getApplicationContext()).load(2131231274).into(((ImageView)menuActivity.findCachedViewById(2131362874)));
                        }
                        ((LinearLayout)menuActivity.findCachedViewById(2131362876)).setOnClickListener(new ProfileRowClickListener(menuActivity, 0));
                        ((CardView)menuActivity.findCachedViewById(2131362875)).setOnClickListener(new BottomNavClickListener(menuActivity, 0));
                        // The profile row, the card and the action icon get new listeners on every
                        // opening, whether the user is signed in or not.
                        menuActivity.getBinding().menuLayout.actionIcon.setOnClickListener(new HomeMenuClickListener(menuActivity, 0));
                    }
                    // The bookmark check runs after the if/else, so it happens when the menu is
                    // hidden as well as when it is shown. It is skipped when the web view has no
                    // url.
                    String url = menuActivity.getNinjaWebView().getUrl();
                    if(url != null) {
                        HomeViewModel homeViewModel = menuActivity.getHomeViewModel();
                        // A null view model throws here, before any coroutine is launched.
                        Objects.requireNonNull(homeViewModel);
                        // The check runs on the IO dispatcher within the view model's scope, so it
                        // is cancelled if that scope is cleared before it finishes.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CheckBookmarkCoroutine(homeViewModel, url).run(continuation));
                    }
                }
                break;
            }
            // Source 1 comes from newTab and acts as back. It tries these in order: close an open
            // url editor, step back through web history, then fall back to the home or no-history
            // handlers.
            case 1: {
                NewBrowserActivity backActivity = this.mActivity;
                if(backActivity != null) {
                    z = true;
                }
                if(z) {
                    Objects.requireNonNull(backActivity);
                    AppFonts.analytics.logEvent("main_bottomnav_backward");
                    // While the url is being edited, the tap only closes the editor and resets the
                    // toolbar text to the page's current url; it does not navigate.
                    if(backActivity.editingUrl) {
                        backActivity.closeUrlEditor();
                        backActivity.getBinding().toolbar.urlText.setText(backActivity.getNinjaWebView().getUrl());
                        backActivity.editingUrl = false;
                    }
                    else if(backActivity.getNinjaWebView().canGoBack()) {
                        WebBackForwardList backList = backActivity.getNinjaWebView().copyBackForwardList();
                        Helpers.checkNotNullNamed(backList, "ninjaWebView.copyBackForwardList()");
                        // canGoBack being true means an entry exists before the current one, so
                        // getCurrentIndex() - 1 is at least 0.
                        String historyUrl = backList.getItemAtIndex(backList.getCurrentIndex() - 1).getUrl();
                        Helpers.checkNotNullNamed(historyUrl, "historyUrl");
                        // A previous entry that starts with about:blank, compared
                        // case-sensitively, counts as having no history.
                        if(StringsKt.startsWith(historyUrl, "about:blank", false)) {
                            backActivity.handleNoHistory();
                        }
                        else {
                            // The web view's url is updated before navigateBack is called.
                            backActivity.getNinjaWebView().updateUrl(historyUrl);
                            backActivity.navigateBack();
                        }
                    }
                    else if(!backActivity.getBinding().homeLayout.isShown() || ((ViewPager2)backActivity.findCachedViewById(2131363304)).getCurrentItem() != 0) {
                        backActivity.handleNoHistory();
                    }
                    else {
                        backActivity.onBackAtHome();
                    }
                }
                break;
            }
            case 2: {
                NewBrowserActivity forwardActivity = this.mActivity;
                if(forwardActivity != null) {
                    z = true;
                }
                if(z) {
                    Objects.requireNonNull(forwardActivity);
                    AppFonts.analytics.logEvent("main_bottomnav_forward");
                    // Source 2 comes from plus and acts as forward. It reads the entry at index +
                    // 1, updates the url, then calls goForward. Unlike back, it has no about:blank
                    // check.
                    if(forwardActivity.getNinjaWebView().canGoForward()) {
                        WebBackForwardList forwardList = forwardActivity.getNinjaWebView().copyBackForwardList();
                        Helpers.checkNotNullNamed(forwardList, "ninjaWebView.copyBackForwardList()");
                        String forwardUrl = forwardList.getItemAtIndex(forwardList.getCurrentIndex() + 1).getUrl();
                        forwardActivity.getNinjaWebView().updateUrl(forwardUrl);
                        forwardActivity.getNinjaWebView().goForward();
                    }
                    else {
                        // With no forward entry, only a short toast from a string resource is
                        // shown.
                        Toast.makeText(forwardActivity, 2131953491, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Any other source id is ignored.
            default: {
                return;
            }
        }
    }

    @Override
    public final void setActivity(@Nullable NewBrowserActivity activity) {
        // onClick reads mActivity at the moment of each tap, so the new activity takes effect
        // without any listener being reattached.
        this.mActivity = activity;
        synchronized(this) {
            // Bit 1 marks a rebind as pending, but executeBindings does nothing for that bit
            // alone.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A bit set during the
            // binding pass therefore stays for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 16 from invalidateAll attaches the listeners. For example, after setActivity
        // alone the flags are 1, 1 & 16 is 0, and nothing is reattached.
        if((dirtyFlags & 16) != 0L) {
            this.menu.setOnClickListener(this.mcallback14);
            this.newTab.setOnClickListener(this.mcallback15);
            this.plus.setOnClickListener(this.mcallback16);
            this.mboundView5.setOnClickListener(this.mcallback17);
            this.mboundView6.setOnClickListener(this.mcallback18);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including bit 1, which executeBindings takes no action
        // on.
        synchronized(this) {
            return this.mDirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 16 is assigned outright, so any other pending bit, such as 1, is cleared at the same
            // time.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so it returns false for every field.
        return false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for the ids it handles (1, 3, 10 and 11) and false for any other id. For 3
        // and 10 the Boolean is unboxed and discarded; a null value throws NullPointerException
        // and a non-Boolean throws ClassCastException.
        boolean z = true;
        if(1 == variableId) {
            this.setActivity(((NewBrowserActivity)object));
        }
        else if(3 == variableId) {
            ((Boolean)object).booleanValue();
        }
        else if(10 == variableId) {
            ((Boolean)object).booleanValue();
        }
        else if(11 == variableId) {
            // Stored without setting any dirty bit or requesting a rebind.
            this.mActivityState = (NewBrowserActivity.BrowserActionHandler)object;
        }
        else {
            z = false;
        }
        return z;
    }
}
