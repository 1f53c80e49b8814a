package unnamed;

/**
 * Told when a mail was saved to a collection, or when saving was cancelled.
 */
public interface CollectionCallback {
    void onSaveSuccess(String collection);

    void onCancel();
}
