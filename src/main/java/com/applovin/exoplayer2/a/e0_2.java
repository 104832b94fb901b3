package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.core.state.g_2;

import app.auth.AuthApiFactory;

import app.auth.ui.LoginResponseCallback;

import app.binding.WebViewBinding;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.calvetec.browser.R;
import com.calvetec.browser.data.model.auth.SocialLoginRequest;
import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.fenvovo.pluto.PlutoLog;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import java.util.Objects;

import messaging.BroadcastProcessor;

import photoedit.EditorSession;
import photoedit.TextInputDialog;
import photoedit.TextStyle;

import runtime.TransportContext;

import sync.SyncGuard;

import upload.UploadScheduler;

import util.Helpers;

/**
 * a and b hold a different pair of types for each callback; calling the wrong callback fails with
 * ClassCastException.
 */
public final class e0_2 implements p_2.a_2, Continuation, OnCompleteListener, TextInputDialog.DoneListener, SyncGuard.CriticalSection {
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
    public void onComplete(Task task) {
        String token = (String) this.a;
        LoginHomeFragment fragment = (LoginHomeFragment) this.b;
        int defaultValue = LoginHomeFragment.DEFAULT_VALUE;
        Helpers.checkParamNotNull(token, "$token");
        Helpers.checkParamNotNull(fragment, "this$0");
        Helpers.checkParamNotNull(task, "task");
        PlutoLog.a_2 companion = PlutoLog.Companion;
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

    @Override
    public Object then(Task task) {
        Context context = (Context) this.a;
        Intent intent = (Intent) this.b;
        Object lock = BroadcastProcessor.LOCK;
        // getResult is reached only when PlatformVersion.a() is true, and it throws if the task
        // failed. On a match the intent goes to BroadcastProcessor.dispatch and that task is
        // returned; otherwise the original task is returned.
        return (PlatformVersion.a() && ((Integer) task.getResult()).intValue() == 402) ? BroadcastProcessor.dispatch(context, intent).continueWith(androidx.privacysandbox.ads.adservices.adid.a_2.a, g_2.d) : task;
    }

    @Override
    public void invoke(Object obj) {
        a_2.v((b_2.a_2) this.a, (an.a_2) this.b, (b_2) obj);
    }

    @Override
    public Object execute() {
        UploadScheduler uploadScheduler = (UploadScheduler) this.a;
        TransportContext transportContext = (TransportContext) this.b;
        // Runs as a SyncGuard critical section and returns the store's pending entries for this
        // transport context.
        return uploadScheduler.store.loadPending(transportContext);
    }
}
