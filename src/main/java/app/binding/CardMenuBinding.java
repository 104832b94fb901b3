/*
 * Binds a card menu whose colors follow an expanded flag and whose rows forward clicks to a
 * browser action handler. The constructor maps twelve layout slots onto views, creates three click
 * callbacks and calls invalidateAll. setExpanded and setMenuHandler set dirty bits and request a
 * rebind, and executeBindings later turns those bits into colors and listeners. The handler is
 * read only when a click arrives, so swapping it never changes a view. Every read or write of the
 * dirty flags holds the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListener;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

public final class CardMenuBinding extends BrowserMenuBinding implements ClickListener.Listener {

    /**
     * Gives untagged views with these ids slots 8 to 11 in the array mapBindings fills, after the
     * tagged slots 0 to 7.
     */
    @Nullable
    public static final SparseIntArray
            sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362630, 8);
        sViewsWithIds.put(2131362477, 9);
        sViewsWithIds.put(2131362470, 10);
        sViewsWithIds.put(2131362463, 11);
    }

    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final View mboundView5;
    @NonNull
    public final AppCompatTextView mboundView7;
    @Nullable
    public final ClickListener mCallback6;
    @Nullable
    public final ClickListener mCallback8;
    @Nullable
    public final ClickListener mCallback10;
    /**
     * Bit 1 marks expanded as changed, bit 2 the handler and bit 4 a full rebind; the start value
     * -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;


    public CardMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11: the tagged views plus the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                12,
                null,
                sViewsWithIds));
    }

    private CardMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (CardView) bindings[0],
                (AppCompatImageView) bindings[11],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[3]);
        final LinearLayout temp = (LinearLayout) bindings[8];
        this.card.setTag(null);
        this.contentLayout.setTag(null);
        this.footer.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Source ids are 1 for the row (mboundView1), 2 for the footer and 3 for the content
        // layout. onClick switches on these ids.
        this.mCallback6 = new ClickListener(this, 2);
        this.mCallback8 = new ClickListener(this, 1);
        this.mCallback10 = new ClickListener(this, 3);
        // invalidateAll leaves only bit 4 set, and since mask 5 includes bit 4 the first
        // executeBindings both attaches listeners and computes colors.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case copies menuHandler into a local and calls it only when non-null, so a click
        // before setMenuHandler, or after it is set to null, does nothing.
        boolean methodInvoked;
        boolean methodInvoked0;
        switch (sourceId) {
            case 1:
                NewBrowserActivity.BrowserActionHandler menuHandler1 = this.menuHandler;
                methodInvoked0 = (menuHandler1 != null) ? true : false;
                if (methodInvoked0) {
                    menuHandler1.onNewTab();
                }
                break;
            case 2:
                NewBrowserActivity.BrowserActionHandler menuHandler2 = this.menuHandler;
                methodInvoked = (menuHandler2 != null) ? true : false;
                if (methodInvoked) {
                    menuHandler2.onCloseAllTabs();
                }
                break;
            case 3:
                NewBrowserActivity.BrowserActionHandler menuHandler3 = this.menuHandler;
                methodInvoked = (menuHandler3 != null) ? true : false;
                if (methodInvoked) {
                    menuHandler3.onNewIncognitoTab();
                }
                break;
        }
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Bit 1 is part of the mask 5 tested in executeBindings, so the next pass recomputes
            // every color.
            this.mDirtyFlags |= 1L;
        }
        // Id 3 is the id setVariable routes to this setter, so observers of that property see the
        // change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setMenuHandler(@Nullable NewBrowserActivity.BrowserActionHandler menuHandler) {
        this.menuHandler = menuHandler;
        synchronized (this) {
            // Bit 2 matches neither mask 5 nor 4 in executeBindings, so a handler change alone
            // leaves all views untouched; e.g. flags 2 give 2 & 5 = 0 and 2 & 4 = 0. onClick picks
            // up the new handler on the next tap.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean lExpanded = this.expanded;
        int mboundView1BackgroundColor = 0;
        int mboundView2TextColor = 0;
        int mboundView5BackgroundColor = 0;
        int mboundView7TextColor = 0;
        int mboundView4TextColor = 0;
        long temp = (long) dirtyFlags & 5L;
        if (temp != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                if (lExpanded) {
                    dirtyFlags = dirtyFlags | 16L | 64L | 256L | 1024L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L | 128L | 512L;
                }
                if (lExpanded) {
                    dirtyFlags = dirtyFlags | 4096L;
                } else {
                    dirtyFlags = dirtyFlags | 2048L;
                }
            }
            // mboundView2, mboundView4 and mboundView7 text and mboundView5 background take the
            // first color resource when expanded and the second when collapsed.
            mboundView2TextColor = lExpanded
                    ? getColorFromResource(this.mboundView2, 2131100539)
                    : getColorFromResource(this.mboundView2, 2131099726);
            mboundView5BackgroundColor = lExpanded
                    ? getColorFromResource(this.mboundView5, 2131100539)
                    : getColorFromResource(this.mboundView5, 2131099726);
            mboundView7TextColor = lExpanded
                    ? getColorFromResource(this.mboundView7, 2131100539)
                    : getColorFromResource(this.mboundView7, 2131099726);
            mboundView4TextColor = lExpanded
                    ? getColorFromResource(this.mboundView4, 2131100539)
                    : getColorFromResource(this.mboundView4, 2131099726);
            // mboundView1 uses its own pair: the color the other views show when expanded is its
            // collapsed background, and a different color is its expanded background.
            mboundView1BackgroundColor = getColorFromResource(this.mboundView1,
                    (lExpanded ? 2131099888 : 2131100539));
        }
        // Listeners are set only on a full rebind (bit 4) because the callbacks are final and
        // never need swapping.
        if ((dirtyFlags & 4L) != 0L) {
            this.contentLayout.setOnClickListener(mCallback10);
            this.footer.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // The color int is wrapped in a drawable so it can be used as a view background.
            ViewBindingAdapter.setBackground(this.mboundView1,
                    Converters.convertColorToDrawable(mboundView1BackgroundColor));
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView4.setTextColor(mboundView4TextColor);
            ViewBindingAdapter.setBackground(this.mboundView5,
                    Converters.convertColorToDrawable(mboundView5BackgroundColor));
            this.mboundView7.setTextColor(mboundView7TextColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the -1 start value, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops bits 1 and 2, which loses nothing because bit 4
            // alone already satisfies mask 5.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // The cast unboxes a Boolean, so passing null here throws NullPointerException.
            setExpanded((boolean) variable);
        } else if (7 == variableId) {
            setMenuHandler((NewBrowserActivity.BrowserActionHandler) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

}
