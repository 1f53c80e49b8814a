package unnamed;

/** The response data of a request. */
public class ResultData {
}
