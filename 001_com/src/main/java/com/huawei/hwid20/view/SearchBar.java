/*
 * Vertical index bar that draws a column of letter labels and reports the label under the finger.
 * Three label sets of decreasing length exist. On each draw, adjustLetters picks one by
 * orientation and then falls back to shorter sets until canFitLetters accepts the spacing.
 * canFitLetters also stores letterHeight and textHalfHeight, which both drawing and touch mapping
 * read. A touch maps a y position to an index, notifies the listener, updates the optional tip
 * view and changes the highlighted label.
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

import java.util.Locale;

public class SearchBar extends View {

    public static final String[] LETTERS = new String[]{
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Entries with several letters stand for a group. drawLetters shows each group as a single
     * mark and highlights it when it contains selectedLetter.
     */
    public static final String[] GROUPED_LETTERS = new String[]{
            "#", "A", "BCD", "E", "FGH", "I", "JK", "L", "MN", "O",
            "PQ", "R", "STU", "V", "WXY", "Z"};
    public static final String[] COARSE_LETTERS = new String[]{
            "#", "A", "BCDEFGHIJKLM", "N", "OPQRSTUVWXY", "Z"};

    public OnTouchLetterChangeListener listener;

    public TextView tipView;

    /**
     * Current label set. adjustLetters compares it by reference with the three constants.
     */
    public String[] letters = LETTERS;

    /**
     * Pixel gap between label baselines, set by canFitLetters. It stays 0 until the first draw,
     * and while it is 0 dispatchTouchEvent ignores input.
     */
    public int letterHeight;

    // 触控缓存.
    public int touchIndex = -1;

    public int textHalfHeight = 20;

    public Paint paint;

    /**
     * Held upper-cased by setSelectedLetter and compared with the labels while drawing.
     */
    public String selectedLetter = "#";

    /**
     * Pixel space above the first label and below the last one.
     */
    public int paddingTop = 36;
    public int paddingBottom = 36;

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
     * When ButtonStyler.a(getContext()) returns true, the set is left as it is. Otherwise
     * orientation picks the full or grouped set, and each set that fails canFitLetters is replaced
     * by the next shorter one. The final canFitLetters call only refreshes letterHeight, because
     * COARSE_LETTERS is kept even if it does not fit.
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
        // reset drops any earlier paint state, so only the settings below apply.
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
        // The int cast applies before the division. A 25.3 px text height rounds up to 26, giving
        // 13.
        textHalfHeight = (int) Math.ceil(fm.descent - fm.top) / 2;
        int count = letters.length;
        // The free height is split into count - 1 gaps. With height 1000, 72 of padding and
        // textHalfHeight 13 (13 / 2 = 6), 27 letters give (1000 - 72 - 6) / 26 = 35.
        letterHeight = (getHeight() - (paddingTop+paddingBottom) - textHalfHeight / 2) / (count - 1);
        double proportion = 0.6;
        if (letters == GROUPED_LETTERS){
            proportion = 0.3;
        }
        // The set fits when the gap is at least textHalfHeight plus 60% of it (30% for the grouped
        // set). With 13, that is 7 + 13 = 20 <= 35, which passes.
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
        // Inverts the baseline spacing; adding (letterHeight - textHalfHeight) / 2 centers each
        // hit band on its label. With a gap of 35, a half height of 13 and y = 100: (100 - 36 +
        // 11) / 35 = 2.14, so index 2. The cast truncates toward zero, so a touch slightly above
        // the first label still gives 0.
        newIndex = (int) ((y - paddingTop + (float)(((float)letterHeight - textHalfHeight) / 2.0)) / letterHeight);
        // Release or cancel resets touchIndex, so the next press reports its label even if it is
        // the same one.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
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
        // The label set and spacing are recomputed on every draw, so they follow the current size
        // and orientation.
        adjustLetters();
        float widthCenter = getWidth() / 2.0f;
        float y = paddingTop + textHalfHeight;
        for (int i = 0; i < letters.length; i++) {
            Resources res = getResources();
            // contains lets a group such as "BCD" light up when "C" is selected.
            if (letters[i].contains(selectedLetter)) {
                paint.setColor(getContext().getResources().getColor(R.color.emui_functional_blue));
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
                paint.setColor(res.getColor(R.color.cs_emui_color_gray_7));
            }
            if (letters[i].length() == 1) {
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

        // Picks the set for the new orientation; drawLetters repeats this choice and then runs the
        // fit check.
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

    public final String toUpper(String s) {
        return s.toUpperCase(Locale.getDefault());
    }

    /**
     * The input is upper-cased in the default locale. The value is replaced, and a redraw
     * requested, only when it differs from the stored one ignoring case.
     */
    public void setSelectedLetter(String selectedLetter) {
        String string = toUpper(selectedLetter);
        if (this.selectedLetter != null && !this.selectedLetter.equalsIgnoreCase(string)) {
            this.selectedLetter = string;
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
