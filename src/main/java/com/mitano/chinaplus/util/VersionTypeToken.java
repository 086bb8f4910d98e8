/*
 * A Gson TypeToken whose getType gives VersionBean as the parse target; the listener it receives
 * is only stored.
 */
package com.mitano.chinaplus.util;

import com.mitano.chinaplus.entity.VersionBean;
import com.google.gson.reflect.TypeToken;

class VersionTypeToken extends TypeToken<VersionBean> {
    final VersionResponseListener listener;

    VersionTypeToken(VersionResponseListener listener) {
        this.listener = listener;
    }
}
