package com.android.inputmethod.hannom.settings.dictpack;

/**
 * Posted on EventBus by DictImportService when an import has ended.
 */
public class DictImportEvent {
    /**
     * False, for one, when the picked file could not be read.
     */
    private final boolean successful;

    public DictImportEvent(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
