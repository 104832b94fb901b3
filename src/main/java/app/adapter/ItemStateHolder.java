package app.adapter;

/**
 * A list adapter that hands itself to the click handlers of its rows, which cast it back to the
 * adapter to read and change the rows' state.
 */
public interface ItemStateHolder {
}
