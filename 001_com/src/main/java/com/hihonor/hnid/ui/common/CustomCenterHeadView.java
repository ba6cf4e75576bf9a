/*
 * Drives the account header built from views found in a host Activity: head picture, nickname,
 * account id and person info card. checkNickName decides whether the nickname is shown, and
 * setAccountTip and setNickName branch on that visibility, so it must be called before them.
 * setAccountTip styles the account id larger and in primary colour when the nickname is hidden,
 * and smaller in secondary colour otherwise. setHeadViewStatus toggles between a clickable header
 * and a disabled one, keeping the last listener in mListener so it can be restored.
 */
package com.hihonor.hnid.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tts.TTSUtils;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CustomCenterHeadView {
    private Context mContext = null;

    private View.OnClickListener mListener;

    private HwImageView accountHeadPicture;

    private HwTextView accountNickname;

    protected HwTextView mAccountId;

    private HnListCardLayout personInfoCardView;
    /**
     * Starts as TRUE, so a first setHeadViewStatus(true, ...) changes nothing.
     */
    private Boolean viewEnableFlag = Boolean.TRUE;

    public CustomCenterHeadView(Context context) {
        init(context);
    }

    private void init(Context context) {
        // With a non-Activity context the view fields stay null, and the other methods use them
        // without checks.
        if (!(context instanceof Activity)) {
            return;
        }
        mContext = context;
        Activity activity = (Activity) context;
        accountHeadPicture = activity.findViewById(R.id.account_head_picture);
        accountNickname = activity.findViewById(R.id.account_nickname);
        mAccountId = activity.findViewById(R.id.account_name); // account id
        personInfoCardView = activity.findViewById(R.id.person_info_card);
    }

    public void checkNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            accountNickname.setVisibility(View.GONE);
        } else {
            accountNickname.setVisibility(View.VISIBLE);
        }
    }

    /**
     * get head image view
     *
     */
    public HwImageView getImageHeadView() {
        // Falls back to a fresh lookup in the Activity when the field was not bound.
        if (accountHeadPicture != null) {
            return accountHeadPicture;
        }
        return ((Activity) mContext).findViewById(R.id.account_head_picture);
    }

    /**
     * set account tip text
     *
     */
    public void setAccountTip(CharSequence accountName, boolean isThirdAccount) {
        if (accountNickname.getVisibility() == View.GONE) {
            mAccountId.setTextColor(ContextCompat.getColor(mContext, R.color.magic_color_text_primary));
            mAccountId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mAccountId.setTypeface(Typeface.create("HwChinese-medium", Typeface.NORMAL));
        } else {
            mAccountId.setTextColor(ContextCompat.getColor(mContext, R.color.magic_color_text_secondary));
            mAccountId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAccountId.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // A null name leaves the account id text unchanged; only the styling above is applied.
        if (accountName != null) {
            LogX.i("CustomHeaView", "isThirdAccount == " + isThirdAccount, true);
            String displayAccountOld = BaseUtil.getDisplayAccountName(mContext, accountName.toString());
            String displayAccount = StringUtil.formatAccountDisplayName(displayAccountOld, false);
            // A third-party account shows only the reordered name; otherwise the name is put into
            // a string resource together with the brand string, with right-to-left handling
            // applied.
            if (isThirdAccount) {
                mAccountId.setText(BaseUtil.handleReverseOrderValue(mContext, displayAccount));
            } else {
                mAccountId.setText(mContext.getResources().getString(R.string.hnid_account_id_tip_zj, BaseUtil.getBrandString(mContext), BaseUtil.handleRTLValue(mContext, BaseUtil.handleReverseOrderValue(mContext, displayAccount))));
            }
            TTSUtils.readWordByWord(mAccountId);
        }
    }

    /**
     * set head picture
     *
     */
    public void setHeadPicture(Bitmap headPicture) {
        accountHeadPicture.setImageBitmap(headPicture);
    }

    public void setHeadViewStatus(boolean viewEnable, Bitmap headPicture) {
        LogX.i("CustomHeadView", "setHeadViewStatus == " + viewEnable, true);
        // Repeated calls with the same state do nothing, so the listener and picture are set only
        // on a real change.
        if (viewEnableFlag.booleanValue() == viewEnable) {
            return;
        }
        viewEnableFlag = viewEnable;
        if (viewEnable) {
            mAccountId.setVisibility(View.VISIBLE);
            setOnClickListener(mListener);
        } else {
            // When disabled, the nickname shows the account id text and the head picture stops
            // responding to clicks, while mListener is kept for re-enabling.
            accountNickname.setText(mAccountId.getText().toString());
            TTSUtils.readWordByWord(accountNickname);
            setHeadPicture(headPicture);
            accountHeadPicture.setOnClickListener(null);
        }
    }

    /**
     * set nick name
     *
     */
    public void setNickName(String nickName) {
        // Does nothing while the nickname is hidden; names made only of digits or stars get
        // reordered before display.
        if (accountNickname.getVisibility() == View.VISIBLE) {
            String displayName = getName(nickName);
            final String nameName = StringUtil.onlyContainNumberOrStar(displayName) ? BaseUtil.handleReverseOrderValue(mContext, displayName) : displayName;
            accountNickname.setText(nameName);
            TTSUtils.readWordByWord(accountNickname);
        }
    }

    /**
     * An empty or null nickname falls back to the account id text currently shown, as set by
     * setAccountTip.
     */
    private String getName(String nickName) {
        String displayName;
        if (TextUtils.isEmpty(nickName)) {
            displayName = mAccountId.getText().toString();
        } else {
            displayName = nickName;
        }
        return displayName;
    }

    /**
     * set on click listener
     *
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Also stored so that setHeadViewStatus(true, ...) can attach it again after a disable.
        mListener = listener;
        accountHeadPicture.setOnClickListener(listener);
    }
}
