/*
 * Reads LF-terminated lines from an InputStream through an 8192-byte buffer and returns each line
 * without its LF and without one CR just before it. The bytes from pos up to end are the unread
 * ones; fill reloads the buffer from index 0. readLine scans the buffered bytes first and, when a
 * line runs past them, collects it across refills in a ByteArrayOutputStream. Both readLine and
 * close lock on the input stream, a null buffer marks the reader as closed, and only the charset
 * equal to IoUtil.CHARSET is accepted.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    /**
     * Set to null by close; readLine checks it so that reads after closing fail with IOException.
     */
    public byte[] buffer;
    /**
     * Index of the next unread byte; the bytes from pos up to end are still pending.
     */
    public int pos;
    public int end;
    public final InputStream input;

    public LineReader(InputStream in, Charset charset) {
        // throw null raises a NullPointerException for a null charset.
        if (charset == null) {
            throw null;
        } else if (!charset.equals(IoUtil.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.input = in;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        // Uses the same lock as readLine, so close cannot null the buffer in the middle of a read.
        // A second close does nothing because buffer is already null.
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }

        }
    }

    /**
     * Fills the buffer from index 0 with up to buffer.length bytes and resets pos and end. At end
     * of stream it throws EOFException and leaves pos and end as they were.
     */
    public void fill() throws IOException {
        int result = this.input.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    public String readLine() throws IOException {
        synchronized(this.input) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // Read more data if needed.
                if (this.pos >= this.end) {
                    // If nothing is pending and the stream is exhausted, the EOFException from
                    // fill propagates, so reading past the last line throws instead of returning
                    // null.
                    this.fill();
                }

                int i;

                // Try to find LF in the buffered data and return the line if successful.
                for(i = this.pos; i != this.end; ++i) {
                    if (this.buffer[i] == 10) {
                        int lineEnd;
                        // A CR is dropped only when it sits in this same chunk at or after pos.
                        // For example, with bytes 'a','b',13,10 starting at pos 0, lineEnd is 2
                        // and the line is "ab".
                        if (i != this.pos && this.buffer[i - 1] == 13) {
                            lineEnd = i - 1;
                        } else {
                            lineEnd = i;
                        }

                        String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());

                        // Moves past the LF so the next call starts at the following line.
                        this.pos = i + 1;
                        return res;
                    }
                }

                // Let's anticipate up to 80 characters on top of those already read.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public String toString() {
                        // Removes one trailing CR from the collected bytes. This covers a CR that
                        // ended an earlier chunk while the LF starts the next chunk. For example,
                        // count 3 with a last byte of 13 gives length 2.
                        int length = (this.count <= 0 || this.buf[this.count - 1] != 13) ? this.count : this.count - 1;

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            // The constructor has already limited the charset, so the checked
                            // exception is turned into an AssertionError.
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buffer, this.pos, this.end - this.pos);

                    // The pending bytes are already copied into out. Setting end to -1 marks the
                    // buffer empty, so if fill throws, the next readLine refills instead of
                    // returning those stale bytes again. If the stream ends before an LF, the
                    // EOFException propagates and the bytes in out are dropped.
                    this.end = -1;
                    this.fill();

                    for(i = this.pos; i != this.end; ++i) {
                        if (this.buffer[i] == 10) {
                            // Nothing is written when the LF is the first byte of the new chunk.
                            if (i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }
}
