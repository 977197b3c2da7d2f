/*
 * Shows a list with one data-binding layout per view type and adds a loading footer row while more
 * pages may follow. A RecyclerView scroll listener or a NestedScrollView scroll listener asks for
 * the next page. Either one goes through notifyScrollListener, which sets isLoading, increments
 * the page counter and calls onLoadMore. After adding data, the caller must call loaded to clear
 * isLoading, rebind and check again for another page. setAllLoaded(true) removes the footer and
 * detaches both listeners; startRefresh attaches them again and calls onRefresh. Subclasses pick
 * the view type for each position and bind each row.
 */
package com.telritia.eventx.adapter.lib;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telritia.eventx.R;

import java.util.HashMap;
import java.util.List;

public abstract class MutipleViewTypeRecyclerLoadMoreViewAdapter<T> extends RecyclerView.Adapter<BaseBindingHolder> {
    /**
     * A position whose type resolves to 0 is inflated with the loading layout instead of a layout
     * from the mapping.
     */
    protected static final int VIEW_TYPE_LOAD_MORE = 0;
    protected RecyclerView mRecyclerView;
    public ViewDataBinding binding;
    public List<T> mDataList;
    public Context mContext;
    /**
     * When true, load-more requests stop and getItemCount drops the footer row.
     */
    public boolean isAllLoaded;
    /**
     * Blocks duplicate page requests from the time one is sent until loaded clears it.
     */
    public boolean isLoading;
    /**
     * Maps each view type to a layout id. Every non-zero type returned by setMappingCondition
     * needs an entry, because onCreateViewHolder unboxes the result and a missing key throws a
     * NullPointerException.
     */
    HashMap<Integer, Integer> mViewTypeResourceMapping;
    OnLoadMoreListener onLoadMoreListener;
    OnScrollingDetectedListener onScrollingDetectedListener;
    private RecyclerView.OnScrollListener mLoadMoreScrollListener;
    private SwipeRefreshLayout mRefreshLayout;
    private NestedScrollView mNestedScrollView;
    private NestedScrollView.OnScrollChangeListener mNestedScrollListener;
    /**
     * For example, 20 items plus the footer gives 21 rows; if the last visible position is 15,
     * then 21 <= 15 + 6 and a page is requested.
     */
    private int visibleThreshold = 6;
    private int loadingLayoutId = R.layout.item_loading;
    /**
     * Holds the last seen NestedScrollView height. Direction callbacks fire only when the height
     * matches this value, so the first event after a resize just records the new height.
     */
    public int listDefaultHeight;
    public int searchBarHeight;
    /**
     * Goes up by one on each page request; startRefresh(true) sets it back to 0.
     */
    int pagination = 0;


    /**
     * When enableScrollListener is true, the RecyclerView must already have a LinearLayoutManager,
     * because initScrollListener casts it and keeps that reference.
     */
    public MutipleViewTypeRecyclerLoadMoreViewAdapter(RecyclerView recyclerView,
                                                      List<T> datas,
                                                      HashMap mViewTypeResourceMapping, boolean enableScrollListener) {
        this.mRecyclerView = recyclerView;
        this.mDataList = datas;
        this.mViewTypeResourceMapping = mViewTypeResourceMapping;
        if (enableScrollListener) {
            initScrollListener();
        }
    }

