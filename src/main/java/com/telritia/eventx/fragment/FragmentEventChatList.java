package com.telritia.eventx.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.helper.ChatHelper_;

import io.rong.imlib.RongIMClient;

/**
 * The chats tab. It shows how many chat messages are unread, as ChatHelper reports it, and
 * refreshes the count each time the tab comes back into view. Conversations themselves are opened
 * from the attendee list and the event web pages.
 */
public class FragmentEventChatList extends Fragment {
    TextView unreadText;

    public static FragmentEventChatList newInstance() {
        return new FragmentEventChatList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_chat_list, container, false);
        unreadText = view.findViewById(R.id.chat_unread);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatHelper_.getInstance_(getContext()).getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                showUnreadCount(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showUnreadCount(null);
            }
        });
    }

    /**
     * null means the count could not be read. The callback may come on any thread, and after the
     * fragment has left its activity.
     */
    void showUnreadCount(final Integer count) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unreadText == null || !isAdded()) {
                    return;
                }
                if (count == null) {
                    unreadText.setText(R.string.chat_unavailable);
                } else if (count == 0) {
                    unreadText.setText(R.string.chat_no_unread);
                } else {
                    unreadText.setText(getString(R.string.chat_unread, count));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unreadText = null;
    }
}
