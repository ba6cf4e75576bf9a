/*
 * Builds a paged guide: the constructor reads left and right guide text arrays and an item XML id
 * from styled attributes, and parses that XML into StepperItem image, title and body ids. It then
 * inflates the layout and wires the view pager, dot indicator, page transformer and a
 * fixed-duration scroller. mPageCount comes from the parsed list and must be set before
 * initLayout, because it decides whether the arrow texts are inflated. onPageSelected keeps
 * mCurrentPage and the bottom labels in step. Clicks move one page, or call skip or finish at the
 * ends. Each page folds body text that does not fit behind an expand icon.
 */
package huawei.support.v4.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.uikit.widget.HwWidgetSafeInsets;

import huawei.support.v4.widget.hwstepper.R;
import huawei.widget.ClickEffectEntry;
import huawei.widget.HwTextView;
import huawei.widget.utils.HwWidgetUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * HwStepper shows a guide made of pages in a viewpager.
 * Included left and right arrow and text,bottom point indicator,viewpager.
 * On the first page the left text skips, on the last page the right text finishes,
 * otherwise they scroll to the previous or next page.
 * Bottom point indicator indicates scrolling position of viewpager.
 */
public class HwStepper extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * PAGE_SCROLL_LEFT the stepper scrolls to the previous item
     */
    public static final int PAGE_SCROLL_LEFT = -1;
    /**
     * PAGE_SCROLL_LRIGHT the stepper scrolls to the next item
     */
    public static final int PAGE_SCROLL_LRIGHT = 1;

    /**
     * Zero used in several roles: the fallback for attribute and resource lookups, the start of
     * loops, and the "empty" length in isValidGuideTextArray.
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * Milliseconds handed to HwStepperScroller, which then uses this duration for every pager
     * scroll whatever duration the pager asks for.
     */
    private static final int SCROLLER_DURATION = 150;
    private static final String TAG = "HwStepper";

    private static final int WIDTH_MULTIPLE = 2;
    /**
     * Type flags for refreshText; only 0 selects mLeftGuideTexts, and any other value selects
     * mRightGuideTexts.
     */
    private static final int REFRESH_LEFT_TEXT = 0;
    private static final int REFRESH_RIGHT_TEXT = 1;
    /**
     * Serves both as the threshold (arrows and indicator need more than one page) and as the
     * one-step offset for moving between pages and finding the last index.
     */
    private static final int MIN_COUNT = 1;
    /**
     * A one-character string holding a newline, which repairTextEndChar strips before adding the
     * ellipsis.
     */
    private static final String CRLF = String.valueOf('\n');
    private static final int DEFAULT_LIST_SIZE = 10;
    private static final char ELLIPSIS = '…';
    /**
     * Caps the plain left and right labels at two lines; the arrow texts from the stubs are not
     * capped here.
     */
    private static final int TEXT_MAX_LINES = 2;

    /**
    *presets stepper xml attribute
    */
    private static final String XML_TEXT = "text";
    /**
     * Tag and attribute names matched by parseXmlFromResource; attributes with any other name
     * inside an item tag are ignored.
     */
    private static final String XML_TITLE = "title";
    private static final String XML_HWSTEPPER = "HwStepper";
    private static final String XML_ITEM = "item";
    private static final String XML_SRC = "src";

    /**
    *icon drawable length
    */
    private static final int TEXT_DRAWABLE_LENGTH = 2;

    /**
     * Receives the original padding from onAttachedToWindow and setPadding, and window insets from
     * onApplyWindowInsets, and is told to apply display safe insets after every layout pass.
     */
    private HwWidgetSafeInsets mHwWidgetSafeInsets;
    private Context mContext;
    /**
     * Indexed by page position; isValidGuideTextArray requires each array to hold at least
     * mPageCount entries, or no label is written at all.
     */
    private CharSequence[] mLeftGuideTexts;
    private CharSequence[] mRightGuideTexts;
    private OnStepperClickListener mOnStepperClickListener;
    /**
     * Drives the adapter count, whether the arrow stubs are inflated, whether the indicator is
     * shown, and which page counts as last.
     */
    private int mPageCount;
    /**
     * Never null after construction, because parseXmlFromResource always returns a list, empty on
     * any parse failure.
     */
    private List<StepperItem> mItemList;

    private HwViewPager mViewPager;
    private HwDotsPageIndicator mIndicator;
    /**
     * Plain labels, used on the first page (left, skip) and the last page (right, finish).
     */
    private HwTextView mTextViewLeft;
    private HwTextView mTextViewRight;
    /**
     * Arrow labels stay null unless inflateViewStub inflated the stubs, which happens only with
     * more than one page.
     */
    private HwTextView mTextViewLeftWithIcon;
    private HwTextView mTextViewRightWithIcon;
    /**
     * Clickable containers whose ids onClick compares to decide between the left and right action.
     */
    private View mClickLayoutLeft;
    private View mClickLayoutRight;
    private ViewStub mViewStubRight;
    private ViewStub mViewStubLeft;

    /**
    *The ids for left view when clicking a left view
    */
    private int mNewIdOfLeftView = 0;

    /**
    *Index of the current page
    */
    private int mCurrentPage;

    /**
    *The direction that the left text or right text, scroll
    */
    private int mPageScrollDirection = PAGE_SCROLL_LEFT;

    /**
    *The distance between text and arrow icon
    */
    private float mDistance;
    /**
     * Resolved from the defStyle in the constructor and passed to every label's animated
     * background, so it must be set before initLayout runs.
     */
    private ClickEffectEntry mClickEffectEntry = null;

    /**
     * Shared with the view pager; click handlers switch it to animated mode and
     * onPageScrollStateChanged switches it back when scrolling stops.
     */
    private HwStepperPageTransformer mHwStepperPageTransform;

    /**
     * Creates the stepper from its attributes and the item xml.
     * @param mContext on screen context.
     * @param attrs on attr setting.
     * @param defStyle default style attribute.
     */
    public HwStepper(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);

        // Created before initLayout, which hands it to the view pager.
        mHwStepperPageTransform = new HwStepperPageTransformer(this, true);
        mHwWidgetSafeInsets = new HwWidgetSafeInsets(this);
        this.mContext = mContext;
        setOrientation(LinearLayout.VERTICAL);

        // defStyleRes is 0, so values come only from the XML attributes and the defStyle theme
        // attribute.
        TypedArray mArray = mContext.obtainStyledAttributes(
            attrs, R.styleable.HwStepper, defStyle, DEFAULT_VALUE);
        int stepperId = DEFAULT_VALUE;
        try {
            mLeftGuideTexts = mArray.getTextArray(R.styleable.HwStepper_hwStepperTextSelectHandleLeft);
            mRightGuideTexts = mArray.getTextArray(R.styleable.HwStepper_hwStepperTextSelectHandleRight);
            // Missing attribute leaves stepperId at 0; getXml(0) then throws NotFoundException,
            // which the parser catches, giving an empty list and zero pages.
            stepperId = mArray.getResourceId(R.styleable.HwStepper_hwStepperInflatedId, DEFAULT_VALUE);
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            mArray.recycle();
        }

        // Parsing must come before initLayout, because inflateViewStub and initPointIndicator read
        // mPageCount.
        mItemList = parseXmlFromResource(mContext, stepperId);
        mPageCount = mItemList != null ? mItemList.size() : DEFAULT_VALUE;
        mClickEffectEntry = HwWidgetUtils.getClickEffectEntry(mContext, defStyle);
        // initData needs the pager and indicator that initLayout looks up, so the two calls cannot
        // be swapped.
        initLayout();
        initData();
    }

    public HwStepper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwStepper(Context paramContext) {
        this(paramContext, null);
    }

    /**
     * updateSafeInsetsPadding
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Records the padding in effect at attach time as the base the safe-inset logic works
        // from.
        mHwWidgetSafeInsets.updateOriginPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
            getPaddingBottom());
    }

    /**
     * updateSafeInsetsPadding
     * @param left set padding to left
     * @param top set padding to top
     * @param right set padding to right
     * @param bottom set padding to bottom
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Keeps the recorded base padding in step with any later padding change.
        mHwWidgetSafeInsets.updateOriginPadding(left, top, right, bottom);
    }

    /**
     * Applies the display safe insets after layout.
     * @param changed layout change
     * @param left left position
     * @param top top position
     * @param right right position
     * @param bottom bottom position
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Applied after the superclass has laid out the children, on every layout pass.
        mHwWidgetSafeInsets.applyDisplaySafeInsets(true);
    }

    /**
     * updateSafeInsetsPadding
     * @param insets setWindowInset
     * @return super.onApplyWindowInsets(insets)
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Insets are stored before the default handling runs.
        mHwWidgetSafeInsets.updateWindowInsets(insets);
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Parsing the xml,when using set value as default.
     * @param context context
     * @param stepperId the resource xml id.
     * @return list of presets
     */
    private List<StepperItem> parseXmlFromResource(Context context, int stepperId) {
        // Collects one StepperItem per completed item element, in document order.
        List<StepperItem> itemList = new ArrayList<>(DEFAULT_LIST_SIZE);
        XmlResourceParser xmlParser = null;
        StepperItem stepperItem = null;
        try {
            xmlParser = context.getResources().getXml(stepperId);
            int eventType = xmlParser.getEventType();
            // Walks pull-parser events until the end of the document; items are assembled from a
            // start tag and committed on the matching end tag.
            while(eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_TAG:
                        if (XML_ITEM.equals(xmlParser.getName())) {
                            // A new item start replaces any item still open, so an unclosed item
                            // is dropped.
                            stepperItem = new StepperItem();
                            int count = xmlParser.getAttributeCount();
                            if (count == DEFAULT_VALUE) {
                                Log.w(TAG, "this item tag has no datas");
                            }

                            for (int i = DEFAULT_VALUE; i < count; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                // Yields a resource id only for a resource reference; a literal
                                // value gives 0, which later code treats as missing.
                                int attrValue = xmlParser.getAttributeResourceValue(i, DEFAULT_VALUE);
                                // The three names are checked independently, so a repeated
                                // attribute keeps its last value.
                                if (XML_SRC.equals(attrName)) {
                                    stepperItem.setSrcId(attrValue);
                                }
                                if (XML_TITLE.equals(attrName)) {
                                    stepperItem.setTitleId(attrValue);
                                }
                                if (XML_TEXT.equals(attrName)) {
                                    stepperItem.setTextId(attrValue);
                                }
                            }
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        // Items are committed even with no usable attributes; instantiateItem then
                        // hides the title and body for zero ids.
                        if (XML_ITEM.equals(xmlParser.getName()) && (stepperItem != null)) {
                            itemList.add(stepperItem);
                            stepperItem = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "NotFoundException");
        } catch (XmlPullParserException e) {
            Log.w(TAG, "XmlPullParserException");
        } catch (IOException e) {
            Log.w(TAG, "IOException");
        } finally {
            // Closed in finally whether parsing finished or failed.
            if (xmlParser != null) {
                xmlParser.close();
            }
        }
        return itemList;
    }

    public void setOnStepperClickListener(OnStepperClickListener onStepperClickListener) {
        mOnStepperClickListener = onStepperClickListener;
    }

    private void initLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's children become children of this
        // stepper directly.
        layoutInflater.inflate(R.layout.hwstepper_layout, this, true);

        mClickLayoutLeft = findViewById(R.id.hwstepper_lefttext_linearlayout);
        // give the left layout the id resolved in the host package, if there is one
        mNewIdOfLeftView = getContext().getResources().getIdentifier("hwstepper_lefttext_linearlayout",
                "id", mContext.getPackageName());
        // getIdentifier returns 0 when the host package has no such id; only then is the library
        // id kept, and onClick compares against whichever id the view ends up with.
        if (mNewIdOfLeftView != 0) {
            mClickLayoutLeft.setId(mNewIdOfLeftView);
        }
        // Both containers route to this stepper's onClick, which tells them apart by id.
        mClickLayoutLeft.setOnClickListener(this);
        mClickLayoutRight = findViewById(R.id.hwstepper_righttext_linearlayout);
        mClickLayoutRight.setOnClickListener(this);
        // Stubs are handled before the labels are looked up, so the arrow texts exist by the time
        // refreshStepperText first runs.
        inflateViewStub();

        View leftTextView = findViewById(R.id.hwstepper_left);
        // instanceof guards leave a field null when the layout holds something else;
        // refreshStepperText then returns early instead of failing.
        if (leftTextView instanceof HwTextView) {
            mTextViewLeft = (HwTextView) leftTextView;
            mTextViewLeft.setMaxLines(TEXT_MAX_LINES);
            mTextViewLeft.setBackground(HwWidgetUtils.getHwAnimatedGradientDrawable(mContext, mClickEffectEntry));
        }
        View rightTextView = findViewById(R.id.hwstepper_right);
        if (rightTextView instanceof HwTextView) {
            mTextViewRight = (HwTextView) rightTextView;
            mTextViewRight.setMaxLines(TEXT_MAX_LINES);
            mTextViewRight.setBackground(HwWidgetUtils.getHwAnimatedGradientDrawable(mContext, mClickEffectEntry));
        }

        View hwDotIndicator = findViewById(R.id.hwstepper_point_indicator);
        if (hwDotIndicator instanceof HwDotsPageIndicator) {
            mIndicator = (HwDotsPageIndicator) hwDotIndicator;
        }
        View hwViewPager = findViewById(R.id.hwstepper_viewpager);
        if (hwViewPager instanceof HwViewPager) {
            mViewPager = (HwViewPager) hwViewPager;
            // Reverse drawing order is requested together with the transformer, which fades and
            // offsets pages during programmatic moves.
            mViewPager.setPageTransformer(true, mHwStepperPageTransform);
            // The scroller is replaced only when a pager was found, since the reflection below
            // writes into mViewPager.
            setCustomScrollerForViewPager();
        }
    }

    /**
     * Inflates the arrow text view stubs only when there is more than one page.
     */
    private void inflateViewStub() {
        // The stub fields are filled even with one page, so refreshStepperText's null check passes
        // while the arrow labels stay null.
        View viewStubLeft = findViewById(R.id.hwstepper_viewstub_left);
        if (viewStubLeft instanceof ViewStub) {
            mViewStubLeft = (ViewStub) viewStubLeft;
        }
        View viewStubRight = findViewById(R.id.hwstepper_viewstub_right);
        if (viewStubRight instanceof ViewStub) {
            mViewStubRight = (ViewStub) viewStubRight;
        }
        // With 0 or 1 pages the stubs stay uninflated and no arrows appear; refreshStepperText
        // then only uses the plain labels.
        if (MIN_COUNT < mPageCount) {
            mViewStubLeft.inflate();
            mViewStubRight.inflate();
            View textViewLeftWithIcon = findViewById(R.id.hwstepper_viewstub_left_text);
            View textViewRightWithIcon = findViewById(R.id.hwstepper_viewstub_right_text);

            if (textViewLeftWithIcon instanceof HwTextView) {
                mTextViewLeftWithIcon = (HwTextView) textViewLeftWithIcon;
                mTextViewLeftWithIcon.setBackground(HwWidgetUtils.getHwAnimatedGradientDrawable(mContext,
                    mClickEffectEntry));
                Drawable[] drawables = mTextViewLeftWithIcon.getCompoundDrawablesRelative();
                // Index 0 is the start drawable in relative order; auto-mirroring lets the left
                // arrow flip in right-to-left layouts.
                if (0 < drawables.length && null != drawables[0]) {
                    drawables[0].setAutoMirrored(true);
                }
            }
            if (textViewRightWithIcon instanceof HwTextView) {
                mTextViewRightWithIcon = (HwTextView) textViewRightWithIcon;
                mTextViewRightWithIcon.setBackground(HwWidgetUtils.getHwAnimatedGradientDrawable(mContext,
                    mClickEffectEntry));
                Drawable[] drawables = mTextViewRightWithIcon.getCompoundDrawablesRelative();
                // Index 2 is the end drawable in relative order (start, top, end, bottom), so the
                // right arrow is mirrored the same way.
                if (TEXT_DRAWABLE_LENGTH < drawables.length && null != drawables[TEXT_DRAWABLE_LENGTH]) {
                    drawables[TEXT_DRAWABLE_LENGTH].setAutoMirrored(true);
                }
            }
        }
    }

    public View getClickLayoutLeft() {
        return mClickLayoutLeft;
    }

    public View getClickLayoutRight() {
        return mClickLayoutRight;
    }

    public HwTextView getTextViewLeft() {
        return mTextViewLeft;
    }

    public HwTextView getTextViewRight() {
        return mTextViewRight;
    }

    /**
     * Left text with arrow icon, inflated only when there is more than one page.
     * @return HwTextView
     */
    public HwTextView getTextViewLeftWithIcon() {
        return mTextViewLeftWithIcon;
    }

    public HwTextView getTextViewRightWithIcon() {
        return mTextViewRightWithIcon;
    }

    public ViewStub getViewStubLeft() {
        return mViewStubLeft;
    }

    public ViewStub getViewStubRight() {
        return mViewStubRight;
    }

    public HwViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Swaps the pager's private scroller by reflection so that page changes use the
     * fast-out-slow-in curve and the fixed duration.
     */
    private void setCustomScrollerForViewPager() {
        HwStepperScroller scroller = new HwStepperScroller(mContext, new FastOutSlowInInterpolator());
        scroller.setDuration(SCROLLER_DURATION);
        try {
            // Any reflection failure is only logged, and the pager keeps its own scroller and
            // timing.
            Class<?> stepper = Class.forName("androidx.viewpager.widget.ViewPager");
            Field fieldStepper = stepper.getDeclaredField("mScroller");
            fieldStepper.setAccessible(true);
            fieldStepper.set(mViewPager, scroller);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "ClassNotFoundException");
        } catch (NoSuchFieldException e) {
            Log.w(TAG, "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            Log.w(TAG, "IllegalAccessException");
        }
    }

    private void initData() {
        // The adapter must exist before the indicator is given the pager.
        initViewPager();
        initPointIndicator();
    }

    /**
     * The adapter will load different contents according to the position,
     * which is inner class of the adapter, which is saved in a List.
     */
    private void initViewPager() {
        if (mViewPager == null) {
            Log.w(TAG, "mViewPager is null");

            return;
        }
        // Only read by getTextBreakIndex when folding text; it is loaded here, before any page is
        // instantiated.
        mDistance = mContext.getResources().getDimension(R.dimen.hwstepper_text_arrow_expand_icon_distance);
        StepperInnerPagerAdapter stepperInnerPagerAdapter = new StepperInnerPagerAdapter();
        mViewPager.setAdapter(stepperInnerPagerAdapter);
        // The first page gets no selection callback, so its labels are written directly.
        refreshFirstPageGuideText();
    }

    private void refreshFirstPageGuideText() {
        refreshStepperText(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // mCurrentPage is only updated here; both click handlers use it to pick the next page or
        // detect the ends.
        mCurrentPage = position;
        refreshStepperText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Back in default mode, user swipes move pages without extra translation or fading; only
        // button-driven moves set the animated mode.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mHwStepperPageTransform.setUseDefaultTransform(true);
        }
    }

    private void initPointIndicator() {
        if (mIndicator == null) {
            Log.w(TAG, "mIndicator is null");

            return;
        }
        // With at most one page the indicator is hidden and this stepper is never registered, so
        // page callbacks never arrive, which is fine since page 0 is the only page.
        if (mPageCount <= MIN_COUNT) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setViewPager(mViewPager);
            mIndicator.setOnPageChangeListener(this);
        }
    }

    private void refreshStepperText(int position) {
        // Returns when a label or stub is missing; the arrow labels are not checked, because they
        // are only touched when more than one page exists.
        if (mTextViewRight == null || mTextViewLeft == null || mViewStubRight == null || mViewStubLeft == null) {
            return;
        }
        int index = position;
        // For three pages: on page 0 the plain left label (skip) and the right arrow show; on page
        // 1 both arrows show; on page 2 the left arrow and the plain right label (finish) show.
        if (index == 0) {
            refreshText(REFRESH_LEFT_TEXT, mTextViewLeft, index);
            // With one page only the plain right label (finish) shows; the left text is still
            // written but then hidden.
            if (mPageCount <= MIN_COUNT) {
                refreshText(REFRESH_RIGHT_TEXT, mTextViewRight, index);
                mTextViewLeft.setVisibility(View.GONE);
            } else {
                mTextViewRightWithIcon.setVisibility(View.VISIBLE);
                mTextViewLeft.setVisibility(View.VISIBLE);
                mTextViewLeftWithIcon.setVisibility(View.GONE);
                mTextViewRight.setVisibility(View.GONE);
                refreshText(REFRESH_RIGHT_TEXT, mTextViewRightWithIcon, index);
            }
        } else if ((mPageCount - MIN_COUNT) == index) {
            mTextViewLeftWithIcon.setVisibility(View.VISIBLE);
            mTextViewRight.setVisibility(View.VISIBLE);
            mTextViewRightWithIcon.setVisibility(View.GONE);
            mTextViewLeft.setVisibility(View.GONE);
            refreshText(REFRESH_LEFT_TEXT, mTextViewLeftWithIcon, index);
            refreshText(REFRESH_RIGHT_TEXT, mTextViewRight, index);
        } else {
            mTextViewLeftWithIcon.setVisibility(View.VISIBLE);
            mTextViewRightWithIcon.setVisibility(View.VISIBLE);
            mTextViewLeft.setVisibility(View.GONE);
            mTextViewRight.setVisibility(View.GONE);
            refreshText(REFRESH_LEFT_TEXT, mTextViewLeftWithIcon, index);
            refreshText(REFRESH_RIGHT_TEXT, mTextViewRightWithIcon, index);
        }
    }

    /**
    * Checks that both guide text arrays exist and cover every page
    */
    private boolean isValidGuideTextArray() {
        // Both arrays must exist and cover every page; with three pages and a left array of length
        // 2, this returns false and every label keeps its layout text.
        if (mLeftGuideTexts == null || mRightGuideTexts == null) {
            Log.w(TAG, "isValidGuideTextArray, mLeftGuideTexts is null or mRightGuideTexts is null");
            return false;
        }
        if (mLeftGuideTexts.length == DEFAULT_VALUE || mRightGuideTexts.length == DEFAULT_VALUE
            || mLeftGuideTexts.length < mPageCount || mRightGuideTexts.length < mPageCount) {
            Log.w(TAG, "isValidGuideTextArray, mLeftGuideTexts.length = " + mLeftGuideTexts.length
                + ", mRightGuideTexts.length = "
                + mRightGuideTexts.length
                + ", mPageCount = " + mPageCount);
            return false;
        }

        return true;
    }

    /**
     * Update UI according to different pages
     */
    private void refreshText(int type, HwTextView textView, int index) {
        if (textView == null) {
            Log.w(TAG, "refreshText, the textView is null");
            return;
        }
        if (isValidGuideTextArray()) {
            if (index < mLeftGuideTexts.length && index < mRightGuideTexts.length) {
                // Uses the same index into either array, so entry i of each array belongs to page
                // i.
                textView.setText(type == 0 ? mLeftGuideTexts[index] : mRightGuideTexts[index]);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Falls back to the library id when initLayout found no host id, so the comparison matches
        // the id actually set on the left container.
        if (mNewIdOfLeftView == 0) {
            mNewIdOfLeftView = R.id.hwstepper_lefttext_linearlayout;
        }
        int viewId = view.getId();
        if (mNewIdOfLeftView == viewId) {
                clickStepperLeftText();
        } else if (R.id.hwstepper_righttext_linearlayout == viewId) {
            clickStepperRightText();
        } else {
            Log.w(TAG, "click id is error");
        }
    }

    public int getPageScrollDirection() {
        return mPageScrollDirection;
    }

    private void setPageScrollDirection(int pageScrollDirection) {
        mPageScrollDirection = pageScrollDirection;
    }

    private void clickStepperLeftText() {
        // With at most one page the left label is hidden, so a click only logs.
        if (mPageCount <= MIN_COUNT) {
            Log.w(TAG, "while the pagecount is less than two ,the left click view is gone, and can not to be click");
        } else if (mCurrentPage != 0) {
            // Direction and animated mode are set before setCurrentItem, because transformPage
            // reads both while the pager scrolls.
            setPageScrollDirection(PAGE_SCROLL_LEFT);
            mHwStepperPageTransform.setUseDefaultTransform(false);
            mViewPager.setCurrentItem(mCurrentPage - MIN_COUNT, true);
        } else {
            // On page 0 the left label means skip; with no listener set, the click is only logged.
            if (mOnStepperClickListener != null) {
                mOnStepperClickListener.onStepperSkip();
            } else {
                Log.w(TAG, "StepperLeftText cannot to be click");
            }
        }
    }

    private void clickStepperRightText() {
        // Moves forward unless there is at most one page or this is the last page; for example,
        // with three pages and mCurrentPage 2, finish is called.
        if (mPageCount > MIN_COUNT && mCurrentPage != (mPageCount - MIN_COUNT)) {
            setPageScrollDirection(PAGE_SCROLL_LRIGHT);
            mHwStepperPageTransform.setUseDefaultTransform(false);
            mViewPager.setCurrentItem(mCurrentPage + MIN_COUNT, true);
        } else {
            if (mOnStepperClickListener != null) {
                mOnStepperClickListener.onStepperFinish();
            }
        }
    }

    /**
     * Calculate the number of lines display on current screen, pay attention
     * to the text margin top.
     * @param textViewContent TextView's content.
     * @param textViewTitle TextView's title
     * @param image Image above title
     * @param frameLayout FrameLayout of the layout
     * @param scrollView Scroll content layout
     * @return The number of lines should show
     */
    private int getAllowShowLines(TextView textViewContent, TextView textViewTitle, ImageView image,
        FrameLayout frameLayout, ScrollView scrollView) {
        // Returns 0 on any missing view; the pre-draw caller treats 0 as "do not fold".
        boolean isValid = null == textViewContent || null == textViewTitle || null == image;
        if (isValid || null == frameLayout || null == scrollView) {
            Log.w(TAG, "text = " + textViewContent + " , title = " + textViewTitle + " , image = " + image +
                " , frameLayout = " + frameLayout + " ,scrollView = " + scrollView);
            return 0;
        }
        int allowFullShowLines = 0;
        float remainSpace;
        float occupyHeightOffImage = 0;
        float occupyHeightOfText;
        float occupySpaceOfTitle = 0;
        float occupySpaceOfFrameLayout = 0;
        LinearLayout.LayoutParams textParams = null;
        LinearLayout.LayoutParams titleParams = null;
        // The title counts only while visible; instantiateItem hides it when its item has no title
        // id.
        if (textViewTitle.getVisibility() != View.GONE
            && textViewTitle.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            titleParams = (LinearLayout.LayoutParams) textViewTitle.getLayoutParams();
        }
        // Despite its name, textParams holds the image's margins, which count toward the space
        // taken above the body.
        if (image.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            textParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        }
        LinearLayout.LayoutParams frameParams = null;
        if (frameLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            frameParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        }
        if (null != titleParams) {
            occupySpaceOfTitle = (titleParams.topMargin + textViewTitle.getMeasuredHeight() + titleParams.bottomMargin);
        }
        if (null != textParams) {
            occupyHeightOffImage = (textParams.topMargin + image.getMeasuredHeight() + textParams.bottomMargin);
        }
        if (null != frameParams) {
            occupySpaceOfFrameLayout = frameParams.topMargin + frameParams.bottomMargin;
        }
        // Example: a 1000 px scroll view with no padding, an image taking 400 px with margins,
        // frame margins of 40 and a 100 px title leaves 460 px for the body.
        remainSpace = scrollView.getMeasuredHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()
        - (occupyHeightOffImage + occupySpaceOfFrameLayout + occupySpaceOfTitle);
        occupyHeightOfText = textViewContent.getMeasuredHeight();
        if (remainSpace < occupyHeightOfText) {
            // With 460 px left and a 50 px line height the cast floors 9.2 to 9 lines; a negative
            // remainder gives 0 or less, which disables folding.
            allowFullShowLines = (int) (remainSpace / textViewContent.getLineHeight());
        } else {
            // Text that fits keeps all its lines, which the caller also treats as "nothing to
            // fold".
            allowFullShowLines = textViewContent.getLineCount();
        }

        return allowFullShowLines;
    }

    /**
     * Get the content count of line,only when show expand arrow.
     * @param textViewContent TextView's content
     * @param expandImage expland image to show content
     * @return the content line count.
     */
    private int getContentLines(TextView textViewContent, ImageView expandImage) {
        if (null == textViewContent || null == expandImage) {
            Log.w(TAG, "getContentLines: text = " + textViewContent + " , expandIcon = " + expandImage);
            return 0;
        }
        int fullContentLineCount;
        int lineCount = textViewContent.getLineCount();
        Layout layout = textViewContent.getLayout();
        // Needs a text layout, so it is only called from onPreDraw, after the page has been
        // measured and laid out.
        float lastLineWidth = layout.getLineWidth(lineCount - 1);
        ViewGroup.LayoutParams layoutParams = expandImage.getLayoutParams();
        // The expand icon is placed at the end of the text, so the last line may only use the text
        // width minus the icon width.
        float availableWidth = textViewContent.getMeasuredWidth() - layoutParams.width;
        // Example: a 600 px text with an 80 px icon leaves 520 px; a 550 px last line would
        // collide, so one extra line is reserved for the icon.
        if (lastLineWidth > availableWidth) {
            fullContentLineCount = lineCount + 1;
        } else {
            fullContentLineCount = lineCount;
        }
        return fullContentLineCount;
    }

    /**
     * Show text content by expand text or fold text, it will change the line count
     * and the content with ellipsize.
     * @param isExpend Whether expand or fold content
     * @param allowShowLines The line count you want to show
     * @param content Text content need show
     * @param textViewContent TextView has the text content.
     * @param expandImage The image click to expand or fold content.
     */
    private void expandText(boolean isExpend, int allowShowLines, String content,
        TextView textViewContent, ImageView expandImage) {
        if (null == textViewContent || null == expandImage) {
            Log.w(TAG, "expandText: textView = " + textViewContent + " , expandIcon = " + expandImage);
            return;
        }
        // Expanded: shows the full content over the given line count, with the up arrow.
        if (isExpend) {
            textViewContent.setLines(allowShowLines);
            textViewContent.setText(content);
            expandImage.setImageResource(R.drawable.icon_arrow_up);
        } else {
            // Folded: sums the widths of the lines that stay visible and passes that total, plus
            // the last visible line's width, to getTextBreakIndex.
            Layout layout = textViewContent.getLayout();
            float lastLineNeedShowWidth = DEFAULT_VALUE;
            for (int i = 0; i < allowShowLines; i++) {
                lastLineNeedShowWidth += layout.getLineWidth(i);
            }
            float lineLastWidth = layout.getLineWidth(allowShowLines - MIN_COUNT);
            // breakText measures the text as one run, so the summed widths stand in for the space
            // the visible lines can hold.
            int showTextLength = getTextBreakIndex(lastLineNeedShowWidth, lineLastWidth, textViewContent, expandImage);
            StringBuffer text = new StringBuffer(textViewContent.getText().toString());
            // Keeps one character fewer than the break index and adds an ellipsis.
            String desText = repairTextEndChar(String.valueOf(text.substring(0, showTextLength - MIN_COUNT)));
            // setLines fixes the view at exactly allowShowLines lines in both states, so unfolding
            // to fullShowLines can grow the view.
            textViewContent.setLines(allowShowLines);
            textViewContent.setText(desText);
            expandImage.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Calculate text content length according to the last line's needed width.
     * and other lines width.
     * @param lastLineNeedShowWidth last line needed to show width
     * @param lineLastWidth the line width will show
     * @param textNeedCalculate the content to calculate width
     * @param expandImage the image click to show content
     * @return the number of characters that fit in the folded text
     */
    private int getTextBreakIndex(float lastLineNeedShowWidth, float lineLastWidth,
        TextView textNeedCalculate, ImageView expandImage) {
        if (null == textNeedCalculate || null == expandImage) {
            Log.w(TAG, "getTextBreakIndex, text = " + textNeedCalculate + " , expandIcon = " + expandImage);
            return 0;
        }
        int textBreakIndex;
        float lastWidth;
        ViewGroup.LayoutParams layoutParams = expandImage.getLayoutParams();
        float availableWidth = textNeedCalculate.getMeasuredWidth() - layoutParams.width;
        TextPaint textPaint = textNeedCalculate.getPaint();
        // When the last visible line is wider than the space beside the icon, its overflow plus
        // mDistance is cut; for example, 1500 - 550 + 520 - 10 = 1460 px with a 550 px last line,
        // 520 px available and a 10 px gap.
        if (lineLastWidth > availableWidth) {
            lastWidth = lastLineNeedShowWidth - lineLastWidth + availableWidth - mDistance;
            textBreakIndex = textPaint.breakText(textNeedCalculate.getText().toString(),
            true, lastWidth, null);

        } else if (availableWidth > lineLastWidth + mDistance) {
            textBreakIndex = textPaint.breakText(textNeedCalculate.getText().toString(),
            true, lastLineNeedShowWidth, null) + MIN_COUNT;
        } else {
            // Otherwise the last line sits within mDistance of the icon; for example, a 515 px
            // line with 520 px available and a 10 px gap trims 1500 - (515 - 510) = 1495 px.
            lastWidth = lastLineNeedShowWidth - (lineLastWidth - (availableWidth - mDistance));
            textBreakIndex = textPaint.breakText(textNeedCalculate.getText().toString(),
                true, lastWidth, null);
        }
        return textBreakIndex;
    }

    /**
     * repair text end char, if it ends with a line break, the break is replaced by an ellipsis,
     * otherwise an ellipsis is appended
     * @param lastPageString last line and last char.
     * @return last page showed string add ...
     */
    private String repairTextEndChar(String lastPageString) {
        // lastIndexOf finds the final newline, so only that trailing break is cut; for example,
        // "abc\n" becomes "abc…" and "abc" also becomes "abc…".
        if (lastPageString.endsWith(CRLF)) {
            return lastPageString.substring(0, lastPageString.lastIndexOf(CRLF)) + ELLIPSIS;
        } else {
            return lastPageString + ELLIPSIS;
        }
    }

    /**
     * When click the expand icon, it will scroll scrollview area to show title.
     *
     * @param scrollView Scroll content layout
     * @param image Image above title
     */
    private void scrollToTitleLocation(ScrollView scrollView, ImageView image) {
        if (null == scrollView || null == image) {
            Log.w(TAG, "scrollToTitleLocation, scrollView = " + scrollView + " , image = " + image);
            return;
        }
        LinearLayout.LayoutParams textParams = null;
        float occupyHeightOffImage;
        if (image.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            textParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        }

        // Without linear-layout params the scroll target is 0, the top of the page.
        if (null != textParams) {
            occupyHeightOffImage = (textParams.topMargin + image.getMeasuredHeight() + textParams.bottomMargin);
        } else {
            occupyHeightOffImage = 0;
        }
        // Scrolls past the image and its margins so that the title sits at the top once the body
        // expands.
        scrollView.smoothScrollTo(0, (int) occupyHeightOffImage);
    }

    private static class HwStepperPageTransformer implements ViewPager.PageTransformer {

        private static final String TAG = "HwStepperPageTrans";

        /**
         * Scales the counter-translation of one page per direction, so the incoming and outgoing
         * pages do not move exactly alike.
         */
        private static final float ADJUST_WIDTH = 0.944f;

        /**
         * Looks up the scroll direction through a weak reference and skips the transform when the
         * stepper is gone.
         */
        private WeakReference<HwStepper> mOuter = null;
        /**
         * When true, pages get no translation and full opacity; clicks set it to false for the
         * duration of one animated move.
         */
        private boolean mIsUseDefaultTransform;

        HwStepperPageTransformer(HwStepper outter, boolean isDefaultTransform) {
            mOuter = new WeakReference<>(outter);
            mIsUseDefaultTransform = isDefaultTransform;
        }

        public void setUseDefaultTransform(boolean isDefaultTransform) {
            mIsUseDefaultTransform = isDefaultTransform;
        }

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            float alphaFactor;
            float translationX = 0;

            HwStepper hwStepper = mOuter.get();
            if (hwStepper == null) {
                Log.w(TAG, "HwStepperPageTransformer's hwStepper is null! return.");
                return;
            }

            int scrollDirection = hwStepper.getPageScrollDirection();

            // Pages more than one width away are fully transparent.
            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0f);
            } else if (position <= 0) { // [-1,0]
                if (!mIsUseDefaultTransform) {
                    // A translation of -position times the page width cancels the pager's own
                    // movement; for example, at -0.25 the page shifts back 0.25 widths (0.236 when
                    // scrolling left) and its alpha is 0.75.
                    float offset = scrollDirection == PAGE_SCROLL_LEFT ? ADJUST_WIDTH * pageWidth * -position
                            : pageWidth * -position;
                    // At exactly -1 the page is fully off screen, so its translation is reset.
                    translationX = position == -1f ? 0f : offset;
                    alphaFactor = 1f + position;
                } else {
                    translationX = 0f;
                    alphaFactor = 1f;
                }
                view.setTranslationX(translationX);
                view.setAlpha(alphaFactor);
            } else if (position <= 1) { // (0,1]
                if (!mIsUseDefaultTransform) {
                    // The page on the right is pulled back the same way; at 0.25 it shifts left
                    // 0.25 widths (0.236 when scrolling right) and its alpha is 0.75.
                    translationX = scrollDirection == PAGE_SCROLL_LEFT ? -position * pageWidth
                            : ADJUST_WIDTH * -position * pageWidth;
                    alphaFactor = 1 - position;
                } else {
                    translationX = 0f;
                    alphaFactor = 1f;
                }
                view.setTranslationX(translationX);
                view.setAlpha(alphaFactor);
            } else { // (1,+Infinity]
                view.setAlpha(0f);
            }
        }
    }

    private class StepperInnerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads mPageCount directly, so the page count is fixed once parsing is done.
            return mPageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, so the root's layout attributes are not applied; addView
            // below gives it the container's defaults.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.hwstepper_view_pager_item, null);
            ScrollView scrollView = null;
            if (contentView instanceof ScrollView) {
                scrollView = (ScrollView) contentView;
            }
            // A root that is not a ScrollView yields null, and nothing is added for that position.
            if (scrollView == null) {
                Log.w(TAG, "contentView is null");
                return null;
            }
            ImageView imageView = scrollView.findViewById(R.id.hwstepper_viewpager_item_image);
            ImageView imageExpand = scrollView.findViewById(R.id.hwstepper_viewpager_item_image_expand);
            TextView textViewTitle = scrollView.findViewById(R.id.hwstepper_viewpager_item_title);
            TextView textViewContent = scrollView.findViewById(R.id.hwstepper_viewpager_item_body_text);
            FrameLayout frameLayout = scrollView.findViewById(R.id.hwstepper_viewpager_item_frame_layout);

            // Positions outside the parsed list leave the page showing only its layout defaults.
            if (mItemList == null || position < 0 || position >= mItemList.size()) {
                Log.w(TAG, "the item list by parse xml is null ");
            } else {
                // A zero id means the attribute was missing or not a resource reference; a missing
                // image is only logged, while a missing title or body is hidden.
                if (mItemList.get(position) != null && mItemList.get(position).getSrcId() != 0) {
                    imageView.setImageResource(mItemList.get(position).getSrcId());
                } else {
                    Log.w(TAG, "the resource had not been found by image src");
                }
                if (mItemList.get(position) != null && mItemList.get(position).getTitleId() != 0) {
                    textViewTitle.setText(mItemList.get(position).getTitleId());
                } else {
                    Log.w(TAG, "the resource had not been found by title");
                    textViewTitle.setVisibility(View.GONE);
                }
                if (mItemList != null && mItemList.get(position) != null && mItemList.get(position).getTextId() != 0) {
                    textViewContent.setText(mItemList.get(position).getTextId());
                } else {
                    Log.w(TAG, "the resource had not been found by text");
                    textViewContent.setVisibility(View.GONE);
                }
            }
            // The view is added before the pre-draw listener is attached; the listener then runs
            // after measure and layout, when line counts and heights are known.
            container.addView(scrollView);
            scrollView.getViewTreeObserver().addOnPreDrawListener(new CustOnPreDrawListener(imageView,
                textViewTitle,
                textViewContent,
                imageExpand,
                frameLayout,
                scrollView));

            return scrollView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (view == null && object == null) {
                return false;
            }

            // Pages are matched by identity, because instantiateItem returns the page view itself
            // as its key.
            return view == object;
        }
    }

    /**
     * Holds the three resource ids of one parsed item; zero marks a value that was absent.
     */
    private static class StepperItem {
        private int mSrcId;
        private int mTextId;
        private int mTitleId;

        public int getSrcId() {
            return mSrcId;
        }

        public void setSrcId(int srcId) {
            mSrcId = srcId;
        }

        public int getTitleId() {
            return mTitleId;
        }

        public void setTitleId(int titleId) {
            mTitleId = titleId;
        }

        public int getTextId() {
            return mTextId;
        }

        public void setTextId(int textId) {
            mTextId = textId;
        }
    }

    /**
     * listerner to click guide icon to change steper status
     */
    public interface OnStepperClickListener {
        /**
         * Click the leftText of the guideView instead of leftImage to skip
         */
        void onStepperSkip();

        /**
         * Click the rightText of the guideView instead of rightImage to finish
         */
        void onStepperFinish();
    }

    /**
     * Both startScroll overloads use mDuration, so every pager scroll, including smooth
     * setCurrentItem calls, takes the configured time.
     */
    private static class HwStepperScroller extends Scroller {

        private static final int DEFAULT_DURATION = 150;

        private int mDuration = DEFAULT_DURATION;

        HwStepperScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        HwStepperScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Forwards to the five-argument overload, which ignores its duration argument in
            // favour of mDuration.
            startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }
    }

    /**
     * Folds the body text to the lines that fit once the page is measured,
     * and lets the expand icon toggle the full text.
     */
    private class CustOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private ImageView mImageViewExpandIcon;
        private ImageView mImageView;
        private TextView mTextViewTitle;
        private TextView mTextViewText;
        private FrameLayout mFrameLayout;
        private ScrollView mScrollView;
        /**
         * Starts false, matching the folded state that onPreDraw sets up.
         */
        private boolean mIsExpand;
        CustOnPreDrawListener(ImageView image, TextView textViewTitle, TextView textViewText,
            ImageView imageViewExpandIcon, FrameLayout frameLayout, ScrollView scrollView) {
            mImageView = image;
            mTextViewTitle = textViewTitle;
            mTextViewText = textViewText;
            this.mImageViewExpandIcon = imageViewExpandIcon;
            mFrameLayout = frameLayout;
            mScrollView = scrollView;
        }

        @Override
        public boolean onPreDraw() {
            // Removed before any work, so the fold runs once per page, and the relayouts caused by
            // setLines and setText do not fold the text again.
            mScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
            final int allowShowLines = getAllowShowLines(mTextViewText, mTextViewTitle, mImageView,
                mFrameLayout,
                mScrollView);
            int allTextLineCount = mTextViewText.getLineCount();
            // Nothing to fold when every line fits or the space could not be computed, so the icon
            // stays in its layout state.
            if (allowShowLines >= allTextLineCount || allowShowLines <= 0) {
                return true;
            }
            mImageViewExpandIcon.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImageViewExpandIcon.getLayoutParams();
            // The icon is one line tall and two line heights wide; this must happen before
            // getContentLines, which reads that width.
            params.height = mTextViewText.getLineHeight();
            params.width = mTextViewText.getLineHeight() * TEXT_DRAWABLE_LENGTH;
            mImageViewExpandIcon.setLayoutParams(params);
            // Computed before folding, because expandText replaces the text and changes the line
            // count.
            final int fullShowLines = getContentLines(mTextViewText, mImageViewExpandIcon);
            // Captures the full text before the fold puts the shortened copy with the ellipsis
            // into the view.
            final String content = mTextViewText.getText().toString();
            // Starts folded to the lines that fit under the image and title.
            expandText(false, allowShowLines, content, mTextViewText, mImageViewExpandIcon);
            mImageViewExpandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsExpand) {
                        expandText(false, allowShowLines, content, mTextViewText, mImageViewExpandIcon);
                        mIsExpand = false;
                    } else {
                        // Expands to fullShowLines, which may be one more than the text's line
                        // count to leave room for the icon, then scrolls the title to the top.
                        expandText(true, fullShowLines, content, mTextViewText, mImageViewExpandIcon);
                        scrollToTitleLocation(mScrollView, mImageView);
                        mIsExpand = true;
                    }
                }
            });
            return true;
        }
    }
}
