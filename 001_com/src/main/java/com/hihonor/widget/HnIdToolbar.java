/*
 * Provides a title-bar view that runs in one of two modes: it either hosts a vendor system toolbar
 * created by reflection, with an ActionBar wrapped around it, or it falls back to an inflated
 * custom layout that has its own title, subtitle, navigation, start and end views. Each
 * constructor reads two style flags and then builds the view through setCustomizeTitleBar and
 * initView, which pick the mode. When both the system toolbar and its ActionBar exist, toolbar and
 * actionBar stay non-null; otherwise both are cleared and the layout's child views are used. Most
 * public setters branch on isToolbarValid or hasActionBar and send each change either to the
 * reflected toolbar or to the matching custom view. ThemeHelper picks the theme and checks device
 * support, and ReflectHelper wraps class loading, construction, method calls and private field
 * reads, logging any failure and returning null.
 */
package com.hihonor.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.IntentLog;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.HnInvoke;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ThemeCompatUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * The style flags are read only in parseAttributes, so the mode is fixed at construction. Later
 * calls only read toolbar, actionBar and the custom view fields that initView set.
 */
public class HnIdToolbar extends FrameLayout {
    public final String TAG = "HnIdToolbar";

    /**
     * 反射创建的系统Toolbar
     */
    public Toolbar toolbar;

    /**
     * 基于toolbar创建的ActionBar
     */
    public ActionBar actionBar;

    /**
     * Toolbar左侧的View
     */
    public View startView;

    /**
     * Toolbar左侧的icon
     */
    public HwImageView startIconView;

    /**
     * Toolbar导航按钮的View
     */
    public View navigationView;

    /**
     * Toolbar导航按钮的icon View
     */
    public HwImageView navigationIconView;

    /**
     * Toolbar的标题
     */
    public HwTextView titleView;

    /**
     * Toolbar的副标题
     */
    public HwTextView subTitleView;

    /**
     * Toolbar右侧的View
     */
    public View endView;

    /**
     * Toolbar右侧的icon
     */
    public HwImageView endIconView;

    /**
     * Toolbar导航按钮的Drawable
     */
    public Drawable navigationIconDrawable;

    /**
     * These classes are resolved in setCustomizeTitleBar. All five are null in customize mode, and
     * any one is also null when loadClass cannot find it. A null class later makes isToolbarView,
     * getActionBar or createToolbarFromClass give up.
     */
    public Class<?> hnActionBarClass = null;
    public Class<?> hwActionBarClass = null;
    public Class<?> hwToolbarClass = null;
    public Class<?> toolbarActionBarClass = null;
    public Class<?> hnToolbarClass = null;
    /**
     * Set from the isCustomizeTitleBar style attribute. When true, the reflected toolbar is
     * skipped entirely and the inflated layout is used.
     */
    public boolean customizeTitleBar = false;
    /**
     * Set from the isForceDarkTheme attribute. When true, the toolbar theme and the custom
     * layout's icon backgrounds use their dark variants even when the context theme is light.
     */
    public boolean forceDarkTheme = false;
    /**
     * Holds the subtitle visibility seen on the previous onMeasure pass, so the title's line
     * settings change only when that visibility changes. Because it starts at GONE, a first pass
     * with no subtitle changes nothing.
     */
    public int lastSubTitleVisibility = View.GONE;

    /**
     * All three constructors pass defStyleRes 0 and run parseAttributes, so the whole view tree is
     * built inside the constructor before any caller can touch it.
     */
    public HnIdToolbar(Context context) {
        super(context);
        parseAttributes(context, null, 0, 0);
    }

