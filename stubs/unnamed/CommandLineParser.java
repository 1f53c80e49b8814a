// Stand-in for the parser interface of the option-parsing library that OptionParserBase carries:
// commons-cli's CommandLineParser, whose parse methods hand an OptionSet to the one parsers write.
package unnamed;

import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public interface CommandLineParser extends org.apache.commons.cli.CommandLineParser {
    CommandLine parse(OptionSet options, String[] arguments, boolean stopAtNonOption) throws ParseException;

    @Override
    default CommandLine parse(Options options, String[] arguments) throws ParseException {
        // Unlike commons-cli's parsers, which take any Options, this cast throws
        // ClassCastException unless the argument is an OptionSet.
        return parse((OptionSet) options, arguments, false);
    }

    @Override
    default CommandLine parse(Options options, String[] arguments, boolean stopAtNonOption) throws ParseException {
        return parse((OptionSet) options, arguments, stopAtNonOption);
    }
}
