/*
 * Wraps an input stream and reports the share of a known total already read, as a whole-number
 * percentage, to a progress handler; an update goes out only when the rounded value changes.
 */
package de.zenlatro.core.iostream;

import de.zenlatro.core.helper.IProgressHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementierung eines InputStreams mit Fortschrittserkennung
 */
class ProgressInputStream extends InputStream {

	private InputStream	m_input_stream		= null;
	private IProgressHandler	m_progress_handler	= null;

	private long		m_total_size	= 0;
	private long		m_current_read	= 0;
	private int			m_progress		= 0;

	public ProgressInputStream(InputStream stream, long total_size, IProgressHandler handler) {
		m_input_stream=stream;
		m_total_size=total_size;
		m_progress_handler=handler;
		// Sets the range to 100, so the later single-value updates are percentages; the handler
		// must not be null.
		m_progress_handler.SendProgress(100, 0);
	}
	
	@Override
	public void close() throws IOException {
		m_input_stream.close();	
		}

	@Override
	public int read() throws IOException {
		int read =  m_input_stream.read();
		if (read>=0)
			m_current_read++;
		int new_progress=GetNewProgress();
		if (new_progress!=m_progress)
		{
			m_progress=new_progress;
			m_progress_handler.SendProgress(m_progress);
		}
		return read;
	}
	
	@Override
	public int read(byte b[],int off,int len) throws IOException {
		int read= m_input_stream.read(b, off, len);
		if (read>0)
			m_current_read+=read;
		int new_progress=GetNewProgress();
		if (new_progress!=m_progress)
		{
			m_progress=new_progress;
			m_progress_handler.SendProgress(m_progress);
		}
		return read;
	}

	private int GetNewProgress() {
		// Example: 250 of 1000 bytes gives 25; reading past the total goes above 100, and with a
		// total of 0 before any read, 0/0 is NaN, which rounds to 0.
		return (int) Math.round(100*(double)m_current_read/(double)m_total_size);
	}
}
