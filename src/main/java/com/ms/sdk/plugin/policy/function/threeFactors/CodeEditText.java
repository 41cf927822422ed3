/*
 * Draws its own four-box code entry on top of an EditText. onDraw outlines four equal boxes
 * separated by a fixed gap, then draws each typed character, or a filled dot when isPassword is
 * set, inside its box. onTextChanged caches the current text and its length, requests a redraw,
 * and fires the finish listener when the text reaches exactly four characters. The box rectangles
 * are created on the first draw and kept in mRects.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class CodeEditText extends EditText {

    private Rect mRect;
    /**
     * Pixel gap between neighbouring boxes; PWD_SIZE is the dot radius in pixels and PWD_LENGTH
     * the number of boxes.
     */
    private final int PWD_SPACING = 36;
    private final int PWD_SIZE = 20;
    private final int PWD_LENGTH = 4;
    private int mWidth;
    private int mHeight;
    private boolean isPassword = false;
    private Paint mPwdPaint;
    private Paint mRectPaint;
    private Paint mPwdPaintText;
    private int mInputLength;
    private String text;
    Paint drawPaint = new Paint();

    private OnInputFinishListener mOnInputFinishListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPwdPaint = new Paint();
        mPwdPaint.setColor(Color.parseColor("#FF3593FF"));
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);
        mPwdPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPwdPaintText.setColor(Color.parseColor("#FF3593FF"));
        mPwdPaintText.setTextSize(60f);
        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1, context.getResources().getDisplayMetrics()));

        mRectPaint.setColor(Color.parseColor("#1A000000"));
        mRectPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ten pixels are taken off the width before it is split into boxes.
        mWidth = this.getWidth() - 10;
        mHeight = this.getHeight();
        // Example: a view 460 px wide gives mWidth 450, and itemWidth = (450 - 36*3) / 4 = 85
        // after integer division.
        int itemWidth = (mWidth - PWD_SPACING * (PWD_LENGTH - 1)) / PWD_LENGTH;
        drawPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, mWidth, mHeight, drawPaint);
        for (int j = 0; j < PWD_LENGTH; j++) {
            // Continuing the example, the boxes start at x = 1, 122, 243 and 364, each 85 px wide,
            // so the last one ends at 449.
            int left = (PWD_SPACING + itemWidth) * j + 1;
            int right = left + itemWidth;
            // 矩形上下离边距2px
            int top = 2;
            int bottom = mHeight - 2;
            // The rectangles are built once; if the view's size changes later, the geometry from
            // the first draw stays.
            if (mRects[j] == null) {
                mRects[j] = new Rect(left, top, right, bottom);
            }
            canvas.drawRect(mRects[j], mRectPaint);
        }

        for (int i = 0; i < mInputLength; i++) {
            // The glyph x is the box centre minus 15. For the example, box 0 gives 42 - 15 = 27
            // and box 1 gives 163 - 15 = 148. The y value is 15 px below mid-height and serves as
            // the text baseline.
            int cricleX = itemWidth / 2 + (PWD_SPACING + itemWidth) * i - 15;
            int cricleY = mHeight / 2 + 15;
            if (!isPassword) {
                canvas.drawText(String.valueOf(text.charAt(i)), cricleX, cricleY, mPwdPaintText);
            } else {
                canvas.drawCircle(cricleX, cricleY, PWD_SIZE, mPwdPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        mInputLength = s.toString().length();
        text = s.toString();
        invalidate();
        // Fires whenever the length lands on exactly 4, so deleting to three characters and typing
        // again fires it a second time.
        if (mInputLength == 4 && null != mOnInputFinishListener) {
            mOnInputFinishListener.onInputFinish(s.toString());
        }
    }

    /**
     * Holds one rectangle per box, filled the first time onDraw runs.
     */
    Rect[] mRects = new Rect[PWD_LENGTH];

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.mOnInputFinishListener = onInputFinishListener;
    }
}
