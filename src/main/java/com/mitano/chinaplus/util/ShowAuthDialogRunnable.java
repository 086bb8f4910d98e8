/*
 * Runs on the UI thread after a request token is stored: hides the wait dialog, loads the token's
 * authentication URL and shows the helper's web view in a new dialog.
 */
package com.mitano.chinaplus.util;

class ShowAuthDialogRunnable implements Runnable {
    final TwitterRequestTokenRunnable requestTask;

    ShowAuthDialogRunnable(TwitterRequestTokenRunnable requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void run() {
        requestTask.helper.waitDialog.dismiss();
        requestTask.helper.webView.loadUrl(requestTask.helper.requestToken.getAuthenticationURL());
        requestTask.helper.builder.setView(requestTask.helper.webView);
        requestTask.helper.authDialog = requestTask.helper.builder.show();
    }
}
