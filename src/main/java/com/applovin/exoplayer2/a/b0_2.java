package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.binding.ProfileFragmentBinding;

import com.applovin.exoplayer2.l.p_2;
import com.calvetec.browser.R;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigSnapshot;

import app.eventstore.SQLiteEventStore;

import java.io.File;
import java.util.Objects;

import util.Helpers;

/**
 * Each callback casts a to its own type, so an instance fits only the callback it was built for;
 * any other call throws ClassCastException.
 */
public final class b0_2 implements p_2.a_2, ActivityResultCallback, SQLiteEventStore.Step, com.google.android.exoplayer2.c_2.b_2, SuccessContinuation {
    public final Object a;

    public b0_2(Object o) {
        this.a = o;
    }

    @Override
    public final void c(i_2.b_2 events) {
        h_2 newState = ((e_2.b_2) this.a).a;
        events.A(newState.h, newState.i.c);
    }

    @Override
    public final Task then(Object maybeRemovalSuccess) {
        config.RemoteSettings remoteSettings = (config.RemoteSettings) this.a;
        // The incoming value is unused; only the completion matters here.
        Void obj = (Void) maybeRemovalSuccess;
        Task<ConfigSnapshot> maybeSuccess = remoteSettings.fetchedCache
                .get();
        Task<ConfigSnapshot> maybeRemovalSuccess2 = remoteSettings.activeCache
                .get();

        // whenAllComplete waits for both cache reads whether they succeed or fail. Activation then
        // runs on the settings executor.
        return Tasks.whenAllComplete(maybeSuccess, maybeRemovalSuccess2)
                .continueWithTask(

                        remoteSettings.executor,
                        new config.ActivationStep(remoteSettings, maybeSuccess, maybeRemovalSuccess2));
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.a;
        Cursor cursor = (Cursor) obj;
        storage.StoreConfig storeConfig = SQLiteEventStore.CONFIG;
        Objects.requireNonNull(eventStore);
        // Each row gives an int in column 0 and a string in column 1, recorded as dropped for
        // being too old. The method always returns null.
        while (cursor.moveToNext()) {
            int intValue = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDrop(intValue, events.DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        EditProfileFragment editProfileFragment = (EditProfileFragment) this.a;
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultValue = EditProfileFragment.DEFAULT_VALUE;
        Helpers.checkParamNotNull(editProfileFragment, "this$0");
        Helpers.checkParamNotNull(activityResult, "result");
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();

        // -1 is Activity.RESULT_OK. Code 64 shows the returned extra.error text or a fallback; any
        // other code shows Cancelled.
        if (resultCode != -1) {
            if (resultCode != 64) {
                Toast.makeText(editProfileFragment.requireActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                FragmentActivity requireActivity = editProfileFragment.requireActivity();
                String stringExtra = (data == null) ? null : data.getStringExtra("extra.error");
                if (stringExtra == null) {
                    stringExtra = "Unknown Error!";
                }
                Toast.makeText(requireActivity, stringExtra, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // A missing Uri or path throws here or in new File and is caught below, which
                // leaves the shown image and the button state unchanged.
                Uri data2 = (data == null) ? null : data.getData();
                Helpers.throwIfNull(data2);
                String path = data2.getPath();
                Helpers.throwIfNull(path);
                File file = new File(path);
                // The secondary button is enabled only after both the image file and its Uri are
                // stored.
                editProfileFragment.profileImageFile = file;
                editProfileFragment.profileImageUri = Uri.fromFile(file);
                ((RequestBuilder) ((RequestBuilder) Glide.with(editProfileFragment.requireContext()).l().load(editProfileFragment.profileImageFile).g(R.drawable.social_login_image)).f(R.drawable.social_login_image)).into(((ProfileFragmentBinding) editProfileFragment.getBinding()).iconView);
                ((ProfileFragmentBinding) editProfileFragment.getBinding()).secondaryButton.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        a_2.c0((b_2.a_2) this.a, (b_2) obj);
    }
}
