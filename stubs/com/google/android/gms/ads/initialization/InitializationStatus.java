// Stand-in for Google Mobile Ads (not served here): the (empty) initialization status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
