/*
 * Holds the views of one inflated layout as public final fields, so callers read each view
 * directly. The constructor fills every field once from its arguments, and getRoot returns the top
 * LinearLayout, the one view the ViewBinding interface exposes to generic callers.
 */
package almeza;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hosmananger.appinstall.layout.InstallFrameLayout;
import com.hihonor.hosmananger.noticeview.NoticeView;
import com.hihonor.hosmananger.widgetx.roundimage.RoundedImageView;
import com.hihonor.uikit.hweffect.engine.HnShadowLayout;
import com.hihonor.uikit.hwprogressbutton.widget.HwProgressButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * View binding of WebActivity's layout hos_activity_install_dialog: the root LinearLayout (also the
 * suspend dialog) and the views WebActivity.initScreen looks up, in its order.
 */
public final class WebActivityBinding implements ViewBinding {
    /**
     * The only field a caller holding just the ViewBinding interface can reach, through getRoot.
     */
    public final LinearLayout rootView;
    /**
     * Typed as plain View, so only View methods are reachable through it without a cast.
     */
    public final View adaptLayout;
    public final HnShadowLayout adaptLayoutFoldable;
    public final HwProgressButton btnInstall;
    public final HwTextView downApkVersion;
    public final RoundedImageView downAppIcon;
    public final HwTextView downAppName;
    public final HwTextView downDeveloperName;
    /**
     * A plain TextView, unlike the HwTextView text fields beside it, so calls that only HwTextView
     * offers need a different field.
     */
    public final TextView downTips;
    public final HnShadowLayout installView;
    public final HnShadowLayout installViewFoldable;
    public final InstallFrameLayout installViewInner;
    public final WebView installWebview;
    public final LinearLayout llTipsZh;
    public final NoticeView noticeView;
    public final RoundedImageView recallAppIcon;
    public final HwTextView recallAppName;
    public final HwProgressButton recallBtnOpen;
    public final HwTextView recallTips;
    public final LinearLayout rlTipsZhReverse;
    public final LinearLayout suspendDialog;
    public final LinearLayout suspendDownView;
    public final LinearLayout suspendRecallView;
    public final HwToolbar webActivityToolbar;

    /**
     * Parameters follow the field order exactly. Several share a type: five HwTextView, five
     * LinearLayout besides the root, three HnShadowLayout, two RoundedImageView and two
     * HwProgressButton. Swapping two of the same type still compiles and binds the wrong views.
     */
    public WebActivityBinding(LinearLayout rootView, View adaptLayout, HnShadowLayout adaptLayoutFoldable,
            HwProgressButton btnInstall, HwTextView downApkVersion, RoundedImageView downAppIcon,
            HwTextView downAppName, HwTextView downDeveloperName, TextView downTips, HnShadowLayout installView,
            HnShadowLayout installViewFoldable, InstallFrameLayout installViewInner, WebView installWebview,
            LinearLayout llTipsZh, NoticeView noticeView, RoundedImageView recallAppIcon, HwTextView recallAppName,
            HwProgressButton recallBtnOpen, HwTextView recallTips, LinearLayout rlTipsZhReverse,
            LinearLayout suspendDialog, LinearLayout suspendDownView, LinearLayout suspendRecallView,
            HwToolbar webActivityToolbar) {
        // Each argument is stored as given with no null check, so a missing view shows up only
        // when a caller dereferences its field.
        this.rootView = rootView;
        this.adaptLayout = adaptLayout;
        this.adaptLayoutFoldable = adaptLayoutFoldable;
        this.btnInstall = btnInstall;
        this.downApkVersion = downApkVersion;
        this.downAppIcon = downAppIcon;
        this.downAppName = downAppName;
        this.downDeveloperName = downDeveloperName;
        this.downTips = downTips;
        this.installView = installView;
        this.installViewFoldable = installViewFoldable;
        this.installViewInner = installViewInner;
        this.installWebview = installWebview;
        this.llTipsZh = llTipsZh;
        this.noticeView = noticeView;
        this.recallAppIcon = recallAppIcon;
        this.recallAppName = recallAppName;
        this.recallBtnOpen = recallBtnOpen;
        this.recallTips = recallTips;
        this.rlTipsZhReverse = rlTipsZhReverse;
        this.suspendDialog = suspendDialog;
        this.suspendDownView = suspendDownView;
        this.suspendRecallView = suspendRecallView;
        this.webActivityToolbar = webActivityToolbar;
    }

    @Override
    public final View getRoot() {
        // Returns the same instance on every call, since rootView is final.
        return rootView;
    }
}
