// Stand-in for the JDK-internal action that KerberosString runs to read a boolean system property.
package unnamed;

import java.security.PrivilegedAction;

public class PropertyAction implements PrivilegedAction<Boolean> {
    public final String name;

    public PropertyAction(String name) {
        this.name = name;
    }

    @Override
    public Boolean run() {
        return Boolean.getBoolean(name);
    }
}
