/*
 * Closes the helper's wait dialog; the request-token task posts it to the UI thread when fetching
 * the token fails.
 */
package com.mitano.chinaplus.util;

class DismissDialogRunnable implements Runnable {
    final TwitterRequestTokenRunnable requestTask;
    DismissDialogRunnable(TwitterRequestTokenRunnable requestTask) {
        this.requestTask = requestTask;
    }
    @Override
    public void run() {
        requestTask.helper.waitDialog.dismiss();
    }
}
