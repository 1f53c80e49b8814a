/*
 * Turns command-line tokens into a CommandLine using an OptionSet. parse clears earlier option
 * values, copies the required options, lets a subclass flatten the tokens and walks them,
 * splitting options from arguments. It then applies defaults from Properties and fails if required
 * options remain. parsedLine, options and requiredOptions are shared by the helpers for the length
 * of one parse call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;

public abstract class OptionParserBase implements CommandLineParser {

    /**
     * Replaced on every parse call; handleOption and processProperties add to it.
     */
    public CommandLine parsedLine;
    public OptionSet options;
    public List requiredOptions;

    @Override
    public CommandLine parse(final OptionSet options, final String[] arguments, final boolean stopAtNonOption) throws ParseException {
        // Same as the full form with no default properties.
        return parse(options, arguments, null, stopAtNonOption);
    }

    public CommandLine parse(final OptionSet options, final String[] arguments, Properties properties,
                             final boolean stopAtNonOption) throws ParseException {
        // clear out the data in options in case it's been used before
        for (final Option opt : (List<Option>) options.helpOptions()) {
            opt.clearValues();
        }

        // initialise members
        init(options);

        this.parsedLine = new CommandLine();

        boolean eatTheRest = false;

        String[] tmpArguments = arguments;
        // A null argument array is treated as empty.
        tmpArguments = tmpArguments == null ? new String[0] : tmpArguments;

        // flatten is supplied by subclasses. Arrays.asList returns a fixed-size list, so the
        // iterator can step back but cannot add or remove.
        final List arglist = Arrays.asList(flatten(this.getOptions(), tmpArguments, stopAtNonOption));

        final ListIterator it = arglist.listIterator();

        // process each command line token
        while (it.hasNext()) {
            // get the next command line token
            final String token = (String) it.next();

            // "--" ends option parsing, and the marker itself is not kept as an argument.
            if ("--".equals(token)) {
                eatTheRest = true;
            }

            else if ("-".equals(token)) {
                if (stopAtNonOption) {
                    eatTheRest = true;
                } else {
                    this.parsedLine.addArg(token);
                }
            }

            // the token is an option
            else if (token.startsWith("-")) {
                // When stopping at non-options, an unknown dash token becomes the first argument
                // and ends option parsing; otherwise handleOption throws
                // UnrecognizedOptionException for it.
                if (stopAtNonOption && !this.getOptions().hasOption(token)) {
                    eatTheRest = true;
                    this.parsedLine.addArg(token);
                } else {
                    this.handleOption(token, it);
                }
            }
            // the token is an argument
            else {
                this.parsedLine.addArg(token);

                if (stopAtNonOption) {
                    eatTheRest = true;
                }
            }

            // eat the remaining tokens
            if (eatTheRest) {
                // For example, with stopAtNonOption, the tokens -a x -- y (where -a takes no
                // argument) give option a and arguments x and y, because the later "--" is
                // dropped.
                while (it.hasNext()) {
                    final String str = (String) it.next();

                    // skip further double-dashes
                    if (!"--".equals(str)) {
                        this.parsedLine.addArg(str);
                    }
                }
                break;
            }

        }

        // Properties are read after the tokens, so the command line wins. Options set only through
        // properties are not removed from the required list, so they do not satisfy
        // checkRequiredOptions.
        processProperties(properties);
        checkRequiredOptions();

        return this.parsedLine;
    }


    public void processProperties(Properties properties) throws ParseException {
        if (properties == null) {
            return;
        }
        final Enumeration<?> e = properties.propertyNames();
        while (e.hasMoreElements()) {
            final String option = e.nextElement().toString();

            // Properties naming an option that is already on the command line are ignored.
            if (!this.parsedLine.hasOption(option)) {
                final Option opt = this.getOptions().getOption(option);
                if (opt == null) {
                    throw new UnrecognizedOptionException("Default option wasn't defined", option);
                }

                // get the value from the properties instance
                final String value = properties.getProperty(option);

                if (opt.hasArg()) {
                    // A property value is only used when the option has no values yet. A value
                    // rejected by addValueForProcessing is dropped, but the option is still added.
                    if (opt.getValues() == null || opt.getValues().length == 0) {
                        try {
                            opt.addValueForProcessing(value);
                        } catch (final RuntimeException exp) {
                            // ignore a value that cannot be added
                        }
                    }

                } else if (!("yes".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "1".equalsIgnoreCase(value))) {
                    // A flag property whose value is not yes, true or 1 is skipped; the remaining
                    // properties are still applied.
                    continue;
                }
                this.parsedLine.addOption(opt);
            }
        }
    }


    /**
     * Consumes the following tokens as values until it meets a known option starting with "-" or a
     * value is rejected. It then steps the iterator back so the main loop sees that token. For
     * example, -D a b -x gives D the values a and b and leaves -x.
     */
    public void processOptionArgs(final Option opt, final ListIterator iter) throws ParseException {
        // loop until an option is found
        while (iter.hasNext()) {
            final String str = (String) iter.next();

            // found an Option, not an argument
            if (this.getOptions().hasOption(str) && str.startsWith("-")) {
                iter.previous();
                break;
            }

            // found a value
            try {
                opt.addValueForProcessing(OptionUtil.stripLeadingAndTrailingQuotes(str));
            } catch (final RuntimeException exp) {
                iter.previous();
                break;
            }
        }

        // An option that takes a required argument but got no value fails here.
        if (opt.getValues() == null && !opt.hasOptionalArg()) {
            throw new MissingArgumentException(opt);
        }
    }


    public void handleOption(final String token, final ListIterator iter) throws ParseException {
        if (!this.getOptions().hasOption(token)) {
            throw new UnrecognizedOptionException("Unrecognized option: " + token, token);
        }

        // The parsed line receives a clone, not the definition held in the option set.
        Option option = (Option)this.getOptions().getOption(token).clone();

        if (option.isRequired()) {
            // Required options are removed by key and required groups by the group object, so
            // whatever is left at the end is reported as missing.
            getRequiredOptions().remove(option.getKey());
        }
        if (this.getOptions().getOptionGroup(option) != null) {
            final OptionGroup group = this.getOptions().getOptionGroup(option);
            if (group.isRequired()) {
                getRequiredOptions().remove(group);
            }
            group.setSelected(option);
        }

        if (option.hasArg()) {
            this.processOptionArgs(option, iter);
        }

        this.parsedLine.addOption(option);
    }


    public abstract String[] flatten(OptionSet options, String[] arguments, boolean stopAtNonOption);


    public void init(final OptionSet options) {
        this.options = options;

        // Copied into a new list so the removals in handleOption leave the option set's own
        // collection unchanged.
        this.requiredOptions = new ArrayList<>(options.getRequiredOptions());
    }


    public void checkRequiredOptions() throws MissingOptionException {
        if (!getRequiredOptions().isEmpty()) {
            // The exception carries the keys and groups that are still missing.
            throw new MissingOptionException(getRequiredOptions());
        }
    }


    public OptionSet getOptions() {
        return this.options;
    }


    public List getRequiredOptions() {
        return this.requiredOptions;
    }

}
