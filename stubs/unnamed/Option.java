// Stand-in for the command-line option of the option-parsing library that OptionParserBase and
// OptionGroup carry: a commons-cli Option with the members they call made public.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Option extends org.apache.commons.cli.Option {
    public List<String> values = new ArrayList<>();

    public Option(String opt, String longOpt, boolean hasArg, String description) {
        super(opt, longOpt, hasArg, description);
    }

    public String getShortName() {
        return getOpt();
    }

    public String getLongName() {
        return getLongOpt();
    }

    public String getKey() {
        return getOpt() == null ? getLongOpt() : getOpt();
    }

    /** Refuses a value when the option takes none or already holds all it takes. */
    public void addValueForProcessing(String value) {
        if (!hasArg() || (getArgs() != UNLIMITED_VALUES && values.size() >= getArgs())) {
            throw new RuntimeException("Cannot add value to option " + getKey());
        }
        // Unlike commons-cli, which splits a value on the option's value separator when one is
        // set, this stub stores each value whole.
        values.add(value);
    }

    public void clearValues() {
        values.clear();
    }

    @Override
    public String[] getValues() {
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }

    @Override
    public String getValue() {
        return values.isEmpty() ? null : values.get(0);
    }

    @Override
    public Object clone() {
        Option option = (Option) super.clone();
        option.values = new ArrayList<>(values);
        return option;
    }
}
