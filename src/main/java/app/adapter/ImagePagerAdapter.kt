/*
 * Each page is a bare ImageView built in code, with no layout inflation, so the view holder is
 * only that view. Binding passes the url of the record at that position to Glide.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.browser.model.BaseRecord
import com.bumptech.glide.Glide

/**
 * Full-page image list for ImagePagerActivity: one page per record, showing the image at the
 * record's url scaled to fit the page.
 */
class ImagePagerAdapter(private val images: List<BaseRecord?>) :
    RecyclerView.Adapter<ImagePagerAdapter.ImagePageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePageViewHolder {
        val imageView = ImageView(parent.context)
        // MATCH_PARENT in both directions makes every page fill the whole list area.
        imageView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ImagePageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImagePageViewHolder, position: Int) {
        // Glide.with ties the load to the view's context. Calling into() on a recycled view
        // replaces the request left over from the page it showed before.
        Glide.with(holder.imageView.context).load(images[position]?.url).into(holder.imageView)
    }

    override fun getItemCount(): Int = images.size

    class ImagePageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
