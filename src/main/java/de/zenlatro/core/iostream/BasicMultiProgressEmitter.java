package de.zenlatro.core.iostream;

import de.zenlatro.core.helper.IProgressHandler;

import java.awt.Color;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Prozess Manager für mehrere parallele Prozesse
 */
public abstract class BasicMultiProgressEmitter {
	
	/**
	 * Implementierung eines Progress Handlers, der den Fortschritt eine einzelnen
	 * Prozesses abbildet
	 */
	private class SingleProgressHandler implements IProgressHandler {
		
		/**
		 * The last reported values are cached so repeated calls with unchanged values cause no
		 * OnChange.
		 */
		int		m_current		= 0;
		int		m_range			= 0;
		boolean m_intermediate	= false;
		boolean m_stopped		= false;

		@Override
		public void SendMessage(String message) {};

		@Override
		public void SendProgressMessage(String message) {}

		/**
		 * Always reports intermediate as true and leaves m_intermediate unchanged, so a later
		 * SetIntermediate(true) reports again.
		 */
		@Override
		public void SendIntermediate(String message) {
			BasicMultiProgressEmitter.this.SetIntermediate(this, true);
		}

		@Override
		public void SetIntermediate(boolean intermediate) {
			if (m_intermediate!=intermediate) {
				m_intermediate = intermediate;
				BasicMultiProgressEmitter.this.SetIntermediate(this, intermediate);
			}
		}

		@Override
		public void SendProgress(String message, int range, int current) {
			if (m_current!=current || m_range!=range) {
				m_current = current;
				m_range = range;
				BasicMultiProgressEmitter.this.SendProgress(this, range, current);
			}
		}

		@Override
		public void SendProgress(int range, int current) {
			if (m_current!=current || m_range!=range) {
				m_current = current;
				m_range = range;
				BasicMultiProgressEmitter.this.SendProgress(this, range, current);
			}
		}

		@Override
		public void SendProgress(String message, int current) {
			if (m_current!=current) {
				m_current = current;
				BasicMultiProgressEmitter.this.SendProgress(this, current);
			}
		}
    
		@Override
		public void SendProgress(int current) {
			if (m_current!=current) {
				m_current = current;
				BasicMultiProgressEmitter.this.SendProgress(this, current);
			}
		}

		/**
		 * A handler reports its stop once; later calls do nothing.
		 */
		@Override
		public void StoppProgress() {
			if (!m_stopped) {
				m_stopped = true;
				BasicMultiProgressEmitter.this.StopProgress(this);
			}
		}

		@Override
		public void SetCoverColor(Color color) {}

	}
		
	/**
	 * Beihaltet den Fortschritt und Attribute für einen einzelnen Prozess
	 */
	class SingleProgress {
		/**
		 * Long fields so the sums in GetSummary can exceed the int range of single reports.
		 */
		protected long		range			= 0;
		protected long		current			= 0;
		protected boolean	intermediate	= false;
		protected boolean	stopped			= false;
	}
	
	/**
	 * Beihaltet den Gesamt Fortschritt zum Zeitpunkt der Anfrage
	 */
	public class SummaryProgress {
		public long	sum_range		= 0;
		public long	sum_current		= 0;
		public int	sum_intermediate= 0;
		public int	sum_stopped		= 0;
		public int	sum_handler		= 0;
	}

	/**
	 * The handler instance is the key, using identity equality, so each handler has exactly one
	 * entry.
	 */
	ConcurrentHashMap<SingleProgressHandler, SingleProgress>	m_handler_progress_map	= new ConcurrentHashMap<SingleProgressHandler, SingleProgress>();
	/**
	 * One shared instance is reused; GetSummary overwrites it on every call.
	 */
	private final SummaryProgress								m_sum_progress			= new SummaryProgress();

	/**
	 * @return Instanz eines Progress Handlers
	 */
	public IProgressHandler GetNextProgressHandler() {
		SingleProgress single_progress=new SingleProgress();
		SingleProgressHandler single_progress_handler=new SingleProgressHandler();
		m_handler_progress_map.put(single_progress_handler, single_progress);
		// sum_handler counts only handler creation and is never reset by GetSummary.
		m_sum_progress.sum_handler++;
		
		return single_progress_handler;
	}

	/**
	 * Wird durch den SingleProgressHandler gerufen, wenn der aktuelle Wert sich geändert hat
	 * @param handler
	 * @param current
	 */
	protected void SendProgress(SingleProgressHandler handler, int current) {
		// Only handlers from GetNextProgressHandler are in the map; others would give a
		// NullPointerException here.
		m_handler_progress_map.get(handler).current=current;
		OnChange();
	}
	
	/**
	 * Wird durch den SingleProgressHandler gerufen, wenn der aktuelle Wert und/oder der Bereich sich geändert hat
	 * @param handler
	 * @param range
	 * @param current
	 */
	protected void SendProgress(SingleProgressHandler handler, int range, int current) {
		// The two fields are written separately, so a concurrent GetSummary may see the new
		// current with the old range.
		m_handler_progress_map.get(handler).current=current;
		m_handler_progress_map.get(handler).range=range;
		OnChange();
	}

	/**
	 *	Wird durch den SingleProgressHandler gerufen, wenn sich der Intermediate-Zustand geändert hat
	 * @param handler
	 * @param intermediate
	 */
	protected void SetIntermediate(SingleProgressHandler handler, boolean intermediate) {
		m_handler_progress_map.get(handler).intermediate=intermediate;
		OnChange();
	}

	/**
	 * Wird durch den SingleProgressHandler gerufen, wenn er beendet hat
	 * @param handler
	 */
	public void StopProgress(SingleProgressHandler handler) {
		m_handler_progress_map.get(handler).stopped=true;
		OnChange();
	}
	
	/**
	 * Wird gerufen wenn sich die Werte/Parameter des Gesamtfortschrittes geändert haben
	 */
	public abstract void OnChange();
	
	/**
	 * Recomputes the totals from all handlers; stopped handlers still count toward current and
	 * range. Example: 30/100 and 50/50 give 80/150.
	 */
	protected SummaryProgress GetSummary(){
		synchronized (m_sum_progress) {
			m_sum_progress.sum_current=0;
			m_sum_progress.sum_range=0;
			m_sum_progress.sum_intermediate=0;
			m_sum_progress.sum_stopped=0;
			for (SingleProgress single_progress:m_handler_progress_map.values()) {
				m_sum_progress.sum_current+=single_progress.current;
				m_sum_progress.sum_range+=single_progress.range;
				if (single_progress.intermediate)
					m_sum_progress.sum_intermediate++;
				if (single_progress.stopped)
					m_sum_progress.sum_stopped++;
			}
		}
		// The same object is returned to every caller and changes on the next call.
		return m_sum_progress;
	}
}
