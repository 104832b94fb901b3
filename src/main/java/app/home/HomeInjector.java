package app.home;

import com.calvetec.browser.ui.fragment.HomeFragment;

/**
 * Cast target for the home component. injectHomeFragment() is called at most once per fragment
 * instance and fills the fragment's injected fields.
 */
public interface HomeInjector {
    void injectHomeFragment(HomeFragment fragment);
}
