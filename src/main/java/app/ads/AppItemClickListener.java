/*
 * Click handler for one slider page: on tap it reads the app at the stored position from the
 * adapter's apps list and opens that app's store page.
 */
package app.ads;

import android.view.View;

public class AppItemClickListener implements View.OnClickListener{
    public final AppListAdapter adapter;
    public final int position;

    public AppItemClickListener(AppListAdapter adapter,  int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.openStore(adapter.apps.get(position).packageName);
    }
}
