/*
 * Inflates a full-screen layout and collects its animations, buttons, layouts, progress bars, a
 * WebView, a RecyclerView and texts into one binding. inflate is the only builder: it inflates
 * with no parent, then fetches each child by id and passes all sixteen views to the constructor in
 * a fixed order, with the ConstraintLayout root returned by getRoot for the host to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvetec.browser.R;

public final class LottieWebBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView firstAnimation;
    @NonNull
    public final LottieAnimationView secondAnimation;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final ProgressBar firstProgress;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar secondProgress;
    @NonNull
    public final WebView webView;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Only assigns fields; ordering matters because several parameters share a type, so swapped
     * arguments compile but bind the wrong views.
     */
    public LottieWebBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView firstAnimation, @NonNull LottieAnimationView secondAnimation, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton, @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull ProgressBar firstProgress, @NonNull TextView titleText, @NonNull ProgressBar secondProgress, @NonNull WebView webView, @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView statusText) {
        this.root = root;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstProgress = firstProgress;
        this.titleText = titleText;
        this.secondProgress = secondProgress;
        this.webView = webView;
        this.recyclerList = recyclerList;
        this.statusText = statusText;
    }

    @NonNull
    public static LottieWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout attributes on the root have no parent to resolve against; the
        // root is meant to be set as a whole window's content.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // Each requireViewById throws IllegalArgumentException for a missing id, and its inferred
        // type is cast to the matching parameter, so a view of another class fails at runtime;
        // firstLayout, secondLayout and thirdLayout are looked up by ids whose names differ from
        // the fields.
        return new LottieWebBinding((ConstraintLayout) root, ViewCompat.requireViewById(root, R.id.firstAnimation), ViewCompat.requireViewById(root, R.id.secondAnimation), ViewCompat.requireViewById(root, R.id.primaryButton), ViewCompat.requireViewById(root, R.id.secondaryButton), ViewCompat.requireViewById(root, R.id.contentLayout), ViewCompat.requireViewById(root, R.id.iconImage), ViewCompat.requireViewById(root, R.id.lLPoweredBy), ViewCompat.requireViewById(root, R.id.llBottomBar), ViewCompat.requireViewById(root, R.id.llSplashLoader), ViewCompat.requireViewById(root, R.id.firstProgress), ViewCompat.requireViewById(root, R.id.titleText), ViewCompat.requireViewById(root, R.id.secondProgress), ViewCompat.requireViewById(root, R.id.webView), ViewCompat.requireViewById(root, R.id.recyclerList), ViewCompat.requireViewById(root, R.id.statusText));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
