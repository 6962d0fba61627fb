package de.zenlatro.core.iostream;

import de.zenlatro.core.helper.IProgressHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Manager für mehrere parallele InputStreams. Aggeriert die Daten und stellt den Fortschritt
 * über ein Progress Handler dar
 */
public class ProgressInputStreamManager {
	
	/**
	 * Wrapper für einen InputStreams, um den Fortschritt an den Manager zu melden
	 */
	class ManagedProgressInputStream extends InputStream {

		private InputStream			m_input_stream		= null;
		private ProgressInputStreamManager	m_progress_manager	= null;

		/**
		 * The expected size is added to the manager at construction, before any byte is read.
		 */
		public ManagedProgressInputStream(InputStream stream, long total_size, ProgressInputStreamManager progress_manager) {
			m_input_stream=stream;
			m_progress_manager=progress_manager;
			m_progress_manager.AddTotalSize(total_size);
		}
		
		@Override
		public void close() throws IOException {
			m_input_stream.close();	
		}

		@Override
		public int read() throws IOException {
			int read =  m_input_stream.read();
			if (read>=0)
				m_progress_manager.AddCurrentRead(1);
			return read;
		}
		
		@Override
		public int read(byte b[],int off,int len) throws IOException {
			int read= m_input_stream.read(b, off, len);
			if (read>0)
				m_progress_manager.AddCurrentRead(read);
			return read;
		}
	}

	/**
	 * One handler shows the combined progress of all streams.
	 */
	IProgressHandler m_progress_handler	= null;
	
	/**
	 * The totals are not synchronized, so parallel streams can lose updates.
	 */
	long m_total_size = 0;
	long m_read = 0;
	int m_progress = 0;
	
	/**
	 * @param handler Darstellend Fortschritts Handler
	 */
	public ProgressInputStreamManager(IProgressHandler handler) {
		m_progress_handler=handler;
		// The progress range is fixed at 100; every report is a percentage of all registered
		// sizes.
		m_progress_handler.SendProgress(100, 0);
	}

	/**
	 * Erstellt einen Wrapper für den InputStream, der den Fortschritt meldet
	 * @param inputstream Quell InputStream
	 * @param total_size Größe des Quell Streams
	 * @return veränderter InputStream, der den Fortschritt meldet
	 */
	public InputStream GetInputStream(InputStream inputstream,long total_size) {
		return new ManagedProgressInputStream(inputstream,total_size,this);
	}
	
	/**
	 * Erstellt einen Wrapper für einen FileInputStream, der den Fortschritt meldet.
	 * Als Größe wird die Länge der Datei verwendet.
	 * @param file Quell File
	 * @param total_size wird nicht ausgewertet
	 * @return veränderter InputStream, der den Fortschritt meldet
	 * @throws FileNotFoundException
	 */
	public InputStream GetInputStream(File file,long total_size) throws FileNotFoundException {
		// The size argument is ignored; the file length is read when the wrapper is created.
		return new ManagedProgressInputStream(new FileInputStream(file),file.length(),this);
	}
	
	/**
	 * fügt eine Größe zur Gesamtgröße hinzu
	 * @param total_size
	 */
	public void AddTotalSize(long total_size) {
		// Adding a stream later raises the total, so the reported percentage can go down.
		m_total_size=m_total_size+total_size;
		CheckChangesAndSendProgress();
	}
	
	/**
	 * Hinzufügen (gelesene) aktuelle Menge
	 * @param read
	 */
	public void AddCurrentRead(long read) {
		m_read=m_read+read;
		CheckChangesAndSendProgress();
	}

	public void CheckChangesAndSendProgress() {
		int new_progress=GetNewProgress();
		if (new_progress!=m_progress)
		{
			m_progress=new_progress;
			m_progress_handler.SendProgress(m_progress);
		}
	}

	private int GetNewProgress() {
		// Example: 300 of 1200 bytes over all streams gives 25. Before any size is registered, 0/0
		// gives NaN, which becomes 0.
		return (int) Math.round(100*(double)m_read/(double)m_total_size);
	}

	/**
	 * Sends 100 even if fewer bytes were read than announced, and regardless of the cached
	 * m_progress.
	 */
	public void SendCompleted() {
		m_progress_handler.SendProgress(100);
	}
}
