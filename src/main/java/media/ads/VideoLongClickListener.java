/*
 * On a long press of a video row, shows a popup menu with three actions: play from this row,
 * delete the file after confirmation, or show its details. The row's MediaFile, position and
 * VideoThumbParams are captured at bind time. Deletion passes the params' URI to adapter.storage
 * and then removes the row from the shared videos list.
 */
package media.ads;

import all.hdvideo.maxhd.videoplayer.AllFormat_VideoPlayerActivity;
import all.hdvideo.maxhd.videoplayer.R;
import media.app.video.player.model.MediaFile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.io.Serializable;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    /**
     * Bind-time index into adapter.videos, used both to start playback and to remove the deleted
     * entry.
     */
    public final int position;
    public final VideoAdapter.VideoThumbParams thumbParams;
    public final MediaFile video;

    public VideoLongClickListener(VideoAdapter videoAdapter, MediaFile mediaFile, VideoAdapter.VideoThumbParams videoThumbParams, int position) {
        this.adapter = videoAdapter;
        this.video = mediaFile;
        this.thumbParams = videoThumbParams;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        // Menu entries come from R.menu.popup; the ids one, two and three select play, delete and
        // details below.
        popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
        popupMenu.setGravity(Gravity.CENTER_HORIZONTAL);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.two) {
                    new AlertDialog.Builder(VideoLongClickListener.this.adapter.context).setTitle("Delete AllFormat_Video?").setMessage("Do you really want to delete " + VideoLongClickListener.this.video.title).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Calls storage.deleteVideo first, then removes the entry at the
                            // captured position and re-binds every row. For example, deleting row
                            // 2 of 5 leaves 4 items, and the former row 3 is re-bound as row 2
                            // with fresh listeners.
                            VideoLongClickListener.this.adapter.storage.deleteVideo(VideoLongClickListener.this.thumbParams.uri);
                            VideoLongClickListener.this.adapter.videos.remove(VideoLongClickListener.this.position);
                            VideoLongClickListener.this.adapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton(android.R.string.no, null).show();
                }
                if (menuItem.getItemId() == R.id.one) {
                    // Opens the player directly at this row within the full list, with no
                    // interstitial.
                    Intent intent = new Intent(VideoLongClickListener.this.adapter.context, AllFormat_VideoPlayerActivity.class);
                    intent.putExtra("index", VideoLongClickListener.this.position);
                    intent.putExtra("list", (Serializable) VideoLongClickListener.this.adapter.videos);
                    VideoLongClickListener.this.adapter.context.startActivity(intent);
                }
                if (menuItem.getItemId() == R.id.three) {
                    // Shows the MediaFile fields as stored, without formatting length or date.
                    new AlertDialog.Builder(VideoLongClickListener.this.adapter.context).setTitle("Details").setMessage("Name :  " + VideoLongClickListener.this.video.title + "\n\nLength : " + VideoLongClickListener.this.video.length + "\nResolution : " + VideoLongClickListener.this.video.resolution + "\nDate Added : " + VideoLongClickListener.this.video.dateAdded).show();
                }
                // Returning false reports the item as not handled, although the chosen action has
                // already run.
                return false;
            }
        });
        popupMenu.show();
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
