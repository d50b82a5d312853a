/*
 * Builds the list of installed dictionary pack apps. The package manager is asked for every
 * activity that answers ACTION_DICT_PACK, with its meta-data. Each match becomes one Data row
 * holding its package name, its label and a comma-joined string of language display names. The
 * instance keeps only the context, so each call to getDictPackList queries afresh.
 */
package com.android.inputmethod.hannom.settings.dictpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the installed dictionary pack apps: each has an activity answering ACTION_DICT_PACK whose
 * meta-data META_DICT_LANGUAGES holds its locale codes, separated by commas.
 */
public class DictPackManager {
    public static final String ACTION_DICT_PACK = "net.pnhdroid.ime.viet.action.DICT_PACK";
    public static final String META_DICT_LANGUAGES = "net.pnhdroid.ime.viet.dict_languages";

    private final Context context;

    public DictPackManager(Context context) {
        this.context = context;
    }

    public List<Data> getDictPackList() {
        PackageManager pm = context.getPackageManager();
        List<Data> list = new ArrayList<>();
        // GET_META_DATA is required here, since without it activityInfo.metaData stays null and
        // every pack would show no languages.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(ACTION_DICT_PACK), PackageManager.GET_META_DATA)) {
            Bundle metaData = info.activityInfo.metaData;
            // A pack without meta-data, or without this key, still gets a row, with an empty
            // languages string from joining an empty list.
            String codes = metaData == null ? null : metaData.getString(META_DICT_LANGUAGES);
            List<String> languages = new ArrayList<>();
            if (codes != null) {
                // Example: "vi, en_US" splits into "vi" and " en_US", and trim drops the space. In
                // an English locale they join to "Vietnamese, English (United States)", in the
                // pack's own order.
                for (String code : codes.split(",")) {
                    languages.add(SubtypeLocaleUtils.getSubtypeLocaleDisplayName(code.trim()));
                }
            }
            list.add(new Data(info.activityInfo.packageName, info.loadLabel(pm).toString(), TextUtils.join(", ", languages)));
        }
        return list;
    }

    public static class Data {
        public final String packageName;
        public final String appName;
        public final String languages;

        public Data(String packageName, String appName, String languages) {
            this.packageName = packageName;
            this.appName = appName;
            this.languages = languages;
        }
    }
}
