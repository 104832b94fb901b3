/*
 * Shows premium plans as selectable cards in a RecyclerView. The list arrives through updateList,
 * which replaces plans and redraws every card. onBindViewHolder gives each card its plan, the
 * shared listener and its position, then fills in a total-price title and a per-week subtitle
 * worked out from the plan's price string.
 */
package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableCardBinding
import listeners.PlanSelectionListener

class PlanAdapter: RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
    var plans: List<PremiumPlan> = emptyList()
    inner class PlanViewHolder(val binding: SelectableCardBinding) : RecyclerView.ViewHolder(binding.root)

    var listener: PlanSelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_premium,
            parent,
            false
        ) as SelectableCardBinding
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.binding.apply {
            this.item = plan
            this.listener = this@PlanAdapter.listener
            this.position = holder.adapterPosition
            title.text = "${plan.price} total"
            // A plan titled "Monthly" is split over 4 weeks and any other plan over 52. For
            // example, a monthly "$9.99" becomes 9.99, and 9.99 / 4 = 2.4975 is shown as 2.50.
            val price:String = if(plan.title == "Monthly") {
                // The ".00" and the thousands commas are stripped first, then the first character
                // is dropped as a one-character currency sign, so "$1,040.00" becomes "1040".
                val cleanedPrice = plan.price.replace(".00", "").replace(",", "").substring(1)
                try {
                    val priceDouble = cleanedPrice.toFloat() / 4
                    "${holder.binding.root.context.getString(R.string.pr_installation_only)} ${String.format("%.2f", priceDouble)}"

                }catch (e:Exception){
                    // If the cleaned text does not parse as a number, the card shows the raw price
                    // unchanged.
                    plan.price
                }
            }else{
                val cleanedPrice = plan.price.replace(".00", "").replace(",", "").substring(1)
                try {
                    // For example, a yearly "$52.00" becomes "52", and 52 / 52 is shown as 1.00.
                    val priceDouble = cleanedPrice.toFloat() / 52
                    "${holder.binding.root.context.getString(R.string.pr_installation_only)} ${String.format("%.2f", priceDouble)}"

                }catch (e:Exception){
                    plan.price
                }
            }
            subtitle.text = "${price}\n/Week"
            // Applies the binding values set above right away, so a recycled card does not briefly
            // show the previous plan.
            executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    /** Shows [list]; the whole list is redrawn, as a tap changes which card is selected. */
    fun updateList(list: List<PremiumPlan>) {
        plans = list
        notifyDataSetChanged()
    }

}
