package com.android.inputmethod.hannom.settings.dictpack;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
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
    private Notification buildNotification() {
        return new NotificationCompat.Builder(getApplicationContext())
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
    public IBinder onBind(android.content.Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Uri uri = intent.getData();
        final String langCode = intent.getStringExtra(Intent.EXTRA_TITLE);
        // A restart without data or language code has nothing to import, so it ends here without a
        // worker thread.
        if (uri == null || langCode == null) {
            return START_NOT_STICKY;
        }

        // Copy the picked file into the dictionary file of the language off the main thread
        new Thread(() -> {
            // Runs on the worker thread, so every start gets the same notification id and repeated
            // imports share one notification.
            startForeground(595, buildNotification());
            try {
                InputStream is = getContentResolver().openInputStream(uri);
                File file = DictUtils.getDictFileForLang(getApplicationContext(), langCode);
                OutputStream os = new FileOutputStream(file);
                // The output file is already opened and truncated at this point, so a null input
                // stream leaves the language's file empty.
                if (is == null) {
                    EventBus.getDefault().post(new DictImportEvent(false));
                    stopSelf();
                    return;
                }
                final byte[] buffer = new byte[8192];
                int length;
                // Copies in 8192-byte chunks until read returns -1; only the first length bytes of
                // each chunk are written.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.close();
                // The language code becomes the preference key and the file path its value; the
                // adapter lists these keys.
                PrefConsts.getDictFilePref(getApplicationContext()).edit().putString(langCode, file.getPath()).apply();
                EventBus.getDefault().post(new DictImportEvent(true));
            } catch (IOException e) {
                EventBus.getDefault().post(new DictImportEvent(false));
            }
            // Reached after success and after an IOException alike, so the service stops either
            // way.
            stopSelf();
        }).start();

        return START_NOT_STICKY;
    }
}
