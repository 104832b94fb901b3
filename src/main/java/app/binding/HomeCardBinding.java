/*
 * Concrete binding for the search-options card that turns taps on five rows into calls on a search
 * handler. The constructor maps the card and five LinearLayouts, builds one ClickListener per row
 * with ids 1 to 5 and marks a full rebind; executeBindings then wires each row to its listener.
 * Clicks read mHandler at the moment of the tap, so setHandler takes effect without rewiring. The
 * flag word is read and written while synchronized on the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.calvetec.browser.ui.fragment.HomeFragment;

public final class HomeCardBinding extends CardBinding implements ClickListener.Listener {

    // views
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    // listeners
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback5;
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback3;
    @Nullable
    public final ClickListener mCallback1;

    /**
     * Bit 0x1 marks a handler change and 0x2 a full rebind. The field starts at -1, but the
     * constructor's invalidateAll sets it to exactly 0x2.
     */
    public long mDirtyFlags = -1L;

    public HomeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the tagged views under root: slot 0 is the card
        // and slots 1 to 5 are the rows. No included layouts or id map are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0]);
        // Clears the binding tag that mapBindings used to locate the view.
        this.card.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Sets only the 0x2 bit and requests a rebind, so the first executeBindings installs the
        // five click listeners.
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable HomeFragment.SearchActionListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Only 0x1 is set, and executeBindings ignores that bit.
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same variable id that setVariable accepts, so both paths notify observers with
        // one id.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock. A change arriving during the view updates
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; a handler-only change does nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (7 == variableId) {
            setHandler((HomeFragment.SearchActionListener) variable);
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
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void onClick(int callbackId) {
        // An id outside 1 to 5 matches no case, and the tap is ignored.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                final HomeFragment.SearchActionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                // Tests the local copy, not the field, so a concurrent setHandler(null) after this
                // check cannot turn the call below into a NullPointerException. With no handler,
                // the tap is dropped; the same holds in every case.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSearchDismissed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                final HomeFragment.SearchActionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSearchCleared();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                final HomeFragment.SearchActionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSearchSubmitted();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                final HomeFragment.SearchActionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSearchFocused();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                final HomeFragment.SearchActionListener handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSearchStarted();
                }
                break;
            }
        }
    }
}
