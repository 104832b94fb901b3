package app.viewmodels;

/**
 * Click handler of the edit-profile layout (fragment_edit_profile). The binding calls the two
 * button hooks; EditProfileFragment, which is its own view model, implements what they do.
 */
public interface ProfileViewModel {
    /** Applies the language picked in the list and goes back to the profile fields. */
    void updateLanguageUi();

    /** Checks the fields and stores the edited user. */
    void saveProfile();

    /** The language list's save button (actionButton). */
    default void onActionButtonClick() {
        updateLanguageUi();
    }

    /** The profile save button (secondaryButton). */
    default void onSecondaryButtonClick() {
        saveProfile();
    }
}
