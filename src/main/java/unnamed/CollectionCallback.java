/*
 * Two required outcome callbacks; onEmailSaved passes the same collection name to onSaveSuccess.
 */
package unnamed;

/**
 * Told when a mail was saved to a collection, or when saving was cancelled. onEmailSaved is the
 * save sheet's name for onSaveSuccess.
 */
public interface CollectionCallback {
    void onSaveSuccess(String collection);

    void onCancel();

    default void onEmailSaved(String collection) {
        onSaveSuccess(collection);
    }
}
