package app.browser.core;

/**
 * Base of the view model component, joining the entry point interfaces it serves.
 */
public abstract class ViewModelComponentBase implements de.c_2.a_2, fe.a_2 {
}
