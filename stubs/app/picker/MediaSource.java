// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

/** Where the image picker takes its picture from; BOTH asks the user first. */
public enum MediaSource {
    CAMERA,
    GALLERY,
    BOTH
}
