package app.ads;

import all.hdvideo.maxhd.videoplayer.localad.StartActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the store page for the tapped entry of the static StartActivity.adAppList. The position must
 * index that list.
 */
public class StartItemClickListener implements RecyclerItemClickSupport.OnItemClickListener {

    public final StartActivity activity;

    public StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        activity.openStore(StartActivity.adAppList.get(position).packageName);
    }
}
