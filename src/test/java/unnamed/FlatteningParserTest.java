/*
 * Tests FlatteningParser against a fresh OptionSet holding a required -f/--file that takes a value
 * and a -v/--verbose flag. Joined short forms and --name=value forms are split into option and
 * value, surrounding quotes are dropped, and non-option words stay in the argument list. A missing
 * required option, a missing value, or a property naming no option each raise the matching
 * commons-cli exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.junit.Test;

public class FlatteningParserTest {
    /**
     * addOption returns the set, so both options are added in one chained call.
     */
    private static OptionSet options() {
        Option file = new Option("f", "file", true, "input file");
        file.setRequired(true);
        OptionSet options = new OptionSet();
        options.addOption(file).addOption(new Option("v", "verbose", false, "chatty"));
        return options;
    }

    @Test
    public void joinedAndLongFormsAreSplitIntoOptionAndValue() throws ParseException {
        // "-fin.txt" is split into -f with value in.txt; "rest" matches no option, so it ends up
        // in the leftover argument list.
        CommandLine line = new FlatteningParser().parse(options(), new String[] {"-fin.txt", "-v", "rest"}, false);
        assertEquals("in.txt", line.getOptionValue("file"));
        assertEquals(Collections.singletonList("rest"), line.getArgList());

        // The quotes around the value are removed, and the value can be read by either the short
        // or the long name.
        line = new FlatteningParser().parse(options(), new String[] {"--file=\"a b\""}, false);
        assertEquals("a b", line.getOptionValue("f"));
    }

    @Test
    public void aMissingRequiredOptionOrValueIsRefused() throws ParseException {
        try {
            new FlatteningParser().parse(options(), new String[] {"-v"}, false);
            fail();
        } catch (MissingOptionException e) {
            assertEquals(Arrays.asList("f"), e.getMissingOptions());
        }
        try {
            // -f is given with nothing after it, so it has no value.
            new FlatteningParser().parse(options(), new String[] {"-f"}, false);
            fail();
        } catch (MissingArgumentException e) {
            assertEquals("f", e.getOption().getOpt());
        }
    }

    @Test
    public void aPropertyNamingNoOptionIsRefused() throws ParseException {
        Properties properties = new Properties();
        // "quiet" names no option, so parsing fails even though the arguments themselves are
        // valid.
        properties.setProperty("quiet", "true");
        try {
            new FlatteningParser().parse(options(), new String[] {"-fin.txt"}, properties, false);
            fail();
        } catch (UnrecognizedOptionException e) {
            assertEquals("quiet", e.getOption());
        }
    }
}
