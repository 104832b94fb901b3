package app.browser.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.calvetec.browser.data.model.tabs.TabsEntity;
import com.google.android.material.chip.Chip;

import java.io.ByteArrayInputStream;

import app.browser.BlockedHosts;
import app.browser.BrowserChromeCallbacks;
import app.browser.BrowserChromeClient;
import app.browser.CookieBlocklist;
import app.browser.DownloadStarter;
import app.browser.JavascriptBlocklist;
import app.browser.RemoteBlocklist;
import app.browser.TabView;
import app.browser.WebViewCallback;

/**
 * One browser tab: a WebView whose settings follow the site profile stored in the preferences
 * ("profileTrusted", "profileStandard", "profileProtected" or "profileChanged"), each profile a
 * set of booleans under "&lt;profile&gt;&lt;key&gt;" (keys such as "_javascript" or "_cookies").
 * It is also the browser controller the host hands its navigation and site-setting calls to.
 */
public class BrowserWebView extends WebView implements TabView {
    /** The setting keys a profile holds, with their values in the standard profile. */
    private static final String[] KEYS = {"_adBlock", "_fingerPrintProtection", "_cookies", "_javascript",
            "_javascriptPopUp", "_dom", "_camera", "_location", "_microphone", "_saveData", "_saveHistory"};
    private static final boolean[] STANDARD = {true, true, true, true, false, true, false, false, false, true, true};

    /** The tab in front; the last one activated. */
    private static BrowserWebView active;

    public final BrowserChromeCallbacks callbacks;
    public final BrowserChromeClient chromeClient;
    public final TabsEntity entity;
    public final SharedPreferences sp;
    public final JavascriptBlocklist trustedSites;
    public final RemoteBlocklist standardSites;
    public final CookieBlocklist protectedSites;
    /** The stored profile. */
    public String profile;
    /** The profile the page in the tab gets: its site list's, or the stored one. */
    public String pageProfile;
    public boolean desktopMode;
    public boolean nightMode;

    public BrowserWebView(Context context, BrowserChromeCallbacks callbacks, TabsEntity entity) {
        super(context);
        this.callbacks = callbacks;
        this.entity = entity;
        this.sp = PreferenceManager.getDefaultSharedPreferences(context);
        this.trustedSites = new JavascriptBlocklist(context);
        this.standardSites = new RemoteBlocklist(context);
        this.protectedSites = new CookieBlocklist(context);
        this.chromeClient = new BrowserChromeClient(callbacks, this);
        setWebChromeClient(chromeClient);
        setWebViewClient(new Client());
        setDownloadListener(new DownloadStarter(context));
        initPreferences(null);
    }

    public BrowserWebView(Context context, BrowserChromeCallbacks callbacks, Boolean privateTab) {
        this(context, callbacks, new TabsEntity("", "", null,
                PreferenceManager.getDefaultSharedPreferences(context).getString("profile", "profileStandard"),
                privateTab));
    }

    /** The tab in front, which receives the browser's calls. */
    public static BrowserWebView getBrowserController() {
        return active;
    }

    /**
     * Settings of the stored profile, applied before each page load; a site kept on the trusted,
     * standard or protected list gets that profile instead.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public synchronized void initPreferences(String url) {
        profile = sp.getString("profile", "profileStandard");
        pageProfile = profile;
        if (url != null) {
            if (trustedSites.isBlocked(url)) {
                pageProfile = "profileTrusted";
            } else if (standardSites.isBlocked(url)) {
                pageProfile = "profileStandard";
            } else if (protectedSites.isBlocked(url)) {
                pageProfile = "profileProtected";
            }
        }
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(get("_javascript"));
        settings.setJavaScriptCanOpenWindowsAutomatically(get("_javascriptPopUp"));
        settings.setDomStorageEnabled(get("_dom"));
        settings.setGeolocationEnabled(get("_location"));
        settings.setMediaPlaybackRequiresUserGesture(get("_saveData"));
        settings.setBlockNetworkImage(false);
        settings.setUserAgentString(userAgent(desktopMode));
        boolean isPrivate = Boolean.TRUE.equals(entity.isPrivate());
        settings.setCacheMode(isPrivate ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(get("_cookies") && !isPrivate);
        cookies.setAcceptThirdPartyCookies(this, get("_cookies") && !isPrivate
                && sp.getBoolean("IS_THIRD_PARTY_COOKIE_SWITCH_ACTIVE", false));
    }

    /** The value of one setting in the page's profile. */
    public boolean get(String key) {
        return sp.getBoolean(pageProfile + key, standard(key));
    }

