package app.auth.ui;

import android.view.View;
import android.widget.Toast;

import app.auth.AuthApiFactory;

import app.binding.WebViewBinding;

import com.calvetec.browser.data.model.auth.SocialLoginRequest;
import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.fenvovo.pluto.PlutoLog;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import java.util.Objects;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import photoedit.TextEditorDialog;

import util.Helpers;

/**
 * a and b hold a different pair of types for each callback; calling the wrong callback fails with
 * ClassCastException. (The messaging, player-event and upload callbacks merged in here were
 * library internals and are gone.)
 */
public final class GoogleSignInAndTextEditListener implements OnCompleteListener<AuthResult>, TextEditorDialog.TextEditorListener {
    public final Object a;
    public final Object b;

    public GoogleSignInAndTextEditListener(Object o, Object o1) {
        this.a = o;
        this.b = o1;
    }

    @Override
    public void onTextEdited(String text, int color) {
        ImageEditActivity imageEditActivity = (ImageEditActivity) this.a;
        View view = (View) this.b;
        int defaultIndex = ImageEditActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(imageEditActivity, "this$0");
        Helpers.checkParamNotNull(view, "$rootView");
        PhotoEditor editor = imageEditActivity.editor;
        // Nothing changes without an editor; the library also skips a view it has not added and
        // empty text. Only the text and its colour change.
        if (editor != null) {
            editor.editText(view, text, color);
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
