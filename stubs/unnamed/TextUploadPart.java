// Stand-in for the session-recording SDK's text part of a multipart upload.
package unnamed;

public final class TextUploadPart extends UploadPart {
    public final String text;

    public TextUploadPart(String name, String text) {
        super(name);
        this.text = text;
    }

    @Override
    public String toString() {
        return name + "=" + text;
    }
}
