// Stand-in for FinestWebView (com.thefinestartist.finestwebview 1.x, not served): a builder that opens a web page in a screen with a coloured title bar.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    private FinestWebView() {
    }

    /** Colours are resource ids; 0 leaves the screen's own colour. */
    public static class Builder {
        private final Context context;
        private String titleDefault;
        private int statusBarColorRes;
        private int toolbarColorRes;
        private int titleColorRes;
        private int iconDefaultColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        /** The title shown until the page names its own. */
        public Builder titleDefault(String title) {
            this.titleDefault = title;
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            this.statusBarColorRes = colorRes;
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            this.toolbarColorRes = colorRes;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            this.iconDefaultColorRes = colorRes;
            return this;
        }

        /**
         * Only the URL, the default title and these four colours reach the screen, while the
         * library's builder takes many more options, such as menu items, swipe-to-refresh and
         * animations.
         */
        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(FinestWebViewActivity.EXTRA_URL, url)
                    .putExtra(FinestWebViewActivity.EXTRA_TITLE, titleDefault)
                    .putExtra(FinestWebViewActivity.EXTRA_STATUS_BAR_COLOR, statusBarColorRes)
                    .putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, toolbarColorRes)
                    .putExtra(FinestWebViewActivity.EXTRA_TITLE_COLOR, titleColorRes)
                    .putExtra(FinestWebViewActivity.EXTRA_ICON_COLOR, iconDefaultColorRes);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
