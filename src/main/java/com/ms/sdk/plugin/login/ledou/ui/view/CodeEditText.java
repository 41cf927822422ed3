/*
 * Draws a fixed row of four outlined boxes over an EditText and fills them from the current text,
 * either as characters or as dots. onTextChanged stores the text and its length and triggers a
 * redraw; onDraw lays out the boxes from the view width and draws one glyph per entered character.
 * When the length reaches four, the registered listener receives the full string.
 */
package com.ms.sdk.plugin.login.ledou.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 自定义编写验证码或密码View
 *
 */
public class CodeEditText extends EditText{

    /**
     * 验证码是否为密码
     */
    private boolean isPassword = false;

    /**
     * 画笔
     */
    private Paint mRectPaint;

    /**
     * 密码点画笔
     */
    private Paint mPwdPaint;

    /**
     * Paint for plain characters in non-password mode; the circle paint mPwdPaint is used when
     * isPassword is true.
     */
    private Paint mPwdPaintText;

    /**
     * 自定义EditText的宽度和高度
     */
    private int mWidth;
    private int mHeight;

    /**
     * 验证码长度
     */
    private int mInputLength;

    /**
     * 文本框每个数字间空格
     */
    private final int PWD_SPACING = 36;

    /**
     * 密码点半径长度
     */
    private final int PWD_SIZE = 20;

    /**
     * 验证码长度
     */
    private final int PWD_LENGTH = 4;
    /**
     * Set aside for a single rectangle; the drawing uses mRects instead.
     */
    private Rect mRect;

    /**
     * 存储矩形坐标位置
     */
    private Rect[] mRects = new Rect[PWD_LENGTH];

    private OnInputFinishListener mOnInputFinishListener;

    /**
     * 在构造函数中初始化画笔
     * @param context
     * @param attrs
     */
    public CodeEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        mPwdPaint = new Paint();
        mPwdPaint.setColor(Color.parseColor("#FF3593FF"));
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);

        mPwdPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPwdPaintText.setColor(Color.parseColor("#FF3593FF"));
        mPwdPaintText.setTextSize(60);

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources()
                        .getDisplayMetrics()));
        mRectPaint.setColor(Color.parseColor("#1A000000"));
        mRectPaint.setAntiAlias(true);
    }

    /**
     * Paint for the full-size background rect; its colour is reset to transparent on every draw.
     */
    Paint drawPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        // Ten pixels are taken off the width before layout. For a width of 400: mWidth is 390, the
        // gaps total 36×3=108, and each box is (390−108)/4=70 pixels wide.
        mWidth = this.getWidth()-10;
        mHeight = this.getHeight();
        drawPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0,0,mWidth,mHeight,drawPaint);
        /**
         *验证码border间距之和
         */
        int borderSpacing = PWD_SPACING * (PWD_LENGTH - 1);
        int oneRectWidth = (mWidth - borderSpacing) / PWD_LENGTH;
        for (int i = 0; i < PWD_LENGTH; i++) {

            // Each box starts one box plus one gap further right. With 70-pixel boxes, box 1 spans
            // x=107 to 177, top is 2 and bottom is the height minus 2.
            int rectLeft = (oneRectWidth + PWD_SPACING) * i +1;
            int rectRight = oneRectWidth + rectLeft;
            int rectTop = 1;
            rectTop += 1;
            int rectBottom =  mHeight;
            rectBottom -= 2;

            // Rectangles are created on the first draw and reused after that, so the positions
            // computed from the first width and height stay in place.
            if (mRects[i] == null) {
                mRects[i] = new Rect(rectLeft, rectTop, rectRight, rectBottom);
            }
            canvas.drawRect(mRects[i], mRectPaint);
        }

        for (int i = 0; i < mInputLength; i++) {
            // The x position is the box centre shifted 15 pixels left. With 70-pixel boxes: box 0
            // is at 20, box 1 at 35+106−15=126. The y position is the vertical centre shifted 15
            // down, used as the text baseline or the circle centre.
            int circleCx = oneRectWidth / 2 + (oneRectWidth + PWD_SPACING)
                    * i - 15;
            int circleCy = mHeight / 2;
            circleCy += 15;

            if (!isPassword) {
                canvas.drawText(String.valueOf(text.charAt(i)),circleCx,circleCy,mPwdPaintText);
            } else {
                canvas.drawCircle(circleCx, circleCy, PWD_SIZE, mPwdPaint);
            }
        }
    }

    /**
     * Latest input as a String for onDraw. It stays null until the first text change, and onDraw
     * reads it only for indexes below mInputLength.
     */
    String text;

    /**
     * 记录输入的内容长度和内容，输入满验证码长度时回调监听
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int lengthAfter) {
        super.onTextChanged(text, start, before, lengthAfter);
        mInputLength = text.toString().length();
        this.text = text.toString();
        invalidate();//重新画
        // Fires whenever the new length is exactly four, including after deleting back down to
        // four from a longer text.
        if (mInputLength == PWD_LENGTH) {
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onInputFinish(text.toString());
            }
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.mOnInputFinishListener = onInputFinishListener;
    }

    /**
     * 文本输入完成监听
     */
    public static interface OnInputFinishListener {
        void onInputFinish(String inputCount);
    }
}
