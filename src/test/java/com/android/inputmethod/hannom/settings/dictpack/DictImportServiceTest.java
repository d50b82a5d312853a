/*
 * Drives DictImportService end to end under Robolectric. start only records a service intent,
 * which runStartedImport builds into a real service and runs until the service stops itself.
 * waitFor keeps idling the main looper with short sleeps, so work the service posts there gets
 * delivered. The test instance subscribes to EventBus to capture each DictImportEvent and the
 * looper it arrived on, and unregisters after each test. One test covers a successful copy, the
 * saved path, the event and the foreground notification; the other covers an unreadable source and
 * a start without data.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import com.android.inputmethod.hannom.settings.PrefConsts;

import net.pnhdroid.ime.viet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DictImportServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onDictImport on delivery and read only after the main looper has been idled.
     */
    private final List<DictImportEvent> events = new ArrayList<>();
    private final List<Looper> loopers = new ArrayList<>();

    /**
     * ThreadMode.MAIN delivers on the main looper; recording Looper.myLooper lets the success test
     * assert exactly that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictImport(DictImportEvent event) {
        events.add(event);
        loopers.add(Looper.myLooper());
    }

    @After
    public void unregister() {
        // Without unregistering, the default bus would keep this instance and send it events
        // posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of idling plus a 10 ms sleep, about five seconds. It
        // stops early once the condition holds and never fails on timeout, leaving that to the
        // caller's assertions.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop delivers anything posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the import that DictImportService.start asked its host for, until the service stops. */
    static DictImportService runStartedImport(Application app) throws InterruptedException {
        // Robolectric only records startService, so the intent is taken here and checked to target
        // DictImportService before the service is built from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DictImportService.class.getName(), started.getComponent().getClassName());
        // The service is created, then onStartCommand runs with flags 0 and start id 1.
        DictImportService service = Robolectric.buildService(DictImportService.class, started).create().startCommand(0, 1).get();
        // isStoppedBySelf turns true once the service calls stopSelf, which is taken as the end of
        // the import.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void importCopiesFileRecordsItAndPostsSuccess() throws Exception {
        EventBus.getDefault().register(this);
        File picked = new File(app.getCacheDir(), "picked.dic");
        // UTF-8 text with a non-ASCII letter checks that the copy keeps the bytes unchanged.
        Files.write(picked.toPath(), "xin chào".getBytes("UTF-8"));

        DictImportService.start(app, Uri.fromFile(picked), "vi");
        DictImportService service = runStartedImport(app);

        File dict = DictUtils.getDictFileForLang(app, "vi");
        assertEquals("xin chào", new String(Files.readAllBytes(dict.toPath()), "UTF-8"));
        // The dictionary-file preferences map the language code to the copied file's path.
        assertEquals(dict.getPath(), PrefConsts.getDictFilePref(app).getString("vi", null));
        assertEquals(1, events.size());
        assertTrue(events.get(0).isSuccessful());
        // assertSame confirms delivery happened on the main looper itself.
        assertSame(Looper.getMainLooper(), loopers.get(0));
        // The system takes a foreground notification only with a channel and a small icon.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification must name a channel that exists in NotificationManager.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        assertNotNull(notification.getSmallIcon());
    }

    @Test
    public void unreadableUriPostsFailureAndStartWithoutDataImportsNothing() throws Exception {
        // An open dictionary screen is set up first. The test expects the failure toast while that
        // screen runs and tears it down at the end.
        ActivityController<DictPackActivity> screen = Robolectric.buildActivity(DictPackActivity.class).setup();
        EventBus.getDefault().register(this);

        // This file is never written, so reading from the URI fails and the service posts an
        // unsuccessful event.
        DictImportService.start(app, Uri.fromFile(new File(app.getCacheDir(), "missing.dic")), "vi");
        runStartedImport(app);

        assertEquals(1, events.size());
        assertFalse(events.get(0).isSuccessful());
        // A failed import records no language in the dictionary-file preferences.
        assertTrue(PrefConsts.getDictFilePref(app).getAll().isEmpty());
        assertEquals(app.getString(R.string.msg_add_dict_failure), ShadowToast.getTextOfLatestToast());

        // A start with a null URI still yields a service intent, built here with start id 2.
        DictImportService.start(app, null, "vi");
        Intent started = shadowOf(app).getNextStartedService();
        DictImportService idle = Robolectric.buildService(DictImportService.class, started).create().startCommand(0, 2).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The event count is still one, so the data-less start posts nothing.
        assertEquals(1, events.size());
        // A foreground start that imports nothing still goes foreground, then stops.
        assertNotNull(shadowOf(idle).getLastForegroundNotification());
        assertTrue(shadowOf(idle).isStoppedBySelf());
        // Neither start created a file for vi.
        assertFalse(DictUtils.getDictFileForLang(app, "vi").exists());
        screen.pause().stop().destroy();
    }
}
