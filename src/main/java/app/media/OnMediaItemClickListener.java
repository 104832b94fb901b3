package app.media;

import app.model.MediaType;

/**
 * Told when a tile of the file manager hub (MediaTypeAdapter) is tapped.
 */
public interface OnMediaItemClickListener {
    void onMediaItemClick(MediaType item);
}
