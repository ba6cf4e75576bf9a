package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证信息
 */
public class AccountDetailRealName extends RealNameInfoPresenter {

    // 构造函数，初始化AccountDetailRealName对象
    public AccountDetailRealName(HnAccount account, CashierView view, UseCaseHandler handler) {
        super(account, view, handler);
    }

    /**
     * 处理传入的Activity，这里没有实现
     *
     * @param activity 当前Activity
     */
    @Override
    public void onAttach(Activity activity) {

    }

    /**
     * 处理Activity结果返回的方法，这里没有实现
     *
     * @param requestCode 请求码，用于标识请求来源
     * @param resultCode  结果码，表示请求处理的结果
     * @param data        与结果相关的额外数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 初始化方法，接收意图并初始化相关数据
     *
     * @param intent 包含初始化所需数据的意图
     */
    @Override
    public void init(Intent intent) {
        // The base init runs first. Then the view starts with the switch checked and confirm
        // enabled, so clearing can be confirmed without toggling.
        super.init(intent); // 调用父类的init方法，进行基本的初始化

        // 显示清除实名认证的消息
        presenterView.showMessage(getCleanMessage());
        // 设置切换按钮的状态为选中
        presenterView.setSwitchChecked(true);
        // 启用确认按钮
        presenterView.setConfirmEnabled(true);
    }

    /**
     * 获取清除实名认证消息的方法
     *
     * @return 返回提示用户清除实名认证的消息字符串
     */
    public String getCleanMessage() {
        return getStringRes(R.string.hnid_real_name_clean);
    }

    /**
     * 获取实名认证信息项列表的方法
     *
     * @return 返回实名认证信息项的列表
     */
    @Override
    public List<AccountRealInfoItem> getDetailItems() {
        // 创建一个空列表，用于存储实名认证信息项
        ArrayList<AccountRealInfoItem> itemList = new ArrayList<>();

        // 重置行索引
        resetRowIndexes();

        // 添加实名信息项
        addRealNameRow(itemList, false);

        // 添加证件号码信息项
        addDocumentNumberRow(itemList, false);

        // 返回包含实名认证信息项的列表
        return itemList;
    }
    /**
     * resume, onAttach and onActivityResult do nothing in this presenter.
     */
    @Override
    public void resume() {

    }
}
