// Stand-in for the JDK-internal DER value (not accessible to this module) that KerberosString and
// VersionedRecord read and write: a tag with its content, read through a DerInputStream.
package unnamed;

public class DerValue {
    /** The tag. */
    public final byte a;
    public final byte[] value;
    /** The content, read once by whoever takes it through g(). */
    public final DerInputStream data;

    public DerValue(byte tag, byte[] value) {
        this.a = tag;
        this.value = value.clone();
        this.data = new DerInputStream(this.value);
    }

    public byte o() {
        return a;
    }

    public DerInputStream g() {
        return data;
    }

    /** The content bytes. */
    public byte[] h() {
        return value.clone();
    }
}
