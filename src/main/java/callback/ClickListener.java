package callback;

import android.view.View;

/**
 * The click listener the data-binding build generates for a layout's android:onClick expressions.
 * Each instance carries the source id of one clickable view; a click hands that id to the binding,
 * which switches on it to run the matching expression.
 */
public final class ClickListener implements View.OnClickListener {
    /** Implemented by the binding that owns the click expressions. */
    public interface ClickCallback {
        void onClick(int sourceId);
    }

    /** The same callback, under the name some bindings implement. */
    public interface Listener extends ClickCallback {
    }

    final ClickCallback mListener;

    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId);
    }
}
