package app.browser.core;

import app.dialog.FragmentInjector;
import app.home.BookmarkComponent;
import app.home.HomeInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the fragment-level component, joining the injector and entry point interfaces it serves.
 */
public abstract class FragmentComponentBase
  implements FragmentInjector, app.auth.ui.FragmentInjector, app.home.FragmentInjector, BookmarkComponent, HomeInjector,
    FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
