/*
 * Swing and AWT utilities: scaled-display detection that picks an image interpolation hint,
 * drawing a whole image stretched into a target area, running code on the event dispatch thread
 * and waiting for it, and collecting a component tree. RunAndWait and CallAndWait go through the
 * private Run and Call. Those catch and print any exception, so no exception reaches the caller,
 * and CallAndWait gets null instead.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class SwingCoreHelper
{
	/**
	 * Scaled displays get nearest neighbor, others bilinear smoothing.
	 */
	public static void SetImageRenderingHint(Graphics2D g2d)
	{
		if(!HasRetinaDisplay(g2d))
			g2d.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR  );
		else
			g2d.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR  );
	}

	// checks whether the default screen is scaled at least 2x (Retina)
	public static boolean IsMainRetinaDisplay()
	{
		GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		GraphicsConfiguration config = device.getDefaultConfiguration();
		float scaleX = (float) config.getDefaultTransform().getScaleX();
		float scaleY = (float) config.getDefaultTransform().getScaleY();
		// Both axes must reach 2, so a 1.5 scale yields false.
		return scaleX >= 2 && scaleY >= 2;
	}

	public static boolean HasRetinaDisplay(Graphics2D g2)
	{
		// Sets LogHelper.LOG_PERFORMANCE and calls LogHelper.StartMillis on every call, whatever
		// the result.
		LogHelper.LOG_PERFORMANCE = true;

		LogHelper.StartMillis();
		GraphicsDevice device = g2.getDeviceConfiguration().getDevice();
		try
		{
			// Reads a field named "scale" declared on the device's runtime class. getDeclaredField
			// throws rather than returning null, so a missing field or a refused setAccessible
			// ends in the catch and yields false. Only an Integer of exactly 2 counts, so 3 also
			// yields false.
			Field field = device.getClass().getDeclaredField("scale");
			if(field == null)
				return false;
			field.setAccessible(true);
			Object scale = field.get(device);
			if(scale instanceof Integer && (Integer)scale == 2)
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static void PaintScaledImage(Graphics2D g2d, BufferedImage image, Rectangle dest_rect)
	{
		if(image == null)
			return;
		
		int x = (int) dest_rect.getX();
		int y = (int) dest_rect.getY();
		int width = (int) dest_rect.getWidth();
		int height = (int) dest_rect.getHeight();
		// Source corners span the whole image and destination corners are x,y and
		// x+width,y+height, e.g. rectangle (10,20,100,50) draws into (10,20)-(110,70).
		g2d.drawImage(image, x, y, width + x, height + y, 0, 0, image.getWidth(), image.getHeight(), null);
	}
	
	public static void PaintScaledImage(Graphics2D g2d, BufferedImage image, int width, int height)
	{
		if(image == null)
			return;
		
		int x = 0;
		int y = 0;
		g2d.drawImage(image, x, y, width + x, height + y, 0, 0, image.getWidth(), image.getHeight(), null);
	}
	
	public static void RunAndWait(Runnable runner)
	{
		// invokeAndWait throws an Error when called on the event dispatch thread, so the runner is
		// run directly there.
		if(EventQueue.isDispatchThread())
		{
			Run(runner);
			return;
		}
		
		Runnable ex_runner = new Runnable()
		{
			@Override
			public void run()
			{
				Run(runner);
			}
		};
		
        try
		{
			SwingUtilities.invokeAndWait(ex_runner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static <T> T CallAndWait(Callable<T> caller)
	{
		if(EventQueue.isDispatchThread())
			return Call(caller);
		
		final Value<T> value = new Value<T>();
		
		Runnable runner = new Runnable()
		{
			@Override
			public void run()
			{
				value.SetValue(Call(caller));
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return value.GetValue();
	}
	
	private static <T> T Call(Callable<T> caller)
	{
		try
		{
			return caller.call();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static void Run(Runnable runner)
	{
		try
		{
			runner.run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends descendants depth-first in pre-order without parent itself; children that are not
	 * JComponent are skipped along with their subtrees.
	 */
	public static void GetComponentList(JComponent parent, List<JComponent> child_liste)
	{
		Component[] comp_array = parent.getComponents();
		for(int i=0;i<comp_array.length;i++)
		{
			Component comp = comp_array[i];
			if(comp instanceof JComponent)
			{
				JComponent jcomp = (JComponent) comp;
				
				child_liste.add(jcomp);
				if(jcomp.getComponents().length > 0)
					GetComponentList(jcomp, child_liste);
			}
		}
	}
}
