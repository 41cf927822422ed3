/*
 * Stand-in for the Jiguang one-click sign-in SDK's look of the sign-in page
 * (cn.jiguang.verifysdk.api.JVerifyUIConfig and its Builder): the setters the SDK calls. The
 * stand-in's page is a plain column, so it keeps what it shows (images, number, login button,
 * privacy text and box, hint toast, the app's own views) and lets the placing and sizing go.
 */
package cn.jiguang.verifysdk.api;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {

    String authBGImgPath;
    String logoImgPath;
    int numberColor = Color.BLACK;
    int numberSize = 16;
    String logBtnText = "本机号码一键登录";
    String logBtnImgPath;
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    String privacyTextStart = "";
    String privacyTextEnd = "";
    boolean privacyState;
    Toast hintToast;
    final List<CustomView> customViews = new ArrayList<>();

    static class CustomView {
        final View view;
        final boolean finish;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finish = finish;
            this.callback = callback;
        }
    }

    public static class Builder {

        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        /**
         * Ignored; the page is a plain Dialog whatever this is set to.
         */
        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setNumFieldOffsetX(int offsetX) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setSloganOffsetX(int offsetX) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        /**
         * Ignored, and no slogan is drawn at all, unlike the real page, which shows the carrier's
         * slogan.
         */
        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return this;
        }

        /**
         * Ignored: the privacy text keeps the CheckBox's default color, and the names are neither
         * colored nor linked.
         */
        public Builder setAppPrivacyColor(int baseColor, int nameColor) {
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            config.privacyBeans = beans;
            return this;
        }

        public Builder setPrivacyText(String start, String end) {
            config.privacyTextStart = start;
            config.privacyTextEnd = end;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        /**
         * Ignored: the names go in exactly as given and are never wrapped in book-title marks.
         */
        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            return this;
        }

        public Builder setPrivacyTextWidth(int width) {
            return this;
        }

        /**
         * Ignored, as setUncheckedImgPath is too: the box keeps the platform CheckBox look.
         */
        public Builder setCheckedImgPath(String path) {
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean center) {
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            config.hintToast = enable ? toast : null;
            return this;
        }

        /**
         * Adds the app's own view to the page; finish closes the page (a cancel) when it is tapped.
         */
        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finish, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
