// Stand-in for the session-recording SDK's string-building helper.
package unnamed;

public final class TextBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
