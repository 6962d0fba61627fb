package de.zenlatro.core.helper;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringOutputStream extends OutputStream {
	protected StringBuffer m_buf;
	protected String m_encoding;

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
		try {
			// Each call decodes its own bytes, so a multi-byte character split across two writes
			// is not reassembled.
			String str = new String(b, m_encoding);
			m_buf.append(str);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void write(byte[] b, int off, int len) {
		try {
			String str = new String(b, off, len, m_encoding);
			m_buf.append(str);
		} catch (UnsupportedEncodingException e) {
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
