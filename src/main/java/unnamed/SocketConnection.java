/*
 * Holds the streams, socket channel, worker and request config of one connection; initialize fills
 * them all in one call. close tears them down at most once: it is synchronized and guarded by the
 * closed flag, so repeated or concurrent calls return early. When a logger and a channel are
 * present, close logs the calling stack at finest level. It then closes the raw input, the output
 * stream, the worker and the channel in that order, each in its own try block, so one failure is
 * logged and the remaining closes still run.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public class SocketConnection {

    public InputStream rawInput;
    public OutputStream outputStream;
    public InputStream inputStream;
    public HttpRequest config;
    public Logger logger;
    public SocketChannel channel;
    public ConnectionWorker worker;
    public SelectionKey selectionKey;
    public long startTime;
    public boolean closed = false;
    public long lastReadTime;
    public long lastWriteTime;

    public synchronized void close() {
        if (closed) {
            return;
        }
        // The flag is set before any closing work, so even a call that stops early below counts as
        // closed.
        closed = true;

        if (logger != null && channel != null) {
            logger.finest("Closing connection: " + channel.toString());
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String out = "";
            // Builds one line per stack frame; the list starts with the getStackTrace and close
            // frames themselves.
            for (int i = 0; i < stackTrace.length; i++) {
                out += stackTrace[i].toString() + "\n";
            }
            logger.finest(out);
        }

        // When the channel is already closed, this returns before the streams and the worker are
        // closed.
        if (channel != null && !channel.isOpen()) {
            ChannelLog.debug("Channel already closed");
            return;
        }

        try {
            if (rawInput != null) {
                rawInput.close();
            }
        } catch (IOException ex) {
            ChannelLog.error(ex);
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ex) {
            ChannelLog.error(ex);
        }
        try {
            if (worker != null) {
                worker.close();
            }
        } catch (IOException ex) {
            ChannelLog.error(ex);
        }
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException ex) {
            ChannelLog.error(ex);
        }
    }

    public SocketChannel getChannel() {
        return channel;
    }

    public HttpRequest getConfig() {
        return config;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void setChannel(SocketChannel channel) {
        this.channel = channel;
    }

    public void setConfig(HttpRequest config) {
        this.config = config;
    }

    /**
     * The SSL engine, the SSL context and the header text are accepted but not stored. The logger
     * is read from requestConfig, so a null config throws a NullPointerException after the earlier
     * fields are already set.
     */
    public void initialize(InputStream is, OutputStream os, SocketChannel socketChannel, SSLEngine sslEngine, ConnectionWorker connectionWorker, SSLContext serverContext, String requestHeaders, HttpRequest requestConfig, InputStream rawInput) {
        this.config = requestConfig;
        this.inputStream = is;
        this.outputStream = os;
        this.rawInput = rawInput;
        this.channel = socketChannel;
        this.worker = connectionWorker;
        logger = requestConfig.getLogger();
    }

    @Override
    public String toString() {
        // Returns null instead of text when no channel has been set.
        if (channel != null) {
            return channel.toString();
        }
        return null;
    }
}
