package de.zenlatro.core.helper;

import javafx.collections.ObservableList;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public class WidgetHelperCore {
	/*
	 * Mit top_border, left_border, right_border, bottom_border wird der Randbereich
	 * des Bildschirms angegeben, der nicht zaehlt.
	 * rect muss den verbleibenden inneren Bereich eines Bildschirms schneiden.
	 */
	public static boolean  IntersectsScreens (Rectangle2D rect, double top_border, double left_border, double right_border, double bottom_border)
	{
		ObservableList<Screen> screens = Screen.getScreens();
		for (Screen screen: screens)
		{
			// Visual bounds leave out areas the desktop reserves, such as task bars.
			Rectangle2D screen_rect = screen.getVisualBounds();
			Rectangle2D min_screen_rect = new Rectangle2D(screen_rect.getMinX() + left_border, screen_rect.getMinY() + top_border, 
														 screen_rect.getWidth() - left_border - right_border, screen_rect.getHeight()  - top_border - bottom_border);
			if (rect.intersects(min_screen_rect))
				return true;
		}
		return false;
	}
	
	
	/**
	 * x and y are unboxed, so null throws NullPointerException. Only this point is tested, against
	 * a screen cut by 100 on the right and bottom. Example: bounds 0,0 1920x1080 accept x from 0
	 * to 1820 and y from 0 to 980.
	 */
	public static boolean  IsPositionOnScreen (Double x, Double y)
	{
		ObservableList<Screen> screens = Screen.getScreens();
		for (Screen screen: screens)
		{
			Rectangle2D screen_rect = screen.getVisualBounds();
			// Bildschirm rechts und unten um 100 verkleinert
			Rectangle2D min_screen_rect = new Rectangle2D(screen_rect.getMinX(), screen_rect.getMinY(), 
														  screen_rect.getWidth() - 100, screen_rect.getHeight() - 100);
			if (min_screen_rect.contains(x,y))
				return true;
		}
		return false;
	}
	
	
	// null, wenn rect keinen Bildschirm schneidet
	public static Screen GetFxScreen (Rectangle2D rect)
	{
		ObservableList<Screen> screens = Screen.getScreens();
		for (Screen screen: screens)
		{
			Rectangle2D screen_rect = screen.getVisualBounds();
			if (rect.intersects(screen_rect))
				return screen;
		}
		return null;
	}
}
