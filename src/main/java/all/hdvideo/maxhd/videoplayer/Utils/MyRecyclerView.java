/*
 * Adds no behaviour to RecyclerView. The two-argument constructor is the one that layout inflation
 * calls with the XML attributes.
 */
package all.hdvideo.maxhd.videoplayer.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can be declared in a layout.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
