/*
 * Sets up a photo editing screen for the image named by the intent's imagePath extra and reacts to
 * the editor's events. onCreate finds the views first, because loading the image and building the
 * PhotoEditor both dereference photoEditor; it then creates the HistoryComponent and FilesFragment
 * helpers with this activity as their callback, builds the editor with itself as listener, and
 * attaches the button listeners last. Brush, opacity and emoji callbacks pass their values
 * straight to the editor, while the add and remove view events dim or restore the undo and redo
 * buttons through their alpha.
 */
package com.example.fileexplorer.activity

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.auth.ui.AnalyticsClickListener
import app.auth.ui.GoogleSignInAndTextEditListener

import app.browser.listeners.ClickActionListener
import app.browser.listeners.DispatchClickListener
import listeners.ToggleClickListener

import app.callbacks.ToolbarClickDispatcher

import app.listeners.ViewClickListener

import app.filebrowser.FileManagerClickListener

import com.example.fileexplorer.R

import editing.FilesFragment
import editing.HistoryComponent

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.ViewType

import photoedit.TextEditorDialog

/**
 * Hosts the photo editor (the PhotoEditor library) and receives callbacks from the editor, the
 * brush settings sheet and the emoji sheet. The click listeners of the buttons read the fields
 * below, so they are public.
 */
class ImageEditActivity : AppCompatActivity(), OnPhotoEditorListener,
    HistoryComponent.Callback, FilesFragment.Callback {
    /**
     * The view the editor draws into; its source is the image view that receives the loaded
     * picture.
     */
    @JvmField var photoEditor: PhotoEditorView? = null
    /**
     * Built in createEditor; the callbacks below reach it through ?. or an early return.
     */
    @JvmField var editor: PhotoEditor? = null
    @JvmField var toolsHelper: HistoryComponent? = null
    @JvmField var shapeTool: FilesFragment? = null
    @JvmField var undoButton: AppCompatImageView? = null
    @JvmField var redoButton: AppCompatImageView? = null
    @JvmField var brushButton: AppCompatImageView? = null
    @JvmField var textButton: AppCompatImageView? = null
    @JvmField var emojiButton: AppCompatImageView? = null
    @JvmField var stickerButton: AppCompatImageView? = null
    @JvmField var saveButton: AppCompatImageView? = null
    @JvmField var toolPanel: LinearLayout? = null
    @JvmField var colorPanel: LinearLayout? = null
    @JvmField var cropButton: AppCompatTextView? = null

    @JvmField var fileNamePrefix = "/IMG_"
    @JvmField var imagePath: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_edit_activity)

        initViews()
        // A missing extra becomes an empty string, keeping imagePath non-null.
        imagePath = intent.getStringExtra("imagePath") ?: ""
        photoEditor?.source?.setImageURI(Uri.parse(imagePath))
        createDrawProperties()
        createShapeProperties()
        createEditor()
        viewClick()
    }

    private fun viewClick() {
        undoButton?.setOnClickListener(ClickActionListener(this, 3))
        cropButton?.setOnClickListener(DispatchClickListener(this, 5))
        saveButton?.setOnClickListener(FileManagerClickListener(this, 2))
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
        val builder: PhotoEditor.Builder = PhotoEditor.Builder(this, photoEditor!!)
        // Lets added text be resized with a pinch gesture.
        builder.isTextPinchScalable = true
        editor = builder.build()
        // Registering this activity routes the add, remove and text edit events to the overrides
        // below.
        editor!!.setOnPhotoEditorListener(this@ImageEditActivity)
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
        editor?.brushColor = color
    }

    override fun onBrushSizeChanged(size: Int) {
        editor?.brushSize = size.toFloat()
    }

    override fun onOpacityChanged(opacity: Int) {
        var opacity = opacity
        // Converts a 0..100 percentage to the 0..255 scale: 50 gives 127.5, truncated to 127, and
        // 100 gives 255.
        opacity = (opacity / 100.0 * 255.0).toInt()
        editor?.setOpacity(opacity)
    }

    override fun onTextAdded(text: String) {
        val editor = editor ?: return
        // Brush mode is switched off first, so the editor has left drawing mode when the emoji
        // view is added.
        editor.setBrushDrawingMode(false)
        // The library adds the picked emoji as a 56 sp text view that can be dragged, scaled and
        // rotated.
        editor.addEmoji(text)
    }

    override fun onAddViewListener(viewType: ViewType, stackSize: Int) {
        // A non-empty undo stack shows the tool panel and undo at full opacity; this handler never
        // hides the panel.
        if (stackSize > 0){
            toolPanel?.visibility = View.VISIBLE
            undoButton?.alpha = 1.0f
        } else {
            undoButton?.alpha = 0.5f
        }
    }

    override fun onRemoveViewListener(viewType: ViewType, stackSize: Int) {
        // A removed view can be redone, so redo is brightened on each removal; undo dims once the
        // stack reaches zero.
        redoButton?.alpha = 1.0f
        if (stackSize == 0){
            undoButton?.alpha = 0.5f
        }
    }

    /**
     * A tap on an added text opens the text dialog with its text and colour; the listener then
     * writes the edit back to that view.
     */
    override fun onEditTextChangeListener(rootView: View,text: String, colorCode: Int) {
        TextEditorDialog.show(
            this,
            text,
            colorCode
        ).listener = GoogleSignInAndTextEditListener(this, rootView)
    }


    /**
     * Required by OnPhotoEditorListener; drag starts and stops and touches on the source image
     * need no reaction here.
     */
    override fun onStartViewChangeListener(viewType: ViewType) {
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
    }

    override fun onTouchSourceImage(event: MotionEvent) {
    }
}
