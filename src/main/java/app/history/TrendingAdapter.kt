package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.trending.TrendingSearchListener
import com.calvetec.browser.data.model.trending.TrendingSearchResponseItem

class TrendingAdapter(
    private val data: List<TrendingSearchResponseItem>,
    private val listener: TrendingSearchListener,
    private val clickable: Boolean
) : RecyclerView.Adapter<TrendingAdapter.TrendingHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TrendingHolder, position: Int) {
        holder.binding.apply {
            val item = data[position]
            titleText.text = item.title
            holder.itemView.setOnClickListener {
                // With `clickable` set, a tap runs the search directly. Otherwise it only fills
                // the title into the input through `onAutofill`.
                if (clickable) listener.onSearch(item.title) else listener.onAutofill(item.title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingHolder =
        TrendingHolder(CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class TrendingHolder(val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root)
}
