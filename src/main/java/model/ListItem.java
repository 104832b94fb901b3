package model;

/**
 * The item bound to the home screen layouts (fragment_home, activity_home_screen); the binding
 * calls it when the item's icon is tapped.
 */
public interface ListItem {
    void onIconClick();
}
