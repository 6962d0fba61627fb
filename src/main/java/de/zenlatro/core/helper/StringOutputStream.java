/*
 * Collects written bytes as text decoded with the configured charset, readable through toString.
 * One decoder is created on the first write and kept, so its state and the pending bytes carry
 * over between calls. close and flush do nothing.
 */
package de.zenlatro.core.helper;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class StringOutputStream extends OutputStream {
	protected StringBuffer m_buf;
	protected String m_encoding;
	private CharsetDecoder m_decoder;
	private ByteBuffer m_pending = ByteBuffer.allocate(0);

	public StringOutputStream() {
		m_buf = new StringBuffer(0);
		m_encoding = "UTF-8";
	}

	public StringOutputStream(int initial_size, String encoding) {
		m_buf = new StringBuffer(initial_size);
		m_encoding = encoding;
	}

	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}

	@Override
	public void write(byte[] b) {
		// Bytes of a multi-byte character split across two writes are kept until the
		// character is complete.
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		try {
			// An unknown charset name makes Charset.forName throw an IllegalArgumentException
			// subclass, caught below, so that call stores nothing.
			if (m_decoder == null) {
				m_decoder = Charset.forName(m_encoding).newDecoder()
						.onMalformedInput(CodingErrorAction.REPLACE)
						.onUnmappableCharacter(CodingErrorAction.REPLACE);
			}
			ByteBuffer in = ByteBuffer.allocate(m_pending.remaining() + len);
			in.put(m_pending).put(b, off, len).flip();
			// Sized for the worst case plus one, e.g. 3 UTF-8 bytes at 1 char per byte leave room
			// for 4 chars.
			CharBuffer out = CharBuffer.allocate((int) Math.ceil(in.remaining() * m_decoder.maxCharsPerByte()) + 1);
			m_decoder.decode(in, out, false);
			out.flip();
			m_buf.append(out);
			// With endOfInput false, an incomplete trailing sequence stays unread in in and is
			// prepended on the next write, so toString shows only fully decoded characters.
			m_pending = in;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void write(int b) {
		// The byte is decoded like a one-byte array, e.g. 65 becomes "A".
		write(new byte[] { (byte) b });
	}

	@Override
	public String toString() {
		return m_buf.toString();
	}
}
