package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBrowserRowBinding
import app.db.entity.Bookmark
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.bumptech.glide.Glide
import java.net.URL

class HistoryAdapter(val items: List<Bookmark>, val listener: HistoryListener, val activity: NewBrowserActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HistoryViewHolder(val binding: ItemBrowserRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            ItemBrowserRowBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryViewHolder).binding.apply {
            // The time column is always hidden in this list.
            subtitleView.visibility = View.GONE
            val item = items[position]

            // Tapping the content area does nothing. Only iconStart reports a click.
            contentLayout.setOnClickListener { }

            titleView.text = URL(item.url).host
            valueView.text = item.title

            // Same favicon service and size as the quick-access tiles.
            Glide.with(iconEnd)
                .load("https://www.google.com/s2/favicons?domain=${item.url}&sz=128")
                .fitCenter().into(iconEnd)

            iconStart.setOnClickListener {
                listener.onHistoryClick(item)
            }
        }
    }

    interface HistoryListener {
        fun onHistoryClick(bookmark: Bookmark)
    }
}
