// Stand-in for the option set of the option-parsing library that OptionParserBase and
// FlatteningParser carry: commons-cli's Options, with the list of options that commons-cli keeps
// package-private made public, and its options and groups handed back as the types they add.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OptionSet extends org.apache.commons.cli.Options {

    @SuppressWarnings("unchecked")
    public List<Option> helpOptions() {
        return new ArrayList(getOptions());
    }

    @Override
    public Option getOption(String opt) {
        return (Option) super.getOption(opt);
    }

    @Override
    public OptionGroup getOptionGroup(org.apache.commons.cli.Option opt) {
        return (OptionGroup) super.getOptionGroup(opt);
    }
}
