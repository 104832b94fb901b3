package helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch, so the view it is set on (a display-only seek bar) can't be dragged.
 */
public final class NoTouchListener implements View.OnTouchListener {
    public static final NoTouchListener INSTANCE = new NoTouchListener();

    private NoTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
