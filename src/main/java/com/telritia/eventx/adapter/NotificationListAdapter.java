/*
 * Binds notification items to rows of a load-more RecyclerView through data binding. Each
 * Notification row shows the party name given to the constructor, a sent time whose format depends
 * on whether it falls today, and a logo loaded asynchronously with Universal Image Loader. The
 * adapter gives the caller's list to its superclass and keeps the same list itself, and it
 * attaches itself to the RecyclerView during construction.
 */
package com.telritia.eventx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.MutipleViewTypeRecyclerLoadMoreViewAdapter;
import com.telritia.eventx.databinding.ItemNotificationBinding;
import com.telritia.eventx.model.api.Notification;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class NotificationListAdapter extends MutipleViewTypeRecyclerLoadMoreViewAdapter<Object> {

    Context mCtx;
    OnNotificationOperationListener mOperationListener;
    String mPartyName;
    /**
     * This is the same list instance passed to the superclass, so setMappingCondition sees every
     * change made to it by the caller or by the superclass.
     */
    List<Object> mDataList;
    public static final int VIEW_TYPE_NORMAL_ATTENDEE_STATUS = 1;

    public NotificationListAdapter(
            Context ctx,
            RecyclerView recyclerView,
            List<Object> dataList,
            HashMap<Integer, Integer> layoutIdList,
            String partyName,
            boolean autoLoadMoreEnabled
    ){
        super(
                recyclerView,
                dataList,
                layoutIdList,
                autoLoadMoreEnabled
        );

        mCtx = ctx;
        mDataList = dataList;
        mPartyName = partyName;
        // Because the adapter attaches itself here, constructing it is enough to show it, and the
        // caller needs no separate setAdapter call.
        recyclerView.setAdapter(this);
    }

    public interface OnNotificationOperationListener {
    }

    public void setOnNotificationOperationListener(OnNotificationOperationListener listener){
        mOperationListener = listener;
    }

    /**
     * Returns the view type for a row: 1 (VIEW_TYPE_NORMAL_ATTENDEE_STATUS) when the item is a
     * Notification, and -1 for any other object.
     */
    @Override
    public int setMappingCondition(int position) {
        Object object = mDataList.get(position);
        if(object instanceof Notification) {
            Notification notification = (Notification) object;

            return VIEW_TYPE_NORMAL_ATTENDEE_STATUS;
        }else{
            return -1;
        }
    }

    @Override
    public void bindView(final BaseBindingHolder holder, final int position, Object object) {
        if(holder.binding instanceof ItemNotificationBinding){
            setNotificationNormalStatus(holder, (Notification)object);
        }
    }

    @Override
    public void startRefresh(final boolean userRefresh) {
        // The Handler is bound to the looper of the calling thread, so this must run on a thread
        // that has a looper, normally the main thread. The superclass refresh then starts on that
        // thread 48 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationListAdapter.super.startRefresh(userRefresh);
            }
        }, 48);
    }

    private void setNotificationNormalStatus(final BaseBindingHolder holder, Notification notification) {
        final ItemNotificationBinding binding = (ItemNotificationBinding)holder.binding;
        binding.setNotification(notification);
        binding.partyName.setText(mPartyName);
        // A notification sent today shows only its time, for example 3:05PM. Any other
        // notification shows day/month/two-digit year on one line and the time on a second line.
        if(DateUtils.isToday(notification.sentDate.getTime())){
            SimpleDateFormat formatter = new SimpleDateFormat("h:mma");
            binding.datetime.setText(formatter.format(notification.sentDate));
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy\nh:mma");
            binding.datetime.setText(formatter.format(notification.sentDate));
        }

        setItemImage(binding.eventLogo, notification);
    }

    private void setItemImage(final ImageView imageView, Notification notification) {

        // A recycled ImageView may still have a pending display left over from its previous row,
        // and cancelling it keeps that image from landing on this row.
        ImageLoader.getInstance().cancelDisplayTask(imageView);
        if (notification != null && notification.logoUrl != null) {
            final String imgUrl = notification.logoUrl.toString();
            // The tag records which URL this view currently expects, and each callback compares
            // against it so it can drop results for a URL the view no longer shows.
            imageView.setTag(imgUrl);
            ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (!imgUrl.equals(imageView.getTag())) {
                        return;
                    }
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundResource(R.drawable.eventx_logo);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (!imgUrl.equals(imageView.getTag())) {
                        return;
                    }
                    // The loaded bitmap is not set directly. Instead, displayImage is called again
                    // with disk caching and the same fallback logo on failure.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnFail(R.drawable.eventx_logo)
                            .cacheOnDisk(true)
                            .build();
                    // Removes the fallback background left by an earlier failure or by the no-URL
                    // branch, so it does not show behind the image.
                    imageView.setBackgroundResource(0);

                    ImageLoader.getInstance().displayImage(imageUri, imageView, options);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {//no photo
            // With the tag cleared, any callback still pending for this view's previous URL fails
            // the equality check and returns early.
            imageView.setTag(null);
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.eventx_logo);
        }
    }
}
