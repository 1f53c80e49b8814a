package unnamed;

/**
 * Hands the result of an action taken on a mail page back to that page, so its header and
 * buttons follow the new state.
 */
public interface EmailActionCallback {
    void setClassification(String classification);

    void setSaved(boolean saved);

    void setRecommended(boolean recommended);
}
