/*
 * Consumes a long press on a folder row by returning true, so the row's click listener does not
 * also fire; it creates a PopupMenu anchored to the row.
 */
package media.ads;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderAdapter adapter;

    public FolderLongClickListener(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        new PopupMenu(this.adapter.context, view);
        return true;
    }
}
