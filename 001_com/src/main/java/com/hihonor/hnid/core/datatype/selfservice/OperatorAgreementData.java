package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.BaseUtil;

/**
 * 运营商协议数据模型类<br>
 */
public class OperatorAgreementData extends SelfServiceData {
    /**
     * 序列化句柄
     */
    public static final Parcelable.Creator<OperatorAgreementData> CREATOR =
            new Parcelable.Creator<OperatorAgreementData>() {
                @Override
                public OperatorAgreementData createFromParcel(Parcel in) {
                    // Fields are read in the order SelfServiceData.writeToParcel writes them; this
                    // class adds none of its own.
                    OperatorAgreementData result = new OperatorAgreementData();
                    readFromParcel(result, in);
                    return result;
                }

                @Override
                public OperatorAgreementData[] newArray(int size) {
                    return new OperatorAgreementData[size];
                }
            };

    /**
     * 构造函数<br>
     * Description:初始化<br>
     */
    public OperatorAgreementData() {
    }

    /**
     * 构造函数<br>
     * Description:初始化<br>
     *
     * @param context      Android上下文
     * @param loginChannel 登录渠道号
     * @param url          请求地址
     */
    public OperatorAgreementData(Context context, String loginChannel, String url) {
        // 基类初始化
        super(context, loginChannel);
        // 设置请求地址
        setRequestUrl(url);
        // 获取语言编码
        setLang(BaseUtil.getLanguageCode(context));
    }

    /**
     * 创建实体对象
     *
     * @param context      上下文
     * @param loginChannel 渠道号
     * @param url          请求地址
     * @return 实体对象
     */
    public static OperatorAgreementData createInstance(Context context, String loginChannel, String url) {
        // The caller's url is stored as given, with no site lookup or common parameters; the base
        // buildRequestUrl also returns it unchanged for this type.
        return new OperatorAgreementData(context, loginChannel, url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Description: 写入parse<br>
     * Implements: Parcelable<br>
     *
     * @param dest  Parcel输出流句柄
     * @param flags Parcelable标识
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only base fields are written; any field added here would need a matching read in CREATOR
        // after readFromParcel.
        super.writeToParcel(dest, flags);
    }
}
