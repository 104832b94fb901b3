package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.trending.TrendingSearchListener
import com.calvetec.browser.data.model.trending.TrendingSearchResponseItem

class TrendingAdapter(
    @JvmField val data: List<TrendingSearchResponseItem>,
    @JvmField val listener: TrendingSearchListener,
    @JvmField val clickable: Boolean
) : RecyclerView.Adapter<TrendingAdapter.TrendingHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TrendingHolder, position: Int) {
        holder.binding.apply {
            val item = data[position]
            titleText.text = item.title
            // With `clickable` set, a tap runs the search directly. Otherwise it only fills the
            // title into the input through `onAutofill`. The tap is logged first.
            holder.itemView.setOnClickListener(TrendingSearchClickListener(this@TrendingAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingHolder =
        TrendingHolder(CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class TrendingHolder(val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root)
}
