/*
 * Routes a click to one of three behaviours picked by the integer action code, reading its three
 * untyped arguments with casts that must match that code. Code 0 hides the keyboard and cancels a
 * dialog, code 1 makes a single language the selected one and reports it, and every other code
 * updates selection and pin state in a media list. A wrong argument type for a code fails with a
 * ClassCastException only when the view is clicked.
 */
package app.download2;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.data.model.languages.Language;

import app.adapter.ItemStateHolder;
import app.adapter.MediaAdapter;
import app.adapter.ResultCallback;
import app.browser.model.BookmarkRecord;
import app.onboarding.LanguageAdapter;

import util.Helpers;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for dialog dismissal, 1 for language choice, anything else
     * for the media list.
     */
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order is (first, second, third, action), so the action code comes last.
     */
    public AdapterClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The keyboard is hidden before cancel so it does not stay open over the screen
                // once the dialog is gone.
                EditText editText = (EditText) this.first;
                Activity activity = (Activity) this.second;
                AlertDialog alertDialog = (AlertDialog) this.third;
                Helpers.checkParamNotNull(activity, "$activity");
                Helpers.checkParamNotNull(alertDialog, "$dialog");
                DialogUtils.hideKeyboard(editText, activity);
                alertDialog.cancel();
                return;
            case 1:
                LanguageAdapter.LanguageViewHolder languageViewHolder = (LanguageAdapter.LanguageViewHolder) this.first;
                LanguageAdapter languageAdapter = (LanguageAdapter) this.second;
                LanguageAdapter.LanguageViewHolder languageViewHolder2 = (LanguageAdapter.LanguageViewHolder) this.third;
                Helpers.checkParamNotNull(languageViewHolder, "$this_with");
                Helpers.checkParamNotNull(languageAdapter, "this$0");
                Helpers.checkParamNotNull(languageViewHolder2, "$holder");
                // -1 is RecyclerView.NO_POSITION, which the holder reports while it is detached or
                // mid-layout; in that case the click is ignored.
                if (languageViewHolder.getAdapterPosition() != -1) {
                    // Every flag is cleared first, so after the next step exactly one language is
                    // selected.
                    for (Language language : languageAdapter.getLanguages()) {
                        language.setSelected(false);
                    }
                    if (!languageAdapter.getLanguages().get(languageViewHolder2.getAdapterPosition()).isSelected()) {
                        languageAdapter.getLanguages().get(languageViewHolder2.getAdapterPosition()).setSelected(true);
                    }
                    // The selected entry is looked up again by the third argument's position and
                    // passed to the adapter's selection listener.
                    Object selected = languageAdapter.getLanguages().get(languageViewHolder2.getAdapterPosition());
                    Helpers.checkNotNullNamed(selected, "languages[holder.adapterPosition]");
                    languageAdapter.getLanguageSelectionListener().onLanguageSelected((Language) selected);
                    return;
                }
                return;
            // With 3 items, clicking position 1 while it is unpinned leaves item 1 selected and
            // pinned and items 0 and 2 unselected and unpinned; clicking it again unpins it.
            default:
                MediaAdapter.MediaViewHolder mediaViewHolder = (MediaAdapter.MediaViewHolder) this.first;
                ItemStateHolder itemStateHolder = (ItemStateHolder) this.second;
                View view2 = (View) this.third;
                View root = mediaViewHolder.root;
                MediaAdapter mediaAdapter = (MediaAdapter) itemStateHolder;
                // The row position comes from the adapter's RecyclerView, so the clicked view must
                // be a child of that list; otherwise the result is -1 and nothing changes.
                int childLayoutPosition = mediaAdapter.recyclerView.getChildLayoutPosition(view2);
                // only the edit button toggles the pinned state of the clicked item
                if (childLayoutPosition != -1 && root.getId() == 2131362659) {
                    for (int i = 0; i < mediaAdapter.items.size(); i++) {
                        if (i == childLayoutPosition) {
                            mediaAdapter.items.get(i).selected = true;
                            mediaAdapter.items.get(i).pinned = !mediaAdapter.items.get(i).pinned;
                        } else {
                            mediaAdapter.items.get(i).selected = false;
                            mediaAdapter.items.get(i).pinned = false;
                        }
                    }
                    // The whole list is redrawn because any row's flags may have changed.
                    mediaAdapter.notifyDataSetChanged();
                    // If no callback is set, the flags still change but nobody is told.
                    ResultCallback resultCallback = mediaAdapter.helper;
                    if (resultCallback != null) {
                        resultCallback.onResult(mediaAdapter.items.get(childLayoutPosition).pinned, mediaAdapter.items.get(childLayoutPosition));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
