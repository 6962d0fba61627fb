/*
 * Captures bytes written to it, cuts them into lines and passes each line, with a fixed prefix in
 * front, to an ITextConsumer, while optionally forwarding every byte to an earlier PrintStream.
 * Bytes collect in the inherited buffer. A newline or an overlong line hands the buffered text to
 * the consumer and empties the buffer, and flush hands over any partial line still pending.
 */
package de.zenlatro.core.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class OutputStreamCapturer extends ByteArrayOutputStream {
    /**
     * A line is cut once it exceeds this many bytes, so the 257th byte without a newline triggers
     * a hand-over; 300 bytes give chunks of 257 and 43, the latter at the next newline or flush.
     */
    private final static int MAX_ZEILE_LEN = 256;

    private int m_current_len = 0;
    private StringBuilder m_buffer = null;
    private String m_prefix = null;
    private ITextConsumer m_consumer = null;
    private PrintStream m_old_stream = null;
    private boolean m_start_of_line = true;

    public OutputStreamCapturer(final String prefix, final ITextConsumer consumer, PrintStream oldstream) {
        m_prefix = prefix;
        m_buffer = new StringBuilder(128);
        m_buffer.append(prefix);

        m_old_stream = oldstream;
        m_consumer = consumer;
    }

    public OutputStreamCapturer(final ITextConsumer consumer, PrintStream oldstream) {
        this("", consumer, oldstream);
    }

    public OutputStreamCapturer(final ITextConsumer consumer) {
        this("", consumer, null);
    }

    @Override
    public synchronized void write(byte b[], int off, int len) {
        for (int i = off; i < (off + len); i++)
            write(b[i]);
    }

    @Override
    public synchronized void write(int b) {
        try {
            char c = (char) b;
            String value = Character.toString(c);
            m_current_len++;
            // The byte is buffered before the check, so the newline is part of the text handed
            // over.
            super.write(b);
            if (m_current_len > MAX_ZEILE_LEN || value.equals("\n")) {
                String text = toString(StandardCharsets.UTF_8);
                m_consumer.AppendText(m_prefix + text);
                this.reset();
                m_current_len = 0;
                m_start_of_line = true;
            }

            if (m_old_stream != null) {
                m_old_stream.write(b);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void flush() throws IOException {
        // A partial line gets the prefix only if it starts a new line; later flushes of the same
        // line are appended without it until a newline resets m_start_of_line.
        String text = toString(StandardCharsets.UTF_8);

        if (m_start_of_line) {
            m_consumer.AppendText(m_prefix + text);
            m_start_of_line = false;
        } else {
            m_consumer.AppendText(text);
        }

        super.flush();
        this.reset();

        if (m_old_stream != null)
            m_old_stream.flush();
    }
}
