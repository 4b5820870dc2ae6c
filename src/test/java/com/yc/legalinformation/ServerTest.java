/*
 * Base class for the Robolectric tests here. It starts a single local HTTP server for the whole
 * JVM and hands its port to the app through the system properties legal.ip and basis.ip. Each test
 * gets a new default EventBus. Helpers keep pumping the main looper until an answer from a
 * background thread arrives, read text out of views, and sign a phone number in by replaying the
 * SMS code that the server recorded.
 */
package com.yc.legalinformation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Points both base addresses at one stand-in server on this machine before any app class reads
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Static, so every subclass in the same JVM shares this server, its port and its recorded SMS
     * codes.
     */
    protected static StubServer server;
    protected static Path feedback;

    @BeforeClass
    public static void startServer() throws IOException {
        // @BeforeClass runs again for each test class, so this guard starts the server and sets
        // the properties only on the first run.
        if (server == null) {
            feedback = Files.createTempFile("feedback", ".txt");
            // The data folder is resolved against the working directory, so tests must run from
            // the project folder.
            server = new StubServer(Paths.get("stubs/server"), feedback);
            // Port 0 makes the server take a free port, and the real port is read back here.
            int port = server.start(0);
            System.setProperty("legal.ip", "http://127.0.0.1:" + port + "/api/v1/");
            System.setProperty("basis.ip", "http://127.0.0.1:" + port + "/");
        }
    }

    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // screens of earlier tests stay registered with the old one
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // With the static field cleared, the next EventBus.getDefault() builds a new bus.
        instance.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds: replies come from OkHttp's threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Each of the 250 rounds advances the looper clock by 20 ms and sleeps 20 ms of real time,
        // so a test fails after about 5 s of real waiting.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    protected static View row(RecyclerView list, int position) {
        // The holder exists only after layout, and layout can follow a reply, so this waits before
        // reading it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Phone login through the library, with the code the server made.
     */
    protected static void login(String phone) {
        // The listener ignores results; success is detected through the server's smsCodes and
        // SPUtils.isLogin instead.
        BaseHttpListener none = new BaseHttpListener() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void error(String message) {
            }
        };
        HttpCommon.sms(phone, none);
        waitFor(() -> server.smsCodes.containsKey(phone));
        // The code is read only after the server has stored it, which the wait above guarantees.
        HttpCommon.mobileLogin(phone, server.smsCodes.get(phone), none);
        waitFor(SPUtils::isLogin);
    }
}
