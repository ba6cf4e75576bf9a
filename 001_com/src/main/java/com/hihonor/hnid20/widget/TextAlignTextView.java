/*
 * Draws text with each wrapped line stretched to the full content width, while the last line of
 * every paragraph keeps natural spacing and is placed by the align setting. When the text changes,
 * onLayout splits it on newlines and wraps each paragraph with wrapLine into the shared lines and
 * paragraphEnds lists. It then uses measureLines to get the platform's own line count and height,
 * from which it derives lineHeight and lineSpacing. onDraw places every character itself from
 * those fields, so it relies on onLayout having run first. Because the custom wrapping can give a
 * different line count than the platform, onLayout grows or shrinks the bottom padding to match.
 */
package com.hihonor.hnid20.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.hihonor.hnid.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:两端对齐
 */
public class TextAlignTextView extends HwTextView {

    public enum Align {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    /**
     * Placement of each paragraph's last line only; every other line is justified whatever this
     * holds.
     */
    public Align align;

    /**
     * Extra vertical offset added once per preceding line in onDraw, derived in onLayout from the
     * multiplier and extra spacing.
     */
    public float lineSpacing = 0f;
    /**
     * Average height of one platform-laid-out line (measured height divided by line count), set in
     * onLayout and used as the vertical step between lines.
     */
    public float lineHeight;
    /**
     * Content width in pixels (measured width minus horizontal padding); wrapLine wraps against it
     * and onDraw recomputes it before justifying.
     */
    public int width;

    // 保存每行内容
    public List<String> lines = new ArrayList<String>();
    // 段落结尾所在行号
    public List<Integer> paragraphEnds = new ArrayList<Integer>();

    /**
     * Set when the text changes so the next onLayout rebuilds lines; cleared after the rebuild so
     * later layout passes reuse them.
     */
    public boolean needsLayout;

    public float lineSpacingMultiplier;
    public float lineSpacingExtra;

    //以SDK接口计算出的文本高度
    public int layoutHeight = 0;
    // 以SDK接口计算出的行数
    public int lineCount = 0;

    /**
     * Bottom padding chosen by the caller, kept apart from the extra padding onLayout adds so that
     * extra is not counted twice.
     */
    public int bottomPadding = 0;
    /**
     * Tells setPadding that the call comes from onLayout, so the computed value does not overwrite
     * bottomPadding.
     */
    public boolean paddingSetInternally = false;

    public TextAlignTextView(Context context) {
        super(context);
        align = Align.ALIGN_LEFT;
        needsLayout = true;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0f;
        setTextIsSelectable(false);
    }

    public TextAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        align = Align.ALIGN_LEFT;
        needsLayout = true;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0f;
        this.setTextIsSelectable(false);

        int[] defaultAttrs = new int[]{
                android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier
        };
        TypedArray typedArray = context.obtainStyledAttributes(attrs, defaultAttrs);
        // lineSpacingExtra is read as whole pixels, and the multiplier defaults to 1.0, which adds
        // no spacing.
        lineSpacingExtra = typedArray.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = typedArray.getFloat(1, 1.0f);
        // Padding from XML becomes the base bottom padding that onLayout adds to.
        bottomPadding = getPaddingBottom();
        typedArray.recycle();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Attribute value 1 selects center, 2 right, and anything else, including an absent
        // attribute, left.
        int align = a.getInt(R.styleable.AlignTextView_align, 0);
        switch (align) {
            case 1:
                this.align = Align.ALIGN_CENTER;
                break;
            case 2:
                this.align = Align.ALIGN_RIGHT;
                break;
            default:
                this.align = Align.ALIGN_LEFT;
                break;
        }
        a.recycle();

    }

    /**
     * 切割段落
     */
    public final void wrapLine(Paint p, String content) {
        // An empty paragraph (from consecutive newlines) becomes a single "\n" line and records no
        // paragraph end.
        if (content.length() == 0) {
            lines.add("\n");
            return;
        }
        // The width of one full-width character gives an estimate of how many characters fit, e.g.
        // width 100 and character width 20 give 5.
        float textWidth = p.measureText("中");
        // 计算该行可放汉字个数
        int fontNumOfLine = (int) (width / textWidth);
        // The builder always holds content[beginIndex, endIndex). The first line starts at the
        // estimate, with at least one character.
        int beginIndex = 0;
        int endIndex = Math.min(Math.max(fontNumOfLine, 1), content.length());
        StringBuilder builder = new StringBuilder(content.substring(0, endIndex));
        // Each step measures the current line plus the next character and appends it if that still
        // fits; otherwise the line is emitted and the next one starts with an estimate-sized
        // chunk. With 12 characters each 20 wide and width 100 this yields lines of 5, 5 and then
        // the remaining 2.
        while (endIndex < content.length()) {
            float textWidthSum = p.measureText(content.substring(beginIndex, endIndex + 1));
            if (textWidthSum > width) {
                lines.add(builder.toString());
                builder = new StringBuilder();
                // When the rest fits in one estimate's worth of characters it becomes the final
                // line without further measuring; builder was just reset, so the check after the
                // loop adds nothing.
                if (content.length() - endIndex <= fontNumOfLine) {
                    lines.add(content.substring(endIndex));
                    break;
                }
                builder.append(content.substring(endIndex, endIndex + fontNumOfLine));
                beginIndex = endIndex;
                endIndex = beginIndex + fontNumOfLine;
                continue;
            }
            builder.append(content.charAt(endIndex));
            endIndex++;
        }
        if (builder.length() > 0) {
            lines.add(builder.toString());
        }
        // Records the index of this paragraph's last line so onDraw does not stretch it.
        paragraphEnds.add(lines.size() - 1);
    }

