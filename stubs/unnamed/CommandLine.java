// Stand-in for the parsed command line of the option-parsing library that OptionParserBase
// carries: the options found and the arguments left over.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CommandLine {
    public final List<String> args = new ArrayList<>();
    public final List<Option> options = new ArrayList<>();

    public void addArg(String arg) {
        args.add(arg);
    }

    public void addOption(Option opt) {
        options.add(opt);
    }

    public boolean hasOption(String opt) {
        return resolveOption(opt) != null;
    }

    public String getOptionValue(String opt) {
        Option option = resolveOption(opt);
        return option == null ? null : option.getValue();
    }

    public List<String> getArgList() {
        return args;
    }

    public Option resolveOption(String opt) {
        opt = OptionUtil.stripLeadingHyphens(opt);
        for (Option option : options) {
            if (opt.equals(option.getShortName()) || opt.equals(option.getLongName())) {
                return option;
            }
        }
        return null;
    }
}
