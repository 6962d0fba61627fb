/*
 * Stands for a document without pages: it reports zero pages, a default portrait format for any
 * index, a printable that answers every print call with no such page, and no preview image.
 */
package de.zenlatro.core.helper;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class ZenlatroEmptyPagable implements IZenlatroPageable
{
	/**
	 * One stateless instance is shared by all callers through GetInstance.
	 */
	static ZenlatroEmptyPagable INSTANCE = new ZenlatroEmptyPagable();

	public static IZenlatroPageable GetInstance()
	{
		return INSTANCE;
	}

	@Override
	public int getNumberOfPages()
	{
		return 0;
	}

	@Override
	public PageFormat getPageFormat(int seite) throws IndexOutOfBoundsException
	{
		PageFormat pageformat = new PageFormat();
		pageformat.setOrientation(PageFormat.PORTRAIT);
		return pageformat;
	}

	@Override
	public Printable getPrintable(int page) throws IndexOutOfBoundsException
	{
		return new Printable()
		{

			@Override
			public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
			{

				return Printable.NO_SUCH_PAGE;
			}
		};
	}

	@Override
	public BufferedImage getImage(int page)
	{
		return null;
	}

}