    /**
     * 根据接口测量文字高度及行数
     */
    public final void measureLines(String content, float textSize, int frameWidth) {
        // A separate view measured at the exact content width with unbounded height reports how
        // the platform wraps the same text; the results feed onLayout.
        HwTextView label = new HwTextView(getContext());
        label.setText(content);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.measure(MeasureSpec.makeMeasureSpec(frameWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        lineCount = label.getLineCount();
        layoutHeight = label.getMeasuredHeight();
    }


    @Override public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        width = getMeasuredWidth();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Starts from the text size and subtracts the font's extra room below the descent (bottom
        // minus descent) and above the ascent (ascent minus top).
        float baseline = getTextSize() - (fontMetrics.bottom - fontMetrics.descent
                + fontMetrics.ascent - fontMetrics.top);
        int gravity = getGravity();
        // When gravity bit 0x1000 is clear, the baseline moves halfway from its value toward
        // lineHeight.
        if ((gravity & 0x1000) == 0) {
            baseline += (lineHeight - baseline) / 2.0f;
        }

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        width = width - paddingLeft - paddingRight;

        for (int i = 0; i < lines.size(); i++) {
            float x = paddingLeft;
            float lineY = baseline + lineHeight * i;
            String line = lines.get(i);
            // Leftover width is spread evenly over the gaps between characters; e.g. width 100 and
            // a 5-character line measuring 80 leave 20, so gap is 5 and the fifth character shifts
            // right by 20.
            float removeWidthSum = width - paint.measureText(line);
            float gap = removeWidthSum / (line.length() - 1);
            // Paragraph-end lines are not stretched; their leftover width instead moves the start
            // by half for center or fully for right alignment.
            if (paragraphEnds.contains(i)) {
                gap = 0f;
                if (align == Align.ALIGN_CENTER) {
                    x += removeWidthSum / 2;
                } else if (align == Align.ALIGN_RIGHT) {
                    x += removeWidthSum;
                }
            }

            for (int j = 0; j < line.length(); j++) {
                String c = line.substring(j, j + 1);
                // Each character's x is the measured width of the text before it plus one gap per
                // preceding character.
                float cw = paint.measureText(line.substring(0, j)) + j * gap;
                canvas.drawText(c, cw + x, lineY + paddingTop + i * lineSpacing, paint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needsLayout) {
            width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            String text = getText().toString();
            Paint paint = getPaint();

            lines.clear();
            paragraphEnds.clear();
            // split keeps empty strings between consecutive newlines but drops trailing ones, so a
            // trailing newline adds no line.
            String[] allParagraphs = text.split("\\n");
            for (String p : allParagraphs) {
                wrapLine(paint, p);
            }

            int frameWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            measureLines(text, paint.getTextSize(), frameWidth);

            // E.g. a 200 px layout of 5 lines gives lineHeight 40; with multiplier 1.25 and extra
            // 0, lineSpacing is 10.
            lineHeight = 1.0f * layoutHeight / lineCount;
            lineSpacing = lineHeight * (lineSpacingMultiplier - 1.0f) + lineSpacingExtra;

            // Covers the difference between this wrapping and the platform's: lineHeight 40,
            // lineSpacing 10, 6 wrapped lines against 5 platform lines add 50 px, and fewer
            // wrapped lines make it negative.
            int dynamicBottomPadding = (int) ((lineHeight + lineSpacing) * (lines.size() - lineCount));
            // Must be set right before setPadding so the override keeps bottomPadding as the
            // caller's value.
            paddingSetInternally = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding + dynamicBottomPadding);
            needsLayout = false;
        }
    }

    /**
     * Only onDraw reads align, so a redraw is enough and the lines are not rewrapped.
     */
    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Outside calls update the base bottom padding; the call from onLayout only clears the
        // flag.
        if (!paddingSetInternally) {
            bottomPadding = bottom;
        }
        paddingSetInternally = false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Marks the wrapped lines stale so the next layout pass rebuilds them.
        needsLayout = true;
        super.setText(text, type);
    }

}
