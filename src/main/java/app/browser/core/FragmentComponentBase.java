package app.browser.core;

import app.auth.ui.AuthFragmentInjector;
import app.dialog.FragmentInjector;
import app.home.HomeFragmentInjector;
import app.home.HomeFragmentListener;
import app.home.HomeInjector;

/**
 * Base of the fragment-level component, joining the injector and entry point interfaces it serves.
 */
public abstract class FragmentComponentBase
  implements FragmentInjector, AuthFragmentInjector, HomeFragmentInjector, HomeFragmentListener, HomeInjector,
    de.a_2.b_2, fe.a_2 {
}
