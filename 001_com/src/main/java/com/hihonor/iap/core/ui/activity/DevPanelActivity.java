/*
 * Shows a debug-only screen with two grids of radio options, one for the main environment and one
 * for the IPS environment, and saves the pair the user confirms. initView inflates the layout and
 * creates the view model. dealIntent then fills both grids through setupEnvLists and preselects
 * the values stored in the current EnvConfig. Each EnvAdapter keeps the selection in its EnvOption
 * items, and selectEnv keeps a grid to one checked option by clearing the other flags and
 * rebinding. On confirm the selected values go to the view model, the HttpDns cache is cleared and
 * the screen closes.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.HttpDns;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.env.EnvConfig;
import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.core.ui.databinding.ActivityDevPanelBinding;
import com.hihonor.iap.core.ui.databinding.ItemIapEnvLayoutBinding;
import com.hihonor.iap.core.ui.viewmodel.DevPanelViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * IAP 开发环境配置界面
 */
@NBSInstrumented
public class DevPanelActivity extends BaseIapActivity {

    private static final String TAG = "DevPanelActivity";

    /**
     * Resolved once when the activity is constructed; setupEnvLists reads the stored config from
     * it to preselect both grids.
     */
    public final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    /**
     * Assigned in initView. If inflation throws there, it stays null and setupEnvLists fails on
     * its first use of it.
     */
    public ActivityDevPanelBinding binding;

    /**
     * Adapter for the upper grid; its selected value becomes the first argument to saveEnvConfig.
     */
    public EnvAdapter devEnvAdapter;

    /**
     * Adapter for the lower grid; its selected value becomes the IPS argument to saveEnvConfig.
     */
    public EnvAdapter ipsEnvAdapter;

    public DevPanelViewModel viewModel;

