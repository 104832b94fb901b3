package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.browser.R;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.inmobi.media.cy;

import photoedit.EditorViewType;
import photoedit.ImageEditor;
import photoedit.TextEditorDialog;
import photoedit.TextStyle;
import photoedit.TextViewGestureListener;
import photoedit.TouchHandler;
import util.Helpers;

/**
 * target's type depends on which interface an instance serves; a call through the wrong interface
 * fails its cast.
 */
public final class ImageEditCallback implements NativeAd.OnNativeAdLoadedListener, TextEditorDialog.TextEditorListener, com.inmobi.media.z_2 {
    public final Object target;

    public ImageEditCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onTextEdited(String text, int color) {
        ImageEditActivity activity = (ImageEditActivity) this.target;
        int defaultIndex = ImageEditActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        ImageEditor editor = activity.editor;
        if (editor != null) {
            TextStyle props = new TextStyle();
            props.values.put(TextStyle.Attribute.SIZE, 30.0F);
            props.values.put(TextStyle.Attribute.COLOR, color);
            // Brush drawing mode is switched off before the text view is created and added.
            editor.drawingView.setBrushDrawingMode(false);
            EditorViewType tool = EditorViewType.TEXT;
            View view = editor.createView(tool);
            TextView textView = view.findViewById(R.id.tvPhotoEditorText);
            ImageView imageView = view.findViewById(R.id.imgPhotoEditorClose);
            FrameLayout frameLayout = view.findViewById(R.id.frmBorder);
            textView.setText(text);
            props.applyTo(textView);
            // Each added text view gets its own touch handler and gesture listener, bound to its
            // own border, close image and text.
            TouchHandler touchListener = new TouchHandler(editor.parentView, editor.sourceView, editor.editListener);
            touchListener.gestureListener = new TextViewGestureListener(editor, frameLayout, imageView, textView, view);
            view.setOnTouchListener(touchListener);
            editor.addView(view, tool);
        }
    }

    @Override
    public final void finish() {
        cy.a((cy)this.target);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdLoader target = (NativeAdLoader) this.target;
        Helpers.checkParamNotNull(target, "this$0");
        Helpers.checkParamNotNull(ad, "ad");
        target.nativeAd = ad;
    }
}
