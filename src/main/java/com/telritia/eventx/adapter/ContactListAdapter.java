/*
 * Shows contacts grouped under date headers in a load-more RecyclerView, using three view types.
 * Type 1 is a normal contact. Type 2 is a contact awaiting a QR update, holding an invalid token
 * or with invalid manual recognition. Type 3 is a ContactListHeader. bindView checks each row's
 * binding class to pick a setter; contact rows get a namecard image, a follow-up button and click
 * handlers that report to OnContactOperationListener. Tapping a header whose group is fully loaded
 * hides or shows the rows below it by changing their height. headerList records the headers whose
 * rows are hidden, so startRefresh can restore them before reloading.
 */
package com.telritia.eventx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.MutipleViewTypeRecyclerLoadMoreViewAdapter;
import com.telritia.eventx.databinding.ItemContactBinding;
import com.telritia.eventx.databinding.ItemContactHeaderBinding;
import com.telritia.eventx.databinding.ItemContactOthersBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.DateTimeHelper;
import com.telritia.eventx.helper.UiHelper;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.ContactListHeader;
import com.telritia.eventx.model.api.Contact;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends MutipleViewTypeRecyclerLoadMoreViewAdapter<Object> {
    public interface OnContactOperationListener {
        void onNormalContactClick(Contact contact);

        void onErrorQrContactClick(Contact contact, ContactDetailError.ErrorType errorType);

        void onContactLongClick(Contact contact);

        void onContactFollowUpClick(Contact contact);
    }

    /**
     * View-type codes returned by setMappingCondition.
     */
    public static final int VIEW_TYPE_NORMAL_CONTACT_STATUS = 1;
    public static final int VIEW_TYPE_OTHER_STATUS = 2;
    public static final int VIEW_TYPE_HEADER = 3;

    Context mCtx;
    List<Object> mDataList;

    OnContactOperationListener mOperationListener;

    /**
     * Bindings of headers whose rows are currently hidden (toggle rotated to -180). The header
     * click listener adds and removes entries, and startRefresh replaces the list.
     */
    ArrayList<ItemContactHeaderBinding> headerList = new ArrayList<>();

    public ContactListAdapter(Context context, RecyclerView recyclerView, List<Object> objects, HashMap<Integer, Integer> viewLayoutMap, boolean enableLoadMore){
        super(recyclerView, objects, viewLayoutMap, enableLoadMore);
        this.mCtx = context;
        this.mDataList = objects;
        recyclerView.setAdapter(this);
    }

    public void setOnContactOperationListener(OnContactOperationListener onContactOperationListener){
        this.mOperationListener = onContactOperationListener;
    }

    @Override
    public int setMappingCondition(int position) {
        // Null entries and unknown types give -1. A contact is type 2 if any of the three status
        // checks is true, otherwise type 1; for example, a contact with an invalid token but valid
        // recognition is type 2.
        Object object = mDataList.get(position);
        if (object instanceof Contact) {
            Contact contact = (Contact)object;
            if (contact != null) {
                boolean isAttendeeRegQREnabled = contact.isAttendeeAwaitUpdate() || contact.isAttendeeTokenInvalid();
                boolean isMenaulRecognitionEnable = contact.isManualRecognitionInvalid();
                if (isAttendeeRegQREnabled || isMenaulRecognitionEnable) {
                    return VIEW_TYPE_OTHER_STATUS;
                }
                return VIEW_TYPE_NORMAL_CONTACT_STATUS;
            }
        } else if(object instanceof ContactListHeader) {
            return VIEW_TYPE_HEADER;
        }
        return -1;
    }

    @Override
    public void bindView(BaseBindingHolder baseBindingHolder, int position, final Object object) {
        // Rows hidden by toggleItems keep a height of 0 in their layout params. When such a view
        // is recycled for another position, its height is reset to WRAP_CONTENT here so the new
        // row shows.
        ViewGroup.LayoutParams rootParams = baseBindingHolder.binding.getRoot().getLayoutParams();
        if (rootParams != null && rootParams.height == 0) {
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            baseBindingHolder.binding.getRoot().setLayoutParams(rootParams);
        }
        // The casts of object rely on setMappingCondition and the layout map agreeing:
        // ItemContactOthersBinding and ItemContactBinding rows must hold a Contact, and header
        // rows a ContactListHeader. Any other binding class is ignored.
        if (baseBindingHolder.binding instanceof ItemContactOthersBinding) {
            setContactErrorStatus(baseBindingHolder, (Contact)object);
        } else if(baseBindingHolder.binding instanceof ItemContactBinding) {
            setContactNormalStatus(baseBindingHolder, (Contact)object);
        } else if(baseBindingHolder.binding instanceof ItemContactHeaderBinding) {
            setHeader(baseBindingHolder, (ContactListHeader)object, position);
        }
    }

    @Override
    public void startRefresh(final boolean resetPage) {
        // Iterates a copy because performClick runs the header listener, which removes the binding
        // from headerList. Each header still rotated is clicked so its rows regain WRAP_CONTENT
        // height before the data reloads.
        for (ItemContactHeaderBinding headerBinding: new ArrayList<>(headerList)) {
            if(headerBinding.toggle.getVisibility() == View.VISIBLE && headerBinding.toggle.getRotation() != 0)
                headerBinding.getRoot().performClick();
        }

        // A fresh list, so headers bound after the refresh start untracked.
        headerList = new ArrayList<>();

        // The superclass refresh runs 48 ms later on the calling thread's Looper, the same length
        // as the toggle animation in setHeader.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactListAdapter.super.startRefresh(resetPage);
            }
        }, 48);
    }

    private void setHeader(final BaseBindingHolder baseBindingHolder, final ContactListHeader contactListHeader, final int position) {
        final ItemContactHeaderBinding binding = (ItemContactHeaderBinding) baseBindingHolder.binding;

        // Builds text such as "<formatted date>(5)" for a header counting five contacts; DateUtils
        // formats the date for the device locale with FORMAT_SHOW_DATE.
        String dateTime = DateUtils.formatDateTime(mCtx, contactListHeader.getDate().getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE);
        binding.setDate(dateTime + "(" + contactListHeader.getCount() + ")");

        // The toggle arrow and tap handler exist only when the group is fully loaded. Otherwise
        // the listener is removed, so a recycled header keeps no stale handler.
        binding.toggle.setVisibility(contactListHeader.isAllLoaded() ? View.VISIBLE : View.GONE);

        if(contactListHeader.isAllLoaded()) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rotation 0 means the rows are showing. A tap then adds the header to
                    // headerList, turns the arrow to -180 and zeroes the row heights; any other
                    // rotation reverses all three.
                    boolean isExpand = binding.toggle.getRotation() == 0;
                    if (isExpand)
                        headerList.add(binding);
                    else
                        headerList.remove(binding);

                    binding.toggle.animate().rotation(isExpand ? -180 : 0).setDuration(48).start();

                    // position is the adapter position captured when this header was bound.
                    toggleItems(position, contactListHeader.getCount(), isExpand);

                }
            });
        } else {
            binding.getRoot().setOnClickListener(null);
        }
    }

    private void toggleItems(int position, int count, boolean isExpand){
        // Walks the count rows right after the header; for example, a header at position 4 with
        // count 3 touches positions 5, 6 and 7. findViewByPosition returns null for rows not laid
        // out, and the loop stops at the first such row. Those rows are therefore never hidden and
        // show normally when bound.
        for(int i = 1; i <= count; i++){
            View view = mRecyclerView.getLayoutManager().findViewByPosition(position + i);


            if(view == null)
                return;

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Height 0 hides a row while keeping it in the adapter, so positions and counts stay
            // unchanged.
            params.height = isExpand ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }


    }

    /**
     * Setup Contact Item Methods
     */
    private void setFollowUpBtn(final Contact contact, Button btnFollowup) {
        // Hidden when checkUserStatus is true and the static
        // EventXMainActivity.isUncategorizedContacts flag is set. Otherwise the button is shown
        // only for contacts with an email. Its label is "contacted" once sent (checked first),
        // "sending" while in progress, and "follow" otherwise. The listener is set in every case,
        // but an INVISIBLE button receives no taps.
        if (AppHelper.checkUserStatus(mCtx) && EventXMainActivity.isUncategorizedContacts) {
            btnFollowup.setVisibility(View.INVISIBLE);
        }else{
            if(contact.hasEmail()) {
                String btnString = mCtx.getString(R.string.contact_list_item_follow);
                if (contact.isEmailSent()) {
                    btnString = mCtx.getString(R.string.contact_list_item_contacted);
                } else if (contact.isEmailSending()) {
                    btnString = mCtx.getString(R.string.contact_list_item_sending);
                }
                btnFollowup.setVisibility(View.VISIBLE);
                btnFollowup.setText(btnString);
            } else {
                btnFollowup.setVisibility(View.INVISIBLE);
            }
        }
        btnFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOperationListener != null){
                    mOperationListener.onContactFollowUpClick(contact);
                }
            }
        });
    }

    private void setNamecard(final ImageView imgNamecard, final Contact contact){
        // Cancels any displayImage task still pending for this recycled ImageView before a new
        // load starts.
        ImageLoader.getInstance().cancelDisplayTask(imgNamecard);
        if(contact.getNamecardThumbUri() != null) {
            Uri uri = contact.getNamecardThumbUri();
            imgNamecard.setTag(uri.toString());

            ImageLoader.getInstance().loadImage(uri.toString(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A result whose URI no longer matches the tag belongs to an earlier bind and
                    // is discarded; a null tag never matches.
                    if (!imageUri.equals(imgNamecard.getTag()))
                        return;
                    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.img_qrcode_default)
                            .cacheOnDisk(true)
                            .build();
                    // Landscape images (height less than width) get 2 dp rounded corners with a 1
                    // dp margin. Portrait and square ones instead get the default QR drawable as
                    // the background.
                    if(loadedImage.getHeight() < loadedImage.getWidth()) {
                        options = new DisplayImageOptions.Builder()
                                .showImageOnFail(R.drawable.img_qrcode_default)
                                .cacheOnDisk(true)
                                .displayer(
                                        new RoundedBitmapDisplayer(
                                                (int)UiHelper.convertDpToPixel(2, mContext),
                                                (int)UiHelper.convertDpToPixel(1, mContext))
                                )
                                .build();
                    } else {
                        imgNamecard.setBackgroundResource(R.drawable.img_qrcode_default);
                    }

                    ImageLoader.getInstance().displayImage(imageUri, imgNamecard, options);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // With no thumbnail, the tag is cleared so a pending load for the old URI is
            // discarded, and the default drawable shows as the background.
            imgNamecard.setTag(null);
            imgNamecard.setImageDrawable(null);
            imgNamecard.setBackgroundResource(R.drawable.img_qrcode_default);
        }
    }

    private void setContactNormalStatus(BaseBindingHolder baseBindingHolder, final Contact contact) {
        ItemContactBinding binding = (ItemContactBinding)baseBindingHolder.binding;
        binding.setContact(contact);
        binding.namecardImgLayout.setContact(contact);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOperationListener != null){
                    mOperationListener.onNormalContactClick(contact);
                }
            }
        });
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mOperationListener != null){
                    mOperationListener.onContactLongClick(contact);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        setNamecard(binding.namecardImgLayout.imgNamecard, contact);
        setFollowUpBtn(contact, binding.followUpBtnLayout.btnFollowUp);
    }

    private void setContactErrorStatus(BaseBindingHolder baseBindingHolder, final Contact contact) {
        ItemContactOthersBinding binding = (ItemContactOthersBinding) baseBindingHolder.binding;
        // Type-2 rows share the namecard and follow-up setup. The QR checks then take precedence
        // over the recognition check when both apply.
        setNamecard(binding.namecardImgLayout.imgNamecard, contact);
        setFollowUpBtn(contact, binding.followUpLayout.btnFollowUp);
        if(contact.isAttendeeAwaitUpdate() || contact.isAttendeeTokenInvalid()){
            setQrCodeItemInvalid(baseBindingHolder, contact);
        } else if(!contact.isMenaulRecognitionCompleted()){
            setNamecardItemInvalid(baseBindingHolder, contact);
        }
    }

    private void setNamecardItemInvalid(BaseBindingHolder baseBindingHolder, final Contact contact) {
        // Contact.NULL leaves the row as it is. Each known failure code maps to a title and
        // message string pair; any other code gives empty strings, but the message view and click
        // handler are still set.
        int recognitionType = contact.getManualRecognition();
        final String title;
        final String message;
        if(recognitionType != Contact.NULL){
            switch (recognitionType){
                case Contact.FAILED_UNCLEAR:
                    title = mCtx.getString(R.string.contact_list_recognition_unclear);
                    message = mCtx.getString(R.string.contact_list_recognition_unclear_msg);
                    break;
                case Contact.FAILED_INVALID_IMG:
                    title = mCtx.getString(R.string.contact_list_recognition_invalid_img);
                    message =mCtx.getString(R.string.contact_list_recognition_invalid_img_msg);
                    break;
                case Contact.FAILED_INVALID_LANG:
                    title = mCtx.getString(R.string.contact_list_recognition_invalid_lang);
                    message = mCtx.getString(R.string.contact_list_recognition_invalid_lang_msg);
                    break;
                case Contact.FAILED_OTHER_FAIL:
                    title = mCtx.getString(R.string.contact_list_recognition_other_failed);
                    message = mCtx.getString(R.string.contact_list_recognition_other_failed_msg);
                    break;
                default :
                    title = "";
                    message = "";
                    break;
            }

            ((ItemContactOthersBinding)baseBindingHolder.binding).message.setVisibility(View.VISIBLE);
            ((ItemContactOthersBinding)baseBindingHolder.binding).setMessage(message);
            ((ItemContactOthersBinding)baseBindingHolder.binding).setTitle(title);

            // Namecard failures open the contact like a normal row, not through
            // onErrorQrContactClick.
            baseBindingHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOperationListener != null){
                        mOperationListener.onNormalContactClick(contact);
                    }
                }
            });
        }
    }

    private void setQrCodeItemInvalid(BaseBindingHolder baseBindingHolder, final Contact contact) {
        String itemWhiteMessage = "";
        final ContactDetailError.ErrorType errorType;

        // WAIT_FOR_UPDATE is chosen only when DateTimeHelper reports under 6 hours for both the
        // creation time and updatedAt. For example, 2 and 3 hours gives WAIT_FOR_UPDATE, while 2
        // and 6 gives UNAVAILABLE.
        if (DateTimeHelper.countTimeDifferenceInHours(new Date(), contact.getCreatedTime()) < 6
                && DateTimeHelper.countTimeDifferenceInHours(new Date(), contact.updatedAt) < 6) {
            errorType = ContactDetailError.ErrorType.WAIT_FOR_UPDATE;
            itemWhiteMessage = mCtx.getString(R.string.contact_list_item_waiting_for_update);
        } else {
            errorType = ContactDetailError.ErrorType.UNAVAILABLE;
            itemWhiteMessage = mCtx.getString(R.string.contact_list_item_unavailable_contact);
        }

        // errorType is captured, so a click reports the state shown at bind time.
        baseBindingHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOperationListener != null){
                    mOperationListener.onErrorQrContactClick(contact, errorType);
                }
            }
        });
        ((ItemContactOthersBinding)baseBindingHolder.binding).message.setVisibility(View.GONE);
        ((ItemContactOthersBinding)baseBindingHolder.binding).setTitle(itemWhiteMessage);

    }
}
