/*
 * Abstract data binding for the search-options card. It holds the card view and a bindable search
 * handler, and inflate creates the concrete binding registered for the search_options layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.R;
import com.calvetec.browser.ui.fragment.HomeFragment;

public abstract class CardBinding extends ViewDataBinding {

    @Bindable
    public HomeFragment.SearchActionListener mHandler;

    public CardBinding(Object _bindingComponent, View _root, CardView card) {
        super(_bindingComponent, _root, 0);
        this.card = card;
    }

    public abstract void setHandler(@Nullable HomeFragment.SearchActionListener handler);

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final CardView card;

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container itself.
        return DataBindingUtil.inflate(inflater, R.layout.search_options, null, false);
    }
}
