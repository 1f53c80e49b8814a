package unnamed;

/**
 * Hears the end of the save-to-collection sheet: the mail was saved (with the sheet's message),
 * or the sheet was closed without saving.
 */
public interface CollectionCallback {

    void onSaveSuccess(String message);

    void onCancel();
}
