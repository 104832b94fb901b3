/*
 * Concrete binding for the list screen that fills ListLayoutBinding's fields from a 26-slot view
 * map and wires one icon tap to the bound item. sViewsWithIds assigns views found by id to slots 3
 * to 25, while slots 0 to 2 come from tagged views. The constructor hands those slots to the
 * parent in its positional order and builds the included search panel from slot 3. The single
 * ClickListener goes on mboundView1 at the first executeBindings, and each tap reads mItem at that
 * moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callback.ClickListener;
import com.calvetec.browser.R;
import model.ListItem;

public final class ListActivityBinding extends ListLayoutBinding implements ClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indices in the array mapBindings returns. Changing
        // a value changes which constructor argument that view becomes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.progressDialog, 4);
        sViewsWithIds.put(R.id.loadingBar, 5);
        sViewsWithIds.put(R.id.loadingIndicator, 6);
        sViewsWithIds.put(R.id.loadingLogo, 7);
        sViewsWithIds.put(R.id.panel, 8);
        sViewsWithIds.put(R.id.layoutPanelHints, 9);
        sViewsWithIds.put(R.id.iconStart, 10);
        sViewsWithIds.put(R.id.iconEnd, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.contentPanel, 13);
        sViewsWithIds.put(2131362020, 14);
        sViewsWithIds.put(R.id.logo, 15);
        sViewsWithIds.put(R.id.road_map_text, 16);
        sViewsWithIds.put(R.id.footerLeft, 17);
        sViewsWithIds.put(R.id.description, 18);
        sViewsWithIds.put(R.id.layoutFooter, 19);
        sViewsWithIds.put(R.id.footerRight, 20);
        sViewsWithIds.put(R.id.footer_text, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.panel_footer, 23);
        sViewsWithIds.put(R.id.popularPlaces, 24);
        sViewsWithIds.put(R.id.recyclerView2, 25);
    }

    // views
    @NonNull
    public final ImageView mboundView1;
    // listeners
    @Nullable
    public final ClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public ListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots: indices 0 to 2 are tagged views and 3 to 25 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ListActivityBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots reach the parent by position, not by id name. For example, header gets slot 18
        // (R.id.description), cardLeft gets slot 2 (a tagged view) and title gets slot 21
        // (R.id.footer_text).
        super(bindingComponent, root, (LinearLayout) bindings[18], (CardView) bindings[12],
                (CardView) bindings[10],
                (RelativeLayout) bindings[8],
                (ConstraintLayout) bindings[4],
                (CardView) bindings[2],
                (CardView) bindings[13],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7],
                (ImageView) bindings[11],
                (RecyclerView) bindings[22],
                bindSearchPanel(bindings),
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[15],
                (TextView) bindings[21]);
        // Only the tagged views, slots 0 to 2, have their binding tags cleared; cardLeft is slot
        // 2.
        this.cardLeft.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    // Binds the included search panel, or returns null when the layout has none
    @Nullable
    private static SearchPanelBinding bindSearchPanel(@NonNull Object[] bindings) {
        // Slot 3 is the view with R.id.header. When the layout lacks that view, mapBindings leaves
        // the slot null and this returns null.
        if (bindings[3] == null) {
            return null;
        }
        View view = (View) bindings[3];
        // id holds the id currently being looked up, so when a child is missing the exception
        // names the first missing one. For example, if the input is found but the icon is not, the
        // message names the second id.
        int id = 2131362278;
        AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
        if (searchInput != null) {
            id = 2131362481;
            ImageView searchIcon = ViewBindings.findChildViewById(view, id);
            if (searchIcon != null) {
                id = 2131362573;
                LinearLayout searchBar = ViewBindings.findChildViewById(view, id);
                if (searchBar != null) {
                    id = 2131362939;
                    RecyclerView suggestionList = ViewBindings.findChildViewById(view, id);
                    if (suggestionList != null) {
                        id = 2131363303;
                        ImageView clearIcon = ViewBindings.findChildViewById(view, id);
                        if (clearIcon != null) {
                            // The header view itself becomes the panel root and must be a
                            // LinearLayout; otherwise the cast throws ClassCastException.
                            return new SearchPanelBinding((LinearLayout) view, searchInput, searchIcon,
                                    searchBar, suggestionList, clearIcon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void setItem(@Nullable ListItem item) {
        this.mItem = item;
        synchronized (this) {
            // Sets only the 0x1 bit, which executeBindings ignores. onClick reads mItem when
            // tapped, so the new item is used without rewiring.
            mDirtyFlags |= 0x1L;
        }
        // 5 matches the variable id accepted by setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind (0x2, set by invalidateAll) installs the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((ListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId) {
        // localize variables for thread safety
        final ListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // callbackId is not checked because only one listener exists. The local copy keeps a
        // concurrent setItem(null) from causing a NullPointerException, and with no item the tap
        // does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onIconClick();
        }
    }
}
