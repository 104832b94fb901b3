/*
 * Implements BookmarkComponent as an image fade. It wraps the view's old drawable and the new one
 * in a TransitionDrawable, sets that on the ImageViewTarget, and starts it over fadeDuration
 * milliseconds.
 */
package transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import target.ImageViewTarget;

public final class ImageFadeTransition implements BookmarkComponent {
    public final int fadeDuration;
    /**
     * With crossFade true, the first drawable fades out as the second fades in; with false, the
     * second is drawn over the first, which stays fully opaque.
     */
    public final boolean crossFade;

    public ImageFadeTransition(int fadeDuration, boolean crossFade) {
        this.fadeDuration = fadeDuration;
        this.crossFade = crossFade;
    }

    // Fades from the view's current drawable (or a transparent one) to the new drawable.
    @Override
    public final boolean transition(Object current, BookmarkComponent.Target adapter) {
        Drawable drawable = (Drawable) current;
        ImageViewTarget imageTarget = (ImageViewTarget) adapter;
        Drawable previous = ((ImageView) imageTarget.view).getDrawable();
        Drawable start = previous == null ? new ColorDrawable(0) : previous;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{start, drawable});
        transitionDrawable.setCrossFadeEnabled(this.crossFade);
        transitionDrawable.startTransition(this.fadeDuration);
        imageTarget.setDrawable(transitionDrawable);
        // Always reports true; current must be a Drawable and the target an ImageViewTarget, or
        // the casts fail.
        return true;
    }
}
