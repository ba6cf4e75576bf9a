/*
 * Shows a marketing pop-up whose image, title, body text, button label and target link all come
 * from the MarketingActivityManager singleton. On creation it binds the views, fills them from the
 * manager, stops ActivtityService and its timer, wires the buttons, and stores when it was shown
 * and when it may next be shown. It then reports an entry analytics event. The image is fetched on
 * a pool thread, cache first and then download, and handed to mRefreshHandler, which sets it on
 * the image view. The confirm button opens the configured link and the cancel button just closes;
 * both report a click event and finish.
 */
package com.hihonor.hnid.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdario.fido.asmapi.BitmapUtil;
import com.ixdario.fido.asmapi.MarketingActivityManager;
import com.ixdario.fido.asmapi.TimeUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.MarketingActivityInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.innercall.server.ActivtityService;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.URL;
import java.util.List;

@NBSInstrumented
public class WidgetAlertActivity extends AppCompatActivity {
    /**
     * Public key name; nothing in this class reads it.
     */
    public static final String MARKETINGACTIVITYINFO = "marketing_activity_info";
    /**
     * Message code telling mRefreshHandler that msg.obj holds the Bitmap to show.
     */
    private static final int REFRESH_HEAD_PICTURE = 1;
    private static String TAG = "WidgetAlertActivity";
    HwImageView imageView;
    Bitmap bitmap = null;
    private HwButton ok;
    private HwTextView canle;
    private HwTextView contentText;
    private HwTextView titleText;
    private String urlImage;
    private URL url = null;
    /**
     * Fallback for mCallingPackageName in initReportParam when that is empty; starts as an empty
     * string.
     */
    protected String mRequestTokenType = "";
    /**
     * Transaction id sent with every analytics event; created in initReportParam when empty.
     */
    protected String mTransID;
    protected String mCallingPackageName;
    /**
     * Holds the manager's action; the confirm button reads the action from the manager again at
     * click time rather than using this field.
     */
    private String action;
    private Context context;

    /**
     * Set in initData and sent with every analytics event here.
     */
    private String activityId;

    /**
     * Stops the service's timer and then the service itself; runs both at creation and on destroy.
     */
    private void goToStopService() {
        ActivtityService.stopTimer();
        Intent intent = new Intent(this, ActivtityService.class);
        context.stopService(intent);

    }

    /**
     * Created while the activity is constructed, so with no explicit Looper it binds to that
     * thread's looper, and handleMessage runs there, where views may be updated.
     */
    private Handler mRefreshHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The end instrumentation call must also be made on this early return so that every
            // pre call is paired.
            if (msg == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                case REFRESH_HEAD_PICTURE:
                    // Keeps the Bitmap in the field as well as showing it.
                    bitmap = (Bitmap) msg.obj;
                    imageView.setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet);
        LogX.i(TAG, "---------entry Activity--------------", true);
        context = this;
        // initView must come first because initData writes into the views it finds. initData must
        // precede initReportParam and the entry event because it sets activityId.
        initView();
        initData();
        goToStopService();
        initListener();

