/*
 * Shows the automatic payment management screen. It hosts the subscription list fragment, adds an
 * overflow menu icon whose single item opens the closed-subscription screen, and forwards activity
 * results to the list. initView creates or reuses the tagged SubscriptionListFragment and passes
 * the launching intent's extras as its arguments. It keeps that fragment in listFragment, which
 * onActivityResult relies on. Lifecycle overrides wrap their super calls in instrumentation hooks,
 * and the blur helper is prepared before super.onCreate.
 */
package com.hihonor.iap.core.ui.inside.activity.subscription;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;

import com.hihonor.iap.core.utils.DeviceUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 自动缴费管理
 */
@NBSInstrumented
public class SubscriptionListActivity extends BaseDefaultDisplayIapActivity {

    /**
     * This is set in initView, whether the fragment was newly added or found by tag. It stays null
     * until then, which is why onActivityResult checks it.
     */
    public SubscriptionListFragment listFragment;
    /**
     * This is passed back into bindMoreMenuIcon so an already bound icon is reused. A ViewStub can
     * be inflated only once, so the stub must not be inflated again. It becomes null when
     * bindMoreMenuIcon returns early because the activity is finishing.
     */
    public HwImageView moreMenuIcon;

    @Override
    public final void initView() {
        super.initView();


        DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_transaction_bill);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.auto_pay_manager));

        moreMenuIcon = bindMoreMenuIcon(moreMenuIcon, this::onMoreMenuClick);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment found = fragmentManager.findFragmentByTag("SubscriptionListFragment");
        if (found instanceof SubscriptionListFragment) {
            listFragment = (SubscriptionListFragment) found;
        } else {
            SubscriptionListFragment fragment = new SubscriptionListFragment();
            if (getIntent() != null) {
                // The extras become the fragment's arguments. If they carry a "message_body_data"
                // JSON list, the fragment shows that list instead of running its first network
                // query.
                fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.hihonor.iap.core.ui.inside.R.id.view_frame_layout, fragment,
                "SubscriptionListFragment");
            // commitAllowingStateLoss lets the add happen even after state was saved. The change
            // may be lost if the activity is restored from that saved state.
            transaction.commitAllowingStateLoss();
            // Assigned here when created, or above when found by tag.
            listFragment = fragment;
        }
        // Clearing the window background drawable means the window paints no background of its own
        // behind the layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.adapt_title_layout);
        super.initBlurAbility();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The closed-subscription screen is started from this activity with request code 1000, so
        // its result reaches the list only through this forwarding. On RESULT_OK, the fragment
        // reloads and reports its count.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a popup anchored at the tapped view with a single item whose id is 1, the only id
     * that handleMenuItem acts on.
     */
    public final void onMoreMenuClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v, Gravity.END);
        Menu menu = popupMenu.getMenu();

        menu.add(Menu.NONE, 1, Menu.NONE, getString(com.hihonor.iap.core.res.R.string.closed_subscription));
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(this::handleMenuItem);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true for every item, marking the click as handled. Only id 1 starts the
     * closed-subscription screen, using request code 1000, and its result comes back through
     * onActivityResult.
     */
    private boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 1) {
            Intent intent = new Intent(this, SubscriptionCloseListActivity.class);
            startActivityForResult(intent, 1000);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Preparing the blur helper before super.onCreate makes it ready before the base class's
        // creation steps, including view setup, run.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
     * 绑定更多菜单按钮
     *
     * @param menuImageView 按钮对象
     * @param clickListener 点击监听
     * @return 按钮对象
     */
    public final HwImageView bindMoreMenuIcon(HwImageView menuImageView,
        View.OnClickListener clickListener) {
        // Returning null while finishing means the caller may store null. A later call would then
        // try the stub again.
        if (isFinishing()) {
            return null;
        }
        HwImageView imageView = menuImageView;
        // The stub is inflated only when no icon was passed in. The icon is then looked up inside
        // the inflated layout by the app bar pattern's icon id.
        if (imageView == null) {
            View menuLayout =
                ((ViewStub) findViewById(com.hihonor.iap.core.ui.inside.R.id.more_menu_container)).inflate();
            if (menuLayout != null) {
                imageView =
                    menuLayout.findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            }
        }

        if (imageView != null) {
            Drawable drawable;
            // DeviceUtil's version check chooses between two toolbar "more" icons. Either one gets
            // the same primary tint before it is set.
            if (DeviceUtil.isHigherThanMagicUI9()) {
                drawable = ContextCompat.getDrawable(this,
                    com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_more12);
            } else {
                drawable = ContextCompat
                    .getDrawable(this, com.hihonor.uikit.hwappbarpattern.R.drawable.icsvg_public_more12);
            }
            if (drawable != null) {
                drawable.setTint(ContextCompat
                    .getColor(this, com.hihonor.uikit.hwresources.R.color.magic_color_primary));
                imageView.setImageDrawable(drawable);
            }
            imageView.setClickable(true);
            imageView.setVisibility(View.VISIBLE);
            // The wrapper checks the listener for null. With a null listener, the icon stays
            // clickable and only records the click exit.
            imageView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
        return imageView;
    }

}
