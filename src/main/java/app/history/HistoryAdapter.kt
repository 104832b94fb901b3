package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBrowserRowBinding
import app.db.entity.Bookmark
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.bumptech.glide.Glide
import com.calvetec.browser.ui.fragment.sharedClickHandler
import java.net.MalformedURLException
import java.net.URL

/**
 * The bookmark list. The popup of a row (MultiClickListener kind 0, BookmarkMenuItemListener) and
 * its share sheet read listener, activity and context.
 */
class HistoryAdapter(
    val items: List<Bookmark>,
    @JvmField val listener: HistoryListener,
    @JvmField val activity: NewBrowserActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val context: Context = activity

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

            titleView.text = try { URL(item.url).host } catch (e: MalformedURLException) { item.url }
            valueView.text = item.title

            // Same favicon service and size as the quick-access tiles.
            Glide.with(iconEnd)
                .load("https://www.google.com/s2/favicons?domain=${item.url}&sz=128")
                .fitCenter().into(iconEnd)

            // The row's more icon opens its popup (open, incognito, share, delete, copy link); the
            // popup's delete calls listener.onHistoryClick. The popup class is shared with other
            // screens, so it is made by name, as on the home page.
            iconStart.setOnClickListener(sharedClickHandler("app.history.MultiClickListener", item, this@HistoryAdapter, 0))
        }
    }

    interface HistoryListener {
        fun onHistoryClick(bookmark: Bookmark)
    }
}
