/*
 * Checks that LimitedInputStream hands out only 3 of the 5 underlying bytes: two through an array
 * read, the third through a single read, then -1 from both read forms although the source still
 * has bytes left.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class LimitedInputStreamTest {
    @Test
    public void readsStopAtTheLimit() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}), 3);
        byte[] buffer = new byte[10];
        assertEquals(2, in.read(buffer, 0, 2));
        assertEquals(3, in.read());
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 10));
        assertArrayEquals(new byte[] {1, 2}, java.util.Arrays.copyOf(buffer, 2));
    }
}
