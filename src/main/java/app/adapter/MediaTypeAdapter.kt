/*
 * Lays out media-type tiles, each showing an icon, a title, an item count and a new badge taken
 * from a MediaType. Rows are read by the holder's adapter position. Every tile gets a
 * SelectionClickListener built from the adapter, its holder and the code 2. Tiles are sized as
 * squares a quarter of the screen wide when their holder is created.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.media.OnMediaItemClickListener
import app.history.SelectionClickListener
import app.model.MediaType
import com.example.fileexplorer.R

class MediaTypeAdapter(
    mediaTypeList: ArrayList<MediaType>,
    onMediaItemClickListener: OnMediaItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var mediaTypes: ArrayList<MediaType> = mediaTypeList
    @JvmField var onMediaItemClickListener: OnMediaItemClickListener = onMediaItemClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_media_type, parent, false)
        return MediaTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaTypeViewHolder: MediaTypeViewHolder = holder as MediaTypeViewHolder
        val mediaType: MediaType = mediaTypes[mediaTypeViewHolder.adapterPosition]
        mediaTypeViewHolder.typeIcon.setImageResource(mediaType.image)
        // A count of 0 hides the count text. The text is still set, so it is correct when a
        // recycled row later shows a non-zero count.
        if (mediaType.count == 0) mediaTypeViewHolder.typeCount.visibility = View.GONE
        else mediaTypeViewHolder.typeCount.visibility = View.VISIBLE
        mediaTypeViewHolder.typeCount.text = mediaType.count.toString()
        mediaTypeViewHolder.typeName.text = mediaType.title
        mediaTypeViewHolder.itemView.setOnClickListener(
            SelectionClickListener(
                this,
                mediaTypeViewHolder,
                2
            )
        )

        // INVISIBLE rather than GONE keeps the badge's space, so tiles with and without a badge
        // keep the same layout.
        if (mediaTypes[mediaTypeViewHolder.adapterPosition].isNew) mediaTypeViewHolder.newBadge.visibility =
            View.VISIBLE
        else mediaTypeViewHolder.newBadge.visibility = View.INVISIBLE

    }

    override fun getItemCount(): Int {
        return mediaTypes.size
    }

    class MediaTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var typeIcon: AppCompatImageView = itemView.findViewById(R.id.ivMediaType)
        var typeName: AppCompatTextView = itemView.findViewById(R.id.tvMediaType)
        var typeCount: AppCompatTextView = itemView.findViewById(R.id.tvMediaCount)
        @JvmField var newBadge: AppCompatTextView = itemView.findViewById(R.id.tvNew)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.llRoot)

        init {
            // Each tile takes a quarter of the screen width, square
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                Resources.getSystem().displayMetrics.widthPixels / 4,
                Resources.getSystem().displayMetrics.widthPixels / 4
            )
            // The width comes from the system display metrics, which give the full screen rather
            // than the parent; on a screen 1080 pixels wide each tile is 270 by 270 pixels.
            rootLayout.layoutParams = params
        }
    }


}
