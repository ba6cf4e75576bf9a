/*
 * Runs an ID card capture flow: the user fills a front slot and a back slot, either from a camera
 * scanner or from a gallery picture, and the recognizer's result supplies the card image, name,
 * card number and expiry date. The next button is enabled only when all five are present. Four
 * pages share one layout and only one is visible at a time; pageStatus records which one, and
 * switchPage must see it already set because it chooses the action bar, scroll binding and blur
 * bottom from it. From the info page the data either goes straight back to the caller or goes to
 * RealNameVerifyPresenter; the OK and fail pages are shown through showOkTipsPage and
 * showFailTipsPage. Intent extras read in onCreate decide titles, texts, rows and which result is
 * returned. The page and the strings survive recreation through the saved Bundle, and the bitmaps
 * through ImageCache.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IdCardCheckCallback;
import com.ixdario.fido.asmapi.OperationCallback;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.RealNameVerifyPresenter;
import com.ixdario.fido.asmapi.RealNameVerifyView;
import com.ixdario.fido.asmapi.ImageCache;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.accountdetail.realname.RealNameBaseActivity;
import com.hihonor.hnid20.accountdetail.realname.widget.CustomIDCardView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.hihonor.wallet.business.loan.infra.detection.IdCardCheckResult;
import com.hihonor.wallet.business.loan.infra.detection.IdCardContentParam;
import com.hihonor.wallet.business.loan.infra.detection.IdCardImageResultDto;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.ScanConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements RealNameVerifyView and UserInfoView, so several public methods below are entry points
 * that code outside this activity can call, not only local helpers.
 */
@NBSInstrumented
public class IDCameraActivity extends RealNameBaseActivity implements RealNameVerifyView, UserInfoView {
    private static final String TAG = "IDCameraActivity";

    /**
     * Risk type strings from the remote card check that lead checkIdCard to show the copy-photo
     * message; they are compared with exact, case-sensitive equals.
     */
    private static final List<String> copyRiskTypes = new ArrayList<String>(
            Arrays.asList("copy", "screen"));

    /**
     * Risk type strings that lead to the edited-photo message; they are only consulted when
     * neither side matched copyRiskTypes.
     */
    private static final List<String> photoHandleRiskTypes = new ArrayList<String>(
            Arrays.asList("ps", "paint", "mosaic"));

    /**
     * Operation mode read from the "opType" extra. 0 uses the verify texts, adds the expiry row
     * and returns "idcard_result". 1 and 2 use the clean and unbind texts and return
     * "delete_result". Any other value finishes without setting a result.
     */
    private int opType = 0;
    /**
     * Taken from the "operationType" extra and handed to the presenter only as a string, e.g. 3
     * becomes "3".
     */
    private int operationType = 0;

    /**
     * When true, the next button runs the remote card check first, and success returns both images
     * as Base64 extras instead of showing the OK page.
     */
    private boolean isFromLoad = false;
    /**
     * Only read by the fail page's retry button: for opType 0, if this is true and isFromLoad is
     * false, retry returns "fail" to the caller instead of restarting the capture.
     */
    private boolean isFromBusiness;

    /**
     * 底部按钮及布局
     */
    private HwColumnLinearLayout btnLayout;
    private View btnLayout4;

    /**
     * 身份证容器布局
     */
    private LinearLayout idCameraPage;
    private LinearLayout failTipsPage;
    private LinearLayout okTipsPage;
    private LinearLayout infoPage;

    /**
     * 身份证图片
     */
    private HwImageView frontImageView;
    private HwImageView backImageView;
    private HwImageView frontButtonView;
    private HwImageView frontDeleteView;
    private HwTextView frontInfoTips;

    private HwImageView backButtonView;
    private HwImageView backDeleteView;
    private HwTextView backInfoTips;

    private HwTextView okTipsInfo;

    /**
     * 下一步按钮
     */
    private HwButton nameAuthButton;

    private HwTextView tipsTextView;
    private LinearLayout tipsLayout;

    private HwTextView failTipsText;

    private CustomAlertDialog selectDialog = null;

    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    private String realName;
    private String idNumber;
    private String expireDate;

    private RealNameVerifyPresenter presenter;

    private HwRecyclerView recyclerView;
    private AccountRealInfoAdapter adapter;

    /**
     * Adapter positions of the info rows, filled by initInfoPage. expireDateRow stays -1 unless
     * opType is 0, and setExpiryDateView then only continues if the adapter gives back a non-null
     * item for that position.
     */
    private int realNameRow = -1;
    private int idNumberRow = -1;
    private int expireDateRow = -1;
    private int nameRow = -1;
    private HwButton reshootButton;
    private HwButton sureButton;

    private List<AccountRealInfoItem> infoItems = new ArrayList<>();
    private String errorMsg;

    private AccountRealInfoItem pendingTask;
    /**
     * 0 means camera and 1 means gallery. It is set before the permission check so that
     * onPermissionGranted can resume the same action after the permission prompt.
     */
    private int pendingSource;
    private ExpiryDateDialogFragment expiryDateDialog;

    private boolean isChinaAccount;

    /**
     * Values stored in pageStatus and saved under CURRENT_PAGE_STATUS. Any unknown restored value
     * falls into restoreState's else branch, which only redraws the two image slots.
     */
    private static final int PAGE_IDCAMERA = 0;
    private static final int PAGE_INFO = 1;
    private static final int PAGE_FAILTIPS = 2;
    private static final int PAGE_OKTIPS = 3;
    private int pageStatus = PAGE_IDCAMERA;

    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState; the two sides must
     * use the same keys.
     */
    private static final String CURRENT_PAGE_STATUS = "current_page_status";
    private static final String REAL_NAME = "real_name";
    private static final String ID_NUMBER = "id_number";
    private static final String EXPIRE_DATE = "expire_date";
    private static final String ERROR_MSG = "error_msg";

