// Stand-in for the parsed command line of the option-parsing library that OptionParserBase
// carries: commons-cli's CommandLine, with the adders that commons-cli keeps protected made public.
// Values are read from each Option's own list, which commons-cli's hidden value list does not see.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandLine extends org.apache.commons.cli.CommandLine {

    @Override
    public void addArg(String arg) {
        super.addArg(arg);
    }

    @Override
    public void addOption(org.apache.commons.cli.Option opt) {
        super.addOption(opt);
    }

    @Override
    public String[] getOptionValues(String opt) {
        List<String> values = new ArrayList<>();
        for (org.apache.commons.cli.Option option : getOptions()) {
            if ((opt.equals(option.getOpt()) || opt.equals(option.getLongOpt())) && option.getValues() != null) {
                values.addAll(Arrays.asList(option.getValues()));
            }
        }
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }
}
