package com.mitano.lib_userplatform.request;

import com.mitano.lib_userplatform.common.ResponseMessages;

/**
 * Posted to the UI thread so the response message is shown where views may be touched.
 */
class DeliverResponseRunnable implements Runnable {

    final GsonRequest gsonRequest;

    final Object response;

    /**
     * Constructor
     *
     * @param gsonRequest request whose activity shows the response
     * @param response    parsed response to show
     */
    DeliverResponseRunnable(GsonRequest gsonRequest, Object response) {
        this.gsonRequest = gsonRequest;
        this.response = response;
    }

    @Override
    public void run() {
        ResponseMessages.showResponseMessage(gsonRequest.activity, response);
    }
}
