/*
 * Adds item click callbacks to a RecyclerView. Each child view gets a shared click listener as it
 * attaches, and that listener maps the tapped view back to its adapter position before calling the
 * registered OnItemClickListener. The instance is stored in the RecyclerView's tag, so later
 * obtain calls return the same object.
 */
package app.ads;

import all.hdvideo.maxhd.videoplayer.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickSupport {
    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing. The position comes from the view holder, so
            // it follows the current adapter order. It can be RecyclerView.NO_POSITION (-1) for an
            // item that was just removed.
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        public void onChildViewAttachedToWindow(View view) {
            // This is set on every attach because views are recycled. Views already attached
            // before this object was created do not get the listener.
            view.setOnClickListener(clickListener);
        }

        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public interface OnItemLongClickListener {

    }

    public RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is set before the attach listener is added, so obtain reuses this instance
        // instead of adding a second attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static RecyclerItemClickSupport obtain(RecyclerView view) {
        RecyclerItemClickSupport support =
                (RecyclerItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new RecyclerItemClickSupport(view);
        }
        return support;
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, int position, View v);
    }
}