    @Override
    public void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // Any exception while building the lists, including a null binding after a failed
        // initView, is only logged, and the grids stay empty.
        try {
            setupEnvLists();
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "dealIntent exception ");
        }
    }

    @Override
    public void initView() {
        IapLogUtils.printlnInfo(TAG, "initView and dataBinding");
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_dev_panel);
            setTitleBar("开发面板");

            // NewInstanceFactory builds DevPanelViewModel through its no-argument constructor; the
            // provider returns the same instance for this activity across configuration changes.
            viewModel = new ViewModelProvider(this,
                    new ViewModelProvider.NewInstanceFactory()).get(DevPanelViewModel.class);
            binding.setViewModel(viewModel);
            // Lets LiveData values bound in the layout update with this activity's lifecycle.
            binding.setLifecycleOwner(this);

            binding.btnOk.setOnClickListener(this::onConfirmClick);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "DataBinding exception: " + e.getMessage());
        }
    }

    /**
     * Expects setupEnvLists to have run, since both adapters are read straight away.
     */
    public final void onConfirmClick(View view) {
        EnvOption iapSelected = devEnvAdapter.getSelectedOption();
        EnvOption ipsSelected = ipsEnvAdapter.getSelectedOption();

        // A grid with nothing selected saves an empty string, which for the lower grid is the same
        // value as FollowIap.
        String currentEnv = iapSelected == null ? "" : iapSelected.value;
        String currentIpsEnv = ipsSelected == null ? "" : ipsSelected.value;
        viewModel.saveEnvConfig(currentEnv, currentIpsEnv);

        // Clears cached DNS lookups made under the previous environment. A failure here is only
        // logged and does not stop the screen from closing.
        try {
            HttpDns.getInstance().clearCache();
        } catch (Throwable throwable) {
            IapLogUtils.printlnError(TAG, "refreshDnsCache err: " + throwable.getMessage());
        }

        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds fixed option lists for both grids, lays each grid out three per row, writes a legend
     * text, then preselects the stored environments. It dereferences binding, so it must run after
     * initView has assigned it.
     */
    public final void setupEnvLists() {
        List<EnvOption> iapAndIpsEnvs = new ArrayList<>();
        EnvOption devEnv = new EnvOption("DEV", "dev");
        iapAndIpsEnvs.add(devEnv);
        EnvOption proEnv = new EnvOption("PRO", "pro");
        iapAndIpsEnvs.add(proEnv);
        EnvOption iapT1 = new EnvOption("TEST1", "test");
        iapAndIpsEnvs.add(iapT1);
        EnvOption iapT2 = new EnvOption("TEST2", "test2");
        iapAndIpsEnvs.add(iapT2);
        EnvOption iapT3 = new EnvOption("TEST3", "test3");
        iapAndIpsEnvs.add(iapT3);

        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        binding.rvIapEnv.setNestedScrollingEnabled(false);
        devEnvAdapter = new EnvAdapter();
        devEnvAdapter.setData(iapAndIpsEnvs);
        binding.rvIapEnv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvIapEnv.setAdapter(devEnvAdapter);

        List<EnvOption> ipsEnvs = new ArrayList<>();
        EnvOption ipsT1 = new EnvOption("T1", "test");
        ipsEnvs.add(ipsT1);
        EnvOption ipsT2 = new EnvOption("T2", "test2");
        ipsEnvs.add(ipsT2);
        EnvOption ipsT3 = new EnvOption("T3", "test3");
        ipsEnvs.add(ipsT3);
        // Its empty value also covers the no-selection case: confirming with nothing picked in
        // this grid stores an empty string too.
        EnvOption followIap = new EnvOption("FollowIap", "");
        ipsEnvs.add(followIap);

        binding.rvIpsEnv.setNestedScrollingEnabled(false);
        ipsEnvAdapter = new EnvAdapter();
        ipsEnvAdapter.setData(ipsEnvs);
        binding.rvIpsEnv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvIpsEnv.setAdapter(ipsEnvAdapter);

        // The legend is fixed text and is not derived from the option lists above.
        StringBuilder desc = new StringBuilder();
        desc.append("iap").append("[")
                        .append("dev:").append("241174")
                                .append(", t1:").append("payTest")
                                .append(", t2:").append("apiTest")
                                .append(", t3:").append("payTest3")
                                        .append("]");
        desc.append("\nips").append("[").append("t1:").append("cloudUat")
                        .append(", t2:").append("cloudSit")
                        .append(", t3:").append("cloudDev").append("]");
        desc.append("\nIAP未匹配到IPS，IPS默认T1, ").append("FollowIap")
                        .append(":跟随IAP");

        binding.tvDesc.setText(desc.toString());

        EnvConfig envConfig = iapEnv.getEnvConfig();
        IapLogUtils.printlnDebug(TAG, "iapEnv: " + envConfig.currentEnv + ", ipsEnv: "
                + envConfig.currentIpsEnv);

        // selectEnv matches by value. A stored value that is not in the list leaves that grid with
        // nothing selected, and a null value also matches nothing, while an empty string selects
        // FollowIap.
        devEnvAdapter.selectEnv(envConfig.currentEnv);
        ipsEnvAdapter.selectEnv(envConfig.currentIpsEnv);

        // The listener is attached after the preselection, so restoring a stored dev value does
        // not reset gray mode; only a later selection in the upper grid does.
        devEnvAdapter.setSelectListener(this::onEnvOptionChanged);

    }

    private void onEnvOptionChanged(EnvOption option) {
        // Only choosing the option whose value is dev resets gray mode; other choices leave the
        // view model untouched.
        if (TextUtils.equals(option.value, "dev")) {
            viewModel.resetGrayMode();
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        IapLogUtils.printlnInfo(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        IAPContext instance = ServiceLocator.getDefault().get(IAPContext.class);
        // finish only schedules the closing, so the rest of onCreate still runs in non-debug
        // builds.
        if (!instance.isDebug()) {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One selectable entry. label is the radio button text, and value is what selectEnv compares
     * and what gets saved. selected holds the checked state that each rebind restores.
     */
    public static class EnvOption {
        public String label;
        public String value;
        public boolean selected = false;

        public EnvOption() {
        }

        public EnvOption(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * IAP-IPS 环境选择器适配器
     */
    @NBSInstrumented
    public static class EnvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<EnvOption> items = new ArrayList<>();

        public EnvSelectListener selectListener;

        /**
         * Returns the first item flagged as selected, or null when none is. Because the values in
         * the shown lists are unique, selectEnv leaves at most one flag set.
         */
        public EnvOption getSelectedOption() {
            for (EnvOption item : items) {
                if (item.selected) {
                    return item;
                }
            }
            return null;
        }

        public void setSelectListener(EnvSelectListener selectListener) {
            this.selectListener = selectListener;
        }

        /**
         * Sets the flag on each item whose value equals env and clears all others, then notifies
         * the listener with the last match and rebinds every row. Example: with DEV, PRO and TEST1
         * and env "pro", only PRO stays selected and the listener receives PRO; with env "x" every
         * flag is cleared and the listener is not called.
         */
        public void selectEnv(String env) {
            EnvOption current = null;
            for (EnvOption op : items) {
                if (TextUtils.equals(env, op.value)) {
                    current = op;
                    op.selected = true;
                } else {
                    op.selected = false;
                }
            }

            if (current != null && selectListener != null) {
                selectListener.onSelected(current);
            }

            // The full rebind is what unchecks the radio button that was checked before.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            if (holder instanceof EnvHolder) {
                EnvHolder envHolder = (EnvHolder) holder;
                final EnvOption item = items.get(position);
                envHolder.binding.radioButton.setText(item.label);
                // The old listener is removed before setChecked, so restoring the state of a
                // recycled row does not fire the callback of the item that row showed before.
                envHolder.binding.radioButton.setOnCheckedChangeListener(null);
                envHolder.binding.radioButton.setChecked(item.selected);
                envHolder.binding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onItemChecked(item, buttonView, isChecked);
                });
            }
        }

        /**
         * Unchecked events are ignored, because selectEnv itself clears the other rows.
         */
        private void onItemChecked(EnvOption option, CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                selectEnv(option.value);
            }
        }

        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.item_iap_env_layout, parent, false);
            return new EnvHolder(view);
        }

        /**
         * Replaces the list reference without notifying. setupEnvLists calls it before setAdapter,
         * so the first layout already sees the data.
         */
        public void setData(List<EnvOption> items) {
            this.items = items;
        }

        /**
         * Receives the option chosen in selectEnv, whether it came from a click or from a direct
         * call.
         */
        public interface EnvSelectListener {
            void onSelected(EnvOption option);
        }

        public static class EnvHolder extends RecyclerView.ViewHolder {

            public ItemIapEnvLayoutBinding binding;

            public EnvHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the generated binding to the inflated item layout so onBindViewHolder can
                // reach the radio button.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
