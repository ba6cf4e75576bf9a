/*
 * A settings card row showing a title, a summary text, an arrow, a loading bar, a new-version tip
 * image and a separator line. onText stores the summary. The first time a summary arrives after
 * the loading bar is gone, onText limits the title and summary widths against the screen width and
 * starts an orientation listener. That listener sorts device angles into four quarters and redoes
 * the widths when the quarter changes and the screen width differs from the one last measured. The
 * listener is enabled only while the row is attached to a window.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CardItemLine extends ArrowTextItemView {
    public HwImageView newVersionTipImg = null;
    public View phoneLine = null;
    public HwTextView summaryView = null;
    /**
     * Mirrors the last onFlagChanged value.
     */
    public boolean phoneLineShown = false;
    public String summaryText;
    /**
     * Set once the first width layout has run; later summaries skip it.
     */
    public boolean summaryLaidOut = false;
    public OrientationEventListener orientationListener;
    /**
     * True when the last orientation reading fell in a different quarter from the one before.
     */
    public boolean rotationChanged = false;
    /**
     * Screen width at the last adjustTextWidths call; compared with the current width so an
     * unchanged width skips relayout.
     */
    public int screenWidth;

    public enum ScreenState {
        DEFALUT,
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270
    }

    /**
     * Starts at DEFALUT so the first reading in any quarter counts as a change.
     */
    public ScreenState screenState = ScreenState.DEFALUT;

    @Override
    public void onFlagChanged(boolean showPhoneLine) {
        this.phoneLineShown = showPhoneLine;
        if (showPhoneLine) {
            this.phoneLine.setVisibility(View.VISIBLE);
        } else {
            this.phoneLine.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the standard card layout's views by id.
     */
    public CardItemLine(Context context, String title, View.OnClickListener onClickListener) {
        super(context, title, onClickListener, R.layout.cloudsetting_card_item);
        this.titleText = (HwTextView) this.rootView.findViewById(R.id.title);
        this.newVersionTipImg = (HwImageView) this.rootView.findViewById(R.id.account_item_new_version_tip_img);
        this.phoneLine = this.rootView.findViewById(R.id.phone_line);
        this.summaryView = (HwTextView) this.rootView.findViewById(R.id.summary);
        this.arrowView = (HwImageView) this.rootView.findViewById(R.id.arrow);
        this.progressBar = (HwProgressBar) this.rootView.findViewById(R.id.account_center_item_loading);
    }

    /**
     * Binds no child views: summaryView, newVersionTipImg and phoneLine stay null, so onText then
     * only stores the text.
     */
    public CardItemLine(Context context, String title, View.OnClickListener onClickListener, int layoutId) {
        super(context, title, onClickListener, layoutId);
    }

    @Override
    public void onText(String summary) {
        this.summaryText = summary;
        HwTextView hwTextView = this.summaryView;
        if (hwTextView != null) {
            hwTextView.setText(summary);
            View view = this.progressBar;
            // The first width layout happens once, and only after the loading bar is GONE.
            // Later texts only replace the string; widths are then redone only on rotation.
            if (view != null && view.getVisibility() == View.GONE && !this.summaryLaidOut) {
                adjustTextWidths();
                startOrientationListener();
                this.summaryView.setVisibility(View.VISIBLE);
                this.summaryLaidOut = true;
            }
        }
    }

    @Override
    public void onCode(int i) {
        // The value goes straight to setVisibility, so callers must pass a View visibility
        // constant.
        this.arrowView.setVisibility(i);
    }

    @Override
    public View buildView() {
        // The tip image is tinted only when HeadPicUtil.alwaysAllowed returns true.
        if (HeadPicUtil.alwaysAllowed()) {
            HeadPicUtil.setTintedImage(this.context, this.newVersionTipImg, R.drawable.cs_not_verified_email_account_redtip, R.color.magic_color_8);
        }
        // Reapplies the stored summary so a rebuilt view shows the latest onText value.
        this.summaryView.setText(this.summaryText);
        return super.buildView();
    }

    public final void startOrientationListener() {
        // Only one listener is made per row; later calls return at once.
        if (this.context != null && this.orientationListener == null) {
            this.orientationListener = new OrientationEventListener(this.context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    boolean changed = true;
                    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example a device
                    // lying flat; it leaves all state untouched.
                    if (orientation == -1) {
                        return;
                    }
                    // Angles are sorted by quarter: 135 degrees gives ROTATION_90 and 300 gives
                    // ROTATION_270. Any angle outside 0 to 359 returns without change.
                    if (orientation >= 0 && orientation < 90) {
                        CardItemLine line = CardItemLine.this;
                        ScreenState previous = line.screenState;
                        ScreenState target = ScreenState.ROTATION_0;
                        if (previous == target) {
                            changed = false;
                        }
                        line.rotationChanged = changed;
                        CardItemLine.this.screenState = target;
                    } else if (orientation >= 90 && orientation < 180) {
                        CardItemLine line = CardItemLine.this;
                        ScreenState previous = line.screenState;
                        ScreenState target = ScreenState.ROTATION_90;
                        if (previous == target) {
                            changed = false;
                        }
                        line.rotationChanged = changed;
                        CardItemLine.this.screenState = target;
                    } else if (orientation >= 180 && orientation < 270) {
                        CardItemLine line = CardItemLine.this;
                        ScreenState previous = line.screenState;
                        ScreenState target = ScreenState.ROTATION_180;
                        if (previous == target) {
                            changed = false;
                        }
                        line.rotationChanged = changed;
                        CardItemLine.this.screenState = target;
                    } else if (orientation >= 270 && orientation < 360) {
                        CardItemLine line = CardItemLine.this;
                        ScreenState previous = line.screenState;
                        ScreenState target = ScreenState.ROTATION_270;
                        if (previous == target) {
                            changed = false;
                        }
                        line.rotationChanged = changed;
                        CardItemLine.this.screenState = target;
                    } else {
                        return;
                    }
                    CardItemLine outer = CardItemLine.this;
                    // Widths are redone only when three things hold: the quarter changed, the
                    // screen width no longer matches the stored one, and the summary has text. A
                    // turn from 0 to 180 degrees changes the quarter, but if the width stays the
                    // same nothing is redone.
                    if (outer.rotationChanged && outer.screenWidth != BaseUtil.getScreenWidth(CardItemLine.this.context) && CardItemLine.this.summaryView != null && !TextUtils.isEmpty(CardItemLine.this.summaryView.getText())) {
                        CardItemLine.this.adjustTextWidths();
                    }
                }
            };
            // Devices that cannot detect orientation keep the listener disabled.
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            } else {
                this.orientationListener.disable();
            }
            // The sensor is released while the row is off the window and taken again on return.
            this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (CardItemLine.this.orientationListener.canDetectOrientation()) {
                        CardItemLine.this.orientationListener.enable();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    CardItemLine.this.orientationListener.disable();
                }
            });
        }
    }

    /**
     * Measures the title and summary with their paints, stores the screen width, then caps widths.
     * On a 1080-pixel screen the share is 667. Title 300 plus summary 400 is 700, which exceeds
     * it, so only the summary is capped, at 360. Title 200 plus summary 300 is 500, which fits;
     * the title is shorter, so it is capped at 200 and the summary at 432. A title at least as
     * wide as a fitting summary changes nothing.
     */
    public final void adjustTextWidths() {
        int titleWidth = (int) this.titleText.getPaint().measureText(this.text);
        int summaryWidth = (int) this.summaryView.getPaint().measureText(this.summaryText);
        this.screenWidth = BaseUtil.getScreenWidth(this.context);
        // Compare against the golden-ratio share of the screen width
        if (titleWidth + summaryWidth > ((int) (this.screenWidth * ((Math.sqrt(5.0d) - 1.0d) / 2.0d)))) {
            this.summaryView.setMaxWidth(this.screenWidth / 3);
        } else if (titleWidth < summaryWidth) {
            this.titleText.setMaxWidth(titleWidth);
            this.summaryView.setMaxWidth((this.screenWidth * 2) / 5);
        }
    }
}
