package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;
import java.util.List;

import app.browser.model.BaseRecord;

import kotlin.jvm.internal.Ref;

import util.Helpers;

/**
 * Hands a MediaStore load to its screen on the UI thread, chosen by kind. Kind 1 (the More
 * screen): a is the size holder, b the loaded records; their sizes are added to the holder. Kind 2
 * (the storage search): a is the audio records, b the StorageActivity, c the list to fill; one
 * group per record goes into allFiles, then audio counts as loaded and the search load may finish.
 */
public final class SizeOrAudioSearchTask implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public SizeOrAudioSearchTask(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** The records' sizes (bytes; a missing size counts 0) are added to the holder. */
    public static void addSizes(Ref.LongRef holder, List records) {
        for (Object item : records) {
            Long size = ((BaseRecord) item).size;
            if (size != null) {
                holder.element += size;
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                addSizes((Ref.LongRef) a, (List) b);
                return;
            }
            default: {
                List entries = (List) a;
                StorageActivity activity = (StorageActivity) b;
                ArrayList list = (ArrayList) c;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(list, "$list");
                activity.addSearchGroups(entries, list, activity.typeAudio);
                activity.hasAudio = true;
                activity.finishSearchLoad();
            }
        }
    }
}
