package app.browser.core;

/**
 * Base of the component implemented by {@link ActivityRetainedComponentImpl}, joining the entry
 * point interfaces it serves.
 */
public abstract class ViewComponentBase implements ae.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, fe.a_2 {
}
