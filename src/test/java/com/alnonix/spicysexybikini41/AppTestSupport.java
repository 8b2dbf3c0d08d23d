package com.alnonix.spicysexybikini41;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The process start that Android does and Robolectric leaves out (content providers, fresh
 * static state), the stub server as its own process, waiting for the app's worker threads, and
 * catching its System.exit.
 */
final class AppTestSupport {
    private AppTestSupport() {}

    /** Starts stubs/server/StubServer.java on port 443 and waits until it answers. */
    static Process startServer() throws IOException {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log"))
                .start();
        long end = System.currentTimeMillis() + 30_000;
        while (!serverAnswers()) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                server.destroy();
                fail("the stub server did not start: see target/stub-server.log");
            }
            sleep(100);
        }
        return server;
    }

    /** The stub server around a test class. */
    static ExternalResource serverRule() {
        return new ExternalResource() {
            private Process server;

            @Override
            protected void before() throws IOException {
                server = startServer();
            }

            @Override
            protected void after() {
                try {
                    stopServer(server);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    static void stopServer(Process server) throws InterruptedException {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A new process: Global and the singletons of Picasso and the ad stand-ins as at start, and
     * the manifest's content providers created, as Android does before the app runs.
     */
    static void startProcess() throws ReflectiveOperationException {
        resetGlobal();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        RewardedAd.setUserEarnsReward(false);
        FullScreenAd.setNoFill(false);
        ConsentInformation.setRequiredWithForm(false);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alnonix.spicysexybikini41.com.squareup.picasso");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alnonix.spicysexybikini41.androidx-startup");
    }

    /** Starts the launcher activity in a new process; its connection check runs on. */
    static MainActivity launch() throws ReflectiveOperationException {
        startProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static void resetGlobal() {
        Global.shown_wallpapers.clear();
        Global.globalDataStruct2.clear();
        Global.fav_wallpapers.clear();
        Global.all_wallpapers.clear();
        Global.other_apps.clear();
        Global.gallery.clear();
        Global.is_other_apps_loaded = false;
        Global.isloaded = false;
        Global.ispanelopened = false;
        Global.mInterstitialAd = null;
        Global.selected_ratio = "";
        Global.method = 0;
        Global.placeholder = null;
        Global.can_do = true;
        Global.can_set = true;
        Global.close_ind = 0;
        Global.close_set_ind = 0;
        Global.adjust_image_orig = null;
        Global.adjust_image = null;
        Global.adjust_image_crop = null;
        Global.is_main_handling_done = false;
        Global.is_per_granted = false;
        Global.app_actions = 6;
    }

    /** Runs the main looper, clock included, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Collects what ends any thread with an uncaught exception, which on a device ends the app. */
    static List<Throwable> recordCrashes() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** What the app's worker threads meet while a fault is set. */
    enum Fault { NONE, PINGS_INTERRUPTED, CONNECTIONS_REFUSED }

    private static final BlockingQueue<Thread> pings = new LinkedBlockingQueue<>();

    /**
     * Sets the fault, or none with null, through a security manager that also notes the thread of
     * each ping that the app starts: an interrupted ping ends the check's wait in
     * InterruptedException; a refused connection fails the app's requests while the pings, other
     * processes, still reach the stub server.
     */
    static void inject(Fault fault) {
        pings.clear();
        System.setSecurityManager(fault == null ? null : new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {}

            @Override
            public void checkExec(String cmd) {
                pings.add(Thread.currentThread());
                if (fault == Fault.PINGS_INTERRUPTED) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void checkConnect(String host, int port) {
                if (fault == Fault.CONNECTIONS_REFUSED) {
                    throw new SecurityException("refused: " + host);
                }
            }
        });
    }

    /** Waits until the next ping that the app starts has its answer posted, then runs the looper. */
    static void awaitPing() throws InterruptedException {
        Thread check = pings.poll(20, TimeUnit.SECONDS);
        if (check == null) {
            fail("no ping was started");
        }
        check.join(20_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes System.exit throw instead of ending the test JVM. */
    static void blockExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {}

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
    }
}
