/*
 * Draws a drawable icon into a new bitmap and sets that bitmap on a document row's image view. As
 * a Runnable, it does this work only when run() is called, not when it is constructed.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import util.Helpers;

public final class IconLoadTask implements Runnable {
    public final MediaAdapter2.DocumentHolder holder;
    public final MediaAdapter2 owner;
    public final Drawable icon;

    @Override
    public final void run() {
        MediaAdapter2.DocumentHolder holder = this.holder;
        MediaAdapter2 owner = this.owner;
        Drawable icon = this.icon;
        Helpers.checkParamNotNull(holder, "$fileViewHolder");
        Helpers.checkParamNotNull(owner, "this$0");
        AppCompatImageView imageView = holder.getIconView();
        Helpers.checkNotNullNamed(icon, "icon");
        // The bitmap takes the drawable's intrinsic size, e.g. a 48x48 icon gives a 48x48 ARGB
        // bitmap; a drawable with no intrinsic size reports -1, which createBitmap does not
        // accept.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before draw so the icon fills the whole canvas; a drawable's default
        // bounds are empty.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        Helpers.checkNotNullNamed(bitmap, "bmp");
        imageView.setImageBitmap(bitmap);
    }

    public IconLoadTask(MediaAdapter2.DocumentHolder holder, MediaAdapter2 owner, Drawable icon) {
        this.holder = holder;
        this.owner = owner;
        this.icon = icon;
    }
}
