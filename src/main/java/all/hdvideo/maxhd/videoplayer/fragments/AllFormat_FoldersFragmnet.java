/*
 * An activity, not a fragment: it sets up a vertical list and gives its adapter the static folder
 * list held by AllFormat_MainActivity. That list has to be filled by the main screen's scan before
 * this screen opens, or the screen shows whatever the list holds at that moment.
 */
package all.hdvideo.maxhd.videoplayer.fragments;

import all.hdvideo.maxhd.videoplayer.AllFormat_MainActivity;
import all.hdvideo.maxhd.videoplayer.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.ads.FolderAdapter;

/**
 * Lists the folders found by the main screen's scan; tapping one opens its videos.
 */
public class AllFormat_FoldersFragmnet extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allformat_folders_fragment);
        setTitle("Folders");
        RecyclerView folderList = findViewById(R.id.rv_folders);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(new FolderAdapter(this, AllFormat_MainActivity.folderList));
    }
}