    public HnIdToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs, 0, 0);
    }

    public HnIdToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * 加载的布局根View
     */
    public View rootView = null;

    /**
     * Must run before initView, because createToolbar, getActionBar and isToolbarView all read the
     * class fields set here.
     */
    private void setCustomizeTitleBar(boolean isCustomize) {
        customizeTitleBar = isCustomize;
        if (isCustomize) {
            hnActionBarClass = null;
            hwActionBarClass = null;
            hwToolbarClass = null;
            toolbarActionBarClass = null;
            hnToolbarClass = null;
        } else {
            // 系统定制的ActionBar和Toolbar类
            hnActionBarClass = ReflectHelper.loadClass("com.hihonor.android.app.ActionBarEx");
            hnToolbarClass = ReflectHelper.loadClass("com.hihonor.android.widget.HwToolbar");
            // These class names are built by removing every '$' from the literal before lookup.
            // hnToolbarClass and hwToolbarClass are the only two classes isToolbarView accepts.
            hwActionBarClass = ReflectHelper.loadClass("com.hu$a$w$ei.android.app.ActionBarEx".replace("$", ""));
            hwToolbarClass = ReflectHelper.loadClass("hu$a$w$ei.android.widget.HwToolbar".replace("$", ""));
            toolbarActionBarClass = ReflectHelper.loadClass(
                    "com.android.internal.app.ToolbarActionBar");
        }
    }

    /**
     * Tints the system toolbar's navigation ImageButton. Nothing changes when colors is null or
     * when the toolbar's class is not one of the two accepted classes.
     */
    private void setNavButtonColor(ColorStateList colors) {
        if (!isToolbarValid()) {
            IntentLog.log(TAG, "setNavButtonColor: mToolbar is null");
            return;
        }
        if (colors == null) {
            IntentLog.log(TAG, "setNavButtonColor: iconColor is null");
            return;
        }
        // getNavigationView is called by reflection, and the result is used only when it is an
        // ImageButton, so a missing method (null result) is ignored.
        Object navigationView = ReflectHelper.invokeMethod(toolbar, "getNavigationView", new Class[]{}, new Object[]{});
        if (navigationView instanceof ImageButton) {
            ((ImageButton) navigationView).setImageTintList(colors);
        }
    }

    /**
     * Builds an ActionBar around the given toolbar by calling the ToolbarActionBar constructor
     * that takes the toolbar, the activity title and the window callback. It returns null when the
     * toolbar or class is missing, the activity is finishing, or construction fails; initView
     * treats that null as the signal to use the custom layout.
     */
    public final ActionBar getActionBar(Activity activity, Toolbar mToolbar) {
        if (mToolbar == null) {
            IntentLog.log(TAG, "getActionBar: Toolbar is null");
            return null;
        }
        if (toolbarActionBarClass == null) {
            IntentLog.log(TAG, "getActionBar: ToolbarActionBarClass is null");
            return null;
        }

        if (activity == null || activity.isFinishing()) {
            IntentLog.log(TAG, "getActionBar: activity is null or activity.isFinish");
            return null;
        }
        Object instance = ReflectHelper.newInstanceOf(toolbarActionBarClass,
                new Class[]{Toolbar.class, CharSequence.class, Window.Callback.class},
                new Object[]{mToolbar, activity.getTitle(), activity.getWindow().getCallback()});
        if (instance instanceof ActionBar) {
            return (ActionBar) instance;
        } else {
            return null;
        }
    }

    /**
     * Reads the private subtitle field, but only from a toolbar whose class is exactly
     * hnToolbarClass or hwToolbarClass. For any other toolbar it returns null, so the source views
     * in initView are null unless the decor toolbar has one of those classes.
     */
    public final TextView findSubTitleView(Toolbar mToolbar) {
        if (!isToolbarView(mToolbar)) {
            IntentLog.log(TAG, "getSubTitleView: mToolbar is null");
            return null;
        }
        // getFieldOf looks only at fields declared on the runtime class itself, so a field
        // declared in a superclass is not found and null is returned.
        Object o = ReflectHelper.getFieldOf(mToolbar, "mSubTitleView");
        if (o instanceof TextView) {
            return (TextView) o;
        } else {
            return null;
        }
    }

    /**
     * Same rules as findSubTitleView, applied to the private title field.
     */
    public final TextView findTitleView(Toolbar mToolbar) {
        if (!isToolbarView(mToolbar)) {
            IntentLog.log(TAG, "getTitleView: mToolbar is null");
            return null;
        }
        Object o = ReflectHelper.getFieldOf(mToolbar, "mTitleView");
        if (o instanceof TextView) {
            return (TextView) o;
        } else {
            return null;
        }
    }

    private TextView getTitleView() {
        return findTitleView(toolbar);
    }

    /**
     * Delegates with the hw classes as the first choice and the hn classes as the fallback.
     * Returns null when ThemeHelper reports the toolbar as unavailable or unsupported.
     */
    public Toolbar createToolbar(Context context) {
        return ReflectHelper.createToolbarWithFallback(context, hnActionBarClass, hnToolbarClass, hwActionBarClass,
                hwToolbarClass, forceDarkTheme);
    }

    // 获取toolbar中的图标view
    public final View findToolbarIconView(String name) {
        // name is a private field name on the reflected toolbar, such as the icon field names
        // passed by setStartAndEndIconBg. A value that is not a View gives null.
        if (!isToolbarValid()) {
            IntentLog.log(TAG, "getToolbarIconView: mToolbar is null");
            return null;
        }
        Object o = ReflectHelper.getFieldOf(toolbar, name);
        if (o instanceof View) {
            return (View) o;
        } else {
            return null;
        }
    }

    /**
     * Builds the view in one of two modes. With a valid system toolbar and ActionBar, the inflated
     * layout is discarded and the toolbar becomes this view's only child. Otherwise toolbar and
     * actionBar are cleared, the custom layout's children are looked up, styled after the window's
     * decor toolbar if there is one, and given the navigation icon. A context that is not an
     * Activity leaves the view empty and every view field null.
     */
    public final void initView(Context context) {
        if (!(context instanceof Activity)) {
            IntentLog.log(TAG, "context is not activity");
            return;
        }
        // During construction getParent() is still null, so this only clears the parent when
        // initView is called again on an attached view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeAllViews();
        }
        removeAllViews();

        // Inflating with this view as root attaches the layout to this view and returns this view
        // itself. So rootView is this view, and rootView.getParent() below is this view's parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.cs_hnid_toolbar, this);
        if (!customizeTitleBar) {
            // 系统定制的Toolbar
            toolbar = createToolbar(context);
            // Without the ToolbarActionBar class no ActionBar can be built. In that case only the
            // toolbar's navigation icon is kept before falling through to the custom layout.
            if (toolbarActionBarClass != null) {
                actionBar = getActionBar((Activity) context, toolbar);
                // hasActionBar needs both an accepted toolbar class and a non-null ActionBar. If
                // either is missing, execution falls through and the custom layout is used
                // instead.
                if (hasActionBar()) {
                    if (rootView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) rootView.getParent()).removeAllViews();
                    }
                    // Removing the inflated children leaves the reflected toolbar as this view's
                    // only child. An addView failure is logged, and the toolbar fields still stay
                    // set.
                    if (rootView instanceof ViewGroup) {
                        ((ViewGroup) rootView).removeAllViews();
                        try {
                            ((ViewGroup) rootView).addView(toolbar);
                        } catch (IllegalArgumentException e) {
                            IntentLog.log(TAG, "addView IllegalArgumentException");
                        }
                    }
                    // Returning here keeps toolbar and actionBar non-null, which switches every
                    // later setter to the toolbar branch. The custom view fields stay null.
                    return;
                }
            } else {
                if (toolbar != null && toolbar.getNavigationIcon() != null) {
                    navigationIconDrawable = toolbar.getNavigationIcon();
                }
            }
        }
        // From here on the custom layout is in use. Clearing these fields makes isToolbarValid and
        // hasActionBar false until initView runs again.
        toolbar = null;
        actionBar = null;
        titleView = rootView.findViewById(R.id.title_text);
        subTitleView = rootView.findViewById(R.id.sub_title_text);
        navigationIconView = rootView.findViewById(R.id.hwim_hn_id_navigation);
        startIconView = rootView.findViewById(R.id.hn_id_start);
        // Falls back to the standard back icon when no toolbar supplied a navigation icon.
        if (navigationIconDrawable == null) {
            navigationIconDrawable = HnIdResUtil.getPrimaryBackIcon(getContext());
        }

        navigationView = rootView.findViewById(R.id.hn_id_navigation_view);
        startView = rootView.findViewById(R.id.hn_id_start_view);
        // Looks up the window's decor action bar by the framework's internal id name. When it is a
        // Toolbar, its navigation icon, text appearances and text sizes are copied onto the custom
        // views so both bars look alike.
        Toolbar findDecorToolbar = ReflectHelper.findDecorToolbar(((Activity) context).getWindow().getDecorView());

        if (findDecorToolbar != null) {
            Drawable navigationIcon = findDecorToolbar.getNavigationIcon();
            TextView srcTitleView = findTitleView(findDecorToolbar);
            TextView srcSubtitleView = findSubTitleView(findDecorToolbar);
            if (navigationIcon != null) {
                // Wraps the icon in a StateListDrawable with a single default state and mutates
                // it. This way, tinting it later does not alter drawables that share its constant
                // state, such as the decor toolbar's icon.
                StateListDrawable stateDrawable = new StateListDrawable();
                stateDrawable.addState(new int[]{}, navigationIcon);
                navigationIconDrawable = stateDrawable.mutate();
            }
            // The appearance resource ids are read from private fields of the decor toolbar's
            // superclass. A missing field or an id of 0 is skipped.
            applyTextAppearance(findDecorToolbar, titleView, "mTitleTextAppearance");
            applyTextAppearance(findDecorToolbar, subTitleView, "mSubtitleTextAppearance");
            if (srcTitleView != null && titleView != null) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getTextSize returning
                // pixels, so the size is copied exactly. It runs after the text appearance, so it
                // overrides that appearance's size.
                titleView.setTextSize(0, srcTitleView.getTextSize());
            }
            if (srcSubtitleView != null && subTitleView != null) {
                subTitleView.setTextSize(0, srcSubtitleView.getTextSize());
            }
        }
        endView = rootView.findViewById(R.id.end_view);
        endIconView = rootView.findViewById(R.id.hwim_end);
        // The icon is tinted with the primary text color before it is shown.
        if (navigationIconView != null) {
            navigationIconView.setImageDrawable(

                    HnIdResUtil.tintDrawable(getContext(), navigationIconDrawable, R.color.magic_color_text_primary));
        }
        // In a dark theme, or when dark is forced, the end and navigation touch areas get the dark
        // handle background. In a light theme their layout backgrounds are left as they are.
        if (ThemeUtils2.isDarkColorTheme(context) || forceDarkTheme) {
            if (endView != null) {
                endView.setBackground(
                        ContextCompat.getDrawable(getContext(), R.drawable.iap_actionbar_ic_handle_phone_bg));
            }
            if (navigationView != null) {
                navigationView.setBackground(
                        ContextCompat.getDrawable(getContext(), R.drawable.iap_actionbar_ic_handle_phone_bg));
            }
        }
    }

    /**
     * Prefers the reflected toolbar's navigation ImageButton. Otherwise, including when the method
     * is missing, it returns the custom navigation view, which may itself be null.
     */
    public View getNavigationView() {
        if (isToolbarValid()) {
            Object o = ReflectHelper.invokeMethod(toolbar, "getNavigationView", new Class[]{}, new Object[]{});
            if (o instanceof ImageButton) {
                return (View) o;
            }
        }
        return navigationView;
    }

    /**
     * In toolbar mode this returns the toolbar's icon. In custom mode it returns whatever drawable
     * the custom icon view currently shows, including any tint applied by setNavigationIconColor.
     */
    public Drawable getNavigationViewIcon() {
        if (isToolbarValid()) {
            return toolbar.getNavigationIcon();
        }
        return navigationIconView.getDrawable();
    }

    /**
     * Reads both boolean flags (default false) and recycles the TypedArray before any view work,
     * then sets the reflected classes and builds the view. The order matters because initView
     * depends on customizeTitleBar, forceDarkTheme and the class fields.
     */
    public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HnIdToolbarStyle, defStyleAttr,
                defStyleRes);
        boolean isCustomizeTitleBar = typedArray.getBoolean(R.styleable.HnIdToolbarStyle_isCustomizeTitleBar, false);
        forceDarkTheme = typedArray.getBoolean(R.styleable.HnIdToolbarStyle_isForceDarkTheme, false);
        typedArray.recycle();
        setCustomizeTitleBar(isCustomizeTitleBar);
        initView(context);
    }

    /**
     * True only in toolbar mode, meaning initView kept both the reflected toolbar and its
     * ActionBar.
     */
    public boolean hasActionBar() {
        return isToolbarValid() && actionBar != null;
    }

    public boolean isToolbarValid() {
        return isToolbarView(toolbar);
    }

    /**
     * Matches by exact class equality, so subclasses of the accepted toolbar classes are rejected.
     * In customize mode both classes are null, so no non-null view can ever match.
     */
    public final boolean isToolbarView(View toolbar) {
        if (toolbar == null) {
            return false;
        }

        if (toolbar.getClass() == hnToolbarClass || toolbar.getClass() == hwToolbarClass) {
            return true;
        }
        return false;
    }

    /**
     * 配置标题栏：隐藏系统ActionBar，设置返回按钮和标题
     *
     * @param activity     页面布局Activity
     * @param visibility   返回图标的可见性，例如View.VISIBLE
     * @param isTitleOnly  true清空标题，false使用activity的标题
     * @param isPosintLeft true隐藏系统ActionBar，并设置返回点击事件和标题
     */
    public void configureActionBar(final Activity activity, int visibility, boolean isTitleOnly, boolean isPosintLeft) {
        // setActionBar, initActionBarTitle, initActionBarTitleOnly and setNavigationIconLeft all
        // call this with isPosintLeft true. With false, the system ActionBar stays visible, no
        // back listener is installed and no title is set; only the background, display and
        // navigation description are updated.
        if (activity == null || activity.isFinishing()) {
            IntentLog.log(TAG, "activity is null or activity isFinishing");
            return;
        }
        final CharSequence title = activity.getTitle();

        // Hides the activity's own ActionBar so it does not show alongside this view.
        if (isPosintLeft) {
            ActionBar systemActionBar = activity.getActionBar();
            if (systemActionBar != null) {
                systemActionBar.hide();
            }
        }
        // In toolbar mode the current navigation icon is remembered and the toolbar background is
        // cleared. The back listener checks isFinishing, so a tap while the activity is finishing
        // does not call onBackPressed.
        if (hasActionBar()) {
            navigationIconDrawable = toolbar.getNavigationIcon();
            toolbar.setBackground(null);
            if (isPosintLeft) {
                toolbar.setNavigationOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (!activity.isFinishing()) {
                            activity.onBackPressed();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            // In custom mode the visibility argument is applied directly to the navigation view,
            // and its listener calls onBackPressed without the finishing check.
            if (navigationView != null) {
                navigationView.setVisibility(visibility);
                if (isPosintLeft) {
                    navigationView.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            activity.onBackPressed();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
        if (isPosintLeft) {
            // When isTitleOnly is true, the title goes through setTitle(""), which also sets the
            // activity title to empty. When false, the activity title captured above is copied to
            // every title target that exists.
            if (isTitleOnly) {
                setTitle("");
            } else {
                if (titleView != null) {
                    titleView.setText(title);
                }
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
                if (isToolbarValid()) {
                    toolbar.setTitle(title);
                }
            }
        }

        // actionBar is non-null only in toolbar mode. Its home-as-up flag follows the visibility
        // argument, so any value other than VISIBLE (INVISIBLE as well as GONE) hides the
        // navigation button.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(null);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(visibility == View.VISIBLE);
        }
        // The navigation button gets the accessibility up-navigation description in both modes.
        setNavigationContentDescription(R.string.hnid_barrier_free_up_tip);
    }

    /**
     * Mirrors the background onto the reflected toolbar so the toolbar child and this container
     * stay the same; setBackgroundColor does the same for colors.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (toolbar != null) {
            toolbar.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Routing through setBackground means resource backgrounds reach the toolbar too.
     */
    @Override
    public void setBackgroundResource(int resid) {
        setBackground(ContextCompat.getDrawable(getContext(), resid));
    }

    public void setEndContentDescription(@StringRes int resId) {
        setEndContentDescription(getContext().getText(resId));
    }

    /**
     * In toolbar mode this calls the toolbar's setEndContentDescription by reflection; in custom
     * mode it sets the description on the end view.
     */
    public void setEndContentDescription(CharSequence contentDescription) {
        if (isToolbarValid()) {
            setToolbarEndContentDescription(contentDescription);
        } else {
            if (endView != null) {
                endView.setContentDescription(contentDescription);
            }
        }
    }

    /**
     * setIcons binds its first icon to the end slot. So the icon, description and listener here
     * land on the end view, while the start slot is hidden and its description set to empty.
     */
    public void setEndIcon(Drawable icon, CharSequence description, View.OnClickListener listener) {
        setIcons(icon, null, description, "", listener, null);
    }

    /**
     * In toolbar mode this calls setPositiveEnabled by reflection; in custom mode it enables or
     * disables the end view.
     */
    public void setEndIconEnabled(boolean enabled) {
        if (isToolbarValid()) {
            setToolbarPositiveEnabled(enabled);
        } else {
            if (endView != null) {
                endView.setEnabled(enabled);
            }
        }
    }

    public void setEndIconWithDescription(Drawable icon, @StringRes int resId, View.OnClickListener listener) {
        setEndIcon(icon, getContext().getText(resId), listener);
    }

    public void setNavigationContentDescription(@StringRes int resId) {
        setNavigationContentDescription(getContext().getText(resId));
    }

    /**
     * In toolbar mode the description goes to both the toolbar and the ActionBar's home action.
     */
    public void setNavigationContentDescription(CharSequence description) {
        if (isToolbarValid()) {
            toolbar.setNavigationContentDescription(description);
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(description);
            }
        } else {
            if (navigationView != null) {
                navigationView.setContentDescription(description);
            }
        }
    }

    /**
     * 显示返回图标，并使用activity的标题初始化标题栏
     */
    public void setActionBar(Activity activity) {
        initActionBarTitle(activity, View.VISIBLE, false);
    }

    /**
     * Always passes isPosintLeft true, so the system ActionBar is hidden, a back listener is
     * installed and the title is set.
     */
    public void initActionBarTitle(final Activity activity, int visibility, boolean isTitleOnly) {
        configureActionBar(activity, visibility, isTitleOnly, true);
    }

    /**
     * 显示返回图标并初始化标题栏
     *
     * @param activity    页面布局Activity
     * @param isTitleOnly true清空标题，false使用activity的标题
     */
    public void initActionBarTitleOnly(Activity activity, boolean isTitleOnly) {
        initActionBarTitle(activity, View.VISIBLE, isTitleOnly);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        setNavigationIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * In toolbar mode this updates both the toolbar icon and the ActionBar up indicator. In custom
     * mode it also forces the navigation view to be visible.
     */
    public void setNavigationIcon(Drawable drawable) {
        if (isToolbarValid()) {
            toolbar.setNavigationIcon(drawable);
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(drawable);
            }
        } else {
            setCustomizeNavigationIcon(drawable);
        }
    }

    /**
     * Makes the navigation area visible even when drawable is null, in which case the area shows
     * no icon.
     */
    private void setCustomizeNavigationIcon(final Drawable drawable) {
        if (navigationView != null) {
            navigationView.setVisibility(View.VISIBLE);
        }
        if (navigationIconView != null) {
            navigationIconView.setImageDrawable(drawable);
        }
    }

    /**
     * In toolbar mode this tints the toolbar's navigation button with the resolved color state
     * list. In custom mode it tints the drawable currently shown and swaps it in, which also makes
     * the navigation view visible; a null tint result changes nothing.
     */
    public void setNavigationIconColor(@ColorRes int color) {
        if (isToolbarValid()) {
            setNavButtonColor(ContextCompat.getColorStateList(getContext(), color));
        } else {
            if (navigationIconView != null) {
                Drawable drawable = HnIdResUtil.tintDrawable(getContext(), navigationIconView.getDrawable(), color);
                if (drawable != null) {
                    setCustomizeNavigationIcon(drawable);
                }
            }
        }
    }

    public void setNavigationIconLeft(Activity activity, int visibility) {
        initActionBarTitle(activity, visibility, false);
    }

    /**
     * Branches on actionBar alone. In toolbar mode the home-as-up flag is on only for VISIBLE; in
     * custom mode the navigation view takes the visibility value as given.
     */
    public void setNavigationIconVisibility(int visibility) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visibility == View.VISIBLE);
        } else {
            if (navigationView != null) {
                navigationView.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets the icon, description and listener through the mode-aware setters, in that order.
     */
    public void setNavigationItem(Drawable drawable, CharSequence description, View.OnClickListener listener) {
        setNavigationIcon(drawable);
        setNavigationContentDescription(description);
        setNavigationOnClickListener(listener);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (isToolbarValid()) {
            toolbar.setNavigationOnClickListener(listener);
        } else {
            if (navigationView != null) {
                navigationView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Runs only in custom mode. After a configuration change it re-reads the height dimension
     * named hwtoolbar_height and uses it as the minimum height. An id or height of 0 or less
     * leaves the current minimum unchanged.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!hasActionBar()) {
            int id = HnIdResUtil.getHnDimenId(getContext(), "hwtoolbar_height");
            int height = 0;
            if (id > 0) {
                height = (int) getContext().getResources().getDimension(id);
            }
            if (height > 0) {
                setMinimumHeight(height);
            }
        }
    }

    /**
     * leftIcon, leftDescription and leftListener go to the end slot, and the right arguments go to
     * the start slot. In toolbar mode a null icon hides that toolbar icon through the visible
     * flag; custom mode uses bindIcon instead. Descriptions are set afterwards in both modes.
     */
    public void setIcons(Drawable leftIcon, Drawable rightIcon, CharSequence leftDescription,
            CharSequence rightDesciption, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        if (hasActionBar()) {
            setToolbarEndIcon(leftIcon != null, leftIcon, leftListener);
            setToolbarStartIcon(rightIcon != null, rightIcon, rightListener);
        } else {
            bindIcon(endView, endIconView, leftIcon, leftListener);
            bindIcon(startView, startIconView, rightIcon, rightListener);
        }
        setEndContentDescription(leftDescription);
        setStartContentDescription(rightDesciption);
    }

    /**
     * A non-null icon shows the parent view and a null icon hides it (GONE). The listener is set
     * either way, so it always replaces the previous one, including with null.
     */
    public final void bindIcon(View parentView, HwImageView imageView, Drawable icon, View.OnClickListener leftListener) {
        if (parentView != null) {
            if (icon != null) {
                parentView.setVisibility(View.VISIBLE);
            } else {
                parentView.setVisibility(GONE);
            }
            parentView.setOnClickListener(leftListener);
        }
        if (imageView != null) {
            imageView.setImageDrawable(icon);
        }
    }

    /**
     * Before measuring, the title switches to a single line when the subtitle is showing, and to
     * at most two lines when the subtitle is GONE or absent. The check runs only when the subtitle
     * visibility changed since the last pass, and is skipped entirely when the title view is
     * missing or GONE.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean needNoticeHeightChanged = titleView != null && titleView.getVisibility() != View.GONE;
        if (needNoticeHeightChanged) {
            int currentSubTitleVisibility = subTitleView != null ? subTitleView.getVisibility() : View.GONE;
            if (lastSubTitleVisibility != currentSubTitleVisibility) {
                if (subTitleView != null && currentSubTitleVisibility != View.GONE) {
                    titleView.setSingleLine(true);
                } else {
                    titleView.setSingleLine(false);
                    titleView.setMaxLines(2);
                }
                lastSubTitleVisibility = currentSubTitleVisibility;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needNoticeHeightChanged) {
            // Height floor example: a suggested minimum of 56 with 4px top and bottom padding
            // gives 64, so a measured height of 48 is raised to 64 while 80 is kept. The width is
            // not changed.
            int minHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
            if (getMeasuredHeight() > minHeight) {
                minHeight = getMeasuredHeight();
            }
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    /**
     * Resolves the resource, then applies it to both the start and end icon areas.
     */
    public void setStartAndEndIconBg(@DrawableRes int resid) {
        setStartAndEndIconBg(ContextCompat.getDrawable(getContext(), resid));
    }

    /**
     * Same split as setEndContentDescription: a reflective call in toolbar mode, the start view in
     * custom mode.
     */
    public void setStartContentDescription(CharSequence contentDescription) {
        if (isToolbarValid()) {
            setToolbarStartContentDescription(contentDescription);
        } else {
            if (startView != null) {
                startView.setContentDescription(contentDescription);
            }
        }
    }

    /**
     * Passes visible, icon and listener to the toolbar's own setEndIcon. refreshCustomView then
     * puts the toolbar's icon layout into the ActionBar as its custom view.
     */
    public void setToolbarEndIcon(boolean visible, Drawable icon, View.OnClickListener listener) {
        if (!isToolbarValid()) {
            return;
        }
        ReflectHelper.invokeMethod(toolbar, "setEndIcon", new Class[]{boolean.class, Drawable.class,
                        View.OnClickListener.class}, new Object[]{visible, icon,

                listener});
        refreshCustomView();
    }

    /**
     * Each of these three reflective helpers does nothing outside toolbar mode and ignores a
     * missing method, because invokeMethod logs the failure and returns null.
     */
    public void setToolbarEndContentDescription(CharSequence contentDescription) {
        if (!isToolbarValid()) {
            return;
        }
        ReflectHelper.invokeMethod(toolbar, "setEndContentDescription", new Class[]{CharSequence.class},
                new Object[]{contentDescription});
    }

    public void setToolbarPositiveEnabled(boolean enabled) {
        if (!isToolbarValid()) {
            return;
        }
        ReflectHelper.invokeMethod(toolbar, "setPositiveEnabled", new Class[]{boolean.class},
                new Object[]{enabled});
    }

    public void setToolbarStartContentDescription(CharSequence contentDescription) {
        if (!isToolbarValid()) {
            return;
        }
        ReflectHelper.invokeMethod(toolbar, "setStartContentDescription", new Class[]{CharSequence.class},
                new Object[]{contentDescription});
    }

    public void setToolbarStartIcon(boolean visible, Drawable icon, View.OnClickListener listener) {
        if (!isToolbarValid()) {
            return;
        }
        ReflectHelper.invokeMethod(toolbar, "setStartIcon", new Class[]{boolean.class, Drawable.class,
                        View.OnClickListener.class}, new Object[]{visible, icon,
                listener});
        refreshCustomView();
    }

    /**
     * The resource is first resolved to a color int. In toolbar mode it goes to the toolbar, and
     * the custom subtitle view gets it too if present.
     */
    public void setSubTitleTextColor(@ColorRes int color) {
        int colorResId = ContextCompat.getColor(getContext(), color);
        if (hasActionBar()) {
            toolbar.setSubtitleTextColor(colorResId);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(colorResId);
        }
    }

    /**
     * A null subtitle hides the custom subtitle view (GONE), while an empty string keeps it
     * VISIBLE. The next onMeasure then adjusts the title's line count.
     */
    public void setSubtitle(CharSequence subtitle) {
        if (hasActionBar()) {
            toolbar.setSubtitle(subtitle);
            actionBar.setSubtitle(subtitle);
        }
        if (subTitleView != null) {
            subTitleView.setText(subtitle);
        }
        if (subTitleView != null) {
            subTitleView.setVisibility(subtitle == null ? GONE : VISIBLE);
        }
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * Also sets the hosting activity's title when the context is an Activity, so
     * activity.getTitle() returns this value afterwards.
     */
    public void setTitle(CharSequence title) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setTitle(title);
        }
        if (hasActionBar()) {
            toolbar.setTitle(title);
            actionBar.setTitle(title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Applies the alpha to the reflected toolbar's title view, found through its private field,
     * and to the custom title view; whichever view is missing is skipped.
     */
    public void setTitleTextAlpha(float alpha) {
        View titleView = getTitleView();
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
        if (this.titleView != null) {
            this.titleView.setAlpha(alpha);
        }
    }

    public void setTitleTextColor(@ColorRes int color) {
        int colorResId = ContextCompat.getColor(getContext(), color);
        if (hasActionBar()) {
            toolbar.setTitleTextColor(colorResId);
        }
        if (titleView != null) {
            titleView.setTextColor(colorResId);
        }
    }

    /**
     * Keeps the ActionBar in step with this view: GONE hides it, while VISIBLE and INVISIBLE show
     * it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyActionBarVisibility(actionBar, visibility);
    }

    public final void applyActionBarVisibility(ActionBar actionBar, int visibility) {
        if (actionBar != null) {
            if (visibility == GONE) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    /**
     * Asks the toolbar for its icon layout by reflection. When the result is a View, it enables
     * the ActionBar custom view and sets the layout as that view, full width and content height.
     * Nothing happens when toolbar or actionBar is null or the result is not a View.
     */
    public final void refreshCustomView() {
        if (actionBar == null || toolbar == null) {
            return;
        }
        Object iconView = ReflectHelper.invokeMethod(toolbar, "getIconLayout", new Class[]{}, new Object[]{});
        if (iconView instanceof View) {
            actionBar.setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView((View) iconView, layoutParams);
        }
    }

    /**
     * The field is looked up on the superclass of the toolbar's runtime class, because
     * getFieldValue only reads fields declared directly on the class it is given. A missing field,
     * a non-Integer value or an id of 0 or less leaves the view unchanged.
     */
    public final void applyTextAppearance(Toolbar findDecorToolbar, HwTextView view, String textAppearance) {
        Object fieldValue = ReflectHelper.getFieldValue(findDecorToolbar.getClass().getSuperclass(), findDecorToolbar,
                textAppearance);
        int checkID = 0;
        if (fieldValue instanceof Integer) {
            checkID = (int) fieldValue;
        }
        if (view != null && checkID > 0) {
            view.setTextAppearance(checkID);
        }
    }

    /**
     * In toolbar mode this finds the icon view through the named private field of the toolbar; in
     * custom mode it sets the background on the given parent view. A null view in either mode is
     * skipped.
     */
    public final void setIconBackground(View parentView, Drawable icon, String iconBackgroundId) {
        if (hasActionBar()) {
            View iconView = findToolbarIconView(iconBackgroundId);
            if (iconView != null) {
                iconView.setBackground(icon);
            }
        } else if (parentView != null) {
            parentView.setBackground(icon);
        }
    }

    /**
     * The start area uses the toolbar's first icon field and the end area the second. The toolbar
     * is then re-laid out and redrawn; that step does nothing in custom mode, where toolbar is
     * null.
     */
    public void setStartAndEndIconBg(Drawable icon) {
        setIconBackground(startView, icon, "mIcon1View");
        setIconBackground(endView, icon, "mIcon2View");

        if (toolbar != null) {
            toolbar.requestLayout();
            toolbar.invalidate();
        }
    }

    /**
     * Theme selection and device-support checks, used before a reflected toolbar is created.
     */
    public static class ThemeHelper {
        /**
         * Covers four cases. When PropertyUtils.isHwROM is false, a light setup (not dark and not
         * forced) gives Theme_DeviceDefault_Light and anything else gives Theme_DeviceDefault.
         * When it is true, ThemeCompatUtil supplies the light or dark theme id.
         */
        public static int getThemeResId(Context context, boolean forceDarkTheme) {
            if (!PropertyUtils.isHwROM()) {
                if (!ThemeUtils2.isDarkColorTheme(context) && !forceDarkTheme) {
                    return android.R.style.Theme_DeviceDefault_Light;
                }
                return android.R.style.Theme_DeviceDefault;
            } else {
                if (!ThemeUtils2.isDarkColorTheme(context) && !forceDarkTheme) {
                    return ThemeCompatUtil.getThemeId(context);
                }
                return ThemeCompatUtil.getDarkThemeId(context);
            }
        }

        /**
         * Requires the device check to pass, plus either the '$'-stripped toolbar class or both
         * the other toolbar and action bar classes. The classes are loaded again on each call.
         */
        public static boolean isHwToolbarAvailable() {
            Class<?> actionBarClass = ReflectHelper.loadClass("com.hihonor.android.app.ActionBarEx");
            Class<?> toolbarClass = ReflectHelper.loadClass("com.hihonor.android.widget.HwToolbar");
            Class<?> impToolbarClass = ReflectHelper.loadClass("hu$a$w$ei.android.widget.HwToolbar"
                    .replace("$", ""));
            return MagicUtil.isHonorDevice() && (impToolbarClass != null || (toolbarClass != null && actionBarClass
                    != null));
        }

        /**
         * Returns true on non-overseas builds; on overseas builds the OS version check decides.
         */
        public static boolean isToolbarSupported() {
            // 海外版本仅在MagicOS 5.0.1及以上支持
            return !Features.isOverSeaVersion() || MagicUtil.isAboveMagicOS501();
        }
    }

    /**
     * 反射工具方法
     */
    public static final class ReflectHelper {

        /**
         * 反射加载Class
         */
        public static Class loadClass(String className) {
            // Class lookup goes through HnInvoke.getClass, and callers treat a null result as the
            // class being unavailable.
            return HnInvoke.getClass(className);
        }

        /**
         * 不需要setAccessible的反射
         * 通过class获取构造函数生成实例
         *
         * @param classType      相关反射类
         * @param parameterTypes 入参类型
         * @param args           入参
         * @return obj 执行完成之后的结果
         */
        public static Object newInstanceOf(final Class<?> classType, final Class<?>[] parameterTypes,
                final Object[] args) {
            // A null class gives Boolean.FALSE rather than null. Every caller in this class checks
            // the result with instanceof, so it is rejected just like a failed construction.
            if (classType == null) {
                IntentLog.log("HnInvokeToolbar", "setValueByDeclaredField -> obj is null");
                return Boolean.FALSE;
            }
            Object returnValue;
            try {
                // getConstructor finds only public constructors with exactly matching parameter
                // types. Any lookup or construction exception is logged and turns into null.
                Constructor constructor = classType.getConstructor(parameterTypes);
                returnValue = constructor.newInstance(args);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException |
                     InstantiationException e) {
                returnValue = null;
                IntentLog.log("HnInvokeToolbar", "getConstructor: is exception");
            }
            return returnValue;
        }

        /**
         * 反射方法封装
         *
         * @param obj            相关实例对象
         * @param name           方法名
         * @param parameterTypes 入参类型
         * @param args           入参
         * @return Object 方法的返回值
         */
        public static Object invokeMethod(final Object obj, final String name, final Class[] parameterTypes,
                final Object[] args) {
            // getMethod searches public methods, including inherited ones, with exact parameter
            // types, so primitives must be passed as boolean.class and the like, as the callers
            // do. Both failures and void methods return null.
            if (obj == null) {
                IntentLog.log("HnInvokeToolbar", "getFunByMethod -> obj is null");
                return null;
            }
            Object invoke;
            try {
                Method method = obj.getClass().getMethod(name, parameterTypes);
                invoke = method.invoke(obj, args);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException |
                     InvocationTargetException e) {
                invoke = null;
                IntentLog.log("HnInvokeToolbar", "getFunByMethod: is Exception");
            }
            return invoke;
        }

        /**
         * 反射获取不开放属性
         *
         * @param clazz     反射类
         * @param obj       相关实例对象
         * @param fieldName 属性名
         * @return object
         */
        public static Object getFieldValue(final Class<?> clazz, final Object obj, String fieldName) {
            // getDeclaredField sees only fields declared on clazz itself, not inherited ones, and
            // setAccessible opens private fields. A null obj or clazz, a missing field or an
            // access failure all return null.
            Object object = null;
            if (obj == null) {
                IntentLog.log("HnInvokeToolbar", "getObjectByDeclaredField: obj is null");
                return null;
            }
            if (clazz == null) {
                IntentLog.log("HnInvokeToolbar", "getObjectByDeclaredField: clazz is null");
                return null;
            }
            try {
                Field declaredField = clazz.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                object = declaredField.get(obj);
            } catch (IllegalAccessException | NoSuchFieldException e) {
                IntentLog.log("HnInvokeToolbar", "getObjectByDeclaredField: is Exception");
            }
            return object;
        }

        /**
         * Standalone variant that always uses the '$'-stripped pair of classes after the same
         * availability and support checks. The instance path uses createToolbarWithFallback
         * instead.
         */
        public static Toolbar createToolbar(Context context, boolean forceDarkTheme) {
            Class<?> actionBarClass = ReflectHelper.loadClass(
                    "com.hu$a$w$ei.android.app.ActionBarEx".replace("$", ""));
            Class<?> toolbarClass = ReflectHelper.loadClass("hu$a$w$ei.android.widget.HwToolbar".replace("$", ""));
            if (!ThemeHelper.isHwToolbarAvailable()) {
                return null;
            }
            if (!ThemeHelper.isToolbarSupported()) {
                LogX.e("HnInvokeToolbar", "Overseas mobile phone MagicUI 5.0.1 and above, there is a problem with " +
                        "the toolbar", true);
                return null;
            }
            return createToolbarFromClass(context, actionBarClass, toolbarClass, forceDarkTheme);
        }

        /**
         * After the availability and support checks, the backup pair is tried first and the
         * primary pair only when that gives null. When called from initView, the backup pair is
         * hwActionBarClass with hwToolbarClass.
         */
        public static Toolbar createToolbarWithFallback(Context context, Class<?> actionBarClass,
                Class<?> toolbarClass, Class<?> backupActionBarClass, Class<?> backupToolbarClass,
                boolean forceDarkTheme) {
            if (!ThemeHelper.isHwToolbarAvailable()) {
                return null;
            }
            if (!ThemeHelper.isToolbarSupported()) {
                LogX.e("HnInvokeToolbar", "Overseas mobile phone MagicUI 5.0.1 and above, there is a " +
                        "problem with the toolbar", true);
                return null;
            }
            Toolbar primaryToolbar = createToolbarFromClass(context, backupActionBarClass, backupToolbarClass,
                    forceDarkTheme);
            return primaryToolbar != null ? primaryToolbar : createToolbarFromClass(context, actionBarClass,
                    toolbarClass, forceDarkTheme);
        }

        /**
         * Returns null when either class is null; actionBarClass is only checked, never used for
         * construction. The toolbar is built through its public Context constructor inside a
         * ContextThemeWrapper, so it uses the light or dark theme chosen by ThemeHelper.
         */
        public static Toolbar createToolbarFromClass(Context context, Class<?> actionBarClass, Class<?> toolbarClass,
                boolean forceDarkTheme) {
            if (actionBarClass == null || toolbarClass == null) {
                return null;
            }
            Context themeContext = new ContextThemeWrapper(context,
                    ThemeHelper.getThemeResId(context, forceDarkTheme));
            Object instance = newInstanceOf(toolbarClass, new Class[]{Context.class}, new Object[]{themeContext});
            return instance instanceof Toolbar ? (Toolbar) instance : null;
        }

        /**
         * Returns the decor view's child that has the framework's internal action_bar id, but only
         * when it is a Toolbar.
         */
        public static Toolbar findDecorToolbar(View decorView) {
            View actionBarView = findViewByIdName(decorView, "com.android.internal.R$id", "action_bar");
            return actionBarView instanceof Toolbar ? (Toolbar) actionBarView : null;
        }

        /**
         * 通过反射读取R类中的id并查找View
         *
         * @param decorView   ownActivity.getWindow().getDecorView();
         * @param className   R的标志com.android.internal.R$id
         * @param filterIndex R类中id的字段名
         * @return 找到的View
         */
        @SuppressLint("PrivateApi")
        public static View findViewByIdName(final View decorView, final String className, final String filterIndex) {
            // Resolves the id by loading className, creating an instance, reading the public field
            // named filterIndex and parsing its string form as an int, then searches decorView for
            // that id. Any listed failure, such as a missing class or field or a null value, is
            // logged and returns null.
            if (decorView == null) {
                IntentLog.log("HnInvokeToolbar", "getView: decorView is null");
                return null;
            }
            Object object;
            try {
                Class<?> classType = Class.forName(className);
                Object rObject = classType.newInstance();
                Field declaredField = classType.getField(filterIndex);
                object = declaredField.get(rObject);
                Objects.requireNonNull(object);
                // Parsing the value's toString form means an Integer field value converts directly
                // to the view id.
                object = decorView.findViewById(Integer.parseInt(object.toString()));
            } catch (NullPointerException | ClassNotFoundException | NumberFormatException |
                     IllegalAccessException | InstantiationException | NoSuchFieldException e) {
                object = null;
                IntentLog.log("HnInvokeToolbar", "getView: is Exception");
            }
            return (View) object;
        }

        /**
         * Reads only from obj's runtime class, so fields declared in superclasses are not found.
         */
        public static Object getFieldOf(final Object obj, String fieldName) {
            return getFieldValue(obj.getClass(), obj, fieldName);
        }

        /**
         * Sets the drawable as the background of the toolbar's navigation ImageButton, but only
         * when the reflective getter returns one.
         */
        public static void setNavigationBackground(Toolbar toolbar, Drawable drawable) {
            Object navigationView = invokeMethod(toolbar, "getNavigationView", new Class[]{}, new Object[]{});
            if (navigationView instanceof ImageButton) {
                ((ImageButton) navigationView).setBackground(drawable);
            }
        }

        /**
         * getDeclaredMethod looks only on the toolbar's runtime class, and setAccessible allows
         * calling a non-public method. Lookup or invocation failures are only logged.
         */
        public static void setSplitBackground(Toolbar toolbar, Drawable drawable) {
            if (toolbar == null) {
                IntentLog.log("HnInvokeToolbar", "setSlipBackground: toolbar is null");
                return;
            }
            try {
                Method declaredMethod = toolbar.getClass().getDeclaredMethod("setSplitBackgroundDrawable",
                        Drawable.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(toolbar, drawable);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                IntentLog.log("HnInvokeToolbar", "setSlipBackground: is Exception");
            }
        }
    }
}
