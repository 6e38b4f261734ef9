// Stand-in for the support library's ViewPager: shows the current page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (item == current) return;
        current = item;
        populate();
        // No onPageScrolled or onPageScrollStateChanged calls are made here, unlike the library's
        // pager.
        for (OnPageChangeListener l : listeners) l.onPageSelected(item);
    }

    private void populate() {
        adapter.startUpdate(this);
        Object page = adapter.instantiateItem(this, current);
        adapter.setPrimaryItem(this, current, page);
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            // Other pages are hidden; the library keeps neighbouring pages laid out offscreen.
            getChildAt(i).setVisibility(adapter.isViewFromObject(getChildAt(i), page) ? VISIBLE : GONE);
        }
    }
}
