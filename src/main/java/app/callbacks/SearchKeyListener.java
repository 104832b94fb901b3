/*
 * Handles key events in the storage screen's search box. Only the release of Enter is consumed. It
 * reads the typed text and, when the trimmed text is not blank, builds a map of search parameters.
 * Every other key event returns false so the view's default handling still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.HashMap;

import kotlin.text.StringsKt;
import util.Helpers;

public final class SearchKeyListener implements View.OnKeyListener {

    public final StorageActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        StorageActivity activity = this.activity;
        int defaultIndex = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        // Enter key released
        if (keyCode == 66 && keyEvent.getAction() == 1) {
            EditText searchInput = activity.searchInput;
            // Both the input view and its text must be non-null before the text is read, so
            // String.valueOf below never yields "null" here.
            if ((searchInput != null ? searchInput.getText() : null) != null) {
                EditText editText = activity.searchInput;
                // Trimming makes input of only spaces, such as "   ", count as empty.
                if (!StringsKt.trim((CharSequence) String.valueOf(editText != null ? editText.getText() : null)).toString().equals("")) {
                    HashMap params = new HashMap();
                    params.put("search", "files");
                    EditText editText2 = activity.searchInput;
                    params.put("searchitem", String.valueOf(editText2 != null ? editText2.getText() : null));
                    return true;
                }
            }
            // Enter is consumed even when the box is empty or blank.
            return true;
        }
        // Enter key-down events and all other keys reach here.
        return false;
    }

    public SearchKeyListener(StorageActivity activity) {
        this.activity = activity;
    }
}
