/*
 * Feeds a list of ad apps to an image slider. Each page is inflated from slider_item and shows the
 * item's icon, loaded by Picasso from iconUrl, and its name. A tap passes the item's package name
 * to openStore through an AppItemClickListener. getCount, binding and the click lookup all read
 * the same apps list by index, so that list must not shrink while pages are on screen.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.R;
import all.hdvideo.maxhd.videoplayer.localad.MyApplication;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends SliderViewAdapter<AppListAdapter.AppItemViewHolder> {
    public Context context;
    /**
     * The constructor replaces this with the list it is given, so the caller's list is the one
     * read, not a copy. A null list makes getCount throw.
     */
    public List<MyApplication.AdItem> apps = new ArrayList<>();

    public AppListAdapter(Context context, ArrayList<MyApplication.AdItem> list) {
        this.context = context;
        apps = list;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AppItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder holder, int position) {
        Picasso.with(context).load(apps.get(position).iconUrl).into(holder.icon, null);
        holder.name.setText(apps.get(position).appName);
        // A new listener is made on each bind with this position, so a recycled page view does not
        // keep the index of the page it showed before.
        holder.itemView.setOnClickListener(new AppItemClickListener(this, position));
    }

    public class AppItemViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView icon;
        public TextView name;
        public View itemView;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.local_img);
            this.name = itemView.findViewById(R.id.local_app_name);
            this.itemView = itemView;
        }
    }

    /**
     * Tries the market: scheme first so an installed store app handles it, and falls back to the
     * web details page only when no activity can. NEW_TASK is set because context need not be an
     * Activity. If the fallback has no handler either, its ActivityNotFoundException reaches the
     * caller.
     */
    public final void openStore(String packageName) {
        try {
            Uri localUri = Uri.parse("market://details?id=" + packageName);
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Uri localUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        }
    }
}
