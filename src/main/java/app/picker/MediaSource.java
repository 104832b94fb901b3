package app.picker;

/** Where the image picker takes its picture from; BOTH asks the user first. */
public enum MediaSource {
    CAMERA,
    GALLERY,
    BOTH
}
