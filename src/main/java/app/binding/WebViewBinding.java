/*
 * View holder for the fragment_login_home layout. inflate builds the view tree, looks up nine
 * required children by id and passes them with the root to the constructor, which stores each in a
 * final field. getRoot returns that root RelativeLayout, which the caller must attach to a parent
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.calvetec.browser.R;

public final class WebViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final LinearLayout list;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView title;

    public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
                          @NonNull ProgressBar progress, @NonNull RelativeLayout container,
                          @NonNull CardView cardOne, @NonNull CardView cardTwo,
                          @NonNull CardView cardThree, @NonNull LinearLayout list,
                          @NonNull WebView webView, @NonNull TextView title) {
        // No checks are made here; the fields hold whatever the caller passed.
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
        this.container = container;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.list = list;
        this.webView = webView;
        this.title = title;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root's layout params are not
        // resolved against a container.
        View root = inflater.inflate(R.layout.fragment_login_home, null, false);
        // The root must be a RelativeLayout, or the cast throws ClassCastException. Each
        // requireViewById throws IllegalArgumentException when its id is missing, and its result
        // is cast to the matching constructor parameter type; for example, R.id.webView must be a
        // WebView.
        return new WebViewBinding((RelativeLayout) root,
                ViewCompat.requireViewById(root, R.id.image),
                ViewCompat.requireViewById(root, R.id.progress),
                ViewCompat.requireViewById(root, R.id.container),
                ViewCompat.requireViewById(root, R.id.cardOne),
                ViewCompat.requireViewById(root, R.id.cardTwo),
                ViewCompat.requireViewById(root, R.id.cardThree),
                ViewCompat.requireViewById(root, R.id.list),
                ViewCompat.requireViewById(root, R.id.webView),
                ViewCompat.requireViewById(root, R.id.title));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
