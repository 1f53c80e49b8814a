// Stand-in for the session-recording SDK's multipart upload part: a named form field.
package unnamed;

public abstract class UploadPart {
    public final String name;

    public UploadPart(String name) {
        this.name = name;
    }
}
