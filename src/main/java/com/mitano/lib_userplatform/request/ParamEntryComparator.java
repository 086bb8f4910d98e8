/*
 * Orders parameter entries by key in case-sensitive String order, for example appID before
 * companyid before param, so printRequestUrl logs them in a stable order.
 */
package com.mitano.lib_userplatform.request;

import java.util.Comparator;
import java.util.Map;

final class ParamEntryComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {

        String key1 = entry1.getKey();
        String key2 = entry2.getKey();
        return key1.compareTo(key2);
    }


}
