// Stand-in for the token helpers of the option-parsing library that OptionParserBase and
// FlatteningParser carry.
package unnamed;

public final class OptionUtil {
    /** "--name" and "-n" give "name" and "n". */
    public static String stripLeadingHyphens(String str) {
        if (str == null) {
            return null;
        }
        if (str.startsWith("--")) {
            return str.substring(2);
        }
        return str.startsWith("-") ? str.substring(1) : str;
    }

    /** "\"a b\"" gives "a b"; a value with quotes inside keeps them. */
    public static String stripLeadingAndTrailingQuotes(String str) {
        int length = str.length();
        if (length > 1 && str.startsWith("\"") && str.endsWith("\"") && str.substring(1, length - 1).indexOf('"') == -1) {
            return str.substring(1, length - 1);
        }
        return str;
    }
}
