/*
 * WebView that never moves its content: scrollTo always resets to the origin, and over-scroll is
 * refused.
 */
package com.ms.sdk.plugin.login.ledou.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NonScrollWebView extends WebView {
    public NonScrollWebView(Context context) {
        super(context);
    }

    public NonScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 重写overScrollBy方法，拦截WebView滚动
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returns false without calling super, so the over-scroll handling in WebView is skipped.
        return false;
    }

    // 重写scrollTo方法，拦截WebView滚动
    @Override
    public void scrollTo(int x, int y) {
        // Ignores the requested coordinates, so every scroll request lands on (0,0).
        super.scrollTo(0,0);
    }
}
