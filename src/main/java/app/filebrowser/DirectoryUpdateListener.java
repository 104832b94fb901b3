/*
 * Refreshes one directory group in place from a newly loaded list of groups. It matches groups by
 * subtitle and takes the matching group's items.
 */
package app.filebrowser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.model.ItemGroup;

import loaders.LoaderCallbacksOne;

import util.Helpers;

public final class DirectoryUpdateListener implements LoaderCallbacksOne<Object> {
    public final ItemGroup directory;

    public DirectoryUpdateListener(ItemGroup itemGroup) {
        this.directory = itemGroup;
    }

    @Override
    public final void onLoaded(List list) {
        ItemGroup itemGroup = this.directory;
        MediaFilesFragment.Companion companion = MediaFilesFragment.Companion;
        Helpers.checkNotNullParameter(itemGroup, "$directory");
        // Copy the items of the freshly loaded group that matches this directory
        Iterator it = ((ArrayList) list).iterator();
        while (it.hasNext()) {
            ItemGroup loadedGroup = (ItemGroup) it.next();
            if (Helpers.areEqual(loadedGroup.subtitle, itemGroup.subtitle)) {
                itemGroup.items = loadedGroup.items;
            }
        }
    }
}
