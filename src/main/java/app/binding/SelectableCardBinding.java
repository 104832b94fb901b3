/*
 * Abstract data binding for a selectable plan card. It exposes the card and two text views, and it
 * declares three bindable variables: a PremiumPlan item, its list position and a
 * PlanSelectionListener. SelectableCardBindingImpl implements the setters to update the card and
 * report clicks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.billing.PremiumPlan;
import listeners.PlanSelectionListener;

public abstract class SelectableCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView subtitle;

    @Bindable
    public PremiumPlan item;

    /**
     * Boxed Integer, so it can be null until a position is set.
     */
    @Bindable
    public Integer position;

    @Bindable
    public PlanSelectionListener listener;

    public SelectableCardBinding(Object bindingComponent, View root, TextView title, MaterialCardView card, TextView subtitle) {
        super(bindingComponent, root, 0);

        this.title = title;
        this.card = card;
        this.subtitle = subtitle;
    }

    public abstract void setListener(@Nullable PlanSelectionListener listener);

    public abstract void setItem(@Nullable PremiumPlan item);

    public abstract void setPosition(@Nullable Integer position);

}
