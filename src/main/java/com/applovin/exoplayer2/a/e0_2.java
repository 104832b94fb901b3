package com.applovin.exoplayer2.a;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.AuthApiFactory;

import app.auth.ui.LoginResponseCallback;

import app.binding.WebViewBinding;

import com.calvetec.browser.R;
import com.calvetec.browser.data.model.auth.SocialLoginRequest;
import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.fenvovo.pluto.PlutoLog;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import java.util.Objects;

import photoedit.EditorSession;
import photoedit.TextInputDialog;
import photoedit.TextStyle;

import util.Helpers;

/**
 * a and b hold a different pair of types for each callback; calling the wrong callback fails with
 * ClassCastException. (The messaging, player-event and upload callbacks merged in here were
 * library internals and are gone.)
 */
public final class e0_2 implements OnCompleteListener<AuthResult>, TextInputDialog.DoneListener {
    public final Object a;
    public final Object b;

    public e0_2(Object o, Object o1) {
        this.a = o;
        this.b = o1;
    }

    @Override
    public void onColorPicked(String text, int color) {
        ImageEditActivity imageEditActivity = (ImageEditActivity) this.a;
        View view = (View) this.b;
        int defaultIndex = ImageEditActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(imageEditActivity, "this$0");
        Helpers.checkParamNotNull(view, "$rootView");
        EditorSession editor = imageEditActivity.editor;
        // Nothing changes without an editor, the text view, a view already added to the editor,
        // and non-empty text.
        if (editor != null) {
            TextStyle textStyle = new TextStyle();
            // Only the colour attribute is set on the new style.
            textStyle.values.put(TextStyle.Attribute.COLOR, Integer.valueOf(color));
            TextView textView = (TextView) view.findViewById(R.id.tvPhotoEditorText);
            if (textView != null) {
                if (editor.addedViews.contains(view) && !TextUtils.isEmpty(text)) {
                    textView.setText(text);
                    textStyle.applyTo(textView);
                    editor.parentLayout.updateViewLayout(view, view.getLayoutParams());
                    int indexOf = editor.addedViews.indexOf(view);
                    if (indexOf > -1) {
                        editor.addedViews.set(indexOf, view);
                    }
                }
            }
        }
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        String token = (String) this.a;
        LoginHomeFragment fragment = (LoginHomeFragment) this.b;
        int defaultValue = LoginHomeFragment.DEFAULT_VALUE;
        Helpers.checkParamNotNull(token, "$token");
        Helpers.checkParamNotNull(fragment, "this$0");
        Helpers.checkParamNotNull(task, "task");
        PlutoLog.Companion companion = PlutoLog.Companion;
        task.isSuccessful();
        Objects.requireNonNull(companion);
        // On success the token is sent as a social login request and LoginResponseCallback handles
        // the reply. On failure the progress bar is hidden and a toast is shown.
        if (task.isSuccessful()) {
            AppLovinNetworkBridge.retrofitCall_enqueue(AuthApiFactory.createAuthApi().socialLogin(new SocialLoginRequest(token, (String) null)), new LoginResponseCallback(fragment));
        } else {
            ((WebViewBinding) fragment.getBinding()).progress.setVisibility(View.GONE);
            Toast.makeText(fragment.requireContext(), "Login attempt failed. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
