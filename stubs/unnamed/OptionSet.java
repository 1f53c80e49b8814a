// Stand-in for the option set of the option-parsing library that OptionParserBase and
// FlatteningParser carry: options by short and long name, required keys and groups.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OptionSet {
    public final Map<String, Option> shortOpts = new LinkedHashMap<>();
    public final Map<String, Option> longOpts = new HashMap<>();
    public final Map<String, OptionGroup> optionGroups = new HashMap<>();
    public final List<Object> requiredOpts = new ArrayList<>();

    public OptionSet addOption(Option opt) {
        if (opt.getLongName() != null) {
            longOpts.put(opt.getLongName(), opt);
        }
        if (opt.isRequired() && !requiredOpts.contains(opt.getKey())) {
            requiredOpts.add(opt.getKey());
        }
        shortOpts.put(opt.getKey(), opt);
        return this;
    }

    public OptionSet addOptionGroup(OptionGroup group) {
        if (group.isRequired()) {
            requiredOpts.add(group);
        }
        for (Object o : group.getOptions()) {
            Option opt = (Option) o;
            opt.setRequired(false);
            addOption(opt);
            optionGroups.put(opt.getKey(), group);
        }
        return this;
    }

    public List<Option> helpOptions() {
        return new ArrayList<>(shortOpts.values());
    }

    public boolean hasOption(String opt) {
        opt = OptionUtil.stripLeadingHyphens(opt);
        return shortOpts.containsKey(opt) || longOpts.containsKey(opt);
    }

    public Option getOption(String opt) {
        opt = OptionUtil.stripLeadingHyphens(opt);
        return shortOpts.containsKey(opt) ? shortOpts.get(opt) : longOpts.get(opt);
    }

    public OptionGroup getOptionGroup(Option opt) {
        return optionGroups.get(opt.getKey());
    }

    public List<Object> getRequiredOptions() {
        return requiredOpts;
    }
}
