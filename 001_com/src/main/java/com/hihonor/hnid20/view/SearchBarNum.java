/*
 * Gives the same index-strip behaviour as SearchBar, but the entries are #, the numbers 1 to 26
 * and Z, with grouped sets that join neighbouring numbers into one string. Entries of one or two
 * characters are drawn as text and longer groups as a bullet. Highlighting needs an exact,
 * case-insensitive match with currentLetter. On tablets chooseLetterSet neither forces the full
 * set nor falls back, so the set stays whatever was assigned before. Touch handling maps y to an
 * entry using the spacing from the last draw and reports the entry string to the listener.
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

public class SearchBarNum extends View {
    public static final String[] LETTERS = new String[]{
            "#", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
            "14", "15", "16", "17", "18", "19", "20", "21", "22", "23",
            "24", "25", "26", "Z"
    };

    public static final String[] LETTERS_GROUPED = new String[]{
            "#", "1", "234", "5", "678", "9", "1011", "12",
            "1314", "15", "161718", "19", "202122", "23", "242526", "Z"
    };

    public static final String[] LETTERS_GROUPED_WIDE = new String[]{
            "#", "1", "2345678910111213", "14", "151617181920212223242526", "Z"
    };

    /**
     * Active set, read by drawing and by touch mapping.
     */
    public String[] letters = LETTERS;

    public Paint paint;

    public OnTouchLetterChangeListener listener;
    public HwTextView tvDialog;
    public int lastIndex = -1;
    public int textHeight = 20;
    /**
     * 一个字母所占的高度大小
     */
    public int letterSpacing;
    public String currentLetter = "#";
    public int topMargin = 36;
    /**
     * Top and bottom margins are equal here, so together they take 72 px of the height.
     */
    public int bottomMargin = 36;

    public interface OnTouchLetterChangeListener {
        void onLetterTouched(String letter);
    }

    public SearchBarNum(Context context) {
        super(context);
        initPaint();
    }

    public SearchBarNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SearchBarNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 绘制索引
     *
     * @param canvas 画布
     */

    public void drawLetters(Canvas canvas) {

        chooseLetterSet();

        float x = getWidth() / 2f;
        float y = topMargin + textHeight;

        for (int i = 0; i < letters.length; i++) {
            Resources resources = getResources();
            // Exact match: a grouped entry such as 234 is highlighted only when currentLetter is
            // that whole string.
            if (letters[i].equalsIgnoreCase(currentLetter)) {
                paint.setColor(getContext().getResources().getColor(R.color.magic_functional_blue));
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
                paint.setColor(resources.getColor(R.color.cs_magic_color_gray_7));
            }

            // Length 1 or 2 covers #, Z and every single number up to 26, the two-digit ones
            // included.
            if (letters[i].length() == 1 || letters[i].length() == 2) {
                canvas.drawText(letters[i], x, y, paint);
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
                letters = LETTERS_GROUPED;
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                letters = LETTERS;
            }
        }
        // doesLetterSetFit is evaluated first, so textHeight and letterSpacing are refreshed on
        // every draw, tablets included, even though only phones switch sets.
        if (!doesLetterSetFit() && !DeviceUtils3.isTablet(getContext())) {
            // Fallback chain as in SearchBar: full, grouped, then grouped wide, keeping the wide
            // set even if it does not fit.
            if (letters == LETTERS) {
                letters = LETTERS_GROUPED;
                if (!doesLetterSetFit()) {
                    letters = LETTERS_GROUPED_WIDE;
                    doesLetterSetFit();
                }

            } else if (letters == LETTERS_GROUPED) {
                letters = LETTERS_GROUPED_WIDE;
                doesLetterSetFit();
            }
        }
    }

    public final void initPaint() {
        paint = new Paint();
        setupPaint();
    }

    public void setCurrentLetter(String letter) {
        // The label is stored as given, without upper-casing; letter must not be null because
        // equalsIgnoreCase is called on it.
        if ((null != currentLetter) && !letter.equalsIgnoreCase(currentLetter + "\u5283")) {
            currentLetter = letter;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int index = lastIndex;
        // Touches before the first draw has set letterSpacing are consumed without effect.
        if (0 == letterSpacing) {
            return true;
        }
        // Example: topMargin 36, letterSpacing 34, textHeight 18 and y = 80 give (80 - 36 + 8) /
        // 34 = 1.53, so entry 1, the number 1.
        float sectionHeight = letterSpacing;
        // 根据触摸位置计算索引
        int i = (int) ((y - topMargin + (sectionHeight - textHeight) / 2) / sectionHeight);
        // Only ACTION_UP ends the gesture; every other action, ACTION_CANCEL included, goes
        // through the move branch.
        if (action == MotionEvent.ACTION_UP) {
            lastIndex = -1;
            if (null != tvDialog) {
                tvDialog.setVisibility(INVISIBLE);
            }

        } else {
            // Reports only on a change to another in-range entry; out-of-range positions leave
            // lastIndex unchanged.
            if (index != i) {
                if (i >= 0 && i < letters.length) {
                    if (listener != null) {
                        listener.onLetterTouched(letters[i]);
                    }
                    setCurrentLetter(letters[i]);
                    if (null != tvDialog) {
                        tvDialog.setText(letters[i]);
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


    public final void setupPaint() {
        paint.reset();
        paint.setColor(getResources().getColor(R.color.cs_magic_color_gray_7));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setTextSize(getResources().getDimension(R.dimen.cs_text_size_12sp));
    }

    /**
     * 字体大小会随用户系统设置变，字母间隙过小可能会导致字母相连，
     * 所以当组合间隙小于字母高度的一定比例（分组组合为30%，其余为60%）时返回false，
     * 以便换另一套两个条目之间间隙比较大的组合
     *
     * @return 是否适合
     */
    public final boolean doesLetterSetFit() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) / 2;
        int length = letters.length;
        // Example: with textHeight 18, a 1000 px view and the 28-entry LETTERS, (1000 - 72 - 9) /
        // 27 = 34, and 18 + 10 = 28 fits.
        letterSpacing = (getHeight() - (topMargin + bottomMargin) - textHeight / 2) / (length - 1);
        double percent = letters == LETTERS_GROUPED ? 0.3 : 0.6;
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
        // Resets the set only on phones; on tablets it is left as it was.
        Configuration configuration = getResources().getConfiguration();
        if (!DeviceUtils3.isTablet(getContext())) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                letters = LETTERS_GROUPED;
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                letters = LETTERS;
            }
        }
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setTvDialog(HwTextView tvDialog) {
        this.tvDialog = tvDialog;
    }
}
