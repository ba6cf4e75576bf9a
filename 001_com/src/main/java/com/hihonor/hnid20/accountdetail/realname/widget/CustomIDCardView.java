/*
 * Draws the overlay for capturing an ID card. It inflates a fold layout on large foldable screens
 * and the regular layout elsewhere, then sends back and flash clicks to an optional IdCallBack.
 * setDirection chooses which side image is shown and which hint showWrongSideTip displays; that
 * hint hides itself after two seconds. refreshLayout re-inflates the layout and re-binds every
 * view field through initViews, so the fields always point at the current layout.
 */
package com.hihonor.hnid20.accountdetail.realname.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CustomIDCardView extends RelativeLayout {
    public Context context;

    public View cardView;

    public HwImageView backBtn;

    public HwTextView wrongSideTip;

    public HwImageView frontImg;

    public HwImageView backImg;

    public HwImageView flashLightBtn;

    /**
     * May be null; each click handler checks it and does nothing more when it is absent.
     */
    public IdCallBack idCallBack;

    /**
     * Set only by setDirection; showWrongSideTip uses it to choose the hint text.
     */
    public boolean portrait;

    public CustomIDCardView(Context context) {
        this(context, null);
    }

    public CustomIDCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIDCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends up here. context is stored before the layout is chosen because
     * isFoldScreen reads this field.
     */
    public CustomIDCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // attachToRoot is false and the view is added right after, so cardView holds the inflated
        // root itself and not this layout.
        cardView = LayoutInflater.from(this.context).inflate(isFoldScreen() ?
                R.layout.hnid_layout_custom_id_card_view_fold :
                R.layout.hnid_layout_custom_id_card_view, this, false);
        addView(cardView);
        initViews();
    }

    public final void initViews() {
        backBtn = cardView.findViewById(R.id.back_btn);
        // The back action listens on the navigation view. It is found through this view's tree,
        // while backBtn only receives the inverse back icon.
        findViewById(R.id.hn_id_navigation_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (idCallBack == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                idCallBack.onBackClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        backBtn.setImageDrawable(HnIdResUtil.getInverseBackIcon(context));
        flashLightBtn = cardView.findViewById(R.id.flash_light_btn);
        // The flash button is hidden entirely on devices where no camera reports a flash.
        if (hasFlashLight()) {
            flashLightBtn.setVisibility(View.VISIBLE);
            flashLightBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // The selected state flips before the callback check, so the button toggles
                    // even with no callback; the callback receives the new state.
                    boolean isSelected = !flashLightBtn.isSelected();
                    flashLightBtn.setSelected(isSelected);
                    if (idCallBack == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    idCallBack.onFlashLightChanged(isSelected);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            flashLightBtn.setVisibility(View.GONE);
        }

        frontImg = cardView.findViewById(R.id.front_img);
        backImg = cardView.findViewById(R.id.back_img);
        wrongSideTip = cardView.findViewById(R.id.wrong_side_tip);
    }

    /**
     * Walks the camera ids and returns true at the first camera whose FLASH_INFO_AVAILABLE is
     * true; a null value counts as no flash. Example: front camera without flash, back camera with
     * flash gives true. A camera access error is logged and gives false.
     */
    public final boolean hasFlashLight() {
        if (context == null) {
            return false;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flashAvailable != null && flashAvailable) {
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            LogX.e("HuksVerifyUtil", "Error accessing camera: " + e.getMessage(), true);
        }
        return false;
    }

    /**
     * Needs an Activity context to measure the screens, so any other context gives false. The
     * device must be foldable and the measured sizes must count as a large screen.
     */
    public final boolean isFoldScreen() {
        if (context instanceof Activity) {
            int screenSize = UIUtil.getScreen((Activity) context, 1);
            int subScreenSize = UIUtil.getScreen((Activity) context, 2);
            if (DeviceUtils3.isFoldableDevice(context) && DeviceUtils3.isLargeScreen(screenSize, subScreenSize)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while the card view is not shown. Otherwise it replaces the layout, for example
     * after the screen size changes. The new views start from layout defaults: the flash button is
     * unselected and the side images follow the XML, so setDirection must be called again to
     * restore the chosen side.
     */
    public void refreshLayout() {
        if (cardView == null) {
            return;
        }
        if (!cardView.isShown()) {
            return;
        }
        removeAllViews();
        cardView = LayoutInflater.from(context).inflate(isFoldScreen() ?
                R.layout.hnid_layout_custom_id_card_view_fold :
                R.layout.hnid_layout_custom_id_card_view, this, false);
        addView(cardView);
        initViews();
    }

    /**
     * The text is updated on every call, even while the tip is visible, but only the first call
     * schedules a hide. The tip therefore disappears 2000 ms after it first appeared, however many
     * calls follow.
     */
    public void showWrongSideTip() {
        if (portrait) {
            wrongSideTip.setText(R.string.hnid_portrait_face_up);
        } else {
            wrongSideTip.setText(R.string.hnid_national_emblem_face_up);
        }
        if (wrongSideTip.getVisibility() == VISIBLE) {
            return;
        }
        wrongSideTip.setVisibility(VISIBLE);
        // The hide is posted to the main looper so the view change runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                wrongSideTip.setVisibility(GONE);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 2000);
    }

    /**
     * true shows the front image and sets the portrait hint; false shows the back image and sets
     * the emblem hint.
     */
    public void setDirection(boolean isPortrait) {
        portrait = isPortrait;
        if (isPortrait) {
            frontImg.setVisibility(VISIBLE);
            backImg.setVisibility(GONE);
        } else {
            frontImg.setVisibility(GONE);
            backImg.setVisibility(VISIBLE);
        }
    }

    public void setIdCallBack(IdCallBack idCallBack) {
        this.idCallBack = idCallBack;
    }

    public interface IdCallBack {
        void onBackClick();

        void onFlashLightChanged(boolean turnOn);
    }
}
