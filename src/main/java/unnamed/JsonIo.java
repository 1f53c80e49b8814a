package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIo {

  /**
   * Reads the next JSON Value from {@code reader} and convert it to a
   * {@link JsonElement}. Returns {@link JsonNull} if the stream is empty.
   *
   * @throws io.intercom.com.google.gson.JsonParseException if there is an I/O error, or
   *     if the next value in the stream is invalid JSON.
   */
  public static JsonElement read(JsonReader reader) throws JsonParseException {
    boolean isEmpty = true;
    try {
      // peek sets isEmpty false only once a token exists. A stream that ends before any token
      // gives JsonNull; one that ends mid-value is a syntax error.
      reader.peek();
      isEmpty = false;
      return TypeAdapters.JSON_ELEMENT.read(reader);
    } catch (EOFException e) {
      if (!isEmpty) {
        throw new JsonSyntaxException(e);
      }
      return JsonNull.INSTANCE;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Writes the JSON element to the writer.
   */
  public static void write2(JsonElement element, JsonWriter writer) throws IOException {
    TypeAdapters.JSON_ELEMENT.write(writer, element);
  }

  public static Writer asWriter(Appendable appendable) {
    // A Writer is returned as it is; any other Appendable gets a wrapper.
    return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
  }

  /**
   * A {@link Writer} that forwards its writes to an {@link Appendable};
   * {@code flush()} and {@code close()} do nothing.
   */
  public static final class AppendableWriter extends Writer {
    public final Appendable appendable;
    public final CharSequenceBuffer buffer = new CharSequenceBuffer();

    public AppendableWriter(Appendable appendable) {
      this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
      buffer.chars = chars;
      // append takes an end index, not a length: offset 2 and length 3 append chars 2 to 4.
      appendable.append(buffer, offset, offset + length);
    }

    @Override
    public void write(int i) throws IOException {
      // Per Writer.write(int), only the low 16 bits are kept.
      appendable.append((char) i);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /**
     * A mutable {@code CharSequence} pointing at a single array for internal use.
     */
    public static class CharSequenceBuffer implements CharSequence {
      public char[] chars;

      @Override
      public int length() {
        // The length is that of the whole array, not of the slice being appended.
        return this.chars.length;
      }

      @Override
      public char charAt(int i) {
        return this.chars[i];
      }

      @Override
      public CharSequence subSequence(int start, int end) {
        // Array bounds checking is done by String constructor.
        return new String(chars, start, end - start);
      }
    }
  }
}
