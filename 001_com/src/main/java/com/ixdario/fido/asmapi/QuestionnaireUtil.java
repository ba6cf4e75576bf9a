/*
 * Drives a retention questionnaire dialog on top of an activity: observeViewModel subscribes to
 * the view model's result and error events, a result builds and shows the dialog, and an error
 * finishes the activity and reports FAIL. While the dialog is open, tapping an option fills the
 * shared optionSaveRequest and the checkbox toggles the confirm button. Confirm submits any chosen
 * option on an IO thread, records the don't-show-again choice, shows a toast and finishes the
 * activity, while cancel only reports and dismisses. The appId, source, type and startTime fields
 * feed the reports, so the caller sets them first.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult.QuestionnaireOption;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireOptionSaveRequest;
import com.hihonor.iap.core.bean.retentiondialog.TextDataBean;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.SingleEventViewModel;
import com.hihonor.iap.core.ui.inside.view.FlowLayout;
import com.hihonor.iap.core.ui.inside.view.QuestionnaireFlowLayout;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsEventMsg;
import com.hihonor.uikit.hwedittext.widget.HwCounterTextLayout;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public final class QuestionnaireUtil {
    /**
     * Resolved once when the helper is created, and read in onTagSelected for the user id.
     */
    public final LoginService userService = ServiceLocator.getDefault().get(LoginService.class);

    /**
     * Set by observeViewModel; fillOptions reads its text cache, so observeViewModel must run
     * first.
     */
    public SingleEventViewModel viewModel;

    /**
     * appId, source, type and startTime are read but never written by this class; the caller must
     * set them before the dialog is used, since the analytics reports copy them.
     */
    public String appId;

    public String source;

    public String type;

    public long startTime;

    /**
     * 输入框子布局
     */
    public HwCounterTextLayout counterLayout;

    /**
     * 输入框
     */
    public HwEditText editText;

    /**
     * 标题
     */
    public HwTextView dialogTitle;

    /**
     * checkBox
     */
    public HwCheckBox checkBox;

    /**
     * 问卷弹框展示view
     */
    public QuestionnaireFlowLayout flowLayout;

    /**
     * 问卷提交
     */
    public QuestionnaireOptionSaveRequest optionSaveRequest;

    /**
     * 提交文字
     */
    public String submitText;

    /**
     * 取消按钮文字
     */
    public String cancelText;

    /**
     * 输入框hint内容
     */
    public String hintText;

    /**
     * 不再提示文字
     */
    public String dontShowAgainText;

    /**
     * 问卷布局view
     */
    public View dialogView;

    /**
     * Any error event finishes the activity and reports FAIL using the current source and type
     * fields; the error bean itself is not examined.
     */
    private void onErrorResult(Activity activity, ErrorDataBean errorDataBean) {
        String reportErrorMessage = "getErrorResult onChanged";
        IapLogUtils.printlnDebug("QuestionnaireUtil", reportErrorMessage);
        activity.finish();
        reportEvent(source, type, "FAIL");



    }

    /**
     * Confirm stays enabled while the box is checked or once any option has been picked, because
     * optionSaveRequest is never set back to null. With no option picked, checking the box enables
     * confirm and unchecking it disables confirm again.
     */
    private void updateButtonState(Button positiveButton, View view) {
        boolean isChecked = checkBox.isChecked();
        boolean optionSelected = optionSaveRequest != null;
        boolean enableConfirm = isChecked || optionSelected;
        positiveButton.setClickable(enableConfirm);
        positiveButton.setEnabled(enableConfirm);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Cancel reports CANCEL, sends the disable event only when the box is checked, then sends the
     * cancel event, and only dismisses; unlike confirm it neither stores the don't-show-again
     * choice nor finishes the activity.
     */
    private void onCancelClick(String source, String type, DialogInterface dialogInterface, int i) {
        reportEvent(source, type, "CANCEL");
        if (checkBox.isChecked()) {
            reportAnalytics("questionnaire_disable", null);
        }
        reportAnalytics("questionnaire_cancel", null);
        dialogInterface.dismiss();
    }

    /**
     * 开始监听数据响应
     *
     * @param activity Activity
     */
    public final void observeViewModel(Activity activity) {
        // The view model is scoped to the activity's store, so repeated calls get the same
        // instance.
        if (activity instanceof ViewModelStoreOwner) {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) activity;
            ViewModelProvider viewModelProvider = new ViewModelProvider(storeOwner);
            viewModel = viewModelProvider.get(SingleEventViewModel.class);
        }
        // This branch reads viewModel, so an activity that is a LifecycleOwner must also be a
        // ViewModelStoreOwner.
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
            // Missing live data is created here so the observers below always have something to
            // attach to.
            if (viewModel.resultEvent == null) {
                viewModel.resultEvent = new SingleMutableLiveData<>();
            }
            viewModel.resultEvent.observe(lifecycleOwner, questionnaireListResult ->
                    showQuestionnaireDialog(activity, (QuestionnaireListResult) questionnaireListResult));

            if (viewModel.errorEvent == null) {
                viewModel.errorEvent = new SingleMutableLiveData<>();
            }
            viewModel.errorEvent.observe(lifecycleOwner, errorDataBean ->
                    onErrorResult(activity, (ErrorDataBean) errorDataBean));
        }
    }

    /**
     * 显示问卷调查弹框
     *
     * @param activity                Activity
     * @param questionnaireListResult QuestionnaireListResult
     */
    public final void showQuestionnaireDialog(Activity activity,
                                              QuestionnaireListResult questionnaireListResult) {
        IapLogUtils.printlnDebug("QuestionnaireUtil", "getQuestionnaireListResult onChanged");
        // Copied to locals so the button lambdas report the source and type current when the
        // dialog was built, while reportAnalytics still reads the fields at click time.
        String source = this.source;
        String type = this.type;
        dialogView = View.inflate(activity, R.layout.questionnaire_dialog, null);
        flowLayout = dialogView.findViewById(R.id.id_flowlayout);
        counterLayout = dialogView.findViewById(R.id.counter_layout);
        editText = dialogView.findViewById(R.id.edit_text);
        dialogTitle = dialogView.findViewById(R.id.dialog_title);
        checkBox = dialogView.findViewById(R.id.checkbox);
        List<QuestionnaireOption> optionList = new ArrayList<>();
        // fillOptions sets the four label strings, so it must run before they are applied to the
        // views and to the buttons below.
        fillOptions(activity, questionnaireListResult, optionList);
        IapLogUtils.printlnDebug("QuestionnaireUtil",
                "optionList size = " + optionList.size());
        checkBox.setText(dontShowAgainText);
        editText.setHint(hintText);
        dialogTitle.setText(questionnaireListResult.getTitle());
        QuestionnaireOptionAdapter questionnaireOptionAdapter =
                new QuestionnaireOptionAdapter(this, optionList, activity);
        // Only one option can be selected at a time.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(questionnaireOptionAdapter);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, UiUtil.getDialogThemeId(activity));
        builder.setView(dialogView);
        setDialogButtons(activity,
                source,
                type,
                builder);
        // With cancel disabled, back presses and outside taps cannot close the dialog; only the
        // two buttons can.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Listeners are bound after show, when the dialog's buttons exist for getButton to return.
        bindDialogListeners(optionList, dialog);
    }

    /**
     * Starts from resource strings, then lets the cached server texts for the current language
     * override the two button labels; if an id repeats, the last match wins.
     */
    public final void fillOptions(Activity activity, QuestionnaireListResult questionnaireListResult,
                                  List<QuestionnaireOption> optionList) {
        List<TextDataBean> cachierTextList =
                viewModel.dataModel.getTextMapCache().get(LanguageCodeUtils.getLanguageCode());
        // With no cached texts for the language, the resource defaults stay in place.
        if (cachierTextList == null) {
            cachierTextList = new ArrayList<>(0);
        }
        submitText = activity.getString(com.hihonor.iap.core.res.R.string.submit);
        cancelText = activity.getString(com.hihonor.iap.core.res.R.string.iap_cancel);
        hintText = activity.getString(com.hihonor.iap.core.res.R.string.quesionnaire_option_enter_reason);
        dontShowAgainText =
                activity.getString(com.hihonor.iap.core.res.R.string.quesionnaire_option_dont_show_again);
        for (int indexBean = 0; indexBean < cachierTextList.size(); indexBean++) {
            if ("payment.button_cancel".equals(cachierTextList.get(indexBean).getId())) {
                cancelText = cachierTextList.get(indexBean).getContent();
            }
            if ("payment.button_confirm".equals(cachierTextList.get(indexBean).getId())) {
                submitText = cachierTextList.get(indexBean).getContent();
            }
        }
        // getOptionList must not return null, or the loop below throws.
        List<QuestionnaireOption> filterOptionList =
                questionnaireListResult.getOptionList();
        // Sorts the server options: payment or binding-card input_1 supplies the edit box hint,
        // radio_7 supplies the checkbox label, and the rest are kept in order. For options
        // radio_1, radio_7, input_1, radio_2 the list becomes radio_1, radio_2.
        for (int indexOption = 0; indexOption < filterOptionList.size(); indexOption++) {
            if (!("payment.input_1".equals(filterOptionList.get(indexOption).getId())
                    || "binding-card.input_1".equals(filterOptionList.get(indexOption).getId()))) {
                if ("payment.radio_7".equals(filterOptionList.get(indexOption).getId())
                        || "binding-card.radio_7".equals(filterOptionList.get(indexOption).getId())) {
                    dontShowAgainText = filterOptionList.get(indexOption).getContent();
                } else {
                    optionList.add(filterOptionList.get(indexOption));
                }
            } else {
                hintText = filterOptionList.get(indexOption).getContent();
            }
        }
    }

    /**
     * Both click handlers capture the source and type passed in, not the fields.
     */
    public final void setDialogButtons(Activity activity, String source, String type,
                                       AlertDialog.Builder builder) {
        builder
                .setNegativeButton(cancelText,
                        (dialogInterface, i) -> onCancelClick(source, type,
                                dialogInterface, i)).setPositiveButton(submitText,
                (dialogInterface, i) -> onConfirmClick(source, type, activity,
                        dialogInterface, i));
    }

    /**
     * 问卷调查弹框确认提交
     *
     * @param source          String
     * @param type            String
     * @param activity        Activity
     * @param dialogInterface DialogInterface
     * @param i               int
     */
    public final void onConfirmClick(String source, String type, Activity activity,
                                     DialogInterface dialogInterface, int i) {
        // SUCCESS is reported before any check that an option was chosen, so a confirm with only
        // the checkbox ticked still reports it.
        reportEvent(source, type, "SUCCESS");
        if (checkBox.isChecked()) {
            reportAnalytics("questionnaire_disable", null);
        }
        // Without a picked option only the checkbox was used, and nothing is sent to the server.
        if (optionSaveRequest != null) {
            // For an input option the typed text replaces the option's label as the content; a
            // null text becomes an empty string.
            if ("input"
                    .equals(optionSaveRequest.getOptionType())) {
                // 输入类型取输入框内容
                optionSaveRequest.setOptionContent((editText.getText() != null)
                        ? editText.getText().toString() : "");
            }
            IapLogUtils.printlnDebug("QuestionnaireUtil",
                    "mOptionSave = " + optionSaveRequest.getOptionContent());
            HashMap<String, String> headers = new HashMap<>();
            // The save runs on an IO thread with no extra headers, and QuestionnaireSubmitObserver
            // gets its outcome on the main thread; the toast and finish below do not wait for it.
            ServiceLocator.getDefault().get(IAP.class)
                    .saveQuestionnaireOption(headers, optionSaveRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuestionnaireSubmitObserver());
            // Analytics records the id, type and final content, so an input option reports what
            // the user typed.
            HashMap<String, String> submitMap = new HashMap<>();
            submitMap.put("option_id", String.valueOf(optionSaveRequest.getOptionId()));
            submitMap.put("option_type", String.valueOf(optionSaveRequest.getOptionType()));
            submitMap.put("option_content", optionSaveRequest.getOptionContent());
            reportAnalytics("questionnaire_submit", submitMap);
        }
        boolean noNeedHint = checkBox.isChecked();
        // The key joins the questionnaire type and ConfigUtil.getUUid, so the choice is kept per
        // type and per that id.
        String hintKey = "give_up_questionnaire_not_hint" + type + ConfigUtil.getUUid();
        IapLogUtils.printlnDebug("QuestionnaireDataModel",
                "saveHintStatus type:" + type + ", noNeedHint: " + noNeedHint);
        // The stored value is the inverse of the checkbox: checked saves false, unchecked saves
        // true.
        MmkvStore.putBoolean(hintKey, !noNeedHint);
        ToastUtils.showShort(activity,
                activity.getString(com.hihonor.iap.core.res.R.string.quesionnaire_submit_success));
        activity.finish();
    }

    /**
     * Packs type, result and source into an IPS event and sends it to NonPaymentIpsHandler under
     * code 10038.
     */
    public final void reportEvent(String source, String type, String result) {
        IapWithIpsEventMsg iapCashierIpsEventMsg = new IapWithIpsEventMsg();
        iapCashierIpsEventMsg.setType(type);
        iapCashierIpsEventMsg.setEvent(result);
        iapCashierIpsEventMsg.setSceneFrom(source);
        NonPaymentIpsHandler.sendToIps(10038,
                iapCashierIpsEventMsg);
    }

    /**
     * A caller's map is filled in place; the four context keys overwrite any entries with the same
     * names, and startTime is sent as a decimal string.
     */
    public final void reportAnalytics(String event, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("appId", appId);
        map.put("source", source);
        map.put("type", type);
        map.put("start_time", startTime + "");
        HiAnayticsUtils.reportCount(event, map);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindDialogListeners(List<QuestionnaireOption> optionList, AlertDialog dialog) {
        // Confirm starts disabled until an option is tapped or the checkbox is checked.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setClickable(false);
        positiveButton.setEnabled(false);

        flowLayout.setOnTagClickListener(
                (view, position, parent) -> onTagSelected(positiveButton, optionList, view,
                        position, parent));

        checkBox.setOnClickListener(view -> updateButtonState(positiveButton, view));

        editText.setOnTouchListener(this::onEditTextTouch);
    }

    /**
     * Lets a multi-line edit box scroll inside the dialog by asking the parent not to take the
     * touch while the text overflows, and releasing that request when the finger lifts.
     */
    public final boolean onEditTextTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edit_text) {
            HwEditText editText = this.editText;
            int scrollY = editText.getScrollY();
            // scrollR is how far the text overflows: a 500 pixel layout in a 300 pixel box with 20
            // pixels of padding top and bottom gives 500 - 260 = 240, and text shorter than the
            // box gives a negative value.
            int scrollR = editText.getLayout().getHeight() - (editText.getHeight()
                    - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            // With scrollR 240 any scroll position passes, while a negative scrollR at scrollY 0
            // fails both tests, so short text never blocks the parent.
            boolean canVerticalScroll = scrollR != 0 && (scrollY > 0 || scrollY < scrollR - 1);
            if (canVerticalScroll) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the edit box itself, so caret placement and focus
        // keep working.
        return false;
    }

    /**
     * Any tap enables confirm, shows the reason box only for an input option, and overwrites the
     * single shared request with the tapped option, language, user id and questionnaire type.
     */
    public final boolean onTagSelected(Button positiveButton, List<QuestionnaireOption> optionList,
                                       View view, int position, FlowLayout parent) {
        positiveButton.setEnabled(true);
        positiveButton.setClickable(true);
        if ("input".equals(optionList.get(position).getType())) {
            counterLayout.setVisibility(View.VISIBLE);
        } else {
            counterLayout.setVisibility(View.GONE);
        }
        // position indexes the filtered optionList that the adapter was built from.
        QuestionnaireOption option = optionList.get(position);
        if (optionSaveRequest == null) {
            optionSaveRequest = new QuestionnaireOptionSaveRequest();
        }
        optionSaveRequest.setOptionId(option.getId());
        optionSaveRequest.setOptionContent(option.getContent());
        optionSaveRequest.setOptionType(option.getType());
        optionSaveRequest.setLang(LanguageCodeUtils.getLanguageCode());
        UserInfo2 data = userService.getUserInfo();
        // With no user info the user id is sent as an empty string.
        String userId = "";
        if (data != null) {
            userId = data.getUuid();
        }
        optionSaveRequest.setUserId(userId);
        optionSaveRequest.setType(type);
        return true;
    }
}
