package unnamed;

import java.io.IOException;

/**
 *
 * VersionedRecord is a record with a version, an optional name and an optional payload
 *
 *  VersionedRecord ::= SEQUENCE {
 *              version[0] INTEGER,
 *              name[1] KerberosString OPTIONAL,
 *              payload[2] OCTET STRING OPTIONAL
 *  }
 *
 */
public class VersionedRecord {
    public int version;
    public String name = null;
    public byte[] payload = null;

    public VersionedRecord() {
    }

    public int getVersion() {
        return version;
    }

    public byte[] getPayload() {
        // Returns a copy so callers cannot change the stored bytes.
        return payload == null ? null : payload.clone();
    }

    public String getName() {
        return name;
    }

    @Override
    public Object clone() {
        VersionedRecord versionedRecord = new VersionedRecord();
        versionedRecord.version = version;
        versionedRecord.name = name;
        // Deep-copies the payload; the name string is shared.
        if (payload != null) {
            versionedRecord.payload = new byte[payload.length];
            System.arraycopy(payload, 0, versionedRecord.payload, 0, payload.length);
        }
        return versionedRecord;
    }

    /**
     * Constructs a new <code>VersionedRecord</code> object from a DerValue.
     */
    public VersionedRecord(DerValue encoding) throws Asn1Exception, IOException {
        // 48 is the DER tag of a SEQUENCE
        if (encoding.o() != 48) {
            throw new Asn1Exception(906);
        }
        // Fields are read strictly in schema order: version first, then the optional name, then
        // the optional payload.
        DerValue der = encoding.g().d();
        // Masking with 0x1F keeps the low five tag bits; version must carry context tag 0 or
        // parsing fails.
        if ((der.o() & 0x1F) == 0x00) {
            this.version = der.g().b().intValue();
        } else {
            throw new Asn1Exception(906);
        }
        // The name is read only when the next field has tag 1, so a payload may follow the version
        // directly.
        if ((encoding.g().a() > 0) && (encoding.g().i() & 0x1F) == 0x01) {
            der = encoding.g().d();
            this.name = new KerberosString(der.g().d()).toString();
        }

        if ((encoding.g().a() > 0) && ((encoding.g().i() & 0x1F) == 0x02)) {
            der = encoding.g().d();
            this.payload = der.g().g();
        }

        // Anything left over, such as a field out of order or an extra field, rejects the whole
        // record.
        if (encoding.g().a() > 0) {
            throw new Asn1Exception(906);
        }
    }
}
