package unnamed;

/** One record of a request, as a listener receives it. */
public class ResultRecord {
}
