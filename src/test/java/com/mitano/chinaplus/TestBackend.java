package com.mitano.chinaplus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitano.lib_userplatform.common.NativeCode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/**
 * Test support: starts the stand-in backend once, points the app's request queue at it (the
 * {@code chinaplus.server} setting) and gives the account cipher its key and IV (NativeCode's
 * stand-in settings, shared with the server). {@link #await} runs the main looper until a
 * condition holds, as the app's replies arrive on it.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            System.setProperty(NativeCode.KEY_PROPERTY, "t3stK3y-16chars!");
            System.setProperty(NativeCode.IV_PROPERTY, "t3stIv--16chars!");
            try {
                server = BackendServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chinaplus.server", server.url());
        }
        freshDatabase();
        noSnackbarLeft();
        return server;
    }

    /**
     * Material's SnackbarManager is a static singleton whose timeouts run on the main looper, which
     * is reset between tests: a snackbar still showing when a test ended would stay "current" and
     * keep every later one queued, so each test starts with a new manager.
     */
    private static void noSnackbarLeft() {
        try {
            java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test starts on a fresh install's database: xUtils keeps the first test's application
     * and the database it opened in static fields, which outlive a test in the JVM, so the app's
     * database is closed there, deleted and opened again.
     */
    private static void freshDatabase() {
        try {
            org.xutils.x.getDb(new org.xutils.DbManager.DaoConfig().setDbName("ChinaPlusDB").setDbVersion(2)).close();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        org.xutils.x.app().deleteDatabase("ChinaPlusDB");
        com.mitano.chinaplus.database.DbHelper.getInstance().openDatabase();
    }

    /** Runs the main looper (and its due delayed tasks) until the condition holds, at most 15 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, running what falls due (the app's delays). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
