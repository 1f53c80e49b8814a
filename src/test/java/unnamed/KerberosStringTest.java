/*
 * Checks DER encoding of KerberosString and the field-order parsing of VersionedRecord. The string
 * must encode under 27, the GeneralString universal tag, decode back to the same text, and be
 * refused under another tag. The record gets its fields as the body of a SEQUENCE, tag 0x30, and
 * must read version, name and payload in that order. The same fields with the name first are
 * refused with Asn1Exception.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import org.junit.Test;

public class KerberosStringTest {
    @Test
    public void encodesAsGeneralStringAndReadsBack() throws IOException {
        DerValue der = new KerberosString("EXAMPLE.ORG").encode();
        assertEquals(27, der.o());
        assertEquals("EXAMPLE.ORG", new KerberosString(der).toString());
        // Tag 4 is OCTET STRING in DER, so this value is not accepted as a KerberosString.
        assertThrows(IOException.class, () -> new KerberosString(new DerValue((byte) 4, new byte[] {65})));
    }

    @Test
    public void versionedRecordReadsItsFieldsInOrder() throws Exception {
        byte[] fields = {(byte) 0xA0, 3, 2, 1, 5, (byte) 0xA1, 5, 27, 3, 'a', 'b', 'c', (byte) 0xA2, 4, 4, 2, 1, 2};
        VersionedRecord record = new VersionedRecord(new DerValue((byte) 0x30, fields));
        assertEquals(5, record.getVersion());
        assertEquals("abc", record.getName());
        assertArrayEquals(new byte[] {1, 2}, record.getPayload());

        byte[] nameFirst = {(byte) 0xA1, 5, 27, 3, 'a', 'b', 'c', (byte) 0xA0, 3, 2, 1, 5};
        assertThrows(Asn1Exception.class, () -> new VersionedRecord(new DerValue((byte) 0x30, nameFirst)));
    }
}
