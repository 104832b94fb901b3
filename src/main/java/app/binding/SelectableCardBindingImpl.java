/*
 * Draws a premium plan card and reports taps on it. Each setter stores its variable, sets its bit
 * in dirtyFlags (1 position, 2 item, 4 listener, with 8 meaning full invalidation), notifies
 * observers and requests a rebind. executeBindings later reads and clears the mask, and it
 * restyles the card only when the item bit or the full bit is set. Position and listener need no
 * view update because onClick reads them at tap time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.billing.PremiumPlan;
import callback.ClickListener;
import listeners.PlanSelectionListener;

public final class SelectableCardBindingImpl extends SelectableCardBinding implements ClickListener.ClickCallback {

    @Nullable
    public final static SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views found by ID take slots 4 and 5 of the mapped array; the other slots come from
        // tagged views.
        viewIds.put(2131362853, 4);
        viewIds.put(2131363309, 5);
    }

    @Nullable
    public final ClickListener clickListener;

    /**
     * titleView comes from slot 3 and is the text view that executeBindings fills with the plan
     * title.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    public long dirtyFlags = -1L;

    public SelectableCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private SelectableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (TextView) objects[4], (MaterialCardView) objects[1], (TextView) objects[5]);

        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        constraintLayout.setTag(null);

        iconView = (ImageView) objects[2];
        iconView.setTag(null);

        titleView = (TextView) objects[3];
        titleView.setTag(null);

        card.setTag(null);

        setRootTag(root);

        // Created once here, with this binding as its callback, and handed to the card in
        // executeBindings.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 8L;

        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return dirtyFlags != 0L;
        }

    }

    @Override
    public void executeBindings() {
        long l;

        synchronized (this) {

            l = dirtyFlags;
            this.dirtyFlags = 0L;

        }

        String str = null;
        Drawable drawable1 = null;
        boolean selected = false;
        PremiumPlan premiumPlan = item;
        int r = 0;
        int y = 0;
        // Mask 10 combines item bit 2 and full bit 8. For example, setItem with a selected plan
        // leaves 2 in the mask, so the title is read and the selected colour and drawable
        // resources are chosen. A null item keeps the title null and selected false, which gives
        // the unselected look.
        if ((l & 10L) != 0L) {
            if (premiumPlan != null) {
                str = premiumPlan.getTitle();
                selected = premiumPlan.isSelected();
            }

            if ((l & 10L) != 0L) {
                if (selected) {
                    l |= 32L | 128L;
                    l |= 512L;
                } else {
                    l |= 16L | 64L;
                    l |= 256L;
                }
            }

            // Each ternary picks one of two resources by selection state: the stroke colour, then
            // the icon drawable, then the background tint.
            y = ViewDataBinding.getColorFromResource(card, selected ? 2131100493 : 2131100428);
            drawable1 = AppCompatResources.getDrawable(iconView.getContext(), selected ? 2131231527 : 2131231529);
            r = ViewDataBinding.getColorFromResource(selected ? card : card, selected ? 2131100433 : 2131100539);
        }

        if ((l & 10L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, drawable1);
            TextViewBindingAdapter.setText(this.titleView, str);
            this.card.setStrokeColor(y);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.card.setBackgroundTintList(Converters.convertColorToColorStateList(r));

            }

        }

        // invalidateAll sets bit 8, while the setters set only bits 1, 2 and 4. So the click
        // listener is attached on full rebinds, such as the one the constructor requests, and not
        // on item changes.
        if ((l & 8L) != 0L) {
            card.setOnClickListener(clickListener);

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // IDs 9, 8 and 4 match the IDs that the position, item and listener setters pass to
        // notifyPropertyChanged; unknown IDs return false.
        if (9 == variableId) {
            setPosition((Integer) variable);
        } else if (8 == variableId) {
            setItem((PremiumPlan) variable);
        } else if (4 == variableId) {
            setListener((PlanSelectionListener) variable);
        } else {
            return false;

        }
        return true;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    public void setItem(@Nullable PremiumPlan Item) {
        this.item = Item;
        synchronized (this) {

            dirtyFlags |= 2L;

        }

        notifyPropertyChanged(8);

        super.requestRebind();

    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {

            dirtyFlags |= 1L;

        }

        notifyPropertyChanged(9);

        super.requestRebind();

    }

    @Override
    public void onClick(int intValue) {
        // Both values are read at tap time, so a new position or listener takes effect on the next
        // tap without a rebind; with no listener set, a tap does nothing.
        Integer position = this.position;
        PlanSelectionListener listener = this.listener;

        boolean hasNonnullListener = listener != null;
        if (hasNonnullListener) {
            listener.onPlanSelected(position);

        }

    }

    @Override
    public void setListener(@Nullable PlanSelectionListener Listener) {
        this.listener = Listener;
        synchronized (this) {

            dirtyFlags |= 4L;

        }

        notifyPropertyChanged(4);

        super.requestRebind();

    }

}
