/*
 * Contract for a pager indicator view that receives scroll, selection and state events, plus
 * item-count changes.
 */
package app.pager2;

import android.view.View;

public interface PagerIndicatorListener {
    View getIndicatorView();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onChanged(int realPosition, int realItemCount);
}
