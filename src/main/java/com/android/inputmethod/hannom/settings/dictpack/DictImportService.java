package com.android.inputmethod.hannom.settings.dictpack;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.inputmethod.hannom.settings.PrefConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.pnhdroid.ime.viet.R;

import org.greenrobot.eventbus.EventBus;

public class DictImportService extends Service {
    private static final String CHANNEL_ID = "dict_import";

    /** Imports still copying, counted on the main thread; the service stops after the last one. */
    private int imports;

    private Notification buildNotification() {
        // startForeground takes only a notification with a channel and a small icon.
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.dictionary_settings_title))
                .setContentText(getString(R.string.message_loading)).build();
    }

    /**
     * The picked content Uri goes in the intent data and the language code travels in EXTRA_TITLE;
     * onStartCommand reads both back from there.
     */
    public static final void start(Context context, Uri uri, String langCode) {
        Intent intent = new Intent(context, DictImportService.class);
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_TITLE, langCode);
        // Started as a foreground service, so startForeground must be called soon after or the
        // system stops the service.
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(getString(R.string.dictionary_settings_title)).build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Uri uri = intent.getData();
        final String langCode = intent.getStringExtra(Intent.EXTRA_TITLE);
        // Every start was a foreground start and must call startForeground, even one that imports
        // nothing; every start gets the same notification id, so repeated imports share one
        // notification.
        startForeground(595, buildNotification());
        // A restart without data or language code has nothing to import, so it ends here without a
        // worker thread.
        if (uri == null || langCode == null) {
            if (imports == 0) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }

        imports++;
        // Copy the picked file into the dictionary file of the language off the main thread
        new Thread(() -> {
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                File file = DictUtils.getDictFileForLang(getApplicationContext(), langCode);
                // Nothing is written yet, so a null input stream fails like any other read error and
                // leaves the language's file as it was.
                if (is == null) {
                    throw new IOException("Cannot open " + uri);
                }
                // The copy goes to a temporary file that replaces the language's file only once
                // the whole input is read.
                File tmp = new File(file.getPath() + ".tmp");
                try (OutputStream os = new FileOutputStream(tmp)) {
                    final byte[] buffer = new byte[8192];
                    int length;
                    // Copies in 8192-byte chunks until read returns -1; only the first length bytes
                    // of each chunk are written.
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    tmp.delete();
                    throw e;
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("Cannot replace " + file);
                }
                // The language code becomes the preference key and the file path its value; the
                // adapter lists these keys.
                PrefConsts.getDictFilePref(getApplicationContext()).edit().putString(langCode, file.getPath()).apply();
                EventBus.getDefault().post(new DictImportEvent(true));
            } catch (IOException e) {
                EventBus.getDefault().post(new DictImportEvent(false));
            }
            // Reached after success and after an IOException alike, so the import ends either way.
            endImport();
        }).start();

        return START_NOT_STICKY;
    }

    /** Ends one import on the main thread and stops the service once no other import is running. */
    private void endImport() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (--imports == 0) {
                stopSelf();
            }
        });
    }
}
