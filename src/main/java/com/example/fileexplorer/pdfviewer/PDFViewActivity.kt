/*
 * Opens the file read-only, builds a PdfRenderer on its descriptor and gives it to a RecyclerView
 * whose PageAdapter renders each page as its row is bound. The descriptor and the renderer stay in
 * fields from onCreate until onDestroy closes them, renderer first. Any failure while opening, a
 * missing path included, hides the list and shows the error view.
 */
package com.example.fileexplorer.pdfviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.fileexplorer.R
import pdf.PdfConfig
import java.io.File

/**
 * Shows a PDF file page after page, rendered with the platform's PdfRenderer. The file comes in
 * the "PDFConfig" extra (PdfConfig.path). A missing or unreadable file shows a message instead.
 */
class PDFViewActivity : AppCompatActivity() {
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdf_viewer)
        findViewById<AppCompatImageView>(R.id.img_back_arrow_imageview).setOnClickListener { finish() }
        // Without the extra, config and so path are null; the title then stays empty and the open
        // below fails.
        val config = intent.getSerializableExtra("PDFConfig") as PdfConfig?
        val path = config?.path
        val pages = findViewById<RecyclerView>(R.id.pdfPages)
        val error = findViewById<TextView>(R.id.pdfError)
        findViewById<TextView>(R.id.pdfTitle).text = if (path != null) File(path).name else ""
        try {
            // A null path throws here through !!, and like an unreadable or non-PDF file it lands
            // in the catch, so the error view is the outcome for all of them.
            val descriptor = ParcelFileDescriptor.open(File(path!!), ParcelFileDescriptor.MODE_READ_ONLY)
            // Stored before the renderer is built, so onDestroy still closes the descriptor when
            // the PdfRenderer constructor throws.
            fileDescriptor = descriptor
            val pdfRenderer = PdfRenderer(descriptor)
            renderer = pdfRenderer
            pages.layoutManager = LinearLayoutManager(this)
            pages.adapter = PageAdapter(pdfRenderer)
        } catch (e: Exception) {
            e.printStackTrace()
            pages.visibility = View.GONE
            error.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            renderer?.close()
            fileDescriptor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One row per page. A page is rendered when its row is bound, as wide as the list, with the
     * page's own height-to-width ratio, on white.
     */
    private class PageAdapter(private val renderer: PdfRenderer) : RecyclerView.Adapter<PageAdapter.PageHolder>() {
        class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            image.adjustViewBounds = true
            return PageHolder(image)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // PdfRenderer allows one open page at a time, so the finally block must close this
            // page before another row can be bound.
            val page = renderer.openPage(position)
            try {
                val width = holder.image.resources.displayMetrics.widthPixels.coerceAtLeast(1)
                // Scales the page's size to the screen width in Long arithmetic; e.g. width 1080
                // and a 612x792 page give 1080*792/612 = 1397. The coerceAtLeast calls keep a zero
                // page width from dividing by zero and keep the bitmap at least 1x1.
                val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // render draws only the page content, so without this fill the page background
                // would stay transparent.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                holder.image.setImageBitmap(bitmap)
            } finally {
                page.close()
            }
        }

        override fun getItemCount(): Int = renderer.pageCount
    }
}
