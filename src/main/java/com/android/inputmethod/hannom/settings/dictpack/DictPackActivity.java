/*
 * Lists imported dictionary files and installed dictionary pack apps, and lets the user import,
 * replace or delete a language's dictionary. Adding starts with a locale picker whose choice, like
 * a tap on an imported row, goes through onEdit to a system file chooser. The chosen Uri and the
 * remembered language code go to DictImportService, whose DictImportEvent shows a toast and
 * reloads the list. loadData is the one refresh path, also run after a delete and when any package
 * is fully removed.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.inputmethod.hannom.settings.PrefConsts;
import com.android.inputmethod.latin.databinding.ActivityDictPackBinding;
import com.android.inputmethod.latin.settings.CustomInputStylePreference;

import java.io.File;
import java.util.List;

import net.pnhdroid.ime.viet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows imported dictionary files from dictFileAdapter followed by installed dictionary pack apps
 * from dictPackAppAdapter in one concatenated list.
 */
public class DictPackActivity extends FragmentActivity implements DictPackItemListener {
    private ActivityDictPackBinding binding;
    private DictPackAdapter dictFileAdapter;
    DictPackAppAdapter dictPackAppAdapter;
    private DictPackManager manager;
    /**
     * The same preference file the import service writes; its keys are the language codes listed
     * first.
     */
    private SharedPreferences dictFilePref;
    //created for onEdit function
    private String langCode = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_dict, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_add_dict) {
            onAddDict();
            return true;
        } else if (item.getItemId() == R.id.action_download_dict) {
            onDownloadDict();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDictPackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        dictFilePref = PrefConsts.getDictFilePref(this);
        Context context = getApplicationContext();

        manager = new DictPackManager(context);

        binding.dictList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The buttons on the empty-list placeholder do the same as the two menu actions.
        binding.emptyDictListView.btnImportDict.setOnClickListener(v -> onAddDict());
        binding.emptyDictListView.btnDownloadDict.setOnClickListener(v -> onDownloadDict());

        // The adapter reads the preference keys when built, so its rows exist before loadData
        // runs.
        dictFileAdapter = new DictPackAdapter(dictFilePref, this);
        // A pack's manage button opens the system app-details screen for that package.
        dictPackAppAdapter = new DictPackAppAdapter(data -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + data.packageName));
            startActivity(intent);
        });

        // ConcatAdapter places all imported-file rows before all pack-app rows in one
        // RecyclerView.
        binding.dictList.setAdapter(new ConcatAdapter(dictFileAdapter, dictPackAppAdapter));

        loadData();

        /* The content of the list might be changed, so update it.*/
        EventBus.getDefault().register(this);

        // A removed package may have been a dictionary pack; package broadcasts carry a package:
        // Uri, so the filter matches them only with that data scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            // Reloads on the removal of any package, not just dictionary packs, since the
            // manager's list is simply queried again.
            if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action) && intent.getData() != null) {
                loadData();
            }
        }
    };

    /**
     * Shows the placeholder only when there are no imported files and no packs; otherwise
     * refreshes both adapters. While the placeholder shows, the adapters keep their previous data.
     */
    private void loadData() {
        // Check both the imported dictionary files and the installed dictionary packs
        boolean isDictPrefEmpty = dictFilePref.getAll().isEmpty();
        List<DictPackManager.Data> list = manager.getDictPackList();
        if (isDictPrefEmpty && list.isEmpty()) {
            binding.dictList.setVisibility(View.GONE);
            binding.emptyDictListView.getRoot().setVisibility(View.VISIBLE);
        } else {
            dictFileAdapter.reloadData();
            dictPackAppAdapter.submitList(list);
            binding.dictList.setVisibility(View.VISIBLE);
            binding.emptyDictListView.getRoot().setVisibility(View.GONE);
        }
    }

    private void onAddDict() {
        // The dialog lists subtype locales; the picked item's locale string becomes the language
        // code of the import.
        SubtypeLocaleAdapter adapter = new SubtypeLocaleAdapter(this);
        new AlertDialog.Builder(this).setTitle(R.string.subtype_locale).setAdapter(adapter, (dialog, which) -> {
            CustomInputStylePreference.SubtypeLocaleItem item = adapter.getItem(which);
            if (item != null) {
                onEdit(item.mLocaleString);
            }
        }).show();
    }

    private static final String URL = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";

    /**
     * Starts the view intent only when some activity resolves it, so nothing happens on a device
     * that cannot open the page.
     */
    private void onDownloadDict() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 325 is the request code onEdit gives the file chooser.
        if (requestCode == 325) {
            if (resultCode == RESULT_OK && data != null) {
                // langCode was stored by onEdit before the chooser opened; the service replaces
                // that language's file and posts the result event.
                DictImportService.start(this, data.getData(), langCode);
            }
        }
    }

    @Override
    public void onEdit(String langCode) {
        // Any MIME type is accepted, so the chooser does not filter by file format.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Kept in a field because the chooser's result arrives later in onActivityResult, which
        // carries no language code of its own.
        this.langCode = langCode;
        startActivityForResult(Intent.createChooser(intent, getString(R.string.dictionary_settings_title)), 325);
    }

    @Override
    public void onDestroy() {
        // Balances the EventBus and receiver registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * MAIN delivery is needed because the service posts from its worker thread, and the toast and
     * view updates must run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictImport(DictImportEvent event) {
        String msg = event.isSuccessful() ? getString(R.string.msg_add_dict_success) : getString(R.string.msg_add_dict_failure);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        loadData();
    }

    @Override
    public void onDelete(String langCode) {
        // The preference key, not the file, decides what is listed, so removing it first lets the
        // loadData below drop the row while the file is deleted off the main thread.
        dictFilePref.edit().remove(langCode).apply();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            File file = DictUtils.getDictFileForLang(getApplicationContext(), langCode);
            try {
                file.delete();
            } catch (Exception ignored) {
            }
        });
        loadData();
    }
}
