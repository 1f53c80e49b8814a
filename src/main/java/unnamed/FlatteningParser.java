/*
 * Rewrites raw command-line arguments into separate tokens for the base option parser. A known
 * option joined to its value with '=' becomes two tokens, as does a known two-character option
 * followed directly by its value. Everything after "--" is copied unchanged. When stopAtNonOption
 * is set, the same happens after the first hyphen argument that matches no known option. Bare "-"
 * and arguments without a leading hyphen pass through unchanged and never stop option processing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FlatteningParser extends OptionParserBase {
    public FlatteningParser() {
    }

    @Override
    public String[] flatten(OptionSet detected, String[] arguments, boolean stopAtNonOption) {
        List<String> processed = new ArrayList();
        boolean marker = false;

        for(int i = 0; i < arguments.length; ++i) {
            String arg = arguments[i];
            if ("--".equals(arg)) {
                marker = true;
                processed.add(arg);
            } else if ("-".equals(arg)) {
                processed.add(arg);
            } else if (arg.startsWith("-")) {
                // Whether this string matches an option name depends on OptionUtil and on how
                // OptionSet.hasOption compares names.
                String possibleLongOption = OptionUtil.stripLeadingHyphens(arg);
                if (detected.hasOption(possibleLongOption)) {
                    processed.add(arg);
                } else if (possibleLongOption.indexOf(61) != -1 && detected.hasOption(possibleLongOption.substring(0, possibleLongOption.indexOf(61)))) {
                    processed.add(arg.substring(0, arg.indexOf(61)));
                    processed.add(arg.substring(arg.indexOf(61) + 1));
                } else if (detected.hasOption(arg.substring(0, 2))) {
                    processed.add(arg.substring(0, 2));
                    processed.add(arg.substring(2));
                } else {
                    processed.add(arg);
                    // With stopAtNonOption false the marker stays as it was, so later arguments
                    // are still examined one by one.
                    marker = stopAtNonOption;
                }
            } else {
                processed.add(arg);
            }

            // once the end of the options is reached, the remaining arguments are copied unchanged
            if (marker) {
                while(i + 1 < arguments.length) {
                    processed.add(arguments[i + 1]);
                    ++i;
                }
            }
        }

        return (String[])processed.toArray(new String[processed.size()]);
    }
}
