package com.example.fileexplorer.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.auth.ui.AnalyticsClickListener

import app.browser.listeners.ClickActionListener
import listeners.DispatchClickListener
import listeners.ToggleClickListener

import app.callbacks.ToolbarClickDispatcher

import actions.ViewClickListener

import com.applovin.exoplayer2.callbacks.e0_2
import com.applovin.impl.adview.activity.callbacks.h_2

import com.example.fileexplorer.R
import com.example.fileexplorer.photoEditor.PhotoEditorView

import editing.EditorCallbacks
import editing.EditorManager
import editing.FilesFragment
import editing.GestureState
import editing.HistoryComponent
import editing.MultiTouchListener
import editing.SnackbarHelper
import editing.ToolType

/**
 * Hosts the photo editor and receives callbacks from the editor, the undo/redo history and the
 * shape tool.
 */
class ImageEditActivity : AppCompatActivity(), EditorCallbacks,
    HistoryComponent.Callback, FilesFragment.Callback {
    private var photoEditor: PhotoEditorView? = null
    private var editor: EditorManager? = null
    private var toolsHelper: HistoryComponent? = null
    private var shapeTool: FilesFragment? = null
    private var undoButton: AppCompatImageView? = null
    private var redoButton: AppCompatImageView? = null
    private var brushButton: AppCompatImageView? = null
    private var textButton: AppCompatImageView? = null
    private var emojiButton: AppCompatImageView? = null
    private var stickerButton: AppCompatImageView? = null
    private var saveButton: AppCompatImageView? = null
    private var toolPanel: LinearLayout? = null
    private var colorPanel: LinearLayout? = null
    private var cropButton: AppCompatTextView? = null

    private var fileNamePrefix = "/IMG_"
    private var imagePath: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_edit_activity)

        // Views must be found first, because the image load and createEditor both read
        // photoEditor. A missing "imagePath" extra becomes an empty path rather than null.
        initViews()
        imagePath = intent.getStringExtra("imagePath") ?: ""
        photoEditor?.source?.setImageURI(Uri.parse(imagePath))
        createDrawProperties()
        createShapeProperties()
        // Runs after both property helpers, so this activity is already their callback when the
        // editor starts.
        createEditor()
        viewClick()
    }

    /**
     * Uses the ?. calls, so a button missing from the layout is left without a listener instead of
     * throwing.
     */
    private fun viewClick() {
        undoButton?.setOnClickListener(ClickActionListener(this, 3))
        cropButton?.setOnClickListener(DispatchClickListener(this, 5))
        saveButton?.setOnClickListener(h_2(this, 2))
        redoButton?.setOnClickListener(ToggleClickListener(this, 3))
        textButton?.setOnClickListener(ViewClickListener(this, 1))
        brushButton?.setOnClickListener(ToolbarClickDispatcher(this, 0))
        emojiButton?.setOnClickListener(AnalyticsClickListener(this, 1))
    }

    private fun initViews(){
        undoButton = findViewById(R.id.undoButton)
        redoButton = findViewById(R.id.redoButton)
        emojiButton = findViewById(R.id.emojiButton)
        brushButton = findViewById(R.id.brushButton)
        textButton = findViewById(R.id.textButton)
        stickerButton = findViewById(R.id.stickerButton)
        toolPanel = findViewById(R.id.toolPanel)
        colorPanel = findViewById(R.id.colorPanel)
        cropButton = findViewById(R.id.cropButton)
        saveButton = findViewById(R.id.saveButton)
        photoEditor = findViewById(R.id.photoEditor)
    }

    private fun createEditor() {
        val builder: EditorManager.Builder = EditorManager.Builder(this, photoEditor)
        builder.isEnabled = true
        editor = EditorManager(builder)
        editor!!.callback = this@ImageEditActivity
    }

    private fun createShapeProperties() {
        shapeTool = FilesFragment()
        shapeTool!!.callback = this@ImageEditActivity
    }

    private fun createDrawProperties() {
        toolsHelper = HistoryComponent()
        toolsHelper?.callback = this@ImageEditActivity
    }

    override fun onBrushColorChanged(color: Int) {
        editor?.brushDrawingView?.setBrushColor(color)
    }

    override fun onBrushSizeChanged(size: Int) {
        editor?.brushDrawingView?.brushSize = size.toFloat()
    }

    /**
     * Converts a 0–100 percentage to a 0–255 alpha, truncating. For example, 50 gives 127.
     */
    override fun onOpacityChanged(opacity: Int) {
        var opacity = opacity
        opacity = (opacity / 100.0 * 255.0).toInt()
        editor?.brushDrawingView?.opacity = opacity
    }

    override fun onTextAdded(text: String) {
        // This returns early if the editor has not been created yet.
        val editor = editor ?: return
        // Brush drawing is switched off before the text view is added.
        editor.brushDrawingView.isBrushDrawingMode = false
        val view: View = editor.createView(ToolType.EMOJI)
        val textInputTv: TextView = view.findViewById(R.id.tvPhotoEditorText)
        val imgClose: FrameLayout = view.findViewById(R.id.frmBorder)
        val imgScale: ImageView = view.findViewById(R.id.imgPhotoEditorImage)
        // The TextView setter takes this value in sp.
        textInputTv.textSize = 56F
        textInputTv.text = text
        // Dragging and scaling the new view use the editor's parent view and bounds. The gesture
        // state ties in the border frame and the scale image.
        val multiTouchListener = MultiTouchListener(
            editor.parentView,
            editor.bounds, editor.callback
        )
        multiTouchListener.gestureState = GestureState(
            imgClose, imgScale
        )
        view.setOnTouchListener(multiTouchListener)
        editor.addView(view, ToolType.EMOJI)
    }

    /**
     * Undo is full opacity when there is history and half opacity when there is none. The tool
     * panel is shown here and never hidden here.
     */
    override fun onUndoStackChanged(stackSize: Int) {
        if (stackSize > 0){
            toolPanel?.visibility = View.VISIBLE
            undoButton?.alpha = 1.0f
        } else {
            undoButton?.alpha = 0.5f
        }
    }

    override fun onRedoStackChanged(stackSize: Int) {
        redoButton?.alpha = 1.0f
        if (stackSize == 0){
            undoButton?.alpha = 0.5f
        }
    }

    override fun onSnackbar(rootView: View,text: String, duration: Int) {
        SnackbarHelper.make(
            this,
            text,
            duration
        ).listener = e0_2(this, rootView)
    }


    override fun onPanelShown() {
    }

    override fun onPanelHidden() {
    }
}
