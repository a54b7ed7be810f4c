// Stand-in for autoimageslider's slider (not served by any registry): shows one item at a time and cycles.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<?> adapter;
    private SliderAnimations animation;
    private int autoCycleDirection;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private int position;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // Always steps forward and wraps to 0, ignoring autoCycleDirection, while the library
            // can also cycle backward or back and forth.
            if (!autoCycle || adapter == null || adapter.getCount() == 0) return;
            showItem((position + 1) % adapter.getCount());
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        showItem(0);
    }

    private void showItem(int position) {
        this.position = position;
        removeAllViews();
        if (adapter.getCount() > position) bind(adapter, position);
    }

    private <VH extends SliderViewAdapter.ViewHolder> void bind(SliderViewAdapter<VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }

    /**
     * The animation is only stored and no page transform is ever applied, unlike the library's
     * swipeable slider.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cycle);
    }
}
