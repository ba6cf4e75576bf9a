/*
 * Builds and shows a dialog that lists remembered accounts, and sets up back-key handling for
 * dialogs. createHistoryDialog turns the account list into display strings and finds the one that
 * matches the current name. It stores that index in a one-element array shared by the adapter, its
 * checkbox listeners and the row click handler. Selecting a row redraws the old and new rows and
 * reports the choice to HistoryDialogListener, and the clear-all button calls onClickClean. The
 * dialog is created, configured, shown and returned in one call.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.HideLastDividerItemDecoration;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 历史账号管理弹窗工具类
 * <p>
 */
public class HistoryAccountDialogUtils {

    /**
     * 弹窗列表选项监听接口
     */
    public interface HistoryDialogListener {
        /**
         * 列表选项被点击回调
         * @param dialogInterface 弹窗
         * @param items 列表数据
         * @param which 选择下标
         */
        void onClickItem(DialogInterface dialogInterface, String[] items, int which);

        /**
         * 清除按钮被点击回调
         * @param dialogInterface 弹窗
         */
        void onClickClean(DialogInterface dialogInterface);
    }

    /**
     * 历史账号列表转换displayName字符串数组
     *
     * @param historyAccountDataList 历史账号列表
     * @return String[] displayName列表
     */
    public static String[] toDisplayNameArray(ArrayList<HistoryAccountData> historyAccountDataList) {
        // Null entries are skipped, so the result can be shorter than the input list, and an empty
        // list yields an empty array.
        ArrayList<String> arrayList = new ArrayList<>();
        for (HistoryAccountData historyAccountData : historyAccountDataList) {
            if (historyAccountData != null) {
                arrayList.add(StringUtil
                        .formatAccountDisplayName(historyAccountData.getmAccountName(), true));
            }
        }
        // The list is copied into a new array of exactly its size, keeping the names in the order
        // they were added.
        String[] dialogStrings = new String[arrayList.size()];
        System.arraycopy(arrayList.toArray(new String[dialogStrings.length]), 0, dialogStrings, 0,
                dialogStrings.length);
        return dialogStrings;
    }

    /**
     * 返回键回调接口
     */
    public interface BackPressedListener {
        /**
         * 当返回键被点击回调
         */
        void onBackPressed();
    }

    /**
     * 监听物理返回键
     *
     * @param backPressedListener 回调监听
     * @param dialog              弹窗
     * @param keyCode             普通按键表示
     * @param event               按键
     * @return 返回键是否被拦截
     */
    public static boolean handleBackKey(BackPressedListener backPressedListener,
                                         DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any KEYCODE_BACK event triggers the callback whatever its action, other keys are
        // ignored, and a null listener disables the callback.
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        // Returning false leaves the key unconsumed, so the dialog still runs its own back
        // handling after the callback.
        return false;
    }

    /**
     * 设置返回键回调
     *
     * @param dialog 弹窗
     */
    public static void setBackPressListener(Dialog dialog, BackPressedListener backPressedListener) {
        // A null dialog is skipped without error; otherwise any key listener set earlier is
        // replaced.
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener((dialog1, keyCode, event) ->
                handleBackKey(backPressedListener, dialog1, keyCode, event));
    }

    /**
     * 显示历史账号弹窗
     *
     * @param context              上下文
     * @param historyAccountList   历史账号列表
     * @param currentHistoryName   当前历史账号
     * @param historyDialogListener 弹窗监听
     * @return AlertDialog 弹窗对象
     */
    public static AlertDialog showHistoryDialog(Context context,
                                                ArrayList<HistoryAccountData> historyAccountList,
                                                String currentHistoryName,
                                                HistoryDialogListener historyDialogListener) {
        // Delegates with phone formatting turned off, so entries are shown without country-code
        // phone formatting.
        return createHistoryDialog(context, historyAccountList, currentHistoryName, false,
                historyDialogListener);
    }

    /**
     * 创建历史账号弹窗
     *
     * @param context              上下文
     * @param historyAccountList   历史账号列表
     * @param currentHistoryName   当前历史账号
     * @param shouldFormatPhone    是否添加区号
     * @param historyDialogListener 弹窗监听
     * @return AlertDialog 弹窗对象
     */
    public static AlertDialog createHistoryDialog(Context context,
                                                   ArrayList<HistoryAccountData> historyAccountList,
                                                   String currentHistoryName, boolean shouldFormatPhone,
                                                   HistoryDialogListener historyDialogListener) {

        String[] dialogStrings = toDisplayNameArray(historyAccountList);
        // Index 0 stays selected when the current name is empty, the list is empty, or no entry
        // matches.
        int choicePosition = 0;
        String formatName = StringUtil.formatAccountDisplayName(currentHistoryName, true);
        if (!TextUtils.isEmpty(currentHistoryName) && dialogStrings.length > 0) {
            for (int i = 0; i < dialogStrings.length; i++) {
                LogX.i("DialogUtils",
                        "currentHistoryName:" + currentHistoryName + ",dialogStrings[i]:" + dialogStrings[i],
                        false);
                // The comparison uses the same formatting as the list entries: for entries a, b, c
                // with the formatted name equal to b, the loop stops with choicePosition 1.
                if (formatName.equals(dialogStrings[i])) {
                    choicePosition = i;
                    LogX.i("DialogUtils", "choicePosition:" + choicePosition, false);
                    break;
                }
            }
        }
        // Wrapping the index in a one-element array lets the anonymous click handler and the
        // adapter share one mutable selection.
        final int[] selectedIndex = {choicePosition};
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_history_account, null);
        // The Cancel button has no listener of its own, so it keeps the default behaviour of
        // dismissing the dialog on click.
        AlertDialog builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context))
                .setNegativeButton(android.R.string.cancel, null)
                .setView(view).create();
        HwRecyclerView listView = (HwRecyclerView) view.findViewById(R.id.account_list_view);
        // The adapter gets both the display strings and the raw account list, and it indexes the
        // raw list by row to fetch country codes.
        HistoryAccountAdapter adapter = new HistoryAccountAdapter(
                context, Arrays.asList(dialogStrings), historyAccountList, shouldFormatPhone,
                selectedIndex, historyDialogListener, builder, dialogStrings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.addItemDecoration(new HideLastDividerItemDecoration(context,
                1, listView));
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws rows without a change animation.
        listView.setItemAnimator(null);
        View clearAllHistoryTv = view.findViewById(R.id.bt_clear_all_history);
        clearAllHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The dialog is passed to the listener but not dismissed here, so closing it is
                // left to the listener.
                if (historyDialogListener != null) {
                    historyDialogListener.onClickClean(builder);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        listView.enableOverScroll(false);
        listView.enablePhysicalFling(false);
        listView.setLayoutManager(layoutManager);
        listView.setSelectorEnable(true);
        listView.setOnItemClickListener(new HwRecyclerView.OnItemClickListener() {
            @Override
            public boolean onItemClick(@NonNull View itemView, int position, long id) {
                // The previously selected row is notified first so its checkbox clears, then the
                // new row so its checkbox sets, and both rows read selectedIndex when they are
                // bound again.
                adapter.notifyItemChanged(selectedIndex[0]);
                selectedIndex[0] = position;
                adapter.notifyItemChanged(position);
                if (null != historyDialogListener) {
                    historyDialogListener.onClickItem(builder, dialogStrings, position);
                }
                return false;
            }
        });
        UIUtil.setDialogCutoutMode(builder);
        AlertDialog dialog = builder;
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        dialog.show();
        return dialog;
    }
}
