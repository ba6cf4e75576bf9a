/*
 * Shows a marketing dialog whose texts, image URL and action all come from the
 * MarketingActivityManager singleton. The image is loaded on a pool thread and passed to a
 * main-thread Handler that sets it on the view. On creation the activity stops ActivtityService,
 * saves the current and next display times, and reports an entry event. The OK button opens the
 * action URL and the cancel button only closes the dialog; both report analytics and finish. In
 * onCreate, initView must run before initData because initData writes into the views.
 */
package com.huawei.hwid.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.MarketingActivityInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.innercall.server.ActivtityService;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

import base.common.data.marketing.MarketingActivityManager;
import base.common.ui.util.ActivityImageLoader;
import base.common.ui.util.TimeUtil;

import java.net.URL;

public class WidgetAlertActivity extends AppCompatActivity {

    public static String TAG = WidgetAlertActivity.class.getSimpleName();
    public static final String MARKETINGACTIVITYINFO = "marketing_activity_info";
    public static final int REFRESH_HEAD_PICTURE = 1;
    public TextView contentText;
    public TextView titleText;
    public Button ok;
    public TextView canle;
    public URL url = null;
    public Bitmap bitmap = null;
    public ImageView imageView = null;
    public String urlImage;

    public Context context;
    public String activityId;
    public String action;

    public String mTransID;
    public String mCallingPackageName;

    public String mRequestTokenType = "";

    // 声明Handler，更新活动图片
    public Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Only REFRESH_HEAD_PICTURE is handled; any other message goes straight to the base
            // class.
            if (msg.what == REFRESH_HEAD_PICTURE) {
                bitmap = (Bitmap) msg.obj;
                imageView.setImageBitmap(bitmap);
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet);
        Log.i(TAG, "---------entry Activity--------------");
        context = this;
        initView();
        initData();
        // The service is also stopped again in onDestroy, so it stays stopped once the dialog
        // closes.
        goToStopService();
        initListener();
        initReportParam();
        // 进入活动页上报
        HiAnalyticsUtil.getInstance().onEventReport("entry_marketing_activity",
                mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true, new String[]{activityId});
    }


    private void goToStopService() {
        ActivtityService.stopTimer();
        Intent stopIntent = new Intent(WidgetAlertActivity.this, ActivtityService.class);
        context.stopService(stopIntent);
    }

    private void initData() {
        urlImage = MarketingActivityManager.getInstance().getImageUrl();
        // Starts the asynchronous image load before the texts are set; this relies on initView
        // having already assigned imageView for when the handler runs.
        this.requestInfo();
        // Uses the first entry of each text list, so each list must hold at least one element, or
        // get(0) throws.
        String cont = ((MarketingActivityInfo.ContentTextBean) MarketingActivityManager.getInstance()
                .getContentTexts().get(0)).getText();
        contentText.setText(cont);
        String buttonText = ((MarketingActivityInfo.ButtonTextBean) MarketingActivityManager.getInstance()
                .getButtonTexts().get(0)).getText();
        ok.setText(buttonText);
        String title = ((MarketingActivityInfo.TitleTextBean) MarketingActivityManager.getInstance()
                .getTitleTexts().get(0)).getText();
        titleText.setText(title);
        activityId = MarketingActivityManager.getInstance().getActivityId();
        action = MarketingActivityManager.getInstance().getAction();
        ok.setEnabled(true);
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.activity_image);
        ok = (Button) findViewById(R.id.button_ok);
        canle = (TextView) findViewById(R.id.button_canle);
        contentText = (TextView) findViewById(R.id.txt_dialog_tip);
        titleText = (TextView) findViewById(R.id.txt_dialog_title);
    }

    private void initListener() {


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the action again at click time instead of using the action field, then
                // opens it as a VIEW intent in a new task.
                String actionUrl = MarketingActivityManager.getInstance().getAction();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(actionUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A missing handler is only logged; the report and finish below still run.
                    LogX.w(TAG, "no activity found for marketing action", true);
                }
                // 点击跳转按钮上报
                HiAnalyticsUtil.getInstance().onEventReport("click_marketing_activity_ok_btn",
                        mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true, new String[]{activityId,actionUrl});
                finish();
            }
        });
        canle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 点击取消按钮上报
                HiAnalyticsUtil.getInstance().onEventReport("click_marketing_activity_cancel_btn",
                        mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true, new String[]{activityId});
                finish();
            }
        });
        // Display times are saved each time the activity is created, before any button is pressed.
        this.saveDisplayTime();
        this.setNextDisplayTime();
    }

    // 先取缓存，否则通过url加载图片
    private void setImageUrl(final String url) {
        if (!TextUtils.isEmpty(url) && mRefreshHandler != null) {
            // The cache lookup takes only the context, not the URL, so any cached bitmap is used
            // whatever URL was given; only on a cache miss is the image downloaded.
            Bitmap bitmapCache = ActivityImageLoader.getCachedBitmap(this);
            if (bitmapCache == null) {
                bitmapCache = ActivityImageLoader.downloadBitmap(url, this);
            }
            if (bitmapCache != null) {
                Message message = Message.obtain();
                message.what = REFRESH_HEAD_PICTURE;
                message.obj = bitmapCache;
                // The bitmap reaches the UI only through this message, since this code runs on the
                // pool thread.
                mRefreshHandler.sendMessage(message);
            } else {
                LogX.w(TAG, "bitmap is null", true);
            }
        } else {
            LogX.w(TAG, "mHeadUrl is null", true);
        }
    }

    // 在后台线程加载活动图片
    public void requestInfo() {
        // Moves the cache lookup and download off the main thread.
        CoreThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setImageUrl(urlImage);
            }
        });
    }

    private void saveDisplayTime() {
        long currentTime = TimeUtil.currentTime();
        MarketingActivityManager.getInstance().saveDisplayTime(currentTime);

    }

    private void setNextDisplayTime() {
        int intervalDay = SiteCountryDataManager.getInstance().getGlobalActivityCheckInterval("CN");
        // Adds intervalDay units to the current time; for example, an interval of 3 gives now plus
        // three INTERVAL_UNIT spans.
        long nextDisplayTime = intervalDay * TimeUtil.INTERVAL_UNIT + TimeUtil.currentTime();
        MarketingActivityManager.getInstance().saveNextDisplayTime(nextDisplayTime);
    }


    @Override
    public void onDestroy() {
        goToStopService();
        super.onDestroy();
    }

    private void initReportParam() {
        // Creates a fresh transaction id when none is set, so every report carries one.
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }
        if (TextUtils.isEmpty(mCallingPackageName)) {
            // mRequestTokenType starts as an empty string, so unless it is set elsewhere the
            // package name falls back to HWID_APPID.
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HwAccountConstants.HWID_APPID;
            }
        }
    }
}
