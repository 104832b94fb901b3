package app.ads;

import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import photoedit.TextEditorDialog;
import util.Helpers;

/**
 * target's type depends on which interface an instance serves; a call through the wrong interface
 * fails its cast. (The InMobi callback merged in here was a library internal and is gone.)
 */
public final class ImageEditCallback implements NativeAd.OnNativeAdLoadedListener, TextEditorDialog.TextEditorListener {
    public final Object target;

    public ImageEditCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onTextEdited(String text, int color) {
        ImageEditActivity activity = (ImageEditActivity) this.target;
        int defaultIndex = ImageEditActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        PhotoEditor editor = activity.editor;
        if (editor != null) {
            TextStyleBuilder props = new TextStyleBuilder();
            props.withTextSize(30.0F);
            props.withTextColor(color);
            // Brush drawing mode is switched off before the text view is created and added.
            editor.setBrushDrawingMode(false);
            // The library adds the text as a view that can be dragged, scaled and rotated.
            editor.addText(text, props);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdLoader target = (NativeAdLoader) this.target;
        Helpers.checkParamNotNull(target, "this$0");
        Helpers.checkParamNotNull(ad, "ad");
        target.nativeAd = ad;
    }
}
