/*
 * Fetches a Twitter OAuth request token for the app's callback URL and stores it on the helper,
 * then posts ShowAuthDialogRunnable to the UI thread. On a TwitterException it calls onFailed from
 * this thread, posts DismissDialogRunnable instead and returns, so no auth dialog opens without a
 * token.
 */
package com.mitano.chinaplus.util;

import twitter4j.TwitterException;

class TwitterRequestTokenRunnable implements Runnable {
        final TwitterAuthHelper helper;
        TwitterRequestTokenRunnable(TwitterAuthHelper helper) {
            this.helper = helper;
        }
        @Override
        public void run() {
            try {
                helper.requestToken = helper.twitter.getOAuthRequestToken("x-oauthflow-twitter://twitterlogin");
            } catch (TwitterException e) {
                if(helper.onTwitterAuthFinishListener != null)
                    helper.onTwitterAuthFinishListener.onFailed(e);
                helper.activity.runOnUiThread(new DismissDialogRunnable(this));
                e.printStackTrace();
                return;
            }
            helper.activity.runOnUiThread(new ShowAuthDialogRunnable(this));
        }
    }
