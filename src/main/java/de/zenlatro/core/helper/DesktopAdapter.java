/*
 * Wires application callbacks into the quit, about and preferences hooks of java.awt.Desktop where
 * the platform supports them, and answers questions about the attached screens. Each hook defers
 * its callback to the AWT event thread with EventQueue.invokeLater. The quit hook lets the
 * Supplier choose between performQuit and cancelQuit. A failure while installing a hook is printed
 * and rethrown as a RuntimeException carrying only the message. The screen helpers query
 * GraphicsEnvironment anew on each call.
 */
package de.zenlatro.core.helper;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

public class DesktopAdapter
{
    public static void setQuitHandler(Supplier<Boolean> onQuitCall)
    {
	if (!Desktop.isDesktopSupported())
	    return;
	if (!Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER))
	    return;

	try
	{
	    Desktop.getDesktop().setQuitHandler(new QuitHandler()
	    {
		@Override
		public void handleQuitRequestWith(final QuitEvent e, final QuitResponse response)
		{
		    // The QuitResponse is answered later on the event thread: true from onQuitCall quits,
		    // false keeps the application running.
		    EventQueue.invokeLater(() ->
		    {
			if (onQuitCall.get())
			    response.performQuit();
			else
			    response.cancelQuit();
		    });
		}
	    });
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    throw new RuntimeException(e.getLocalizedMessage());
	}
    }

    public static void setAboutHandler(Runnable onInfoCall)
    {
	// Only the action is checked here; without desktop support Desktop.getDesktop throws
	// UnsupportedOperationException, and this call sits outside the try.
	if (!Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT))
	    return;
	try
	{
	    Desktop.getDesktop().setAboutHandler(new AboutHandler()
	    {
		@Override
		public void handleAbout(AboutEvent e)
		{
		    EventQueue.invokeLater(() -> onInfoCall.run());
		}
	    });
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    throw new RuntimeException(e.getLocalizedMessage());
	}
    }

    public static void setPreferencesHandler(Runnable onPropertyCall)
    {
	if (!Desktop.getDesktop().isSupported(Desktop.Action.APP_PREFERENCES))
	    return;

	try
	{
	    Desktop.getDesktop().setPreferencesHandler(new PreferencesHandler()
	    {
		@Override
		public void handlePreferences(PreferencesEvent e)
		{
		    EventQueue.invokeLater(() -> onPropertyCall.run());
		}
	    });
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    throw new RuntimeException(e.getLocalizedMessage());
	}
    }

    public static boolean IsVisibleRect(Rectangle rect)
    {
	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	// Returns true as soon as the rectangle lies wholly within one configuration's bounds on any
	// screen. A rectangle straddling two screens counts as not visible, e.g. x 1900 width 100
	// across two 1920-wide screens at x 0 and x 1920.
	for (GraphicsDevice gd : ge.getScreenDevices())
	{
	    GraphicsConfiguration gc[] = gd.getConfigurations();
	    for (GraphicsConfiguration konf : gc)
	    {
		Rectangle konf_bounds = konf.getBounds();
		if (!IsOutOfFrameRect(rect, konf_bounds))
		    return true;
	    }
	}
	return false;
    }

    private static boolean IsOutOfFrameRect(Rectangle inner_rect, Rectangle outer_rect)
    {
	// Edges that coincide with the outer bounds still count as inside.
	return (inner_rect.x < outer_rect.x ||
		inner_rect.y < outer_rect.y ||
		inner_rect.x + inner_rect.width > outer_rect.x + outer_rect.width ||
		inner_rect.y + inner_rect.height > outer_rect.y + outer_rect.height);
    }

    public static boolean FitsInAnyScreen(int width, int height)
    {
	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	for (GraphicsDevice screen : ge.getScreenDevices())
	{
	    // Only sizes are compared, not screen positions, and only from each device's default
	    // configuration.
	    Dimension screenSize = screen.getDefaultConfiguration().getBounds().getSize();
	    if (screenSize.width >= width && screenSize.height >= height)
		return true;
	}
	return false;
    }

    public static List<Dimension> GetScreenSizeList()
    {
	List<Dimension> screen_size_list = new LinkedList<>();
	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	for (GraphicsDevice screen : ge.getScreenDevices())
	{
	    Dimension screenSize = screen.getDefaultConfiguration().getBounds().getSize();
	    screen_size_list.add(screenSize);
	}
	return screen_size_list;
    }

    public static Dimension GetBiggestScreenSize()
    {
	List<Dimension> screen_size_list = GetScreenSizeList();
	long area = 0L;
	Dimension biggest = null;
	for (Dimension dimension : screen_size_list)
	{
	    // The cast to long keeps the product from overflowing int, e.g. 2560 x 1440 = 3,686,400
	    // beats 1920 x 1080 = 2,073,600. Strict > keeps the first of equal areas, and with no
	    // screens the result stays null.
	    long screen_area = dimension.width * (long) dimension.height;
	    if (screen_area > area)
	    {
		area = screen_area;
		biggest = dimension;
	    }
	}
	return biggest;
    }

    public static Dimension GetScreenSizeForWindow(Graphics2D g2)
    {
	// Any exception, including one from a null g2, yields null instead of propagating.
	try
	{
	    GraphicsDevice screen = g2.getDeviceConfiguration().getDevice();
	    return screen.getDefaultConfiguration().getBounds().getSize();
	}
	catch (Exception e)
	{
	    return null;
	}
    }

    public static Dimension GetScreenSizeForWindow(Window window)
    {
	// Component.getGraphics returns null for a window that is not displayable, which the overload
	// above turns into a null result.
	return GetScreenSizeForWindow((Graphics2D) window.getGraphics());
    }

}
