/*
 * Runs a Request2 in three ways: execute, submit returning a Response2, or executeAsync with a
 * Handler and listener returning a Future.
 */
package network.core;

import android.os.Handler;

import java.util.concurrent.Future;

public interface RequestHandler {
    anetwork.channel.aidl.a_2 execute(Request2 request, Object context);
    Response2 submit(Request2 request, Object context);
    Future<Response2> executeAsync(Request2 request, Object context, Handler handler, BaseListener listener);
}
