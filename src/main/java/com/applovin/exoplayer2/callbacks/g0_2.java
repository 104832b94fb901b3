package com.applovin.exoplayer2.callbacks;

import android.widget.Toast;

import com.applovin.exoplayer2.l.p_2;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.safedk.android.internal.partials.AppLovinNetworkBridge;

import consent.ConsentManager;
import consent.ConsentState;

import consentlistener.ConsentRequestListener;

import fc.d_2;

import app.logging.h_2;

import ja.q_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A single field a holds whichever receiver the called interface method expects. Each method casts
 * a to a different type, so an instance must only be used through the interface that matches the
 * object it was built with.
 */
public final class g0_2 implements p_2.a_2, ConsentInformation.OnConsentInfoUpdateFailureListener, ja.a_2, SuccessContinuation {
    public final Object a;

    public g0_2(Object obj) {
        this.a = obj;
    }

    /**
     * Shows the thank-you toast when the task completes, whatever its outcome.
     */
    @Override
    public final void a(q_2 task) {
        NewBrowserActivity newBrowserActivity = (NewBrowserActivity) this.a;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Toast.makeText(newBrowserActivity, "Thanks for giving your feedback! :)", 0).show();
    }

    /**
     * Sends one request as a gzip-compressed JSON POST and turns the outcome into a status result.
     * An unreachable host gives 500, a failed body write gives 400, and any other case gives the
     * HTTP code. Only a 200 body is read, to get the next request delay.
     */
    public final Object b(Object obj) throws IOException {
        i5.b_2 backend = (i5.b_2) this.a;
        i5.b_2.a_2 request = (i5.b_2.a_2) obj;
        p5.a_2.e("Making request to: %s", request.a);
        HttpURLConnection openConnection = (HttpURLConnection) request.a.openConnection();
        openConnection.setConnectTimeout(30000);
        openConnection.setReadTimeout(backend.g);
        openConnection.setDoOutput(true);
        // Automatic redirects are off so the 301/302/307 branch below can return the Location
        // target to the caller.
        openConnection.setInstanceFollowRedirects(false);
        openConnection.setRequestMethod("POST");
        openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
        openConnection.setRequestProperty("Content-Encoding", "gzip");
        openConnection.setRequestProperty("Content-Type", "application/json");
        openConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Try-with-resources closes the gzip stream before its underlying stream, so the gzip
        // trailer is written before the response code is read.
        try (OutputStream urlConnectionGetOutputStream = AppLovinNetworkBridge.urlConnectionGetOutputStream(openConnection);
             OutputStream gZIPOutputStream = new GZIPOutputStream(urlConnectionGetOutputStream)) {
            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            p5.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new i5.b_2.b_3(500, null, 0L);
        } catch (mb.b_2 | IOException e) {
            p5.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new i5.b_2.b_3(400, null, 0L);
        }
        int responseCode = AppLovinNetworkBridge.httpUrlConnectionGetResponseCode(openConnection);
        p5.a_2.e("Status Code: %d", responseCode);
        p5.a_2.a("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"));
        p5.a_2.a("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // redirects report the new target from the Location header
            String headerField = openConnection.getHeaderField("Location");
            // If the Location header is absent, new URL throws MalformedURLException, which leaves
            // this method as an IOException.
            return new i5.b_2.b_3(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new i5.b_2.b_3(responseCode, null, 0L);
        } else {
            // The body is unzipped only when the response labels itself gzip; otherwise it is read
            // as is.
            try (InputStream inputStream = AppLovinNetworkBridge.urlConnectionGetInputStream(openConnection);
                 InputStream responseStream = "gzip".equals(openConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestDelay = ((h_2) j5.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                return new i5.b_2.b_3(responseCode, null, nextRequestDelay);
            }
        }
    }

    /**
     * Marks consent unresolved and passes only the form error message to the listener. The error
     * code is not forwarded.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentRequestListener consentRequestListener = (ConsentRequestListener) this.a;
        ConsentManager consentManager = ConsentManager.INSTANCE;
        ConsentState consentState = ConsentState.INSTANCE;
        ConsentState.consentResolved = false;
        String message = formError.getMessage();
        formError.getErrorCode();
        consentRequestListener.onError(message);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.J((b_2.a_2) this.a, (b_2) obj);
    }

    /**
     * Ignores the previous result and always completes with the response held in a.
     */
    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.a;
        d_2 previousResult = (d_2) obj;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.k;
        return Tasks.forResult(response);
    }
}
