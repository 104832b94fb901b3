/*
 * Runs as a Runnable that builds a square letter icon for the current page and loads it into the
 * shortcut layout's icon view. The bitmap is also kept in the given holder;
 * ShortcutPinClickListener checks its bitmap holder first when it builds a shortcut. The colour
 * comes from the TypedValue's data field, and iconSize is used for both width and height.
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;

import android.graphics.Bitmap;
import android.util.TypedValue;

import com.bumptech.glide.Glide;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.SearchBarBinding;
import kotlin.jvm.internal.Ref;

/**
 * Builds a letter icon from the first character of the page title and shows it in the shortcut layout.
 */
public final  class ShortcutIconRunnable implements Runnable {

    public final Ref.ObjectRef bitmapHolder;
    public final NewBrowserActivity activity;
    public final int iconSize;
    public final TypedValue typedValue;
    public final SearchBarBinding shortcutLayout;

    public ShortcutIconRunnable(Ref.ObjectRef bitmapHolder, NewBrowserActivity newBrowserActivity, int iconSize, TypedValue typedValue, SearchBarBinding searchBarBinding) {
        this.bitmapHolder = bitmapHolder;
        this.activity = newBrowserActivity;
        this.iconSize = iconSize;
        this.typedValue = typedValue;
        this.shortcutLayout = searchBarBinding;
    }

    @Override
    public final void run() {
        Ref.ObjectRef bitmapHolder = this.bitmapHolder;
        NewBrowserActivity newBrowserActivity = this.activity;
        int iconSize = this.iconSize;
        TypedValue typedValue = this.typedValue;
        SearchBarBinding searchBarBinding = this.shortcutLayout;
        throwIfParamNull(bitmapHolder, "$bitmap");
        throwIfParamNull(newBrowserActivity, "this$0");
        throwIfParamNull(typedValue, "$typedValue");
        throwIfParamNull(searchBarBinding, "$shortCutLayoutBinding");
        // TypedValue.data carries the resolved colour when the resolved attribute is a colour
        // value.
        int colorValue = typedValue.data;
        String title = newBrowserActivity.getWebView().getTitle();
        // A missing or empty title gives an icon with no letter.
        String firstLetter = title == null || title.isEmpty() ? "" : title.substring(0, 1);
        // Example: the title "Weather" gives "W", and an iconSize of 96 yields a 96 by 96 bitmap.
        bitmapHolder.element = NewBrowserActivity.createLetterIcon(newBrowserActivity, iconSize, iconSize, colorValue, firstLetter);
        // Glide receives the bitmap just created and puts it into the layout's iconImage view.
        Glide.with(newBrowserActivity).asBitmap().load((Bitmap) bitmapHolder.element).into(searchBarBinding.iconImage);
    }
}
