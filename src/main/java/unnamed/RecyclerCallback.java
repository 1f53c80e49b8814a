package unnamed;

/**
 * Handed to AlphabetAdapter by the brand lists; the lists follow the strip's touches themselves.
 */
public interface RecyclerCallback {
}
