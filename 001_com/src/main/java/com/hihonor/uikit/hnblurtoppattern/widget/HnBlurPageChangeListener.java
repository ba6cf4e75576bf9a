/*
 * Listens to HwViewPager paging and, when a sub-tab widget is supplied, to its tab selection, and
 * moves the right edge of the top container's blur rect to match. During a swipe, it compares the
 * pages on each side of the motion: one that has a content header and one that does not. If the
 * relevant header blur is on, it narrows the rect by the pixel offset. The direction of travel is
 * read from the change in position plus offset, which decides which page counts as left and which
 * as right. Tab clicks with smooth scroll turned off set the rect at once, since no scroll frames
 * follow.
 */
package com.hihonor.uikit.hnblurtoppattern.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hwsubtab.widget.HwSubTab;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

/**
 * Page change listener that updates the blur of the top container while paging.
 */
public class HnBlurPageChangeListener implements HwViewPager.OnPageChangeListener {
    private static final String TAG = "HnBlurPageChangeListener";
    private boolean forbidDrawTopDivider = false;
    /**
     * Last scroll state reported by the pager; state 2 triggers the offset clamp in
     * handlePageScrolled.
     */
    private int scrollState;
    private HnBlurBasePattern blurBasePattern;
    private HwSubTabWidget subTabWidget;
    private HwViewPager viewPager;
    /**
     * Pixel offset from the previous moving frame; -1 means no frame has been seen yet, so no
     * clamp applies.
     */
    private int lastPixelOffset = -1;
    /**
     * Position plus fraction from the last mid-swipe frame, compared against the next frame to
     * detect direction.
     */
    private float positionOffset;
    private int leftPosition;
    private int rightPosition;
    private boolean pendingScroll = false;
    /**
     * True by default, so tab selections are left to onPageScrolled unless set to false.
     */
    private boolean smoothScroll = true;

    /**
     * HnBlurPageChangeListener
     */
    public HnBlurPageChangeListener(HwViewPager viewPager, HnBlurBasePattern blurBasePattern) {
        this(viewPager, blurBasePattern, null);
    }

