/*
 * Lists the user's bound cards so one can be picked when the payment password is forgotten.
 * onCreate reads a JSON list of cards from the "CardInfoList" intent extra, parses it with Gson,
 * and setupCardList shows it through PayTypeAdapter. Tapping a card adds that card's JSON to the
 * same extras bundle under "forget_card_info", opens AddNewBankCardActivity with those extras and
 * closes this screen. setupTouchListeners keeps the card list and its surrounding scroll view from
 * fighting over drag gestures. The lifecycle overrides only wrap the superclass calls with the
 * instrumentation agent's begin and end hooks.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.BindCardInfoListType;
import com.ixdario.fido.asmapi.JsonUtils;
import com.ixdario.fido.asmapi.LogUtils;
import com.ixdario.fido.asmapi.UiUtils;
import com.google.gson.Gson;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.it.ips.cashier.api.PayTypeAdapter;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.BindCardInfo;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ForgetPasswordCardListActivity extends BaseIpsBlurActivity {
    public HwRecyclerView cardListView;
    public Bundle extras;
    public HwTextView chooseTextView;
    public HwColumnLinearLayout chooseLayout;
    public HwScrollView scrollView;
    /**
     * Stays null when the intent or its extras are missing or the JSON cannot be parsed.
     */
    public List<BindCardInfo> cardList;
    /**
     * Raw JSON taken from the "CardInfoList" extra.
     */
    public String cardInfoJson;

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListeners() {
        // 添加cardListView和scrollView触摸事件监听，调用requestDisallowInterceptTouchEvent控制滑动事件拦截
        ForgetPasswordCardListActivity activity = this;
        // A touch on the outer scroll view lets the list's parent intercept again, undoing what
        // the list listener requested.
        scrollView.setOnTouchListener((v, event) -> activity.onScrollViewTouch(v, event));

        cardListView.setOnTouchListener((v, event) -> {
            // While a finger is on the list, the parent may not intercept, so the list scrolls
            // itself instead of the outer scroll view.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the views' normal touch handling.
            return false;
        });
    }

    private boolean onScrollViewTouch(View v, MotionEvent event) {
        cardListView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

    public final void setupCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        cardListView.setLayoutManager(layoutManager);
        // With a null or empty list no adapter or click listener is set, so the screen shows no
        // cards and nothing can be tapped.
        if (cardList != null && cardList.size() > 0) {
            PayTypeAdapter adapter = new PayTypeAdapter(this, cardList);
            cardListView.setAdapter(adapter);
            ForgetPasswordCardListActivity activity = this;
            cardListView.setOnItemClickListener((v, position, id) -> activity.onCardItemClick(v, position, id));
        }
    }

    private boolean onCardItemClick(View view, int position, long id) {
        // Clicks only exist when cardList came from a non-null extras bundle, so extras is
        // non-null here.
        BindCardInfo bindCardInfo = cardList.get(position);
        // The chosen card is added to the incoming extras, so every original extra, including
        // "CardInfoList", is forwarded as well.
        extras.putString("forget_card_info", JsonUtils.toJson(bindCardInfo));
        Intent intent = new Intent(ForgetPasswordCardListActivity.this, AddNewBankCardActivity.class);
        intent.putExtras(extras);
        ForgetPasswordCardListActivity.this.startActivityForResult(intent, 10100);
        // This screen closes right after launching the add-card screen, so going back does not
        // return to the card list.
        finish();
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ips_payment_forget_card);

        // The toolbar and all views are found before the data is parsed, because setupCardList and
        // setupTouchListeners use them.
        setTitleBar((HwToolbar) findViewById(R.id.hwtoolbar),getString(R.string.msg_forget_pwd));
        cardListView = (HwRecyclerView) findViewById(R.id.type_list_view);
        chooseTextView = (HwTextView) findViewById(R.id.type_choose_text);
        chooseLayout = (HwColumnLinearLayout) findViewById(R.id.type_choose_layout);
        scrollView = (HwScrollView) findViewById(R.id.cashier_scroll_view);

        // 获取数据
        try {
            Intent intent = getIntent();
            if (intent != null) {
                extras = intent.getExtras();
                if (extras != null) {
                    cardInfoJson = extras.getString("CardInfoList");
                    // Gson returns null when "CardInfoList" is absent. The target list type comes
                    // from BindCardInfoListType.
                    cardList = new Gson().fromJson(cardInfoJson, new BindCardInfoListType().getType());
                }
            }
        } catch (Exception e) {
            LogUtils.e("getData intent exception:" + e.getMessage());
        }

        // Must follow the parsing above, because the adapter is built from cardList at this point.
        setupCardList();
        setupTouchListeners();

        UiUtils.fitScreen(this, chooseTextView);
        UiUtils.fitScreen(this, chooseLayout);

        // The top view id is set before initBlurViews, which reads it, and the scroll view is
        // bound afterwards.
        blurHelper.topViewId = R.id.hwtoolbar;
        blurHelper.initBlurViews();
        blurHelper.bindScrollView(scrollView);

        // Closes the instrumentation bracket opened at the start of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeats the UiUtils.fitScreen calls from onCreate so these views are updated again after a
        // configuration change.
        UiUtils.fitScreen(this, chooseTextView);
        // Re-applied here so both views are sized for the new screen configuration.
        UiUtils.fitScreen(this, chooseLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code with the instrumentation agent and leaves handling to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
