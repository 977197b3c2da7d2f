/*
 * Builds a "more" screen: a banner, a list of menu entries from a MenuBar, and links to language
 * settings and the profile. Each menu entry opens a web view, the contact scanner, or
 * ActivityEventMore, depending on its type. The party, booth, banner url and menus are set on
 * fields by newInstance and read when the view is built and items are clicked. The profile
 * completion rate is shown on view creation and refreshed on each resume. A successful scan result
 * switches a hosting EventXMainActivity to its contact tab.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telritia.eventx.EventXMainActivity;
import com.telritia.eventx.ActivityEventMore;
import com.telritia.eventx.ActivityScannerLanguageSetting;
import com.telritia.eventx.ProfileActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.adapter.lib.BaseBindingHolder;
import com.telritia.eventx.adapter.lib.BaseRecyclerViewAdapter;
import com.telritia.eventx.databinding.FragmentEventMoreBinding;
import com.telritia.eventx.databinding.ItemEventMoreMenuBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class FragmentEventMore extends Fragment {

    FragmentEventMoreBinding mBinding;
    String TAG = FragmentEventMore.class.getSimpleName();
    Booth mBooth;
    Party mParty;
    MenuBar mMenus;
    String mBannerUrl;
    /**
     * Request code for the scanner, checked again in onActivityResult to tell its result apart.
     */
    int SCAN_REQUESTCODE = 11;

    /**
     * Sets the values straight on fields of a new instance; nothing is put in an arguments bundle.
     */
    public static FragmentEventMore newInstance(Party party, Booth booth, String bannerImage, MenuBar menuBar) {
        FragmentEventMore more = new FragmentEventMore();
        more.mMenus = menuBar;
        more.mParty = party;
        more.mBooth = booth;
        more.mBannerUrl = bannerImage;
        return more;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_more, container, false);
        // With no banner url, the title shows the party name, or stays empty if there is none.
        // With a url, the title is cleared and the image loads with a disk cache and a 48 ms
        // fade-in.
        if (TextUtils.isEmpty(mBannerUrl)) {
            if (mParty != null && mParty.name != null) {
                mBinding.bannerTitle.setText(mParty.name);
            } else {
                mBinding.bannerTitle.setText("");
            }
        } else {
            mBinding.bannerTitle.setText("");
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(48)).build();
            ImageLoader.getInstance().displayImage(mBannerUrl, mBinding.bannerImage, options);
        }

        setMenu();

        mBinding.recognitionLanuage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityScannerLanguageSetting.class));
            }
        });
        // Set here for the first display and again in onResume, so returning from the profile
        // screen shows the updated rate.
        setProfileCompletionRate();
        mBinding.profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(getActivity(), ProfileActivity_.class);
                startActivity(profileIntent);
            }
        });

        mBinding.version.setText("2.13.3");
        return mBinding.getRoot();
    }

    private void setProfileCompletionRate() {
        // The rate comes from the stored user and fills the placeholder of the completion string
        // resource.
        int rate = AppHelper.getUserCompleteRate(AppUserStoreHelper.get(getContext()));
        mBinding.profileCompletion.setText(getString(R.string.menu_profile_completion, rate));
    }

    @Override
    public void onResume() {
        super.onResume();
        setProfileCompletionRate();
    }

    private void setMenu() {
        // Without menus, no adapter is set and the list stays empty.
        if (mMenus == null) {
            return;
        }
        ArrayList<MenuBar.MenuBarItem> menuItems = mMenus.getItemsArray();
        mBinding.menuRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerViewAdapter<MenuBar.MenuBarItem> adapter = new BaseRecyclerViewAdapter<MenuBar.MenuBarItem>(menuItems, R.layout.item_event_more_menu) {
            @Override
            public void bindView(BaseBindingHolder holder, int position, final MenuBar.MenuBarItem item) {
                ItemEventMoreMenuBinding binding = (ItemEventMoreMenuBinding) holder.binding;
                binding.menuTitle.setText(item.getTitle(mContext));
                // Each item supplies its own icon resource, drawn to the left of its title.
                Drawable iconDrawable = getResources().getDrawable(item.getIconRes());
                binding.menuTitle.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                binding.menuTitle.setSelected(true);
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Web items open a web view with the item's title, url and tab key. Scan
                        // items start the scanner for a result. Every other type opens
                        // ActivityEventMore with the item passed as JSON text.
                        switch (item.getType()) {
                            case MenuBar.Web:
                                // web view item
                                AppHelper.openWebView(getActivity(), item.getTitle(getActivity()), item.getUrl(), item.getTabKey());


                                break;
                            case MenuBar.Scan:
                                // contact scan item
                                Intent qrCodeIntent = AppHelper.getContactScanIntent(getActivity(), mBooth.id, false, mParty.shouldShowQrCodeBtn(), null);
                                startActivityForResult(qrCodeIntent, SCAN_REQUESTCODE);
                                break;
                            default:
                                Intent intent = new Intent(getActivity(), ActivityEventMore.class);
                                intent.putExtra("boothId", mBooth.id);
                                intent.putExtra("partyId", mParty.id);
                                intent.putExtra("moreItemType", item.getType());
                                // The JSON is sent as a string extra together with the ids and
                                // type, so the receiving screen can rebuild the item.
                                intent.putExtra("moreItemObj", item.getJSONItem().toString());

                                startActivity(intent);
                        }

                    }
                });
            }
        };
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("activity_result", "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only a scan that ends with RESULT_OK, in a host that is an EventXMainActivity, switches
        // tabs. Other results are just logged.
        if (requestCode == SCAN_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof EventXMainActivity) {
                ((EventXMainActivity) getActivity()).selectContactTab();
            }

        }
    }


}
