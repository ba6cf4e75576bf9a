/*
 * Draws a vertical index strip of letters and turns vertical touches into letter selections. On
 * each draw, chooseLetterSet picks the single-letter set, a grouped set or a wider grouped set.
 * The choice depends on device type, orientation and whether doesLetterSetFit finds enough
 * spacing; that check also recomputes textHeight and letterSpacing. dispatchTouchEvent maps the
 * touch y back to an entry using those same values, notifies the listener, updates the highlighted
 * letter and shows the label in an optional dialog text view. Until a first draw has set
 * letterSpacing, touches are consumed but ignored.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Locale;

public class SearchBar extends View {
    public static final String[] LETTERS = new String[]{
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    public static final String[] LETTERS_GROUPED = new String[]{
            "#", "A", "BCD", "E", "FGH", "I", "JK", "L", "MN", "O", "PQ",
            "R", "STU", "V", "WXY", "Z"
    };

    public static final String[] LETTERS_GROUPED_WIDE = new String[]{
            "#", "A", "BCDEFGHIJKLM", "N", "OPQRSTUVWXY", "Z"
    };

    /**
     * Active set, reassigned on every draw and on size change, and indexed by touch handling.
     */
    public String[] mLetters = LETTERS;

    public Paint paint;

    public OnTouchLetterChangeListener listener;
    public HwTextView tvDialog;
    /**
     * Index of the entry last reported in the current gesture; -1 means none, so the next move
     * always reports.
     */
    public int lastIndex = -1;
    /**
     * Half the font height, rewritten by doesLetterSetFit; 20 is only the value before the first
     * fit check.
     */
    public int textHeight = 20;
    /**
     * 一个字母所占的高度大小
     */
    public int letterSpacing;
    public String currentLetter = "#";
    /**
     * Pixel margins above the first entry and below the last, used both for drawing and for touch
     * mapping.
     */
    public int topMargin = 36;
    public int bottomMargin = 72;

    public interface OnTouchLetterChangeListener {
        void onLetterTouched(String letter);
    }

    public SearchBar(Context context) {
        super(context);
        initPaint();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 绘制字母索引
     *
     * @param canvas  画布
     */

    public void drawLetters(Canvas canvas) {

        chooseLetterSet();

        // x is the horizontal centre because setupPaint centres text; the first baseline sits
        // textHeight below topMargin and each following one letterSpacing further down.
        float x = getWidth() / 2f;
        float y = topMargin + textHeight;

        for (int i = 0; i < mLetters.length; i++) {
            Resources resources = getResources();
            // contains lets a grouped entry such as BCD light up when the current letter is C.
            if (mLetters[i].contains(currentLetter)) {
                paint.setColor(getContext().getResources().getColor(R.color.magic_functional_blue));
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
                paint.setColor(resources.getColor(R.color.cs_magic_color_gray_7));
            }

            // Multi-letter groups are drawn as a single bullet.
            if (mLetters[i].length() == 1) {
                canvas.drawText(mLetters[i], x, y, paint);
            } else {
                canvas.drawText("•", x, y, paint);
            }
            y += letterSpacing;
        }
    }

    public final void chooseLetterSet() {
        Configuration configuration = getResources().getConfiguration();
        if (!DeviceUtils3.isTablet(getContext())) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLetters = LETTERS_GROUPED;
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLetters = LETTERS;
            }
        } else {
            mLetters = LETTERS;
        }

        // Falls back from the full set to grouped and then to grouped wide; the wide set is kept
        // even if it still does not fit, and the last doesLetterSetFit call makes the spacing
        // match the set finally chosen.
        if (!doesLetterSetFit()) {
            if (mLetters == LETTERS) {
                mLetters = LETTERS_GROUPED;
                if (!doesLetterSetFit()) {
                    mLetters = LETTERS_GROUPED_WIDE;
                    doesLetterSetFit();
                }

            } else if (mLetters == LETTERS_GROUPED) {
                mLetters = LETTERS_GROUPED_WIDE;
                doesLetterSetFit();
            }
        }
    }

    public final void initPaint() {
        paint = new Paint();
        setupPaint();
    }

    /**
     * 更新当前选中的字母
     * @param letter 字母
     */
    public void setCurrentLetter(String letter) {
        String newCurrentLetter = normalizeLetter(letter);
        // The comparison ignores case, so only a change to a different label triggers a redraw.
        if (null != currentLetter && !currentLetter.equalsIgnoreCase(newCurrentLetter)) {
            currentLetter = newCurrentLetter;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int index = lastIndex;
        // letterSpacing stays 0 until doesLetterSetFit has run during a draw, so touches before
        // that are consumed without effect.
        if (0 == letterSpacing) {
            return true;
        }
        // Example: topMargin 36, letterSpacing 40 and textHeight 10 with y = 100 give (100 - 36 +
        // 15) / 40 = 1.97, truncated to 1, which is A; results between -1 and 0 truncate to 0, so
        // a touch just above the strip still selects #.
        float sectionHeight = letterSpacing;
        // 根据触摸位置计算字母索引
        int i = (int) ((y - topMargin + (sectionHeight - textHeight) / 2) / sectionHeight);
        // ACTION_UP and ACTION_CANCEL end a gesture; every other action is handled as a move.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastIndex = -1;
            if (null != tvDialog) {
                tvDialog.setVisibility(INVISIBLE);
            }

        } else {
            // Listener and dialog fire only when the touch moves to a different in-range entry;
            // positions past either end are ignored and lastIndex stays as it was.
            if (index != i) {
                if (i >= 0 && i < mLetters.length) {
                    if (listener != null) {
                        listener.onLetterTouched(mLetters[i]);
                    }
                    setCurrentLetter(mLetters[i]);
                    if (null != tvDialog) {
                        tvDialog.setText(mLetters[i]);
                        tvDialog.setVisibility(VISIBLE);
                    }
                    index = i;
                    lastIndex = index;
                }
            }
        }

        invalidate();
        return true;
    }

    public final String normalizeLetter(final String letter) {
        // Upper-cases with the default locale; letter must not be null.
        return letter.toUpperCase(Locale.getDefault());
    }

    public final void setupPaint() {
        // reset clears any earlier paint state before the fixed colour, centre alignment and text
        // size are applied.
        paint.reset();
        paint.setColor(getResources().getColor(R.color.cs_magic_color_gray_7));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setTextSize(getResources().getDimension(R.dimen.cs_text_size_12sp));
    }

    /**
     * 字体大小会随用户系统设置变，字母间隙过小可能会导致字母相连，
     * 所以当字母组合间隙小于字母高度的一定比例（分组组合为30%，其余为60%）时返回false，
     * 以便换另一套两个字母之间间隙比较大的字母组合
     *
     * @return 是否适合
     */
    public final boolean doesLetterSetFit() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //求字体高度的一半
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) / 2;
        int length = mLetters.length;
        // Example: descent - top = 35.2 rounds up to 36 and halves to textHeight 18; a 1000 px
        // view with LETTERS gives (1000 - 108 - 9) / 26 = 33, and 18 + 10 = 28 fits, so LETTERS is
        // kept. length - 1 is never zero, since each set has at least six entries.
        letterSpacing = (getHeight() - (topMargin + bottomMargin) - textHeight / 2) / (length - 1);
        double percent = mLetters == LETTERS_GROUPED ? 0.3 : 0.6;
        return textHeight + (int) (textHeight * percent) <= letterSpacing;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLetters(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the set from orientation alone; the next draw's chooseLetterSet recomputes both
        // the set and the spacing.
        Configuration configuration = getResources().getConfiguration();
        if (!DeviceUtils3.isTablet(getContext())) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLetters = LETTERS_GROUPED;
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLetters = LETTERS;
            }
        } else {
            mLetters = LETTERS;
        }
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setTvDialog(HwTextView tvDialog) {
        this.tvDialog = tvDialog;
    }
}
