/*
 * Describes a rectangle on screen by a JavaFX location and size, plus a minimum size that has no
 * setter.
 */
package de.zenlatro.core.config;

import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;

public interface IFXScreenRectangle
{
	Point2D GetLocation();
	Dimension2D GetSize();
	Dimension2D GetMinimumSize();
	
	void SetLocation(Point2D location);
	void SetSize(Dimension2D size);
}