    private LinearLayout currentPageLayout;
    private CustomIDCardView idCardView;
    /**
     * Side chosen in the last select dialog (true means front). It is reused after a permission
     * grant and to re-orient the scanner view on configuration changes.
     */
    private boolean isFrontSide;

    /**
     * onPhotoRecFailed shows the invalid-picture toast on the UI thread, and onPhotoRecognized
     * hands the result to handleIdCardResult.
     */
    private ScanConfig.PhotoCallback photoCallback = new ScanConfig.PhotoCallback() {
        @Override
        public void onPhotoRecFailed(Bitmap bitmap) {
            LogX.i(TAG, "onPhotoRecFailed", true);
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    UIUtil.showToast(IDCameraActivity.this, R.string.hnid_realname_upload_valid_idpic);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onPhotoRecognized(EXIDCardResult exidCardResult) {
            handleIdCardResult(exidCardResult);
        }
    };

    /**
     * Shared sink for both capture paths, the camera scanner's onResult and gallery recognition,
     * and it may be called off the UI thread, so the work is posted with runOnUiThread. Type 1
     * fills the front slot with name and number; any other type fills the back slot and the expiry
     * date.
     */
    private void handleIdCardResult(final EXIDCardResult result) {
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (result.type == 1) {
                    frontBitmap = result.stdCardIm;
                    realName = result.name;
                    idNumber = result.cardnum;
                    updateImageView(frontBitmap, true);
                } else {
                    backBitmap = result.stdCardIm;
                    expireDate = result.validdate;
                    // Keeps the part after the last '-', so "20200101-20300101" becomes
                    // "20300101". A value with no '-' gives lastIndexOf -1, which plus 1 is 0, so
                    // the whole string is kept.
                    if (expireDate != null) {
                        expireDate = expireDate.substring(expireDate.lastIndexOf("-") + 1);
                    }
                    // When RealNameHelper2.isForeverDate accepts the trimmed value, it is replaced
                    // by the fixed date string "29991231" so the later checks see a regular
                    // eight-digit date.
                    if (RealNameHelper2.isForeverDate(expireDate)) {
                        expireDate = "29991231";
                    }
                    updateImageView(backBitmap, false);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Used by the OK page's close button and by back on the OK page. It returns RESULT_OK with the
     * success extra that matches opType, and always finishes.
     */
    private void finishWithResult() {
        if (opType == 0) {
            Intent intent = new Intent();
            intent.putExtra("idcard_result", "success");
            setResult(Activity.RESULT_OK, intent);
        } else if (opType == 1 || opType == 2) {
            Intent intent = new Intent();
            intent.putExtra("delete_result", "success");
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Decodes in two passes over two separate streams. The first pass reads only the size; the
     * second decodes with a sample size taken from the shorter side. Any exception is logged and
     * null is returned.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            ContentResolver resolver = getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = resolver.openInputStream(uri)) {
                NBSBitmapFactoryInstrumentation.decodeStream(boundsStream, null, options);
            }
            // Example: a 4000x3000 image has minSide 3000, which is above 2000, so sampleSize is
            // (int)(3000/1000f) = 3. Images with a shorter side of 2000 or less decode at
            // sampleSize 1.
            int minSide = Math.min(options.outHeight, options.outWidth);
            int sampleSize = 1;
            if (minSide > 2000) {
                sampleSize = (int) (minSide / 1000f);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (InputStream decodeStream = resolver.openInputStream(uri)) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(decodeStream, null, options);
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getMessage(), true);
        }
        return bitmap;
    }

    /**
     * In blur mode the bottom button bar is taken out of the camera page and handed to
     * addHnBlurBottom. The parent check makes repeated calls harmless once the bar has already
     * been moved.
     */
    private void initBottomButtons() {
        btnLayout = (HwColumnLinearLayout) findViewById(R.id.btn_layout);
        if (isBlurMode()) {
            if (btnLayout.getParent() == idCameraPage) {
                idCameraPage.removeView(btnLayout);
            }
            addHnBlurBottom(btnLayout);
        }
    }

    /**
     * Same move as initBottomButtons, for the info page's button bar, done each time showInfoPage
     * runs.
     */
    private void initBottomButtons4() {
        btnLayout4 = (View) findViewById(R.id.btn_layout4);
        if (isBlurMode()) {
            if (btnLayout4.getParent() == infoPage) {
                infoPage.removeView(btnLayout4);
            }
            addHnBlurBottom(btnLayout4);
        }
    }

    /**
     * Runs after showInitialPage in onCreate, so the restored page replaces the default one. The
     * bitmaps come from ImageCache, where onSaveInstanceState put them. For the info page the rows
     * are filled before the page is shown; the fail page is rebuilt with error code 0 and the
     * saved message.
     */
    private void restoreState(Bundle savedState) {
        if (savedState != null) {
            pageStatus = savedState.getInt(CURRENT_PAGE_STATUS);
            frontBitmap = ImageCache.getFirstBitmap();
            backBitmap = ImageCache.getSecondBitmap();
            realName = savedState.getString(REAL_NAME);
            idNumber = savedState.getString(ID_NUMBER);
            errorMsg = savedState.getString(ERROR_MSG);
            expireDate = savedState.getString(EXPIRE_DATE);
            if (pageStatus == PAGE_INFO) {
                setRealNameView(realName);
                setIdNumberView(idNumber);
                setExpiryDateView(expireDate);
                showInfoPage();
            } else if (pageStatus == PAGE_FAILTIPS) {
                showFailTipsPage(0, errorMsg);
            } else if (pageStatus == PAGE_OKTIPS) {
                showOkTipsPage();
            } else {
                updateImageView(frontBitmap, true);
                updateImageView(backBitmap, false);
            }
        }
    }

    /**
     * Wires the two options of the inflated select dialog. The chosen side is captured both in
     * isFrontSide and in the listeners' own copy of istrue. The camera option calls startCamera
     * only if the camera permission check passes right away; otherwise onPermissionGranted
     * continues later using pendingSource.
     */
    private void bindSelectOptions(View view, final boolean istrue) {
        isFrontSide = istrue;
        RelativeLayout takePhotoItem = view.findViewById(R.id.start_camera);
        if (takePhotoItem != null) {
            takePhotoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    pendingSource = 0;
                    if (PermissionUtils2.checkCameraPermission(IDCameraActivity.this)) {
                        startCamera(istrue);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        HwImageView rightArrowItem = (HwImageView) view.findViewById(R.id.item_arrow_camera);
        if (rightArrowItem != null) {
            rightArrowItem.setVisibility(View.GONE);
        }
        RelativeLayout uploadItem = (RelativeLayout) view.findViewById(R.id.select_pic);
        if (uploadItem != null) {
            uploadItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    pendingSource = 1;
                    // 202 is passed through to PermissionUtils2 together with the flag;
                    // pickFromGallery runs here only when the check returns true.
                    if (PermissionUtils2.checkImagesPermission(IDCameraActivity.this, true, 202)) {
                        pickFromGallery();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        HwImageView rightArrowItem2 = (HwImageView) view.findViewById(R.id.item_arrow_pic);
        if (rightArrowItem2 != null) {
            rightArrowItem2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the fail text from opType in the same way initOkPage picks the success text.
     */
    private void initFailPage() {
        failTipsPage = (LinearLayout) findViewById(R.id.fail_tips_page);

        failTipsText = (HwTextView) findViewById(R.id.fail_tips_tv);

        HwTextView failTipsInfo = (HwTextView) findViewById(R.id.fail_tips_info);
        if (failTipsInfo != null) {
            int failStringId = R.string.hnid_realname_verify_fail;
            if (opType == 1) {
                failStringId = R.string.hnid_real_name_clean_fail;
            } else if (opType == 2) {
                failStringId = R.string.hnid_real_name_unbind_fail;
            }
            failTipsInfo.setText(failStringId);
        }

        HwButton button = (HwButton) findViewById(R.id.button_retry);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Retry behaviour by opType: for 0, a caller from business that is not from
                    // load gets "fail" with RESULT_OK, while everyone else starts over through
                    // resetAndRefresh. For 1 and 2 the caller gets "fail" with RESULT_CANCELED,
                    // and any other opType just finishes.
                    if (opType == 0) {
                        if (isFromBusiness && !isFromLoad) {
                            Intent intent = new Intent();
                            intent.putExtra("idcard_result", "fail");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            resetAndRefresh();
                        }
                    } else if (opType == 1 || opType == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("delete_result", "fail");
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                    } else {
                        finish();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Finds the two image slots and the next button. frontButtonView's visibility doubles as the
     * "slot is empty" flag: the image click handlers, onResume and updateImageView all read or set
     * it.
     */
    private void initIdCardPage() {
        idCameraPage = (LinearLayout) findViewById(R.id.idcamera_page);

        frontImageView = (HwImageView) findViewById(R.id.idcard_front);
        frontButtonView = (HwImageView) findViewById(R.id.iv_idcard_front_btn);
        frontDeleteView = (HwImageView) findViewById(R.id.idcard_front_del);
        frontInfoTips = (HwTextView) findViewById(R.id.front_info_tips);
        frontImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Tapping a slot that already holds a picture does nothing; the user has to clear
                // it with the delete icon first.
                if (frontButtonView.getVisibility() != View.VISIBLE) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A second tap on the same view within 2000 ms is ignored, so the select dialog is
                // not opened twice.
                if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showSelectDialog(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (frontDeleteView != null) {
            frontDeleteView.setVisibility(View.INVISIBLE);
            frontDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Clearing the bitmap and then redrawing also disables the next button,
                    // because updateImageView re-checks all five values.
                    frontBitmap = null;
                    updateImageView(frontBitmap, true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        backImageView = (HwImageView) findViewById(R.id.idcard_back);
        backButtonView = (HwImageView) findViewById(R.id.iv_idcard_back_btn);
        backDeleteView = (HwImageView) findViewById(R.id.idcard_back_del);
        backInfoTips = (HwTextView) findViewById(R.id.back_info_tips);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (backButtonView.getVisibility() != View.VISIBLE) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showSelectDialog(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        backDeleteView.setVisibility(View.INVISIBLE);
        backDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                backBitmap = null;
                updateImageView(backBitmap, false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Starts disabled; updateImageView enables it once both images and all three strings are
        // present.
        HwButton forwardStepButton = (HwButton) findViewById(R.id.name_autentication_btn);
        nameAuthButton = forwardStepButton;
        if (forwardStepButton != null) {
            forwardStepButton.setEnabled(false);
            forwardStepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // With isFromLoad the images first go through the remote check in checkIdCard,
                    // which shows the info page on success; otherwise the info page opens right
                    // away with the recognized values.
                    if (isFromLoad) {
                        checkIdCard();
                    } else {
                        LogX.i(TAG, "mIDCameraSubmitBtn showInfoPage", true);
                        pageStatus = PAGE_INFO;
                        setRealNameView(realName);
                        setIdNumberView(idNumber);
                        setExpiryDateView(expireDate);
                        showInfoPage();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        tipsTextView = (HwTextView) findViewById(R.id.idcard_tips_tv);
        tipsLayout = (LinearLayout) findViewById(R.id.idcard_tips_layout);
        columnContentLayout();
    }

    private void showFrontPlaceholder() {
        frontImageView.setImageResource(R.drawable.cloudsetting_account_idcard_front);
    }

    private void showBackPlaceholder() {
        backImageView.setImageResource(R.drawable.cloudsetting_account_idcard_back);
    }

    /**
     * Rebuilds infoItems from scratch on each call, because initView runs again on configuration
     * changes. Row order is header 0, name 1, ID number 2, and expiry 3 only when opType is 0.
     * Each data row starts with the "not set" text until a set*View method fills it.
     */
    private void initInfoPage() {
        infoPage = (LinearLayout) findViewById(R.id.info_page);

        recyclerView = (HwRecyclerView) findViewById(R.id.account_protect_list_view_entries);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        infoItems.clear();
        nameRow = 0;
        AccountRealInfoItem headerItem = new AccountRealInfoItem(getString(R.string.hnid_realname_ensure_real));
        headerItem.key = getString(R.string.hnid_realname_ensure_real);
        // Type 6 and badgeCount -1 mark this entry as the header row for AccountRealInfoAdapter.
        headerItem.type = 6;
        headerItem.badgeCount = -1;
        infoItems.add(nameRow, headerItem);
        realNameRow = 1;
        infoItems.add(1, new AccountRealInfoItem(getString(R.string.hnid_string_authentication_real_name), getString(R.string.CloudSetting_not_set)));

        idNumberRow = 2;
        AccountRealInfoItem idNumberItem = new AccountRealInfoItem(getString(R.string.hnid_realname_document_number), getString(R.string.CloudSetting_not_set));
        idNumberItem.setIndent(8);
        infoItems.add(idNumberRow, idNumberItem);
        if (opType == 0) {//绑定身份证 才有此项
            expireDateRow = 3;
            AccountRealInfoItem expireDateItem = new AccountRealInfoItem(getString(R.string.hnid_realname_validity_documents), getString(R.string.CloudSetting_not_set));
            expireDateItem.setSortOrder(8);
            infoItems.add(expireDateRow, expireDateItem);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccountRealInfoAdapter(infoItems, this);
        recyclerView.setAdapter(adapter);

        reshootButton = (HwButton) findViewById(R.id.name_reshoot_btn);
        sureButton = (HwButton) findViewById(R.id.name_sure_btn);
        if (reshootButton != null) {
            reshootButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_RE_CAPTURE");
                    resetAndRefresh();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        if (sureButton != null) {
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // When isFromLoad is true and WalletLoanSDK reports real-name as not enabled,
                    // both images go back to the caller as Base64 and the activity finishes.
                    // Otherwise the presenter receives every collected value together with opType.
                    if (isFromLoad && !WalletLoanSDK.INSTANCE.isRealNameEnable(IDCameraActivity.this)) {
                        Intent intent = new Intent();
                        intent.putExtra("idcard_result", "success");
                        intent.putExtra("faceImage",DialogHelper2.bitmapToBase64(frontBitmap));
                        intent.putExtra("backImage",DialogHelper2.bitmapToBase64(backBitmap));
                        LogX.i(TAG, "showOkTipsPage setResult", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        presenter.updateRealNameInfo(realName, idNumber, expireDate, frontBitmap, backBitmap, opType);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * The text is chosen from opType: 1 shows the clean success text, 2 the unbind success text,
     * and anything else the verify success text.
     */
    private void initOkPage() {
        okTipsPage = (LinearLayout) findViewById(R.id.ok_tips_page);

        HwButton closeButton = (HwButton) findViewById(R.id.name_finish_btn);

        HwTextView okTipsInfo = (HwTextView) findViewById(R.id.ok_tips_info);
        if (okTipsInfo != null) {
            int okStringId = R.string.hnid_realname_verify_success;
            if (opType == 1) {
                okStringId = R.string.hnid_real_name_clean_success;
            } else if (opType == 2) {
                okStringId = R.string.hnid_real_name_unbind_success;
            }
            okTipsInfo.setText(okStringId);
        }
        this.okTipsInfo = (HwTextView) findViewById(R.id.ok_tips_info);

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    finishWithResult();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Configures the shared ScanConfig singleton (custom overlay view, card type, landscape mode)
     * before startScan. Results arrive in cardCallback. The overlay's back button closes the
     * scanner, and its flash toggle is forwarded to ScanConfig.
     */
    public void startCamera(final boolean istrue) {
        startReport("HNID_CLICK_REAL_NAME_ID_TAKE_PHOTO");
        idCardView = new CustomIDCardView(this);
        idCardView.setIdCallBack(new CustomIDCardView.IdCallBack() {
            @Override
            public void onBackClick() {
                finishScanner();
            }

            @Override
            public void onFlashLightChanged(boolean light) {
                ScanConfig.getInstance().setFlashOn(light);
            }
        });
        idCardView.setDirection(istrue);
        ScanConfig.getInstance().setCustomView(idCardView);
        int cardType = 2;
        ScanConfig.getInstance().setCardType(cardType, 10);
        ScanConfig.getInstance().setPortrait(false);
        ScanConfig.getInstance().startScan(cardCallback, this, istrue);
        // The select dialog is dismissed 30 ms after the scan starts rather than before it.
        new Handler().postDelayed(() -> dismissSelectDialogDelayed(), 30);
    }

    /**
     * Asks for an image from external media with ACTION_PICK. The picked URI comes back in
     * onActivityResult under the same request code 1001. If no activity can handle the intent,
     * only a log line is written.
     */
    private void pickFromGallery() {
        startReport("HNID_CLICK_REAL_NAME_ID_SELECT_GALLERY");
        dismissSelectDialog();
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        try {
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            LogX.e(TAG, "start Gallery :", true);
        }
    }

    private void dismissSelectDialogDelayed() {
        dismissSelectDialog();
    }

    /**
     * cleanupDialog(true) runs before dismiss. Calling this with no dialog created yet does
     * nothing.
     */
    private void dismissSelectDialog() {
        if (selectDialog != null) {
            selectDialog.cleanupDialog(true);
            selectDialog.dismiss();
        }
    }

    /**
     * Strings are reset to "" rather than null. TextUtils.isEmpty treats both the same, so the
     * next button stays disabled either way.
     */
    private void clearData() {
        frontBitmap = null;
        backBitmap = null;
        realName = "";
        idNumber = "";
        expireDate = "";
    }

    /**
     * Runs the reset and redraw order: the fields are cleared first, so both updateImageView calls
     * get null and show placeholders, and the rows show "not set". Then the camera page is shown
     * again.
     */
    private void resetAndRefresh() {
        clearData();
        updateImageView(frontBitmap, true);
        updateImageView(frontBitmap, false);
        setRealNameView(realName);
        setIdNumberView(idNumber);
        setExpiryDateView(expireDate);
        showInitialPage();
    }

    /**
     * pageStatus has to be set before switchPage, which reads it to pick the action bar and the
     * scroll binding.
     */
    public void showInitialPage() {
        pageStatus = PAGE_IDCAMERA;
        initBottomButtons();
        switchPage(idCameraPage);
    }

    public void showInfoPage() {
        pageStatus = PAGE_INFO;
        initBottomButtons4();
        switchPage(infoPage);
        startReport("HNID_ENTRY_REAL_NAME_ID_VERIFY_RESULT_ACTIVITY");
    }

    /**
     * A null pageLayout leaves the current page as it is but still updates the title and bars. The
     * camera and info pages keep the action bar and blur bottom; the fail and OK pages hide both.
     */
    private void switchPage(LinearLayout pageLayout) {
        if (pageLayout != null) {
            if (currentPageLayout != null) {
                currentPageLayout.setVisibility(View.GONE);
            }
            currentPageLayout = pageLayout;
            pageLayout.setVisibility(View.VISIBLE);
        }
        int title = R.string.hnid_string_authencation_name;
        if (opType == 1) {
            title = R.string.hnid_real_name_clean;
        } else if (opType == 2) {
            title = R.string.hnid_real_name_unbind_other_account;
        }
        setTitle(title);
        if (pageStatus == PAGE_IDCAMERA) {
            getActionBar().show();
            bindScrollView((ScrollView) findViewById(R.id.hs_idcamera_page));
        } else if (pageStatus == PAGE_INFO) {
            getActionBar().show();
            bindRecyclerView(recyclerView);
        } else if (pageStatus == PAGE_FAILTIPS) {
            getActionBar().hide();
            bindNormalView(pageLayout);
        } else if (pageStatus == PAGE_OKTIPS) {
            getActionBar().hide();
            bindNormalView(pageLayout);
        }
        setVisibilityBlurBottomLayout(pageStatus == PAGE_IDCAMERA || pageStatus == PAGE_INFO);
    }

    /**
     * Both images are Base64-encoded on the calling thread before the progress dialog appears. The
     * result callback is moved to the UI thread, where the dialog is dismissed before any branch
     * runs.
     */
    private void checkIdCard() {
        final String frontBitmapStr = DialogHelper2.bitmapToBase64(frontBitmap);
        final String backBitmapStr = DialogHelper2.bitmapToBase64(backBitmap);
        LogX.i(TAG, "copyPhotoHandle checkIdCard", true);
        showProgressDialog();
        WalletLoanSDK.INSTANCE.checkIdCard(this, new IdCardContentParam(frontBitmapStr, backBitmapStr), new IdCardCheckCallback() {
            @Override
            public void onCheckResult(final IdCardCheckResult idCardCheckResult) {
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        dismissProgressDialog();
                        // A null result means the check did not complete. The toast tells a
                        // missing network connection apart from a failure to reach the service,
                        // and the user stays on the camera page.
                        if (idCardCheckResult == null) {
                            if (!BaseUtil.networkIsAvaiable(IDCameraActivity.this)) {
                                DialogHelper2.showToastByResource(IDCameraActivity.this, R.string.CS_network_connect_error);
                            } else {
                                DialogHelper2.showToastByResource(IDCameraActivity.this, R.string.CS_ERR_for_cannot_conn_service_retry);
                            }
                            LogX.i(TAG, "copyPhotoHandle idCardCheckResult is null", true);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        IdCardImageResultDto frontResult = idCardCheckResult.getFrontImage();
                        IdCardImageResultDto backResult = idCardCheckResult.getBackImage();
                        LogX.i(TAG, "mIDCameraSubmitBtn", true);
                        // Both sides must report result 1 to pass. Any other combination keeps the
                        // user on the camera page with an error dialog.
                        if (frontResult.getResult() == 1
                                && backResult.getResult() == 1) {
                            LogX.i(TAG, "mIDCameraSubmitBtn showInfoPage", true);
                            pageStatus = PAGE_INFO;
                            setRealNameView(realName);
                            setIdNumberView(idNumber);
                            setExpiryDateView(expireDate);
                            showInfoPage();
                        } else {
                            String frontType = frontResult.getRiskType();
                            String backType = backResult.getRiskType();
                            LogX.i(TAG, "mIDCameraSubmitBtn fail, toast retake", true);
                            // The copy risk wins over the edit risk. For example, front "screen"
                            // and back "ps" shows the copy message. A risk type that matches
                            // neither list, including null, gives the generic invalid-picture
                            // message.
                            if (containsString(copyRiskTypes, frontType)
                                    || containsString(copyRiskTypes, backType)) {
                                showErrorDialog(R.string.hnid_idcard_photo_copy, R.string.hnid_string_iknow, false);
                            } else if (containsString(photoHandleRiskTypes, frontType)
                                    || containsString(photoHandleRiskTypes, backType)) {
                                showErrorDialog(R.string.hnid_idcard_photo_handle, R.string.hnid_string_iknow, false);
                            } else {
                                showErrorDialog(R.string.hnid_realname_upload_valid_idpic, R.string.hnid_string_iknow, false);
                            }
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });

    }

    /**
     * Linear search with exact equals. A null target never matches because type.equals(null) is
     * false.
     */
    private boolean containsString(final List<String> copyRiskTypes, final String frontType) {
        for (String type : copyRiskTypes) {
            if (type.equals(frontType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws one slot, then re-evaluates the whole capture state from the fields rather than from
     * the bitmap argument. So the caller must assign frontBitmap or backBitmap before calling, as
     * handleIdCardResult and the delete handlers do.
     */
    public void updateImageView(Bitmap bitmap, boolean front) {
        if (front) {
            if (bitmap != null) {
                frontImageView.setImageBitmap(bitmap);
                frontButtonView.setVisibility(View.INVISIBLE);
                frontInfoTips.setVisibility(View.INVISIBLE);
                frontDeleteView.setVisibility(View.VISIBLE);
            } else {
                showFrontPlaceholder();
                frontButtonView.setVisibility(View.VISIBLE);
                frontInfoTips.setVisibility(View.VISIBLE);
                frontDeleteView.setVisibility(View.INVISIBLE);
            }
        } else if (bitmap != null) {
            backImageView.setImageBitmap(bitmap);
            backButtonView.setVisibility(View.INVISIBLE);
            backInfoTips.setVisibility(View.INVISIBLE);
            backDeleteView.setVisibility(View.VISIBLE);
        } else {
            showBackPlaceholder();
            backButtonView.setVisibility(View.VISIBLE);
            backInfoTips.setVisibility(View.VISIBLE);
            backDeleteView.setVisibility(View.INVISIBLE);
        }

        // All five values must be present. For example, a back image with a missing expiry date
        // keeps the button disabled and the tip visible.
        if (frontBitmap != null && backBitmap != null &&
                !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(expireDate)) {
            nameAuthButton.setEnabled(true);
            tipsTextView.setVisibility(View.GONE);
            tipsLayout.setVisibility(View.GONE);
        } else {
            nameAuthButton.setEnabled(false);
            tipsTextView.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkInput(final UserInfo userInfo, int i, final int i1) {

    }

    /**
     * errorCode is not used here; the page text is the fixed reason prefix followed by the error
     * string, which is also kept in errorMsg for save, restore and re-layout.
     */
    @Override
    public void showFailTipsPage(final int errorCode, final String error) {
        pageStatus = PAGE_FAILTIPS;
        errorMsg = error;
        failTipsText.setText(getString(R.string.hnid_realname_authenticate_fail_reason) + errorMsg);
        switchPage(failTipsPage);
    }

    /**
     * Resumes the action that was waiting for a permission, using the source and side recorded
     * when the dialog option was tapped.
     */
    @Override
    public void onPermissionGranted() {
        if (pendingSource == 0) {
            startCamera(isFrontSide);
        } else if (pendingSource == 1) {
            pickFromGallery();
        }
    }

    /**
     * Closes the matching edit dialog first. Type 1001 takes the new real name from getFirstName.
     * Type 1003 takes the new expiry date from getBirthDate and keeps it only if
     * RealNameHelper2.isFutureDate accepts it. Other types only dismiss their dialog.
     */
    @Override
    public void updateUserInfo(final UserInfo userInfo, final int updateType) {
        dismissDialogByType(updateType);
        if (updateType == 1001) {
            realName = userInfo.getFirstName();
            setRealNameView(realName);
        } else if (updateType == 1003) {
            final String expireDate = userInfo.getBirthDate();
            // A rejected date shows an error dialog and leaves both the field and the row
            // unchanged.
            if (!RealNameHelper2.isFutureDate(expireDate)) {
                LogX.i(TAG, "updateUserInfo:realname date early notset orequal", true);
                showErrorDialog(R.string.hnid_realname_date_early_notset_orequal, R.string.CS_i_known);
                return;
            }
            this.expireDate = expireDate;
            setExpiryDateView(expireDate);
        }
    }

    @Override
    public void updateLoginIDRedTipStatus() {

    }

    @Override
    public void updateLoginID(final String redTipsMsg) {

    }

    /**
     * With isFromLoad the caller receives both images as Base64 and no OK page is shown. Otherwise
     * the OK page is shown, and finishWithResult sends the result later from its button or from
     * back.
     */
    @Override
    public void showOkTipsPage() {
        if (isFromLoad) {
            Intent intent = new Intent();
            intent.putExtra("idcard_result", "success");
            intent.putExtra("faceImage",DialogHelper2.bitmapToBase64(frontBitmap));
            intent.putExtra("backImage",DialogHelper2.bitmapToBase64(backBitmap));
            LogX.i(TAG, "showOkTipsPage setResult", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            pageStatus = PAGE_OKTIPS;
            switchPage(okTipsPage);
        }
    }

    /**
     * Portrait or large screens use the portrait layout, while landscape on other screens uses the
     * landscape one. Every init method finds views again, so this must run before any page switch
     * or updateImageView call. initInfoPage creates the adapter that the set*View methods read.
     */
    private void initView() {
        LogX.i(TAG, "init view.", true);
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreen(this)) {
            setContentView(R.layout.cloudsetting_layout_accountdetail_idcamera);
        } else {
            setContentView(R.layout.cloudsetting_layout_accountdetail_idcamera_land);
        }
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.btn_layout1), findViewById(R.id.btn_layout),
                findViewById(R.id.hcll_name_reshoot), findViewById(R.id.hcll_name_sure), findViewById(R.id.btn_layout3));
        initIdCardPage();
        initOkPage();
        initFailPage();
        initInfoPage();
    }

    /**
     * Fragment tags shared between the show calls in the row click handlers and the lookups in
     * dismissDialogByType.
     */
    private static final String TAG_REALNAME_DLG = "TAG_REALNAME_DLG";
    private static final String TAG_IDNUMBER_DLG = "TAG_IDNUMBER_DLG";
    private static final String TAG_EXPIREDATE_DLG = "TAG_EXPIREDATE_DLG";

    /**
     * Maps 1001 to the real-name dialog, 1002 to the ID number dialog and 1003 to the expiry
     * dialog. An unknown type, or a tag with no fragment shown, does nothing.
     */
    public void dismissDialogByType(final int dlgType) {
        LogX.i(TAG, "dismissDlg:" + dlgType, true);
        DialogFragment dlg = null;

        if (dlgType == 1001) {
            dlg = (DialogFragment) getFragmentManager().
                    findFragmentByTag(TAG_REALNAME_DLG);
        } else if (dlgType == 1002) {
            dlg = (DialogFragment) getFragmentManager().
                    findFragmentByTag(TAG_IDNUMBER_DLG);
        } else if (dlgType == 1003) {
            dlg = (DialogFragment) getFragmentManager().
                    findFragmentByTag(TAG_EXPIREDATE_DLG);
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by pickFromGallery. A cancelled pick gives no data, so
        // nothing is decoded.
        if (requestCode == 1001) {
            dismissSelectDialog();
            if (data != null && data.getData() != null) {
                // Decoding runs on the UI thread, while recognition runs on a new thread. Its
                // outcome comes back through photoCallback, whose recognized branch posts to the
                // UI thread through handleIdCardResult.
                final Bitmap bitmap = decodeSampledBitmap(data.getData());
                new Thread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        ScanConfig.getInstance().recognizePhoto(bitmap, photoCallback);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }).start();
            }
        }
    }

    /**
     * Setup order matters. The intent extras are read before the presenter is built from them. The
     * views exist before showInitialPage, and restoreState runs last so that a saved page
     * overrides the default camera page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        HnAccount account = mHnIDContext.getHnAccount();
        Intent intent = getIntent();
        if (intent != null) {
            opType = intent.getIntExtra("opType", 0);
            operationType = intent.getIntExtra("operationType", 0);
            isFromLoad = intent.getBooleanExtra("isFromLoad", false);
            isFromBusiness = intent.getBooleanExtra("isFromBusiness", false);
            // mCallingPackageName is assigned here before being passed to the presenter on the
            // next line.
            mCallingPackageName = intent.getStringExtra("callingpackage");
        }
        presenter = new RealNameVerifyPresenter(account, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), isFromBusiness, mCallingPackageName, operationType + "");
        presenter.init(intent);
        // True when the account's service country code is "CN" or PropertyUtils reports its site
        // as Chinese; false without an account.
        isChinaAccount = (account != null && (account.getServiceCountryCode().equals("CN")
                || PropertyUtils.isChineseSite(account.getSiteIdByAccount())));
        setAppBarBackground();
        DialogHelper2.markWindowPrivate(this);
        initView();
        ApplicationContext.getInstance().setActivity(this);
        setMagic10StatusBarColor();
        showInitialPage();
        restoreState(savedInstanceState);
        startReport("HNID_ENTRY_REAL_NAME_ID_VERIFY_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // 未选图片时刷新占位图
        if (frontButtonView.getVisibility() == View.VISIBLE) {
            showFrontPlaceholder();
        }
        if (backButtonView.getVisibility() == View.VISIBLE) {
            showBackPlaceholder();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        savedInstanceState.putString(REAL_NAME, realName);
        savedInstanceState.putString(ID_NUMBER, idNumber);
        savedInstanceState.putString(EXPIRE_DATE, expireDate);
        savedInstanceState.putString(ERROR_MSG, errorMsg);
        savedInstanceState.putInt(CURRENT_PAGE_STATUS, pageStatus);
        ImageCache.setSecondBitmap(backBitmap);
        ImageCache.setFirstBitmap(frontBitmap);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingTask != null) {
            pendingTask.hide();
        }
    }

    /**
     * On the OK page, back returns the success result through finishWithResult instead of the
     * default back handling, which sets no result here.
     */
    @Override
    public void onBackPressed() {
        if (pageStatus == PAGE_OKTIPS) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The layout is inflated again for the new configuration. The live dialog and scanner overlay
     * are refreshed first, then initView rebuilds every page, and the branch below re-applies the
     * stored values to the fresh views for whichever page was showing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (expiryDateDialog != null) {
            expiryDateDialog.refreshDialog();
        }
        if (idCardView != null) {
            idCardView.refreshLayout();
            idCardView.setDirection(isFrontSide);
        }
        // Reads the expiry row from the adapter that existed before initView replaces it.
        AccountRealInfoItem expireItem = adapter.getItemAt(expireDateRow);
        if (pendingTask != null && expireItem != null && expireItem.initialVisibility == View.VISIBLE) {
            pendingTask.hide();
        }
        initView();
        if (pageStatus == PAGE_IDCAMERA) {
            showInitialPage();
            // Only non-null bitmaps are redrawn. Empty slots keep what the freshly inflated layout
            // and initIdCardPage set up.
            if (frontBitmap != null) {
                updateImageView(frontBitmap, true);
            }
            if (backBitmap != null) {
                updateImageView(backBitmap, false);
            }
        } else if (pageStatus == PAGE_INFO) {
            showInfoPage();
            // The rows were just rebuilt with "not set", so only non-empty values need to be
            // written back.
            if (!TextUtils.isEmpty(realName)) {
                setRealNameView(realName);
            }
            if (!TextUtils.isEmpty(idNumber)) {
                setIdNumberView(idNumber);
            }
            if (!TextUtils.isEmpty(expireDate)) {
                setExpiryDateView(expireDate);
            }
        } else if (pageStatus == PAGE_FAILTIPS) {
            showFailTipsPage(0, errorMsg);
        } else if (pageStatus == PAGE_OKTIPS) {
            showOkTipsPage();
        }
    }

    @Override
    public boolean isAutoBindView() {
        return false;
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
     * Centers the camera page's button bar in the column layout; initIdCardPage calls it after the
     * page views are found.
     */
    private void columnContentLayout() {
        LogX.i(TAG, "layoutConfigureColumn", true);
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.btn_layout));
    }

    /**
     * Inflates a fresh option view for each open and replaces selectDialog, so dismissSelectDialog
     * acts on the latest dialog. Touching outside the dialog does not cancel it, so it closes only
     * through the cancel button or an option.
     */
    private void showSelectDialog(final boolean istrue) {
        final View view = View.inflate(this, R.layout.cloudsetting_realname_select_dialog, null);
        bindSelectOptions(view, istrue);

        selectDialog = new CustomAlertDialog(this);
        selectDialog.setTitle(getResources().getString(R.string.hnid_choose_please));
        selectDialog.setView(view);

        selectDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.CS_check_identity_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismissSelectDialog();
            }
        });
        selectDialog.setCanceledOnTouchOutside(false);
        DialogHelper2.enableDialogCutoutMode(selectDialog);
        BaseUtil.showDiaglogWithoutNaviBar(selectDialog);
        startReport(istrue ? "HNID_CLICK_REAL_NAME_ID_UPLOAD_PHOTO_SIDE" : "HNID_CLICK_REAL_NAME_ID_UPLOAD_REAR_SIDE");
    }

    /**
     * Receives the camera scanner's events; only onResult and onCancel change state, and the other
     * callbacks only log.
     */
    private final OperationCallback cardCallback = new OperationCallback() {
        @Override
        public void onStart() {
            LogX.i(TAG, "onBack", true);
        }

        @Override
        public void onProgress(float lightProgress) {
            LogX.i(TAG, "onLightChanged", true);
        }

        @Override
        public void onResult(final Parcelable result) {
            // The scanner is released and its screen closed before the result is checked, so a
            // null result still ends the scan and leaves the slots unchanged.
            ScanConfig.getInstance().release();
            finishScanner();
            LogX.i(TAG, "onCardDetected", true);
            if (result == null) {
                LogX.i(TAG, "onCardDetected parcelable is null", true);
                return;
            }
            // A non-null result is cast to EXIDCardResult, which handleIdCardResult needs for its
            // type, image and text fields.
            final EXIDCardResult exidCardResult = (EXIDCardResult) result;
            handleIdCardResult(exidCardResult);
        }

        // Shows the wrong-side tip on the custom overlay. It is skipped if no overlay was created
        // by startCamera yet.
        @Override
        public void onCancel() {
            LogX.i(TAG, "onRecoErrorWithWrongSide", true);
            if (idCardView == null) {
                return;
            }
            idCardView.showWrongSideTip();
        }

        @Override
        public void onComplete() {
            LogX.i(TAG, "onCameraDenied", true);
        }

        @Override
        public void onTimeOut() {
            LogX.i(TAG, "onTimeOut", true);
        }
    };

    /**
     * Does nothing when no scanner screen runs.
     */
    private void finishScanner() {
        // The capture activity is the screen started by ScanConfig.startScan. It is looked up on
        // each call rather than stored here.
        Activity activity = ScanConfig.getInstance().getCaptureActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * Shows the formatted date, or "not set" when empty, and re-registers the row's click listener
     * each time it is called. The listener captures dateString, so the expiry dialog opens with
     * the value from the latest call. notifyDataSetChanged is needed because the item is changed
     * in place.
     */
    public void setExpiryDateView(final String dateString) {
        final AccountRealInfoItem item = adapter.getItemAt(expireDateRow);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(dateString)) {
            item.title = RealNameHelper2.formatExpiryDate(dateString);
        } else {
            item.title = getString(R.string.CloudSetting_not_set);
        }
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick(2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(TAG, "expireDate clicked", true);
                // The dialog is kept in expiryDateDialog so onConfigurationChanged can refresh it,
                // and shown under the tag that dismissDialogByType(1003) looks up.
                expiryDateDialog = ExpiryDateDialogFragment.newInstance(dateString);
                expiryDateDialog.show(getFragmentManager(), TAG_EXPIREDATE_DLG);
                startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_VALIDITY_PERIOD");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the number, or "not set" when empty. This row's click only logs, so the number cannot
     * be edited from the info page.
     */
    public void setIdNumberView(final String idnum) {
        final AccountRealInfoItem item = adapter.getItemAt(idNumberRow);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(idnum)) {
            item.title = idnum;
        } else {
            item.title = getString(R.string.CloudSetting_not_set);
        }
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "idCardNo clicked", true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the name, or "not set" when empty. A tap opens the real-name dialog pre-filled with
     * the name passed to this call, under the tag that dismissDialogByType(1001) closes once
     * updateUserInfo gets the new value.
     */
    public void setRealNameView(final String realname) {
        final AccountRealInfoItem item = adapter.getItemAt(realNameRow);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(realname)) {
            item.title = realname;
        } else {
            item.title = getString(R.string.CloudSetting_not_set);
        }
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(TAG, "realname clicked", true);
                final RealNameDialogFragment realNameDialogFragment = RealNameDialogFragment.newInstance(realname);
                realNameDialogFragment.show(getFragmentManager(), TAG_REALNAME_DLG);
                startReport("HNID_CLICK_REAL_NAME_ID_VERIFY_RESULT_REAL_NAME");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        adapter.notifyDataSetChanged();
    }
}
