/*
 * Holds the icon and name views of one RecyclerView row. It finds them by id once, when the row
 * view is created, so binding does not search the view tree again.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public AppViewHolder(View v) {
        super(v);

        icon = v.findViewById(R.id.appicon);
        name = v.findViewById(R.id.appname);

    }
}
