// Stand-in for RongCloud Push's io.rong.push.notification.PushNotificationMessage (cn.rongcloud.sdk
// push), which is not served here. One push message; it travels in the receiver's broadcast extras.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * Serializable here, so it travels through getSerializableExtra; the RongCloud SDK's class is
 * Parcelable.
 */
public class PushNotificationMessage implements Serializable {

    private String pushId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private String targetUserName;
    private String pushTitle;
    private String pushContent;
    private String pushData;

    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }

    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }

    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }

    public String getPushTitle() { return pushTitle; }
    public void setPushTitle(String pushTitle) { this.pushTitle = pushTitle; }

    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }

    public String getPushData() { return pushData; }
    public void setPushData(String pushData) { this.pushData = pushData; }
}
