// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (cn.rongcloud.sdk im_lib), which is not
// served here (the real one also needs its native libraries). There is no IM server: the state is
// in memory. Tokens are valid only when issueToken made them (the part the app's backend gets from
// the IM server), messages arrive only through receiveMessage, and callbacks run on the caller's
// thread.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "not connected"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        CONNECTED_NOT_INIT(33001, "not initialised"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the id of the connected user. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    // token -> user id, as the IM server issued them
    private static final Map<String, String> issuedTokens = new HashMap<>();

    private String appKey;
    private String currentUserId;
    // "type:targetId" -> conversation
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.appKey = appKey;
    }

    /** What the IM server does for the app's backend: a new token for userId. */
    public static synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        issuedTokens.put(token, userId);
        return token;
    }

    public static void connect(String token, ConnectCallback callback) {
        String userId;
        synchronized (RongIMClient.class) {
            userId = token == null ? null : issuedTokens.get(token);
        }
        if (INSTANCE.appKey == null || INSTANCE.appKey.isEmpty()) {
            INSTANCE.currentUserId = null;
            if (callback != null) callback.onError(ErrorCode.CONNECTED_NOT_INIT);
            return;
        }
        if (userId == null) {
            INSTANCE.currentUserId = null;
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        if (!userId.equals(INSTANCE.currentUserId)) {
            INSTANCE.conversations.clear();
        }
        INSTANCE.currentUserId = userId;
        if (callback != null) callback.onSuccess(userId);
    }

    /** Disconnects; the conversations stay for the same user's next connect. */
    public void disconnect() {
        currentUserId = null;
    }

    /** Disconnects and forgets the user's conversations. */
    public void logout() {
        currentUserId = null;
        conversations.clear();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public boolean isConnected() {
        return currentUserId != null;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        int total = 0;
        for (Conversation c : conversations.values()) {
            total += c.getUnreadMessageCount();
        }
        callback.onSuccess(total);
    }

    /** A message from targetId reaches the connected user (what the IM server would push). */
    public void receiveMessage(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return;
        }
        Conversation c = conversation(type, targetId, null);
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    /** Opening a conversation reads it: its unread count drops to zero. */
    public Conversation openConversation(Conversation.ConversationType type, String targetId, String title) {
        Conversation c = conversation(type, targetId, title);
        c.setUnreadMessageCount(0);
        return c;
    }

    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId, String title) {
        String key = type.getName() + ":" + targetId;
        Conversation c = conversations.get(key);
        if (c == null) {
            c = Conversation.obtain(type, targetId, title);
            conversations.put(key, c);
        } else if (title != null) {
            c.setConversationTitle(title);
        }
        return c;
    }
}
