package com.telritia.eventx.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.User;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The RongCloud chat connection, one per app. The app key comes from the build
 * (R.string.rongcloud_app_key; none is kept in the source) and the user's chat token from the
 * preferences (PreferenceManager.getRongCloudToken).
 */
@EBean(scope = EBean.Scope.Singleton)
public class ChatHelper {

    private static final String TAG = "ChatHelper";

    @RootContext
    Context context;

    public interface ConnectCallBack {
        void onComplete(Boolean success);
    }

    /**
     * Starts the chat SDK. Without an app key chat stays off and every connect fails.
     */
    public void setup() {
        String appKey = context.getString(R.string.rongcloud_app_key);
        if (TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "no RongCloud app key, chat is off");
            return;
        }
        RongIM.init(context, appKey);
    }

    /**
     * Connects the signed-in user with the stored chat token. The callback gets false when there
     * is no user or token, or the chat server refuses the token.
     */
    public void connect(User user, final ConnectCallBack callBack) {
        String token = PreferenceManager.getRongCloudToken(context);
        if (user == null || TextUtils.isEmpty(token)) {
            callBack.onComplete(false);
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                callBack.onComplete(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "connect failed: " + errorCode);
                callBack.onComplete(false);
            }

            @Override
            public void onTokenIncorrect() {
                Log.w(TAG, "connect failed: token incorrect");
                callBack.onComplete(false);
            }
        });
    }

    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    /**
     * Unread messages over all conversations; onError while not connected.
     */
    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }
}
