package unnamed;

/**
 * Hands the result of an action taken on a mail page back to that page, so its header and
 * buttons follow the new state. The page implements the on* methods; the screens that act on it
 * call them by their other names (setClassification, onClassificationChanged, setSaved,
 * setRecommended).
 */
public interface EmailActionCallback {
    void onMailClassified(String classification);

    void onSavedChanged(boolean saved);

    void onRecommendedChanged(boolean recommended);

    default void setClassification(String classification) {
        onMailClassified(classification);
    }

    default void onClassificationChanged(String classification) {
        onMailClassified(classification);
    }

    default void setSaved(boolean saved) {
        onSavedChanged(saved);
    }

    default void setRecommended(boolean recommended) {
        onRecommendedChanged(recommended);
    }
}
