// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (cn.rongcloud.sdk im_kit), which is not served
// here. It has no chat screens: startConversation records the conversation it would open (and marks
// it read) in the in-memory RongIMClient stand-in. getStartedConversations lets tests read them.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private final List<Conversation> started = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context, type and targetId are required");
        }
        Conversation c = RongIMClient.getInstance().openConversation(type, targetId, title);
        synchronized (started) {
            started.add(c);
        }
    }

    /** The conversations startConversation opened, oldest first. */
    public List<Conversation> getStartedConversations() {
        synchronized (started) {
            return Collections.unmodifiableList(new ArrayList<>(started));
        }
    }
}
