package unnamed;

import com.melremex.admenotapp.AdkaddyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Mail contents cached as files, one per mail ("mail_<id>.html"), in the app's files directory,
 * which sign-out empties. The bulk pull, the single-mail fetch and the 60-day purge all go
 * through here.
 */
public final class EmailContentStore {

    private static final String PREFIX = "mail_";
    private static final String SUFFIX = ".html";

    private EmailContentStore() {
    }

    private static File directory() {
        return AdkaddyApplication.getInstance().getFilesDir();
    }

    private static File file(long emailId) {
        return new File(directory(), PREFIX + emailId + SUFFIX);
    }

    public static void saveContent(long emailId, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(file(emailId))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean isMailContentSaved(long emailId) {
        return file(emailId).isFile();
    }

    /**
     * The stored content of the mail; receivedDate is not needed to find it.
     */
    public static String readMailContent(long emailId, double receivedDate) throws IOException {
        File file = file(emailId);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }

    /**
     * Removes the mail's content; a mail without stored content is left as it is.
     */
    public static void deleteContent(long emailId) {
        file(emailId).delete();
    }

    public static int getContentCount() {
        File[] files = directory().listFiles((dir, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
        return files == null ? 0 : files.length;
    }
}