    /**
     * HnBlurPageChangeListener
     */
    public HnBlurPageChangeListener(HwViewPager viewPager,
        HnBlurBasePattern blurBasePattern, HwSubTabWidget subTabWidget) {
        this.viewPager = viewPager;
        this.blurBasePattern = blurBasePattern;
        this.subTabWidget = subTabWidget;

        if (subTabWidget == null) {
            return;
        }

        subTabWidget.setOnSubTabChangeListener(new HwSubTabWidget.OnSubTabChangeListener() {
            // Both positions start at the pager's current item as of construction and are updated
            // by later tab callbacks.
            public int selectedPosition = viewPager.getCurrentItem();
            public int unselectedPosition = viewPager.getCurrentItem();

            @Override
            public void onSubTabSelected(HwSubTab hnSubTab) {
                Log.i(TAG, "onSubTabSelected: sunTab=" + hnSubTab.getPosition());
                if (smoothScroll) {
                    return;
                }
                Log.i(TAG, "onSubTabSelected: mIsSmoothScroll is false");
                selectedPosition = hnSubTab.getPosition();
                if (blurBasePattern != null) {
                    boolean hasScrollablePage = blurBasePattern
                            .isHasContentHeader(selectedPosition);
                    boolean hentBlurStatus = blurBasePattern
                            .getHeaderBlurStatus(selectedPosition);
                    blurBasePattern.isHasContentHeader(unselectedPosition);
                    blurBasePattern.getHeaderBlurStatus(unselectedPosition);
                    // If the newly selected page's header blur is off, the rect is left as it was.
                    if (!hentBlurStatus) {
                        return;
                    }

                    // A page with a content header gets a rect 1 pixel wide; any other page gets
                    // the pattern's full measured width.
                    if (hasScrollablePage) {
                        int width = 1;
                        blurBasePattern.setBlurRectRightForTopContainer(width);
                    } else {
                        int width = blurBasePattern.getMeasuredWidth();
                        blurBasePattern.setBlurRectRightForTopContainer(width);
                    }
                }
            }

            @Override
            public void onSubTabUnselected(HwSubTab hnSubTab) {
                if (hnSubTab != null) {
                    unselectedPosition = hnSubTab.getPosition();
                }
                Log.i(TAG, "onSubTabUnselected: subTab=" + hnSubTab.getPosition());
            }

            @Override
            public void onSubTabReselected(HwSubTab hnSubTab) {
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        Log.i(TAG, "onPageScrollStateChanged: state=" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (blurBasePattern != null) {
            // The top divider is suppressed whenever the page is moving at all and allowed again
            // once the offset is 0.
            blurBasePattern.setForbidDrawTopDivider(positionOffsetPixels > 0);
        }
        handlePageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(TAG, "onPageSelected position = " + position);
    }

    /**
     * HnBlurPageChangeListener setClickSmoothScroll
     */
    @SuppressWarnings("MissingJavadoc")
    public void setClickSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    private void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int offsetPixels = positionOffsetPixels;
        // while settling, never let the offset grow beyond the last one
        if (scrollState == 2 && lastPixelOffset != -1) {
            // For example, a last offset of 300 and a new one of 320 while settling are handled as
            // 300.
            offsetPixels = Math.min(positionOffsetPixels, lastPixelOffset);
        }
        // Runs before the early return so direction tracking still sees every frame.
        updatePositions(position, positionOffset);

        // A page at rest (offset 0) changes nothing and leaves lastPixelOffset as it was.
        if (offsetPixels <= 0) {
            return;
        }

        boolean leftHasScrollableScroll = blurBasePattern.isHasContentHeader(leftPosition);
        boolean rightHasScrollableScroll = blurBasePattern.isHasContentHeader(rightPosition);

        boolean leftHentBlurStatus = blurBasePattern.getHeaderBlurStatus(leftPosition);
        boolean rightHentBlurStatus = blurBasePattern.getHeaderBlurStatus(rightPosition);

        // When the right-hand page's header blurs, the top container's background is cleared so
        // the blur shows through.
        if (rightHentBlurStatus) {
            if (blurBasePattern != null && blurBasePattern.getTopContainer() != null) {
                blurBasePattern.getTopContainer().setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Example: measured width 1080 and an offset of 300 put the blur rect's right edge at 780.
        if (!leftHasScrollableScroll && rightHasScrollableScroll) {
            blurBasePattern.getContentHeader(rightPosition);
            if (blurBasePattern.getTopContainer() != null) {
                if (leftHentBlurStatus) {
                    int width = blurBasePattern.getMeasuredWidth() - offsetPixels;
                    blurBasePattern.setBlurRectRightForTopContainer(width);
                }

            }
        }
        // Mirror case: here the rect follows the right-hand page's blur status rather than the
        // left one's.
        if (leftHasScrollableScroll && !rightHasScrollableScroll) {
            blurBasePattern.getContentHeader(leftPosition);
            if (blurBasePattern.getTopContainer() != null) {
                if (rightHentBlurStatus) {
                    int width = blurBasePattern.getMeasuredWidth() - offsetPixels;
                    blurBasePattern.setBlurRectRightForTopContainer(width);
                }
            }
        }
        // Stores the raw offset, not the clamped one, as the ceiling for the next settling frame.
        lastPixelOffset = positionOffsetPixels;
    }

    private void updatePositions(int position, float positionOffset) {
        // Offsets of exactly 0 or 1 mean no fractional position, so the previous direction and
        // pages are kept.
        if (positionOffset <= 0.0f || positionOffset >= 1) {
            return;
        }
        // Example: position 2 and offset 0.25 give 2.25. After a previous 2.10 this counts as
        // moving right, so left is 2 and right is 3. After a previous 2.40 it counts as moving
        // left, so left is 3 and right is 2. An equal value changes neither.
        float newPositionOffset = position + positionOffset;
        boolean movingRight = newPositionOffset > this.positionOffset;
        boolean movingLeft = newPositionOffset < this.positionOffset;
        this.positionOffset = newPositionOffset;
        if (movingRight) {
            leftPosition = position;
        } else if (movingLeft) {
            leftPosition = position + 1;
        }

        if (movingRight) {
            rightPosition = position + 1;
        } else if (movingLeft) {
            rightPosition = position;
        }

    }

}
