// Stand-in for the session-recording SDK's file part of a multipart upload.
package unnamed;

import java.io.File;

public final class FileUploadPart extends UploadPart {
    public final File file;

    public FileUploadPart(String name, File file) {
        super(name);
        this.file = file;
    }

    @Override
    public String toString() {
        return name + "=" + file;
    }
}
