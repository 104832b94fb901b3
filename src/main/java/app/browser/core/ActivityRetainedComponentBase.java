package app.browser.core;

/**
 * Base of the component implemented by {@link SingletonComponentImpl}, joining the injector and
 * entry point interfaces it serves.
 */
public abstract class ActivityRetainedComponentBase
  implements ActivityRetainedComponent,
    be.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2, fe.a_2 {
}
