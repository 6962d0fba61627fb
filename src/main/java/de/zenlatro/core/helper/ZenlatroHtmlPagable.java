/*
 * Holds an XHTML document in a panel set up for screen rendering at 96 DPI and, for printing, lays
 * it out again lazily in a separate print renderer at 72 DPI to count pages. Loading a new
 * document replaces the printable and drops that cached print layout. getImage draws one page into
 * a white image on the AWT thread through the shared printable.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.param.PreviewMode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.xhtmlrenderer.simple.Graphics2DRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.simple.XHTMLPrintable;
import org.xhtmlrenderer.util.Uu;

public class ZenlatroHtmlPagable implements IZenlatroPageable
{
	XHTMLPanel m_renderer = null;
	Graphics2DRenderer m_g2r = null;
	XHTMLPrintable m_printable = null;
	ZenlatroPrintStyle m_printstyle = null;
	public ZenlatroHtmlPagable()
	{
		m_renderer = new XHTMLPanel();
		Init();
		m_printable = new XHTMLPrintable(m_renderer);
		m_printstyle = ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Preview);
	}

	public ZenlatroHtmlPagable(XHTMLPanel panel, ZenlatroPrintStyle printstyle)
	{
		m_renderer = panel;
		Init();
		m_printable = new XHTMLPrintable(m_renderer);
		m_printstyle = printstyle;
	}

	/**
	 * Screen settings: 96 DPI, not print mode, no interaction.
	 */
	private void Init()
	{
		m_renderer.getSharedContext().setDPI(96.0f);
		m_renderer.getSharedContext().setPrint(false);
		m_renderer.getSharedContext().setInteractive(false);				
	}

	public void Reset()
	{
		if (m_g2r != null) m_g2r.getSharedContext().reset();
	}

	/**
	 * Cleans the markup first; SetValidHtml parses it as given and only logs parse failures.
	 */
	public void SetHtml(String html)
	{
		html = CleanHtml.GetCleanHtmlString(html);
		SetValidHtml(html);
	}

	public void SetValidHtml(String html)
	{
		try
		{
			InputStream stream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
			m_renderer.setDocument(stream, "");
			m_printable = new XHTMLPrintable(m_renderer);
			// Dropping the print layout forces getNumberOfPages to lay out the new document again.
			m_g2r = null;
		} catch (Exception e)
		{
			LogHelper.Error1(e);
		}
	}

	public void SetValidHtmlFile(File file)
	{
		try
		{
			m_renderer.setDocument(file);
			m_printable = new XHTMLPrintable(m_renderer);
			m_g2r = null;
		} catch (Exception e)
		{
			LogHelper.Error1(e);
		}
	}


	/**
	 * Builds the print layout once per document at 72 DPI, matching PageFormat's units of 1/72
	 * inch, then counts its pages; on any error it prints the exception and reports 1 page.
	 */
	@Override
	public int getNumberOfPages()
	{
		try
		{
			Graphics2D g2 = (Graphics2D) m_renderer.getGraphics();
			if (g2 == null) // the panel is not shown: lay out off screen
				g2 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
			if (m_g2r == null)
			{
				m_g2r = new Graphics2DRenderer();
				m_g2r.getSharedContext().setPrint(true);
				m_g2r.getSharedContext().setInteractive(false);
				m_g2r.getSharedContext().setDPI(72.0f);
				m_g2r.getSharedContext().getTextRenderer().setSmoothingThreshold(0.0f);
				m_g2r.setDocument(m_renderer.getDocument(), m_renderer.getSharedContext().getUac().getBaseURL());			
				m_g2r.layout(g2, null);
				m_g2r.getPanel().assignPagePrintPositions(g2);					
			}			

			return m_g2r.getPanel().getRootLayer().getPages().size();
		} 
		catch (Exception ex)
		{					
			Uu.p(ex);
		}		
		return 1;
	}

	@Override
	public PageFormat getPageFormat(int page) throws IndexOutOfBoundsException
	{
		// The page index is ignored: every page uses the print style's format based on the
		// printer-independent default, forced to portrait.
		PageFormat pageformat = m_printstyle.GetPageFormat(PageFormatHelper.GetDefaultOhnePrinter());
		pageformat.setOrientation(PageFormat.PORTRAIT);
		return pageformat;

	}

	@Override
	public Printable getPrintable(int page) throws IndexOutOfBoundsException
	{
		return m_printable;
	}

	/**
	 * Pages at or beyond the count give null: with 3 pages, indexes 0 to 2 render and 3 returns
	 * null.
	 */
	@Override
	public BufferedImage getImage(int page)
	{
		int all_pages = this.getNumberOfPages();
		if (page >= all_pages)
			return null;
		try
		{
			return SwingCoreHelper.CallAndWait(()-> getImageInAWT(page) );
		} 
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Image size is the paper size in points, so a 595 by 842 paper gives 595 by 842 pixels; the
	 * white fill is needed because an ARGB image starts transparent.
	 */
	public BufferedImage getImageInAWT(int page)
	{
		try
		{
			PageFormat format = getPageFormat(page);
			BufferedImage image = new BufferedImage((int) format.getPaper().getWidth(), (int) format.getPaper().getHeight(),
					BufferedImage.TYPE_INT_ARGB_PRE);
			Graphics graphics = image.getGraphics();
			graphics.setColor(Color.white);
			graphics.fillRect(0, 0, (int) format.getPaper().getWidth(), (int) format.getPaper().getHeight());
			Printable printable = this.getPrintable(page);

			printable.print(graphics, format, page);
			return image;
		} 
		catch (PrinterException e)
		{
			return null;
		}
	}

}
