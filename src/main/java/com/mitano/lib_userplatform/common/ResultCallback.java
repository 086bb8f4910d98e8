/*
 * Reports an operation's outcome: a BaseResultBean on success, nothing on failure.
 */
package com.mitano.lib_userplatform.common;

import com.mitano.lib_userplatform.bean.BaseResultBean;

public interface ResultCallback {
    void onSuccess(BaseResultBean result);
    void onFail();
}
