package unnamed;

/** One event of a request, as a listener receives it. */
public class ResultEvent {
}
