/*
 * Extends the commons-cli OptionGroup so that it records the chosen option of a group by its short
 * name and allows only one choice. The options are held in optionMap, and getOptions returns its
 * values. toString lists them in brackets.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.cli.AlreadySelectedException;

public class OptionGroup extends org.apache.commons.cli.OptionGroup implements Serializable {

    private static final long serialVersionUID = 1L;
    public String selected;
    public boolean required;
    public Map optionMap = new HashMap();

    public Collection getOptions() {
        return optionMap.values();
    }

    public String getSelected() {
        return selected;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Selecting the same short name again is allowed; a different one throws
     * AlreadySelectedException. Nothing here clears the selection.
     */
    public void setSelected(Option option) throws AlreadySelectedException {
        if (selected != null && !selected.equals(option.getShortName())) {
            throw new AlreadySelectedException(this, option);
        }
        selected = option.getShortName();
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        Iterator iter = getOptions().iterator();
        buff.append("[");
        while (iter.hasNext()) {
            Option option = (Option) iter.next();
            // Options without a short name fall back to the long form. For example, "a" described
            // "all" plus long-only "verbose" described "talk" gives "[-a all, --verbose talk]", in
            // HashMap order.
            if (option.getShortName() != null) {
                buff.append("-");
                buff.append(option.getShortName());
            } else {
                buff.append("--");
                buff.append(option.getLongName());
            }
            buff.append(" ");
            buff.append(option.getDescription());
            if (iter.hasNext()) {
                buff.append(", ");
            }
        }
        buff.append("]");
        return buff.toString();
    }
}
