package com.applovin.exoplayer2.callbacks;

import com.applovin.exoplayer2.l.p_2;

import callbacks.ListCallback;

import fragments.DirectoryFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.model.ItemGroup;

import util.Helpers;

public final class l0_2 implements p_2.a_2, ListCallback {
    public final Object a;

    public l0_2(Object obj) {
        this.a = obj;
    }

    /**
     * Copies items from each loaded group whose subtitle matches under objectEquals. If several match,
     * the last one wins; if none match, items stay as they were. The list must be an ArrayList or
     * the cast fails.
     */
    @Override
    public final void onListLoaded(List list) {
        ItemGroup itemGroup = (ItemGroup) this.a;
        DirectoryFragment.Companion companion = DirectoryFragment.companion;
        Iterator it = ((ArrayList) list).iterator();
        while (it.hasNext()) {
            ItemGroup loaded = (ItemGroup) it.next();
            if (Helpers.objectEquals(loaded.subtitle, itemGroup.subtitle)) {
                itemGroup.items = loaded.items;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        a_2.h((b_2.a_2) this.a, (b_2) obj);
    }
}
