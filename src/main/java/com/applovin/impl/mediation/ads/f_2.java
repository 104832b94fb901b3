package com.applovin.impl.mediation.ads;

import com.example.fileexplorer.activity.StorageActivity;

import app.browser.model.BaseRecord;
import app.browser.model.ItemGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.Helpers;

/**
 * The storage search's list builder for one MediaStore load, run on the UI thread: kind 1 videos,
 * kind 2 audio, kind 3 documents (images go through FileListUpdater). Each record becomes an
 * ItemGroup named by the file name, keyed by its path and typed by the activity's constant for
 * the kind. All of them are appended to the activity's full list, the kind is marked as loaded
 * and the search load is finished once every kind is in.
 */
public final class f_2 implements Runnable {

    public final List entries;
    public final StorageActivity activity;
    public final ArrayList list;
    public final int kind;

    public f_2(List entries, StorageActivity activity, ArrayList list, int kind) {
        this.entries = entries;
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StorageActivity activity = this.activity;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(list, "$list");
        int type;
        switch (kind) {
            case 1:
                type = activity.typeVideo;
                break;
            case 2:
                type = activity.typeAudio;
                break;
            default:
                type = activity.typeDocument;
                break;
        }
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                BaseRecord record = (BaseRecord) iterator.next();
                ItemGroup group = new ItemGroup<>();
                group.subtitle = record.title;
                group.title = record.title;
                group.key = record.url;
                group.count = type;
                list.add(group);
            }
        }
        activity.allFiles.addAll(list);
        switch (kind) {
            case 1:
                activity.hasVideos = true;
                break;
            case 2:
                activity.hasAudio = true;
                break;
            default:
                activity.hasDocuments = true;
                break;
        }
        activity.finishSearchLoad();
    }
}
