/*
 * Value object describing one progress update: message, state, range, current value and optional
 * cover rectangle and color. The nested emitter builds a new instance for each send call and emits
 * it through a signal connected at construction to a receiver's named slot. The emitter remembers
 * the last message and the cover settings, and applies both to every later update.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.signal.Signal1Core;

import java.awt.Color;
import java.awt.Rectangle;

public class ExtProgressParam
{
	public static class ProgressParamEmitter
	{
		/**
		 * Connected to the receiver in the constructor; every Send method emits through it.
		 */
		Signal1Core<ExtProgressParam> m_param_signal = new Signal1Core<>(ExtProgressParam.class);
		private boolean m_disconnect = false;
		private String m_message;
		private Rectangle m_cover_rect = null;
		private Color m_cover_color = null;
		
		
		public ProgressParamEmitter(Object receiver, String slot)
		{
			m_param_signal.Connect(receiver, slot, ExtProgressParam.class);
		}
		
		public void SetCoverRect(Rectangle rect, Color color)
		{
			m_cover_rect = rect;
			m_cover_color = color;
		}
		
		public void SendText(String message)
		{
			m_message = message;
			// The current cover rectangle and color are copied onto each emitted parameter, so
			// SetCoverRect affects only later sends.
			ExtProgressParam param = new ExtProgressParam(message, ProgressState.NoProgress, 0, 0);
			param.SetCoverRect(m_cover_rect, m_cover_color);
			m_param_signal.Emit(param);
		}
		
		public void SendIntermediate(String message)
		{
			m_message = message;
			ExtProgressParam param = new ExtProgressParam(message, ProgressState.Intermediate, 0, 0);
			param.SetCoverRect(m_cover_rect, m_cover_color);
			m_param_signal.Emit(param);
		}
		
		public void SendProgress(String message, int range, int current)
		{
			m_message = message;
			ExtProgressParam param =
							new ExtProgressParam(message, ProgressState.ProgressStart, range, current);
			param.SetCoverRect(m_cover_rect, m_cover_color);
			m_param_signal.Emit(param);
		}
		
		/**
		 * Reuses the last message sent; before any message-bearing call it is null, which
		 * GetMessage reports as "".
		 */
		public void SendProgress(int range, int current)
		{
			SendProgress(m_message, range, current);
		}
		
		public void SendProgress(String message, int current)
		{
			m_message = message;
			// A ProgressValue update carries range 0, so receivers take the range from the
			// preceding ProgressStart.
			ExtProgressParam param = new ExtProgressParam(message, ProgressState.ProgressValue, 0, current);
			param.SetCoverRect(m_cover_rect, m_cover_color);
			m_param_signal.Emit(param);
		}
		
		public void SendProgress(int current)
		{
			SendProgress(m_message, current);
		}
		
		/**
		 * Emits null instead of a parameter, so receivers must treat null as the stop signal.
		 */
		public void StoppProgress()
		{
			m_param_signal.Emit(null);
		}

		public void Disconnect()
		{
			m_param_signal.DisconnectAll();
			m_disconnect = true;
		}

		public boolean IsDisconnected()
		{
			return m_disconnect;
		}
	}
	
	public static ProgressParamEmitter CreateEmitter(Object receiver, String slot)
	{
		return new ProgressParamEmitter(receiver, slot);
	}

	public void SetCoverRect(Rectangle rect, Color color)
	{
		m_cover_rect = rect;
		m_cover_color = color;
	}

	public enum ProgressState
	{
		NoProgress, Intermediate, ProgressStart , ProgressValue, 
	}

	/**
	 * NoProgress means plain text; IsProgress is true for each of the other three states.
	 */
	private ProgressState m_progress_state = ProgressState.NoProgress; 
	String m_message = "";
	int m_progress_range = 0;
	int m_current_progress_value = 0;
	Rectangle m_cover_rect = null;
	Color m_cover_color= null;

	public ExtProgressParam(String message, ProgressState state, int range, int current)
	{
		super();
		m_message = message;
		m_progress_state = state;
		m_progress_range = range;
		m_current_progress_value = current;
	}

	public ExtProgressParam(String message)
	{
		super();
		m_message = message;
		m_progress_state = ProgressState.NoProgress;
	}

	public boolean IsProgress()
	{
		return m_progress_state != ProgressState.NoProgress;
	}

	public boolean IsIntermediate()
	{
		return m_progress_state == ProgressState.Intermediate;
	}

	public String GetMessage()
	{
		if (m_message == null)
		{
			return "";
		}
		return m_message;
	}

	public int GetRange()
	{
		return m_progress_range;
	}

	public boolean IsProgressStart()
	{
		return m_progress_state == ProgressState.ProgressStart;
	}

	public int GetCurrentValue()
	{
		return m_current_progress_value;
	}

	public void SetRange(int range)
	{
		m_progress_range = range;
	}

	public boolean IsCoverRect()
	{
		// True only when both rectangle and color were set.
		return m_cover_rect != null && m_cover_color != null;
	}


	public Rectangle GetCoverRect()
	{
		return m_cover_rect;
	}

	public Color GetCoverColor()
	{
		return m_cover_color;
		
	}
}
