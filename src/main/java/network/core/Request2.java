/*
 * Describes a mutable network request: URL, method, headers, query params, body, charset, connect
 * and read timeouts, retries, redirect handling, a business id and free-form extras. Callers set
 * these fields and then pass the request to a RequestHandler. Several members are marked
 * deprecated and stay only for older callers.
 */
package network.core;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface Request2 {
    /**
     * Free-form key-value data carried with the request beside its headers and params.
     */
    Map<String, String> getExtras();

    @Deprecated
    LegacyParams getLegacyParams();

    String getBizId();

    String getCharset();

    int getConnectTimeout();

    BodyEntry getBodyEntry();

    @Deprecated
    URI getURI();

    @Deprecated
    boolean isRedirect();

    String getMethod();

    String getSignature();

    List<Param> getParams();

    List<Header> getHeaders();

    /**
     * Returns an array because one header name can occur more than once in a request.
     */
    Header[] getHeaders(String key);

    int getMaxRetry();

    int getReadTimeout();

    URL getURL();

    @Deprecated
    boolean isRetry();

    boolean getFollowRedirects();

    @Deprecated
    void setLegacyParams(LegacyParams legacyParams);

    @Deprecated
    void setCheckRedirect(boolean mCheckRedirect);

    @Deprecated
    void setUri(URI uri);

    void setBizId(String bizId);

    void setCharset(String charset);

    void setConnectTimeout(int connectTimeout);

    void setBodyEntry(BodyEntry bodyEntry);

    void setMethod(String method);

    @Deprecated
    void setMaxRetry(int retryTime);

    void setParams(List<Param> params);

    void setReadTimeout(int readTimeout);

    /**
     * Takes the URL as a string; getURL returns it as a java.net.URL.
     */
    void setUrlString(String urlString);

    void setFollowRedirects(boolean isFollowRedirect);

    void setHeaders(List<Header> headers);

    /**
     * Four ways to change headers: by name and value, by a whole Header entry, by removing an
     * entry, or by put.
     */
    void addHeader(String key, String value);
    void addHeaderEntry(Header headerEntry);
    void removeHeader(Header headers);
    void putHeader(String key, String value);

    String getHeader(String nameCased);

    /**
     * Non-deprecated setter for the retry count, next to the deprecated setMaxRetry.
     */
    void setRetryTimes(int retryTimes);

    @Deprecated
    void setAllowRedirect(boolean isRedirect);
}
