/*
 * Shows network, sync, name card upload and freemium messages in one bound text view, fading it in
 * and out by alpha and recolouring its background. setStatusBar is the single entry point: it
 * records the current status and allows some transitions only from a given earlier status, so the
 * order of calls decides what appears. Colours and the fade-out delay come from XML attributes in
 * initView or from the setters, and the binding and context are static fields shared by all
 * instances.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.StatusBarBinding;
import com.telritia.eventx.helper.AppHelper;

public class StatusBar extends LinearLayout {
    public static final int NO_NETWORK = 0x01;
    public static final int SYNCING = 0x02;
    public static final int SYNCED = 0x03;
    public static final int CONNECTED = 0x04;
    public static final int SYNC_FAILED = 0x05;
    public static final int NAMECARD_STATUS = 0x06;
    public static final int FREEMIUM_STATUS = 0x07;
    float namecardUploadStatus; // upload progress as a fraction of 1, -1 means failed.

    @StatusBarStatus
    int currentStatusBarStatus;
    /**
     * These start as resource IDs; initView replaces them with resolved colours when attributes
     * are given.
     */
    @ColorInt
    int connectedBgColorRes = R.color.status_bar_green;
    @ColorInt
    int disConnectedBgColorRes = R.color.status_bar_black;
    @ColorInt
    int freemiumBgColorRes = getResources().getColor(R.color.xtra_blue);

    static Context mContext;
    static StatusBarBinding statusBarBinding;

    @IntDef({NO_NETWORK, SYNCING, SYNCED, CONNECTED, SYNC_FAILED, NAMECARD_STATUS, FREEMIUM_STATUS})
    private @interface StatusBarStatus {}

    public StatusBar(Context context) {
        super(context, null);
    }

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void setBGColors(@ColorInt int connected, @ColorInt int disConnected) {
        this.connectedBgColorRes = connected;
        this.disConnectedBgColorRes = disConnected;
    }

    /**
     * Milliseconds a SYNCED message stays visible; the fade-out is posted after this value plus 80
     * ms.
     */
    int animateDuration = 5000;

    private void initView(AttributeSet attrs) {
        mContext = getContext();
        statusBarBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.status_bar, this, true);

        // Values are read by position in the StatusBar styleable array, so positions 0, 1 and 2
        // must stay the connected colour, the disconnected colour and the duration. Missing values
        // fall back to green, black and 5000 ms.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.StatusBar,
                    0, 0);
            connectedBgColorRes = a.getColor(0, getResources().getColor(R.color.status_bar_green));
            disConnectedBgColorRes = a.getColor(1, getResources().getColor(R.color.status_bar_black));
            animateDuration = a.getInt(2, 5000);
        }
    }


    public StatusBar setDuration(int ms) {
        // Zero is accepted; only a negative value throws.
        if (ms < 0) {
            throw new IllegalStateException("Duration should be bigger than 0");
        }
        animateDuration = ms;
        return this;
    }

    /**
     * A value of -1 shows the failure text, and any other value shows a percentage, so 0.5 becomes
     * 50%. The recorded status is not changed.
     */
    public void setNamecardStatus(float namecardStatus) {
        Log.d("StatusBar","setNamecardStatus"+namecardStatus+"/"+ currentStatusBarStatus);
        namecardUploadStatus = namecardStatus;
        setStatusBar(NAMECARD_STATUS);
    }


    @StatusBarStatus
    public int getStatus() {
        return currentStatusBarStatus;
    }

    public void setStatusBar(@StatusBarStatus int status) {
        Log.d("CA","setStatusBar"+status);
        switch (status) {
            case NO_NETWORK:
                statusBarBinding.connectionStatusBar.animate().alpha(1).start();
                currentStatusBarStatus = NO_NETWORK;
                statusBarBinding.connectionStatusBar.setText(R.string.status_bar_no_connection);
                statusBarBinding.connectionStatusBar.setBackgroundColor(disConnectedBgColorRes);
                break;
            case SYNCING:
                statusBarBinding.connectionStatusBar.animate().alpha(1).start();
                statusBarBinding.connectionStatusBar.setText(R.string.status_bar_syncing);
                currentStatusBarStatus = SYNCING;
                statusBarBinding.connectionStatusBar.setBackgroundColor(disConnectedBgColorRes);
                break;
            case SYNCED:
                // syncing -> synced
                if (currentStatusBarStatus == SYNCING) {
                    // A SYNCED request in any other state does nothing. On API 16 and up, the text
                    // and connected colour are applied when the fade-in starts after a 120 ms
                    // delay; below that, they are applied at once.
                    currentStatusBarStatus = SYNCED;
                    if (AppHelper.isApiLevelEqualHigherThan(16)) {
                        statusBarBinding.connectionStatusBar.animate().alpha(1).setStartDelay(120).withStartAction(new Runnable() {
                            @Override
                            public void run() {
                                statusBarBinding.connectionStatusBar.setText(R.string.status_bar_synced);
                                statusBarBinding.connectionStatusBar.setBackgroundColor(connectedBgColorRes);
                            }
                        }).start();
                    } else {
                        statusBarBinding.connectionStatusBar.setText(R.string.status_bar_synced);
                        statusBarBinding.connectionStatusBar.setBackgroundColor(connectedBgColorRes);
                    }

                    // Fades the bar out animateDuration + 80 ms later, which is 5080 ms with the
                    // default. The post is not cancelled if the status changes in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            statusBarBinding.connectionStatusBar.animate().alpha(0).start();
                        }
                    }, animateDuration + 80);
                }
                break;
            case SYNC_FAILED:
                // Only a failure during SYNCING hides the bar. The fall-through CONNECTED check
                // that follows cannot match, because the status is no longer NO_NETWORK.
                if (currentStatusBarStatus == SYNCING) {
                    currentStatusBarStatus = SYNC_FAILED;
                    statusBarBinding.connectionStatusBar.animate().alpha(0).start();
                }
                // falls through
            case CONNECTED:
                // no network -> connected
                if (currentStatusBarStatus == NO_NETWORK) {
                    currentStatusBarStatus = CONNECTED;
                    statusBarBinding.connectionStatusBar.animate().alpha(0).start();
                }
                break;
            // Neither this case nor FREEMIUM_STATUS updates currentStatusBarStatus, so getStatus
            // still returns the earlier network or sync state. This case also leaves the alpha
            // unchanged, so its text shows only if the bar is already visible.
            case NAMECARD_STATUS:
                statusBarBinding.connectionStatusBar.setBackgroundColor(disConnectedBgColorRes);
                if (namecardUploadStatus == -1) {
                    statusBarBinding.connectionStatusBar.setText(R.string.status_bar_namecard_failed);
                } else {
                    statusBarBinding.connectionStatusBar.setText(mContext.getString(R.string.status_bar_namecard_progress, (int)(namecardUploadStatus*100)+"%"));
                }
                break;
            case FREEMIUM_STATUS:
                statusBarBinding.connectionStatusBar.animate().alpha(1).start();
                // Fixed English text, unlike the string resources the other cases use.
                statusBarBinding.connectionStatusBar.setText("All contacts will be synced as uncategorized contacts after log in");
                statusBarBinding.connectionStatusBar.setBackgroundColor(freemiumBgColorRes);
                break;
            default:
                break;
        }
    }
}
