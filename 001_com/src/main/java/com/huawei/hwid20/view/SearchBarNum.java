/*
 * Vertical index bar with numeric labels from 1 to 26 between "#" and "Z". It reports the label
 * under the finger and highlights the selected one. On each draw, adjustLetters chooses the full,
 * grouped or coarse set by orientation and available height. canFitLetters stores the spacing,
 * which both drawing and touch mapping read. Labels of one or two characters are drawn as text,
 * longer group labels as a single mark, and a label is highlighted only when it equals
 * selectedLetter ignoring case.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;

import app.core.hwid.view.style.ButtonStyler;

public class SearchBarNum extends View {

    public static final String[] LETTERS = new String[]{
            "#", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "Z"};
    /**
     * Entries longer than two characters are groups and are drawn as one mark. Two-character
     * numbers such as "12" are drawn as text.
     */
    public static final String[] GROUPED_LETTERS = new String[]{
            "#", "1", "234", "5", "678", "9", "1011", "12", "1314", "15",
            "161718", "19", "202122", "23", "242526", "Z"};
    public static final String[] COARSE_LETTERS = new String[]{
            "#", "1", "2345678910111213", "14", "151617181920212223242526", "Z"};

    public OnTouchLetterChangeListener listener;

    public TextView tipView;

    /**
     * Current label set. adjustLetters compares it by reference with the three constants.
     */
    public String[] letters = LETTERS;

    /**
     * Pixel gap between baselines, set by canFitLetters. It is 0 until the first draw, and while
     * it is 0 touches are ignored.
     */
    public int letterHeight;

    // 触控缓存.
    public int touchIndex = -1;

    public int textHalfHeight = 20;

    public Paint paint;

    /**
     * Compared whole, ignoring case, with each label, so a group is highlighted only when the
     * group itself was selected.
     */
    public String selectedLetter = "#";

    public int paddingTop = 36;
    public int paddingBottom = 36;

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
     * When ButtonStyler.a(getContext()) returns true, the set is left as it is. Otherwise
     * orientation picks full or grouped, then sets that fail canFitLetters fall back to shorter
     * ones. COARSE_LETTERS stays even if it fails, and the last call only refreshes the spacing.
     */
    public final void adjustLetters() {
        int orientation = getResources().getConfiguration().orientation;
        if (!ButtonStyler.a(getContext())) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                letters = GROUPED_LETTERS;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                letters = LETTERS;
            }
        }

        if (!canFitLetters() && !ButtonStyler.a(getContext())) {
            if (letters == LETTERS) {
                letters = GROUPED_LETTERS;
                if (!canFitLetters()) {
                    letters = COARSE_LETTERS;
                    canFitLetters();
                }
            } else if (letters == GROUPED_LETTERS) {
                letters = COARSE_LETTERS;
                canFitLetters();
            }
        }

    }

    public final void initPaint() {
        paint = new Paint();
        configPaint();
    }

    public final void configPaint() {
        paint.reset();
        Resources res = getResources();
        paint.setColor(res.getColor(R.color.cs_emui_color_gray_7));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setTextSize(res.getDimension(R.dimen.cs_text_size_12sp));
    }

    // 计算字母间隔, 并判断当前字母组是否放得下.
    public final boolean canFitLetters() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The cast comes before the halving. A 25.3 px text height becomes 26, then 13.
        textHalfHeight = (int) Math.ceil(fm.descent - fm.top) / 2;
        int count = letters.length;
        // With height 900, padding 72 and textHalfHeight 13 (13 / 2 = 6), the 28 full labels give
        // (900 - 72 - 6) / 27 = 30 px.
        letterHeight = (getHeight() - (paddingTop+paddingBottom) - textHalfHeight / 2) / (count - 1);
        double proportion = 0.6;
        if (letters == GROUPED_LETTERS){
            proportion = 0.3;
        }
        // The margin is 60% of textHalfHeight, or 30% for the grouped set. With 13, 7 + 13 = 20 <=
        // 30, so the full set is kept.
        if ((int) (proportion * textHalfHeight) + textHalfHeight <= letterHeight) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int newIndex = -1;
        int oldIndex = touchIndex;
        if (letterHeight == 0){
            return true;
        }
        // Maps y to the nearest label. With a gap of 30, a half height of 13 and y = 500: (500 -
        // 36 + 8.5) / 30 = 15.75, so index 15, label "15".
        newIndex = (int) ((y - paddingTop + (float)(((float)letterHeight - textHalfHeight) / 2.0)) / letterHeight);
        // Only ACTION_UP resets touchIndex and hides the tip; every other action goes through the
        // index check below.
        if (action == MotionEvent.ACTION_UP){
            touchIndex = -1;
            if (tipView != null) {
                tipView.setVisibility(INVISIBLE);
            }
        } else if (oldIndex != newIndex && newIndex >=0 && newIndex < letters.length) {
            if (listener != null) {
                listener.onLetterChanged(letters[newIndex]);
            }
            setSelectedLetter(letters[newIndex]);
            if (tipView != null) {
                tipView.setText(letters[newIndex]);
                tipView.setVisibility(VISIBLE);
            }
            touchIndex = newIndex;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制
        drawLetters(canvas);
    }

    public void drawLetters(Canvas canvas) {
        // Recomputed on every draw so the set and spacing follow the current height and
        // orientation.
        adjustLetters();
        float widthCenter = getWidth() / 2.0f;
        // The first baseline sits textHalfHeight below the top padding; each later one sits
        // letterHeight lower.
        float y = paddingTop + textHalfHeight;
        for (int i = 0; i < letters.length; i++) {
            Resources res = getResources();
            if (letters[i].equalsIgnoreCase(selectedLetter)) {
                paint.setColor(getContext().getResources().getColor(R.color.emui_functional_blue));
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
                paint.setColor(res.getColor(R.color.cs_emui_color_gray_7));
            }
            // One- and two-character labels cover "#", "Z" and the numbers 1 to 26; longer entries
            // are groups.
            if (letters[i].length() == 1 || letters[i].length() == 2) {
                canvas.drawText(letters[i], widthCenter, y, paint);
            } else {
                canvas.drawText("\u2022", widthCenter, y, paint);
            }
            y += letterHeight;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Picks the set for the new orientation; the fit check runs on the next draw.
        int orientation = getResources().getConfiguration().orientation;
        if (!ButtonStyler.a(getContext())) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                letters = GROUPED_LETTERS;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                letters = LETTERS;
            }
        }
    }

    // 触摸监听器
    public interface OnTouchLetterChangeListener {
        public void onLetterChanged(String str);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike SearchBar, the value is stored exactly as passed, without upper-casing, and a redraw
     * is requested when it is replaced.
     */
    public void setSelectedLetter(String selectedLetter) {
        if (this.selectedLetter != null && !selectedLetter.equalsIgnoreCase(this.selectedLetter + "\u5283")) {
            this.selectedLetter = selectedLetter;
            invalidate();
        }
    }

    /**
     * 设置自动弹出的提示.
     */
    public void setTvDialog(TextView tvDialog) {
        this.tipView = tvDialog;
    }


}
