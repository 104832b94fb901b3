// Stand-in for Google Mobile Ads (not served here): the load error; loads here fail with code 3 "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
