/*
 * Exercises DictPackActivity under Robolectric through its real views. Dictionary rows come from
 * the dictionary-file preferences and pack rows from fake package-manager entries, both in the one
 * RecyclerView. The RecyclerView gives way to the empty view when nothing is listed. Tests seed
 * preferences or packs before start, and finish tears the activity down after each test. Coverage
 * includes the empty state, row order, adding through language picker, file chooser and import
 * service, re-import and delete, pack management and reload on removal, and the download action.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.hannom.settings.PrefConsts;

import net.pnhdroid.ime.viet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DictPackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DictPackActivity> controller;
    private DictPackActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(DictPackActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void finish() {
        // finish requires start to have run, and every test calls it.
        controller.pause().stop().destroy();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.dict_list);
    }

    private String rowText(int index, int viewId) {
        // index is a child position in the RecyclerView, so it reaches only rows that are laid out
        // and attached.
        return ((TextView) list().getChildAt(index).findViewById(viewId)).getText().toString();
    }

    private boolean emptyViewShown() {
        // Both halves must hold, the empty view shown and the list gone, so a state with both
        // visible fails.
        return activity.findViewById(R.id.empty_dict_list_view).getVisibility() == View.VISIBLE
                && list().getVisibility() == View.GONE;
    }

    private void installPack(String packageName, String label, String codes) {
        // Builds the ResolveInfo that DictPackManager reads: package name, meta-data with the
        // comma-separated codes, and nonLocalizedLabel, which loadLabel returns as the app name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".DictPack";
        info.activityInfo.metaData = new Bundle();
        info.activityInfo.metaData.putString(DictPackManager.META_DICT_LANGUAGES, codes);
        info.nonLocalizedLabel = label;
        // Registered for the same ACTION_DICT_PACK intent that DictPackManager queries.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DictPackManager.ACTION_DICT_PACK), info);
    }

    @Test
    public void withoutDictionariesTheEmptyViewShowsItsButtons() {
        start();
        // setup has brought the activity to RESUMED with no dictionaries present.
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(emptyViewShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_import_dict).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download_dict).getVisibility());
    }

    @Test
    public void importedFilesAreListedByDisplayNameInCodeOrder() {
        // commit writes synchronously, so both entries are stored before the activity is built.
        PrefConsts.getDictFilePref(app).edit().putString("vi", "/vi").putString("en_US", "/en").commit();
        start();
        assertFalse(emptyViewShown());
        assertEquals(2, list().getChildCount());
        // "en_US" precedes "vi" among the codes, so the English row is at position 0.
        assertEquals("English (United States)", rowText(0, R.id.dict_language));
        assertEquals("Vietnamese", rowText(1, R.id.dict_language));
    }

    @Test
    public void addPicksLanguageThenFileAndListsTheImport() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_add_dict);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's first entry is vi, so the language list opens with Vietnamese.
        assertEquals("Vietnamese", dialog.getListView().getAdapter().getItem(0).toString());
        shadowOf(dialog).clickOnItem(0);

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The file chooser is started for a result with request code 325; the row tap below must
        // use the same code.
        assertEquals(325, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.dic");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        // Returning the picked file's URI as the result starts the import service, which
        // runStartedImport then runs to completion.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        DictImportServiceTest.runStartedImport(app);

        // After the import, the screen shows the success toast and lists the new vi row in place
        // of the empty view.
        assertEquals(app.getString(R.string.msg_add_dict_success), ShadowToast.getTextOfLatestToast());
        assertFalse(emptyViewShown());
        assertEquals("Vietnamese", rowText(0, R.id.dict_language));
    }

    @Test
    public void rowTapReimportsAndDeleteRemovesEntryAndFile() throws Exception {
        File dict = DictUtils.getDictFileForLang(app, "vi");
        // A real file lets the test see the delete remove the dictionary from disk as well as from
        // the preferences.
        Files.write(dict.toPath(), new byte[] {1});
        PrefConsts.getDictFilePref(app).edit().putString("vi", dict.getPath()).commit();
        start();

        // Tapping a row opens the same chooser, so that language can be imported again.
        list().getChildAt(0).performClick();
        assertEquals(325, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        list().getChildAt(0).findViewById(R.id.dict_delete).performClick();
        assertFalse(PrefConsts.getDictFilePref(app).contains("vi"));
        // The preference entry is gone at once, but the file may go later, so waitFor spins the
        // looper until it has.
        DictImportServiceTest.waitFor(() -> !dict.exists());
        assertFalse(dict.exists());
        assertTrue(emptyViewShown());
    }

    @Test
    public void installedPacksFollowTheFilesAndReloadOnPackageRemoval() throws Exception {
        PrefConsts.getDictFilePref(app).edit().putString("vi", "/vi").commit();
        // The pack lists vi and en_US, and its languages show in that order as one joined string.
        installPack("com.example.pack", "Viet pack", "vi,en_US");
        start();
        // There is one file row for vi, then one pack row, so files come before packs.
        assertEquals(2, list().getChildCount());
        assertEquals("Vietnamese", rowText(0, R.id.dict_language));
        assertEquals("Viet pack", rowText(1, R.id.dict_pack_name));
        assertEquals("Vietnamese, English (United States)", rowText(1, R.id.dict_pack_languages));

        // Manage opens the system app-details screen for the pack's package.
        list().getChildAt(1).findViewById(R.id.dict_manage).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.example.pack"), details.getData());

        // Removing the entry alone changes nothing on screen; the removal broadcast that follows
        // is what brings the list down to the vi row.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(DictPackManager.ACTION_DICT_PACK), "com.example.pack");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.pack")));
        // The reload may land later, so the looper is spun until only the vi row is left.
        DictImportServiceTest.waitFor(() -> list().getChildCount() == 1);
        assertEquals(1, list().getChildCount());
    }

    @Test
    public void downloadOpensTheStoreOnlyWhenAnAppHandlesIt() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_download_dict);
        // With no app able to open the store link, the menu action starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName store = new ComponentName("com.example.store", "com.example.store.Browse");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The fake store activity accepts ACTION_VIEW in the DEFAULT category for https links,
        // enough for the view intent to resolve. The empty view's download button then starts it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        activity.findViewById(R.id.btn_download_dict).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("play.google.com", view.getData().getHost());
    }
}
