// Stand-in for ConsecutiveScrollerLayout (com.donkingliang.consecutivescroller), which no registry
// serves: a vertical layout that scrolls its children as one list and pins the child marked
// app:layout_isSticky under the sticky offset, with the listeners and scroll calls the app uses.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.sadas.R;

public class ConsecutiveScrollerLayout extends LinearLayout {

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public interface OnStickyChangeListener {
        void onStickyChange(View oldStickyView, View newStickyView);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public boolean isSticky;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private OnScrollChangeListener scrollChangeListener;
    private OnStickyChangeListener stickyChangeListener;
    private View stickyView;
    private int stickyOffset;
    private float lastY;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener l) {
        scrollChangeListener = l;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener l) {
        stickyChangeListener = l;
    }

    public void setStickyOffset(int offset) {
        stickyOffset = offset;
        updateSticky();
    }

    public void scrollToChildWithOffset(View child, int offset) {
        scrollTo(0, child.getTop() - offset);
    }

    public void smoothScrollToChild(View child) {
        scrollToChildWithOffset(child, 0);
    }

    /**
     * This jumps straight to the child, while the library animates the scroll.
     */
    public void smoothScrollToChildWithOffset(View child, int offset) {
        scrollToChildWithOffset(child, offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at unbounded height and lay out at full length. In the library,
        // scrollable children scroll their own content as part of the one list.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void scrollTo(int x, int y) {
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom();
        super.scrollTo(0, Math.max(0, Math.min(y, content - getHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
        // The scroll state is always 0 here. The library also reports dragging and settling
        // states.
        if (scrollChangeListener != null) scrollChangeListener.onScrollChange(this, t, oldt, 0);
    }

    private void updateSticky() {
        View newSticky = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
            if (((LayoutParams) child.getLayoutParams()).isSticky && child.getTop() - stickyOffset < getScrollY()) {
                newSticky = child;
            }
        }
        if (newSticky != null) newSticky.setTranslationY(getScrollY() + stickyOffset - newSticky.getTop());
        if (newSticky != stickyView) {
            View old = stickyView;
            stickyView = newSticky;
            if (stickyChangeListener != null) stickyChangeListener.onStickyChange(old, newSticky);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drags follow the finger only. Unlike the library, there is no fling after release.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
