/*
 * Asks the launcher to pin a home screen shortcut that reopens the current page in
 * NewBrowserActivity. The page URL is both the shortcut id and the intent data, and the trimmed
 * input text is both labels. The icon comes from the bitmap holder first, then the IconCompat
 * holder, else none is set. Everything runs in one try block, so any exception is only printed and
 * the dialog stays open.
 */
package app.browser.listeners;

import static util.Helpers.throwIfNotNullNamed;
import static util.Helpers.throwIfNull;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.SearchBarBinding;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Requests a pinned home screen shortcut for the current page, using the bitmap icon if present,
 * else the prepared icon, else no icon.
 */
public final  class ShortcutPinClickListener implements View.OnClickListener {

    public final NewBrowserActivity activity;
    public final Ref.ObjectRef bitmapHolder;
    public final SearchBarBinding shortcutLayout;
    /**
     * Holds an IconCompat, used only when the bitmap holder is empty.
     */
    public final Ref.ObjectRef iconHolder;
    public final Dialog dialog;

    public ShortcutPinClickListener(NewBrowserActivity newBrowserActivity, Ref.ObjectRef bitmapHolder, SearchBarBinding searchBarBinding, Ref.ObjectRef iconHolder, Dialog dialog) {
        this.activity = newBrowserActivity;
        this.bitmapHolder = bitmapHolder;
        this.shortcutLayout = searchBarBinding;
        this.iconHolder = iconHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity = this.activity;
        Ref.ObjectRef bitmapHolder = this.bitmapHolder;
        SearchBarBinding shortcutLayout = this.shortcutLayout;
        Ref.ObjectRef iconHolder = this.iconHolder;
        Dialog dialog = this.dialog;
        try {
            Intent intent = new Intent(activity.getApplicationContext(), NewBrowserActivity.class);
            // The intent names NewBrowserActivity explicitly, carries ACTION_VIEW with the page
            // URL as data, and sets the "duplicate" extra to false.
            intent.putExtra("duplicate", false);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(activity.getWebView().getUrl()));
            // If the launcher does not support pinned shortcuts, no request is made, but the
            // dialog is still dismissed.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                if (bitmapHolder.element != null) {
                    // String.valueOf turns a null URL into the id "null". Labels are trimmed, so "
                    // News  " becomes "News".
                    ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(activity, String.valueOf(activity.getWebView().getUrl())).setIntent(intent).setShortLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString()).setLongLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString());
                    Object bitmap = bitmapHolder.element;
                    throwIfNull(bitmap);
                    // createWithAdaptiveBitmap marks the bitmap as an adaptive icon, so the
                    // launcher may mask its outer edges.
                    ShortcutInfoCompat build = builder.setIcon(IconCompat.createWithAdaptiveBitmap((Bitmap) bitmap)).build();
                    throwIfNotNullNamed(build, "Builder(\n               …                 .build()");
                    // A null callback means no IntentSender is told when the pin request succeeds.
                    ShortcutManagerCompat.requestPinShortcut(activity, build, null);
                } else if (iconHolder.element != null) {
                    ShortcutInfoCompat build2 = new ShortcutInfoCompat.Builder(activity, String.valueOf(activity.getWebView().getUrl())).setIntent(intent).setShortLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString()).setLongLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString()).setIcon((IconCompat) iconHolder.element).build();
                    throwIfNotNullNamed(build2, "Builder(\n               …                 .build()");
                    ShortcutManagerCompat.requestPinShortcut(activity, build2, null);
                } else {
                    ShortcutInfoCompat build3 = new ShortcutInfoCompat.Builder(activity, String.valueOf(activity.getWebView().getUrl())).setIntent(intent).setShortLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString()).setLongLabel(StringsKt.trim((CharSequence) shortcutLayout.inputText.getText().toString()).toString()).build();
                    throwIfNotNullNamed(build3, "Builder(\n               …                 .build()");
                    ShortcutManagerCompat.requestPinShortcut(activity, build3, null);
                }
            }
            // Reached only when nothing above threw.
            dialog.dismiss();
        } catch (Exception e) {
            // Failures are only written to the log and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
