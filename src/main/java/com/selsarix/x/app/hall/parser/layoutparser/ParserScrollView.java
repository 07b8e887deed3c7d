/*
 * Wraps one BlockLayout in a horizontal scroller, forwards JSON content and item listeners to it,
 * and reports scroll ends to an OnScrollEndListener. There are two checks. onScrollChanged fires
 * when the offset lands on the left edge, on the right edge, or on the target last passed to
 * smoothScrollAndNotify. smoothScrollAndNotify fires for a rightward request while the view
 * already reaches the right edge.
 */
package com.selsarix.x.app.hall.parser.layoutparser;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.selsarix.x.app.hall.R;
import com.selsarix.x.uipackage.focus.FocusChangedListener;

import java.util.List;

public class ParserScrollView extends HorizontalScrollView {

    private BlockLayout container;
    private OnScrollEndListener scrollEndListener;

    /**
     * Target offset of the last smoothScrollAndNotify call; onScrollChanged treats arriving there
     * as a scroll end.
     */
    private int lastScrollX = 0;

    private Context context;

    public ParserScrollView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        container = new BlockLayout(this.context);
        container.setAnimation(R.anim.grid_anim);
        // Full width and content height, pinned left and centred vertically within the scroller's
        // frame.
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        container.setLayoutParams(p);
        addView(container);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Right edge example: width 1000, range 3000 and l 2000 give 1000 + 2000 >= 3000, so the
        // listener fires.
        if (l == lastScrollX || l == 0 || (getWidth() + l) >= computeHorizontalScrollRange()) {
            if (scrollEndListener != null)
                scrollEndListener.onScrollEnd(l);
        }
        getMeasuredWidth();
    }

    /**
     * Public access to the protected computeHorizontalScrollRange.
     */
    public int getComputeHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    public void smoothScrollAndNotify(int l, int t) {
        super.smoothScrollTo(l, t);
        // getScrollX() is read after smoothScrollTo, so the request is compared with wherever the
        // scroll stands at that moment.
        if (l > getScrollX()) {
            if ((getWidth() + getScrollX()) >= computeHorizontalScrollRange() ) {
                if (scrollEndListener != null)
                    scrollEndListener.onScrollEnd(l);
            }
        }
        // Recorded last, so a later onScrollChanged that lands on l reports the end.
        lastScrollX = l;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void setOnScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public void setCustomLayoutParams(CustomLayoutParams mCustomLayoutParams) {
        this.container.setCustomLayoutParams(mCustomLayoutParams);
    }

    public void setJson(String strLine) {
        container.setJson(strLine);
    }

    public void setJson(List<String> mItemJSONs) {
        container.setJson(mItemJSONs);
    }

    public void setmOnItemKeyEventListener(OnKeyListener listener) {
        container.setOnItemKeyEventListener(listener);
    }

    public void setmOnItemFocusChangeListener(OnFocusChangeListener listener) {
        container.setOnItemFocusChangeListener(listener);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        container.setOnItemClickListener(listener);
    }

    public void setmFocusChangedEvent(FocusChangedListener mFocusChangedEvent) {
        container.setFocusChangedEvent(mFocusChangedEvent);
    }

    public void setIItemViewLoadoverListener(ItemPackageListener mPackageListener) {
        container.setIItemViewLoadOverListener(mPackageListener);
    }

    /**
     * container is nulled after destroy(); setJson and the other forwarding setters dereference
     * it, so they must not be called after release.
     */
    public void release() {
        scrollEndListener = null;
        removeAllViews();
        if (container != null) {
            container.destroy();
        }
        container = null;
        destroyDrawingCache();
    }
}
