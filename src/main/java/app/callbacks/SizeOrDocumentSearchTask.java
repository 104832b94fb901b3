package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;
import java.util.List;

import util.Helpers;

/**
 * Hands a MediaStore load to its screen on the UI thread, chosen by kind. Kind 2 (the More
 * screen): a is the size holder, b the loaded video records; their sizes are added to the holder.
 * Kind 3 (the storage search): a is the document records, b the StorageActivity, c the list to
 * fill; one group per record goes into allFiles, then documents count as loaded and the search
 * load may finish.
 */
public final class SizeOrDocumentSearchTask implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public SizeOrDocumentSearchTask(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                SizeOrAudioSearchTask.addSizes((kotlin.jvm.internal.Ref.LongRef) a, (List) b);
                return;
            }
            default: {
                List entries = (List) a;
                StorageActivity activity = (StorageActivity) b;
                ArrayList list = (ArrayList) c;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(list, "$list");
                activity.addSearchGroups(entries, list, activity.typeDocument);
                activity.hasDocuments = true;
                activity.finishSearchLoad();
            }
        }
    }
}
