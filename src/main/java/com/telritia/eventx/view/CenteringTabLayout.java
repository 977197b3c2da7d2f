/*
 * A TabLayout that scrolls the chosen tab to its center. On layout it pads the tab strip so that
 * either end tab can reach the middle. Once that padding stays the same between layouts, it
 * selects the pager's current tab and attaches a touch handler to each tab. setupWithViewPager
 * builds tabs from the adapter's page titles and links page and tab selection in both directions.
 * Tab touches and page changes both call setScrollTabTo, which animates the strip toward the
 * centered position in delayed steps and then selects the tab.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CenteringTabLayout extends TabLayout {
    /**
     * The TabLayout's first child, which holds the tab views. It is set only in onLayout, so
     * setScrollTabTo does nothing before the first layout.
     */
    ViewGroup mTabStrip;
    ViewPager mBindViewPager;

    /**
     * Becomes true once the tab touch handlers are installed; after that, onLayout does no more
     * than the base layout.
     */
    boolean setOffset = false;

    public CenteringTabLayout(Context context) {
        super(context);
    }

    public CenteringTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteringTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Strip padding recorded after the previous layout pass, compared against the current padding
     * to detect when it has settled.
     */
    int paddingL;
    int paddingR;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(!setOffset){

            // Add padding to center the tabs
            mTabStrip = (ViewGroup) getChildAt(0);
            View firstTab = mTabStrip.getChildAt(0);
            View lastTab = mTabStrip.getChildAt(mTabStrip.getChildCount() - 1);
            // Example: view width 1080 and first tab width 200 give a left padding of 540-100=440,
            // so at scrollX 0 the first tab's center sits at the view's center.
            ViewCompat.setPaddingRelative(mTabStrip, getWidth() / 2 - firstTab.getWidth() / 2, 0, getWidth() / 2 - lastTab.getWidth() / 2, 0);

            // Once the padding is stable across layouts, hook up the tab touch handling
            if(paddingL == getChildAt(0).getPaddingLeft() && paddingR == getChildAt(0).getPaddingRight()){
                if(mBindViewPager != null) getTabAt(mBindViewPager.getCurrentItem()).select();

                for(int i = 0; i < mTabStrip.getChildCount(); i ++){
                    final int finalI = i;
                    // Returning true consumes every touch event on the tab, so the base tab click
                    // never runs. Instead, each down, move and up event calls setScrollTabTo,
                    // which scrolls and then selects the tab.
                    mTabStrip.getChildAt(i).setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            setScrollTabTo(finalI);
                            return true;
                        }
                    });
                }

                setOffset = true;
            }

            paddingL = getChildAt(0).getPaddingLeft();
            paddingR = getChildAt(0).getPaddingRight();
        }

    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // The base implementation is not called, so autoRefresh has no effect. Tabs are added
        // once, one per adapter page, using its title.
        PagerAdapter adapter = viewPager.getAdapter();
        mBindViewPager = viewPager;
        for(int i = 0; i < adapter.getCount(); i ++){
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }

        // A page change centers the matching tab. When setScrollTabTo later selects that tab, the
        // tab listener sets the pager to the page it is already on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("onPageselected", "onPageselected " + position);
                setScrollTabTo(position);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Smooth-scrolls the pager to the selected tab's page. Reselecting does the same,
                // so tapping the current tab re-aligns the pager.
                mBindViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {
                mBindViewPager.setCurrentItem(tab.getPosition(), true);
            }
        });


        // The layout's own listener consumes every event that reaches it, so drags on the strip do
        // not scroll it; scrolling happens only through setScrollTabTo.
        setOnTouchListener(new View.OnTouchListener() {
            int accPreviousWidth = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    private void setScrollTabTo(final int position) {
        // Returns quietly before the first layout or for an out-of-range position.
        if (mTabStrip == null || mTabStrip.getChildAt(position) == null) {
            return;
        }
        final int scrollX = calculateScrollXForTab(position);

        // Animate the scroll in steps, then select the tab and snap to the final position
        for(int i = 1; i <= 5; i++){
            Log.d("tabLL", i + "=i");
            final int finalI = i;
            // Each Handler uses the calling thread's Looper, so the steps run on the thread that
            // requested the scroll.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(finalI == 4){
                        scrollTo(scrollX, 0);
                        getTabAt(position).select();
                    }else if(finalI == 5){
                        setScrollX(scrollX);
                    }else {
                        scrollTo(getScrollX() + ((scrollX - getScrollX())/3) * finalI, 0);
                    }
                }
            }, i*24);
        }
    }

    /**
     * Returns the scrollX that puts the tab's center at the view's center: the tab's left edge
     * plus half its width, minus half the view width.
     */
    private int calculateScrollXForTab(int position) {

        View selectedChild = mTabStrip.getChildAt(position);
        View adjacentChild = (position + 1) < mTabStrip.getChildCount() ?
                mTabStrip.getChildAt(position + 1) : null;
        int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        int adjacentWidth = adjacentChild != null ? adjacentChild.getWidth() : 0;

        // The tab's left edge already includes the strip padding, so the first tab yields 0. With
        // a 1080 view and a 200-wide tab: 440+100-540=0. A tab at left 1000 yields
        // 1000+100-540=560.
        int scrollBy =  selectedChild.getLeft()
                + selectedWidth / 2
                - getWidth() / 2;

        return scrollBy;
    }

}