    private static boolean standard(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) {
                return STANDARD[i];
            }
        }
        return false;
    }

    /** The default user agent, or its desktop form without the Android and Mobile parts. */
    private String userAgent(boolean desktop) {
        String agent = WebSettings.getDefaultUserAgent(getContext());
        if (!desktop) {
            return agent;
        }
        int end = agent.indexOf(')');
        if (end > 0) {
            agent = "Mozilla/5.0 (X11; Linux x86_64" + agent.substring(end);
        }
        return agent.replace(" Mobile", "");
    }

    @Override
    public void loadUrl(String url) {
        initPreferences(url);
        entity.setPath(url);
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        initPreferences(getUrl());
        super.reload();
    }

    /** Keeps the tab's stored address in step with history navigation. */
    public void updateUrl(String url) {
        entity.setPath(url);
    }

    // Desktop mode

    public void setDesktopMode(boolean desktopMode) {
        this.desktopMode = desktopMode;
        getSettings().setUserAgentString(userAgent(desktopMode));
        reload();
    }

    public boolean getDesktopMode() {
        return desktopMode;
    }

    /** Switches between the mobile and desktop site; reloads the page when asked. */
    public void toggleDesktopMode(boolean reload) {
        desktopMode = !desktopMode;
        getSettings().setUserAgentString(userAgent(desktopMode));
        if (reload) {
            reload();
        }
    }

    public void toggleEnabled(boolean reload) {
        toggleDesktopMode(reload);
    }

    public void toggleEnabledMode(boolean reload) {
        toggleDesktopMode(reload);
    }

    public void setIncognito(boolean reload) {
        toggleDesktopMode(reload);
    }

    public boolean isIncognito() {
        return desktopMode;
    }

    // Night mode

    /** Darkens pages that have no dark theme of their own. */
    public void toggleNightMode() {
        nightMode = !nightMode;
        if (Build.VERSION.SDK_INT >= 33) {
            getSettings().setAlgorithmicDarkeningAllowed(nightMode);
        } else if (Build.VERSION.SDK_INT >= 29) {
            getSettings().setForceDark(nightMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }

    public void togglePinned() {
        toggleNightMode();
    }

    public void togglePinnedMode() {
        toggleNightMode();
    }

    public void toggleMode() {
        toggleNightMode();
    }

    public void persistState() {
        toggleNightMode();
    }

    public boolean isPinned() {
        return nightMode;
    }

    // Site profiles

    /** Copies the current profile's settings into "profileChanged" and makes it the profile. */
    public void setProfileChanged() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : KEYS) {
            editor.putBoolean("profileChanged" + key, get(key));
        }
        editor.putString("profile", "profileChanged").apply();
        profile = "profileChanged";
        pageProfile = profile;
    }

    public void reset() {
        setProfileChanged();
    }

    public void refreshSettings() {
        setProfileChanged();
    }

    public void updateSettings() {
        setProfileChanged();
    }

    public void prepareProfileChange() {
        setProfileChanged();
    }

    /** Puts every profile back to its defaults; reloads the page when asked. */
    public void setProfileDefaults(boolean reload) {
        SharedPreferences.Editor editor = sp.edit();
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            editor.putBoolean("profileTrusted" + key, !key.equals("_adBlock") && !key.equals("_fingerPrintProtection"));
            editor.putBoolean("profileStandard" + key, STANDARD[i]);
            editor.putBoolean("profileProtected" + key, STANDARD[i] && !key.equals("_javascript")
                    && !key.equals("_cookies") && !key.equals("_dom"));
            editor.putBoolean("profileChanged" + key, STANDARD[i]);
        }
        editor.apply();
        if (reload) {
            reload();
        }
    }

    /**
     * Flips one setting of the changed profile, applies it, and shows which profile is active:
     * its chip checked and its name in title.
     */
    public void putProfileBoolean(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip,
                                  Chip changed) {
        sp.edit().putBoolean("profileChanged" + key, !sp.getBoolean("profileChanged" + key, standard(key))).apply();
        initPreferences(getUrl());
        trusted.setChecked(profile.equals("profileTrusted"));
        standard.setChecked(profile.equals("profileStandard"));
        protectedChip.setChecked(profile.equals("profileProtected"));
        changed.setChecked(profile.equals("profileChanged"));
        Chip checked = profile.equals("profileTrusted") ? trusted : profile.equals("profileStandard") ? standard
                : profile.equals("profileProtected") ? protectedChip : changed;
        title.setText(checked.getText());
    }

    public void handleChip(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip, Chip changed) {
        putProfileBoolean(key, title, trusted, standard, protectedChip, changed);
    }

    public void runAction(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip, Chip changed) {
        putProfileBoolean(key, title, trusted, standard, protectedChip, changed);
    }

    public void updateSettingChips(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip,
                                   Chip changed) {
        putProfileBoolean(key, title, trusted, standard, protectedChip, changed);
    }

    public void toggleProfileSetting(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip,
                                     Chip changed) {
        putProfileBoolean(key, title, trusted, standard, protectedChip, changed);
    }

    public void bindSettingChips(String key, TextView title, Chip trusted, Chip standard, Chip protectedChip,
                                 Chip changed) {
        putProfileBoolean(key, title, trusted, standard, protectedChip, changed);
    }

    /** The page's icon, used for shortcuts. */
    public Bitmap getDefaultVideoPoster() {
        return getFavicon();
    }

    // TabView

    @Override
    public android.view.View getAlbumView() {
        return this;
    }

    @Override
    public TabsEntity getEntity() {
        return entity;
    }

    @Override
    public void activate() {
        active = this;
        onResume();
        resumeTimers();
    }

    @Override
    public void deactivate() {
        onPause();
    }

    @Override
    public void destroy() {
        if (active == this) {
            active = null;
        }
        super.destroy();
    }

    /** Keeps navigation inside the tab, leaves out ad hosts, and reports finished pages. */
    private final class Client extends WebViewClient {
        /** Web addresses stay in the tab; other schemes (mailto:, tel:, market: ...) go to their app. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                    || scheme.equals("data") || scheme.equals("file") || scheme.equals("javascript")) {
                return false;
            }
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            } catch (ActivityNotFoundException e) {
                // No app takes the link; the page stays as it is.
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (get("_adBlock") && BlockedHosts.isAd(request.getUrl().toString())) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            entity.setPath(url);
            if (callbacks instanceof WebViewCallback) {
                ((WebViewCallback) callbacks).onProgressChanged(view, 0);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            entity.setName(view.getTitle());
            if (callbacks instanceof WebViewCallback) {
                ((WebViewCallback) callbacks).onPageFinished(view, url);
            }
        }
    }
}
