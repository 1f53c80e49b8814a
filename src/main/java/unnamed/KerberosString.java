/*
 * Holds a Kerberos string and converts it to and from a DerValue built with the 27 tag. Both
 * directions use one character set, chosen by a flag that is fixed when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.security.AccessController;

public final class KerberosString {

    public final String value;
    /**
     * Computed once, when the class loads. True selects UTF8 and false selects ASCII, for both the
     * constructor and encode.
     */
    public static final boolean useUtf8 = AccessController.doPrivileged(
            new PropertyAction("sun.security.krb5.msinterop.kstring")).booleanValue();

    public KerberosString(String str) {
        value = str;
    }

    public KerberosString(DerValue der) throws IOException {
        // 27 is the GeneralString tag
        if (der.a != 27)
            throw new IOException("KerberosString's tag is incorrect: "
                    + der.a);
        value = new String(der.h(),
                useUtf8 ? "UTF8" : "ASCII");
    }

    public DerValue encode() throws IOException {
        return new DerValue((byte) 27,
                value.getBytes(useUtf8 ? "UTF8": "ASCII"));
    }

    @Override
    public String toString() {
        return value;
    }
}
