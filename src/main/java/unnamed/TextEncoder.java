/*
 * Template for line-based byte-to-text encoders: encodeStream reads input in blocks one line long,
 * and subclasses define line length, atom size and how each prefix, atom and suffix is written.
 * encodeToString runs it over a byte array in memory.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class TextEncoder {

    public PrintStream ps;

    public String encodeToString(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            encodeStream(in, out);
        } catch (Exception ex) {
            // This should never happen.
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        return out.toString();
    }

    public void encodeStream(InputStream inStream, OutputStream outStream) throws IOException{
        int read;
        byte [] left2;
        int linesize = getBytesPerLine();
        left2 = new byte [linesize];
        // Wraps the output in ps before any hook runs, so subclasses can write through ps.
        setOutput(outStream);
        do { // Reload the buffer
            read = readBlock(inStream, left2);
            // On empty input no prefix or suffix is written, but encodeEnd still runs.
            if (read == 0)
                break;
            encodeLinePrefix(outStream, read);
            // The last atom may be short: with 10 bytes and 3-byte atoms, atoms start at 0, 3 and
            // 6 with 3 bytes and at 9 with 1.
            for (int loop = 0; loop < read; loop+= getBytesPerAtom()) {
                if (loop + getBytesPerAtom() <= read)
                    encodeAtom(outStream, left2, loop, getBytesPerAtom());
                else
                    encodeAtom(outStream, left2, loop, (read) - loop);
            }
            encodeLineSuffix(outStream);
        } while (read >= linesize);
        encodeEnd(outStream);
    }

    public abstract int getBytesPerLine();

    public abstract void encodeLinePrefix(OutputStream outStream, int length) throws IOException;

    public abstract void encodeAtom(OutputStream outStream, byte[] bytes, int loop, int byteCntToBeRead) throws IOException;

    public abstract int getBytesPerAtom();

    public abstract void encodeLineSuffix(OutputStream outStream) throws IOException;

    public void encodeEnd(OutputStream outStream) throws IOException {
    }

    public void setOutput(OutputStream outStream) throws IOException {
        ps = new PrintStream(outStream);
    }

    public int readBlock(InputStream inputStream, byte[] bytes) throws IOException {
        int i = 0;
        for (; i < bytes.length; i++) {
            // Reads byte by byte until the buffer is full or the stream ends, returning how many
            // bytes were filled.
            int read = inputStream.read();
            if(read == -1){
                return i;
            }
            bytes[i] = (byte) read;
        }
        return bytes.length;
    }
}
