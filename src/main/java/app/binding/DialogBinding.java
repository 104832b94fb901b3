/*
 * Abstract data binding for the settings layout. It holds seven settings-item bindings, a footer
 * binding named header and three title views, each set once as a final field. inflate builds the
 * concrete binding registered for fragment_settings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvetec.browser.R;

public abstract class DialogBinding extends ViewDataBinding {

    /**
     * header's FooterBinding sits between itemSix and itemSeven, so misplacing it fails to
     * compile. The seven item bindings share one type and the three titles share another, so
     * swapping any two of those compiles silently.
     */
    public DialogBinding(Object _bindingComponent, View _root,
                         BaseSettingsItemBinding itemOne,
                         BaseSettingsItemBinding itemTwo, BaseSettingsItemBinding itemThree,
                         BaseSettingsItemBinding itemFour, BaseSettingsItemBinding itemFive,
                         BaseSettingsItemBinding itemSix, FooterBinding header,
                         BaseSettingsItemBinding itemSeven, TextView titleOne,
                         TextView titleTwo,
                         TextView titleThree) {
        // The third argument is the count of observable local fields the base class keeps
        // listeners for. It is 8 here, while the other bindings in this package pass 0.
        super(_bindingComponent, _root, 8);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.header = header;
        this.itemSeven = itemSeven;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final BaseSettingsItemBinding itemOne;

    @NonNull
    public final BaseSettingsItemBinding itemTwo;

    @NonNull
    public final BaseSettingsItemBinding itemThree;

    @NonNull
    public final BaseSettingsItemBinding itemFour;

    @NonNull
    public final BaseSettingsItemBinding itemFive;

    @NonNull
    public final BaseSettingsItemBinding itemSix;

    @NonNull
    public final FooterBinding header;

    @NonNull
    public final BaseSettingsItemBinding itemSeven;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created detached from any parent; the caller must attach getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
    }
}
