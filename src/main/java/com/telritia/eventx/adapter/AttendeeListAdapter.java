/*
 * Binds PartyAttendee rows into a load-more RecyclerView. setMappingCondition gives each
 * PartyAttendee view type 1 and anything else -1, and bindView fills ItemAttendeeBinding rows
 * through setAttendeeNormalStatus. Each row shows a display name, a profile thumbnail loaded with
 * Universal Image Loader and a chat button, and it forwards taps to the
 * OnAttendeeOperationListener set by the caller. The constructor attaches the adapter to the given
 * RecyclerView itself. mDataList is the same list object handed to the superclass, so
 * setMappingCondition and the base class read one list.
 */
package com.telritia.eventx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.MutipleViewTypeRecyclerLoadMoreViewAdapter;
import com.telritia.eventx.databinding.ItemAttendeeBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.model.api.PartyAttendee;
import com.telritia.eventx.model.api.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;

public class AttendeeListAdapter extends MutipleViewTypeRecyclerLoadMoreViewAdapter<Object> {


    /**
     * Row tap callbacks; each call is guarded by a null check, so leaving the listener unset just
     * ignores taps.
     */
    public interface OnAttendeeOperationListener {
        void onNormalAttendeeClick(PartyAttendee partyAttendee);

        void onAttendeeLongClick(PartyAttendee partyAttendee);

        void onAttendeeChatClick(PartyAttendee partyAttendee);
    }

    public static final int VIEW_TYPE_NORMAL_ATTENDEE_STATUS = 1;

    Context mCtx;
    List<Object> mDataList;

    /**
     * Compared with each attendee's expoUser.id to mark the matching row.
     */
    int currentUserId = 0;

    OnAttendeeOperationListener mOperationListener;

    /**
     * The constructor calls setAdapter itself, so callers need not attach the adapter.
     */
    public AttendeeListAdapter(Context context, RecyclerView recyclerView, List<Object> objects, HashMap<Integer, Integer> viewLayoutMap, int currentUserId, boolean enableLoadMore){
        super(recyclerView, objects, viewLayoutMap, enableLoadMore);
        this.mCtx = context;
        this.mDataList = objects;
        this.currentUserId = currentUserId;
        recyclerView.setAdapter(this);
    }

    public void setOnAttendeeOperationListener(OnAttendeeOperationListener onAttendeeOperationListener){
        this.mOperationListener = onAttendeeOperationListener;
    }

    @Override
    public int setMappingCondition(int position) {
        // Returns 1 for a PartyAttendee and -1 for anything else, including null entries, since
        // instanceof is false for null.
        Object object = mDataList.get(position);
        if (object instanceof PartyAttendee) {
            PartyAttendee partyAttendee = (PartyAttendee)object;
            if (partyAttendee != null) {
                return VIEW_TYPE_NORMAL_ATTENDEE_STATUS;
            }
        }
        return -1;
    }

    @Override
    public void bindView(BaseBindingHolder baseBindingHolder, int position, final Object object) {
        // Rows whose binding is not an ItemAttendeeBinding are left unbound.
        if (baseBindingHolder.binding instanceof ItemAttendeeBinding) {
            setAttendeeNormalStatus(baseBindingHolder, (PartyAttendee)object);

        }
    }


    @Override
    public void startRefresh(final boolean resetPage) {
        // new Handler() binds to the calling thread's Looper, so startRefresh must be called on a
        // thread that has one, normally the main thread. The superclass refresh runs 48 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AttendeeListAdapter.super.startRefresh(resetPage);
            }
        }, 48);


    }

    private void setAttendeeNormalStatus(BaseBindingHolder baseBindingHolder, final PartyAttendee partyAttendee) {
        ItemAttendeeBinding binding = (ItemAttendeeBinding) baseBindingHolder.binding;
        binding.setAttendee(partyAttendee);
        // Uses the attendee's own name when there is no expoUser. Otherwise the expoUser's name
        // wins, and "(you)" is appended when its id equals currentUserId; for example, name "X"
        // with id 7 and currentUserId 7 shows "X(you)".
        String displayName = partyAttendee.name;

        if(partyAttendee.expoUser != null) {
            displayName = partyAttendee.expoUser.name;
            if (partyAttendee.expoUser.id == currentUserId)
                displayName = displayName + "(you)";
        }

        binding.setDisplayName(displayName);
        // Listeners are set again on every bind, because a recycled row would otherwise keep the
        // previous attendee in its closures.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOperationListener != null){
                    mOperationListener.onNormalAttendeeClick(partyAttendee);
                }
            }
        });
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mOperationListener != null){
                    mOperationListener.onAttendeeLongClick(partyAttendee);
                }
                // Returning false leaves the long press unconsumed, so Android may also deliver
                // the normal click when the finger lifts, calling onNormalAttendeeClick after
                // onAttendeeLongClick.
                return false;
            }
        });

        setExpoUserProfileImage(binding.imgProfile, partyAttendee.expoUser);

        setChatBtn(partyAttendee, binding.btnChat);
    }

    private void setChatBtn(final PartyAttendee partyAttendee, ImageButton btnChat) {
        // Both branches give the same result: the button is visible exactly when expoUser is set,
        // whatever checkUserStatus returns. An INVISIBLE button takes no taps, so the listener
        // below fires only for attendees with an expoUser.
        if (AppHelper.checkUserStatus(mCtx) && partyAttendee.expoUser == null) {
            btnChat.setVisibility(View.INVISIBLE);
        }
         else {
             if(partyAttendee.expoUser != null){
                 btnChat.setVisibility(View.VISIBLE);
             }else {
                 btnChat.setVisibility(View.INVISIBLE);
             }
        }
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOperationListener != null) {
                    mOperationListener.onAttendeeChatClick(partyAttendee);
                }
            }
        });
    }

    private void setExpoUserProfileImage(final ImageView imageView, final User user){
        if(user != null && user.getProfileThumbUri() != null) {
            Uri uri = user.getProfileThumbUri();
            // The URI string in the tag records which image this recycled view currently wants;
            // onLoadingComplete compares against it.
            imageView.setTag(uri.toString());

            ImageLoader.getInstance().loadImage(uri.toString(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Drops results for a view that has since been rebound to another user or
                    // cleared, so a slow load never paints the wrong picture.
                    if (imageUri == null || !imageUri.equals(imageView.getTag())) {
                        return;
                    }
                    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.blank_profile)
                            .cacheOnDisk(true)
                            .build();
                    // Clears the blank_profile background that the else branch may have set on an
                    // earlier bind.
                    imageView.setBackgroundResource(0);
                    ImageLoader.getInstance().displayImage(imageUri, imageView, options);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // Without a user or thumbnail, the tag is cleared so any load still running for the
            // old URI fails the tag check. The image is then blanked, with blank_profile shown as
            // the background.
            ImageLoader.getInstance().displayImage(null, imageView);
            imageView.setTag(null);
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.blank_profile);
        }
    }
}
