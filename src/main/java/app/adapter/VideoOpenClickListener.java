/*
 * Opens VideoPagerActivity for a tapped grid cell, first handing the adapter's items list to
 * AppConstant so the pager can read it. The start position travels as the pos extra. Any exception
 * thrown along the way is printed and the tap is otherwise ignored.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.browser.model.HistoryRecord;
import constants.AppConstant;
import com.example.fileexplorer.activity.VideoPagerActivity;
import com.safedk.android.utils.Logger;

public final class VideoOpenClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final VideoAdapter.VideoHolder holder;

    @Override
    public final void onClick(View view) {
        try {


            if (adapter.hasHeader) {
                HistoryRecord model = adapter.items.get(position - 1);
            } else {
                HistoryRecord model2 = adapter.items.get(position);
            }

            AppConstant.setVideoList(adapter.items);

            Intent intent = new Intent(holder.itemView.getContext(), VideoPagerActivity.class);
            // pos is the holder's current adapter position, which counts the camera tile when
            // hasHeader is true.
            intent.putExtra("pos", holder.getAdapterPosition());
            startActivity(holder.itemView.getContext(), intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public VideoOpenClickListener(VideoAdapter videoAdapter, int position, VideoAdapter.VideoHolder videoHolder) {
        this.adapter = videoAdapter;
        this.position = position;
        this.holder = videoHolder;
    }

    /**
     * Logs a fixed line, then starts the activity unless the intent is null; the caller's catch
     * covers a missing activity.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
