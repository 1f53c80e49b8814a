// Stand-in for the parser interface of the option-parsing library that OptionParserBase carries.
package unnamed;

import org.apache.commons.cli.ParseException;

public interface CommandLineParser {
    CommandLine parse(OptionSet options, String[] arguments, boolean stopAtNonOption) throws ParseException;
}