    /**
     * Use this when the RecyclerView scrolls inside a NestedScrollView. The outer view's scroll
     * position then decides when to load more, and this replaces any scroll change listener
     * already set on that view.
     */
    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        mNestedScrollView = nestedScrollView;
        mNestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                                       int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {

                if (onScrollingDetectedListener != null) {

                    if (listDefaultHeight == v.getHeight()) {
                        // A move of more than 5 px is needed, so small jitter reports no
                        // direction.
                        if (scrollY - oldScrollY > 5)
                            onScrollingDetectedListener.onScrollDown();
                        else if (oldScrollY - scrollY > 5)
                            onScrollingDetectedListener.onScrollUp();
                    } else {
                        listDefaultHeight = v.getHeight();
                    }
                }

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The last child's height minus the viewport height is the largest possible
                    // scrollY. For example, a 2000 px child in an 800 px view gives 1200; scrollY
                    // 1130 plus 72 is 1202, which counts as the bottom, as long as the view also
                    // moved down more than 10 px since the last event.
                    if ((scrollY + 72 >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > (oldScrollY + 10)) {
                        Log.d("notifiyS", "isLoading=" + String.valueOf(isLoading) + "/allloded=" + String.valueOf(isAllLoaded));
                        Log.d("notifiyS", "scrollY=" + scrollY + ";" + oldScrollY + "//" + v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() + ";" + v.getMeasuredHeight());
                        notifyScrollListener();
                    }
                }
            }
        };
        nestedScrollView.setOnScrollChangeListener(
                mNestedScrollListener
        );
    }

    private void initScrollListener() {
        // The layout manager is read once, so a manager set later is not seen by this listener.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLoadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.d("loadmore", "isLoading=" + String.valueOf(isLoading) + "/allloded=" + String.valueOf(isAllLoaded) + "total=" + totalItemCount + ";last" + lastVisibleItem);
                notifyScrollListener(totalItemCount, lastVisibleItem);
            }
        };
        mRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
    }


    /**
     * Requests a page when the last visible position is within visibleThreshold of the total row
     * count.
     */
    private void notifyScrollListener(int totalItemCount, int lastVisibleItem) {
        if (!isLoading && !isAllLoaded && (totalItemCount <= (lastVisibleItem + this.visibleThreshold))) {
            notifyScrollListener();
        }
    }

    private void notifyScrollListener() {
        if (!isLoading && !isAllLoaded) {
            // With no listener set, nothing changes: the page count stays the same and isLoading
            // stays false.
            if (onLoadMoreListener != null) {
                pagination++;
                isLoading = true;
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    public void reNofifyScrollListener() {
        if (mLoadMoreScrollListener != null)
            mLoadMoreScrollListener.onScrolled(mRecyclerView, mRecyclerView.getScrollX(), mRecyclerView.getScrollY());
        // The 1 px difference cannot pass the 10 px movement test, so this call can only update
        // listDefaultHeight.
        if (mNestedScrollListener != null)
            mNestedScrollListener.onScrollChange(
                    mNestedScrollView,
                    mNestedScrollView.getScrollX(),
                    mNestedScrollView.getScrollY() + 1,
                    mNestedScrollView.getScrollX(),
                    mNestedScrollView.getScrollY()
            );
        // The bottom test runs again after the next layout, once the new rows are measured, and
        // this time without the movement condition.
        if (mNestedScrollListener != null)
            OneShotPreDrawListener.add(mNestedScrollView, new Runnable() {
                @Override
                public void run() {
                    if (mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1) != null
                            && mNestedScrollView.getScrollY() + 72 >= (mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()))
                        notifyScrollListener();
                }
            });
    }

    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // mContext stays null until the first view holder is created.
        mContext = viewGroup.getContext();
        int layoutId = viewType == VIEW_TYPE_LOAD_MORE ? loadingLayoutId : mViewTypeResourceMapping.get(viewType);
        return BaseBindingHolder.newInstance(DataBindingUtil.inflate(LayoutInflater.from(mContext),
                layoutId, viewGroup, false));
    }

    public void setLoadingLayout(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    @Override
    public void onBindViewHolder(BaseBindingHolder viewHolder, int position) {
        // The footer sits at position mDataList.size() and is bound with a null item, so bindView
        // must accept null.
        if (position < mDataList.size())
            bindView(viewHolder, position, mDataList.get(position));
        else
            bindView(viewHolder, position, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The last row counts as the footer only while more pages may follow; an empty list has no
        // rows to ask about.
        if (!isAllLoaded && (position == getItemCount() - 1))
            return VIEW_TYPE_LOAD_MORE;
        return setMappingCondition(position);
    }

    // One extra row for the loading footer while more pages may follow
    @Override
    public int getItemCount() {
        // An empty list shows no footer either. For example, 10 items that are not all loaded give
        // 11 rows.
        return isAllLoaded || mDataList.size() == 0 ? mDataList.size() : mDataList.size() + 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnScrollingDetectedListener(OnScrollingDetectedListener onScrollingDetectedListener) {
        this.onScrollingDetectedListener = onScrollingDetectedListener;
    }

    public void setAllLoaded(boolean b) {
        if (b) {
            isLoading = false;
            // This runs before isAllLoaded is set, because getItemCount still counts the footer at
            // that point and so gives the right index to remove.
            if (getItemCount() > mDataList.size())
                notifyItemRemoved(getItemCount() - 1);
            isAllLoaded = true;
            setScrollListener(false);
        } else {
            isAllLoaded = false;
            setScrollListener(true);
        }
    }

    /**
     * Removing the listener before adding it again keeps it from being registered twice on the
     * RecyclerView.
     */
    private void setScrollListener(boolean on) {
        if (mLoadMoreScrollListener != null) {
            if (on) {
                mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
                mRecyclerView.addOnScrollListener(mLoadMoreScrollListener);
            } else {
                mRecyclerView.removeOnScrollListener(mLoadMoreScrollListener);
            }
        }
        if (mNestedScrollListener != null) {
            if (on) {
                mNestedScrollView.setOnScrollChangeListener(
                        mNestedScrollListener
                );
            } else {
                mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null
                );
            }
        }
    }

    public boolean isAllLoaded() {
        return isAllLoaded;
    }

    /**
     * isLoading is cleared here unless a bound SwipeRefreshLayout is refreshing.
     */
    public void loaded(boolean reset) {
        if (mRefreshLayout == null || !mRefreshLayout.isRefreshing())
            isLoading = false;
        // Stops any fling before the rows are rebound.
        mRecyclerView.stopScroll();
        if (reset)
            notifyDataSetChanged();
        else
            try {
                // This range covers every row, including the footer. If the call throws a
                // RuntimeException, the adapter falls back to a full refresh.
                notifyItemRangeChanged(0, getItemCount());

            } catch (RuntimeException e) {
                notifyDataSetChanged();
            }
        // Checks again right away, so a page too short to fill the view keeps loading.
        reNofifyScrollListener();
    }

    /**
     * The second argument is the adapter position, and the item is null for the footer row.
     */
    public abstract void bindView(BaseBindingHolder baseBindingHolder, int viewType, T t);

    /**
     * Gets an adapter position and returns the view type used as the key into
     * mViewTypeResourceMapping.
     */
    public abstract int setMappingCondition(int type);

    public int getPage() {
        return pagination;
    }

    /**
     * A pull calls startRefresh. Because loaded keeps isLoading set while this layout is
     * refreshing, load-more stays blocked until loaded runs again after refreshing has stopped.
     */
    public void bindSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, boolean isResetPage) {
        this.mRefreshLayout = refreshLayout;
        this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh(isResetPage);
            }
        });
    }

    public void startRefresh(boolean isResetPage) {
        if (isResetPage) pagination = 0;
        // Attaches the scroll listeners again and shows the footer again on the next rebind;
        // isLoading, set next, keeps them from requesting a page during the refresh.
        setAllLoaded(false);
        isLoading = true;
        // Without a listener, isLoading still stays true until loaded or setAllLoaded(true) clears
        // it.
        if (onLoadMoreListener != null)
            onLoadMoreListener.onRefresh();
    }
}