        // Report parameters are filled just before the entry event that uses mTransID and
        // mCallingPackageName.
        initReportParam();
        HiAnalyticsUtil.getInstance().onEventReport("entry_marketing_activity", mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName),
                true, new String[]{activityId});
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Stops the service and timer again when the pop-up is destroyed.
        goToStopService();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Loads the activity image on a worker thread.
     */
    public void requestInfo() {

        // Image loading runs off the UI thread because setImageUrl may download over the network;
        // the result comes back through mRefreshHandler.
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                setImageUrl(urlImage);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void setImageUrl(final String url) {
        // An empty URL leaves the image view as the layout defines it.
        if (TextUtils.isEmpty(url) || (null == mRefreshHandler)) {
            LogX.w(TAG, "mHeadUrl is null", true);
            return;
        }

        // A cached bitmap is preferred. A download is tried only when there is no cached copy, and
        // a failed download just logs.
        Bitmap bitmap = BitmapUtil.getCachedBitmap(this);

        if (bitmap == null) {
            bitmap = BitmapUtil.downloadBitmap(url, this);
        }


        if (bitmap != null) {

            // This method runs on a worker thread, so the bitmap is posted to the handler and the
            // view is set on the handler's thread.
            Message message = Message.obtain();
            message.what = REFRESH_HEAD_PICTURE;
            message.obj = bitmap;
            mRefreshHandler.sendMessage(message);
        } else {
            LogX.w(TAG, "bitmap is null", true);
        }

    }

    private void initData() {
        // urlImage must be set before requestInfo, because the worker thread reads it.
        urlImage = MarketingActivityManager.getInstance().getImageUrl();
        requestInfo();

        List<MarketingActivityInfo.ContentTextBean> contentTextBeansList =
                MarketingActivityManager.getInstance().getContentTextList();
        MarketingActivityInfo.ContentTextBean contentTextBean;
        // Only the first entry of each text list is shown. A null or empty list, or a null first
        // entry, keeps the layout's default text; the button and title lists below follow the same
        // rule.
        if (null != contentTextBeansList && contentTextBeansList.size() > 0) {
            contentTextBean = contentTextBeansList.get(0);
            if (null != contentTextBean) {
                contentText.setText(contentTextBean.getText());
            }
        }

        List<MarketingActivityInfo.ButtonTextBean> buttonTextBeansList =
                MarketingActivityManager.getInstance().getButtonTextList();
        MarketingActivityInfo.ButtonTextBean buttonTextBean;
        if (null != buttonTextBeansList && buttonTextBeansList.size() > 0) {
            buttonTextBean = buttonTextBeansList.get(0);
            if (null != buttonTextBean) {
                ok.setText(buttonTextBean.getText());
            }
        }

        List<MarketingActivityInfo.TitleTextBean> titleTextBeansList =
                MarketingActivityManager.getInstance().getTitleTextList();
        MarketingActivityInfo.TitleTextBean titleTextBean;
        if (null != titleTextBeansList && titleTextBeansList.size() > 0) {
            titleTextBean = titleTextBeansList.get(0);
            if (null != titleTextBean) {
                titleText.setText(titleTextBean.getText());
            }
        }

        activityId = MarketingActivityManager.getInstance().getActivityId();

        action = MarketingActivityManager.getInstance().getAction();
        ok.setEnabled(true);
    }

    private void initReportParam() {
        // A transaction id is created only when none exists, so any value set earlier is kept.
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }

        // The calling package falls back first to mRequestTokenType and then to HNID_APPID, giving
        // the analytics scene description a value to use.
        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HnAccountConstants.HNID_APPID;
            }
        }
    }

    private void initListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // The link is read from the manager at click time and opened as a VIEW intent;
                // NEW_TASK starts it in its own task.
                String urlToken = MarketingActivityManager.getInstance().getAction();
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(urlToken));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle the link, the failure is logged, and the click is still
                // reported and the pop-up closed.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogX.w(TAG, "no activity found for marketing action", true);
                }
                // Both the activity id and the link that was opened go into the click event.
                HiAnalyticsUtil.getInstance()
                        .onEventReport("click_marketing_activity_ok_btn",
                                mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                        mCallingPackageName), true, new String[]{activityId, urlToken});
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                HiAnalyticsUtil.getInstance()
                        .onEventReport("click_marketing_activity_cancel_btn",
                                mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                        mCallingPackageName), true, new String[]{activityId});

                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The display time is saved and the next display scheduled as soon as the pop-up is set
        // up, whether or not the user taps a button.
        saveDisplayTime();
        setNextDisplayTime();

    }

    private void saveDisplayTime() {
        long timeStamp = TimeUtil.currentTimeMillis();
        MarketingActivityManager.getInstance().setLastDisplayTime(timeStamp);
    }

    private void setNextDisplayTime() {
        // The interval is in days for the "CN" site. For example, 7 gives 7 × 86,400,000 =
        // 604,800,000 ms added to the current time. DAY_IN_MILLIS is a long, so the product is
        // computed in long arithmetic.
        int intervalValue = SiteCountryDataManager.getInstance().getGlobalActivityCheckInterval("CN");
        long intervalInmillis = DateUtils.DAY_IN_MILLIS * (long) intervalValue;
        long nextDisplay = TimeUtil.currentTimeMillis() + intervalInmillis;
        MarketingActivityManager.getInstance().setNextDisplayTime(nextDisplay);
    }

    /**
     * Looks up the views in activity_bullet; these fields stay null until this runs.
     */
    private void initView() {
        imageView = findViewById(R.id.activity_image);
        ok = findViewById(R.id.button_ok);
        canle = findViewById(R.id.button_canle);
        contentText = findViewById(R.id.txt_dialog_tip);
        titleText = findViewById(R.id.txt_dialog_title);
    }

}
