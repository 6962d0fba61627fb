/*
 * Supplies one blank white page of 595 x 842 units as a lazily created shared instance. The
 * constructor paints a white image once. getPageFormat returns a fresh portrait format of the same
 * size for any index. The printable paints that image into the format's box. Every index maps to
 * that same image and format, while getNumberOfPages reports a single page.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.config.AnsichtConfig;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.concurrent.atomic.AtomicReference;

public class ZenlatroLeereSeitePagable implements IZenlatroPageable{
	BufferedImage 		m_image 	   	= null;
	
	private ZenlatroLeereSeitePagable() {
		// New image pixels start at zero, which is black in TYPE_INT_RGB, so the fill to white is
		// what makes the page blank.
		m_image = new BufferedImage(A4_WIDTH, A4_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = m_image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, A4_WIDTH, A4_HEIGHT);
		graphics.dispose();
	}
	
	private static AtomicReference<ZenlatroLeereSeitePagable> INSTANCE = new AtomicReference<ZenlatroLeereSeitePagable>();
	
	public static ZenlatroLeereSeitePagable GetInstance()
	{
		// updateAndGet may call the function more than once under contention, so a racing caller
		// can build an extra image, but only the stored instance is ever returned.
		return INSTANCE.updateAndGet
	              (current -> current == null ? new ZenlatroLeereSeitePagable() : current);
	}
	
	@Override
	public int getNumberOfPages()
	{
		return 1;
	}
	
	/**
	 * These are set during class initialisation, so they already hold their values when
	 * GetInstance first runs the constructor.
	 */
	static int 			A4_WIDTH 			= 595;
	static int 			A4_HEIGHT 			= 842;	
	
	
	@Override
	public PageFormat getPageFormat(final int seite) throws IndexOutOfBoundsException
	{
		// A new PageFormat on each call means a caller changing the returned object does not
		// affect later calls.
		final PageFormat pageformat = new PageFormat();
		pageformat.setOrientation(PageFormat.PORTRAIT); 		
		final Paper paper = new Paper();
		
		
		paper.setSize(A4_WIDTH, A4_HEIGHT);
		paper.setImageableArea(0, 0, A4_WIDTH, A4_HEIGHT);
		pageformat.setPaper(paper);
		
		return pageformat;
	}

	@Override
	public Printable getPrintable(final int page) throws IndexOutOfBoundsException
	{
	    return new Printable(){
	        public int print(final Graphics graphics, PageFormat pageFormat, final int pageIndex) throws PrinterException {
	            if ( (graphics instanceof Graphics2D) && AnsichtConfig.GetAnsichtConfig().IsImageRenderingHint())
	            {	
	            	Graphics2D g2 = (Graphics2D)graphics;
					SwingCoreHelper.SetImageRenderingHint(g2);
	            }
	            				
            	final PageFormat page_format = ZenlatroLeereSeitePagable.this.getPageFormat( page );
            	final int 		width 		= (int)page_format.getWidth();
            	final int 		height 		= (int)page_format.getHeight();            	
				// The box is 595 x 842, the same size as m_image, so the image fills the page.
				SwingCoreHelper.PaintScaledImage((Graphics2D)graphics, m_image, width, height);
            	
	            return PAGE_EXISTS;
	        }
	    };
	}

	@Override
	public BufferedImage getImage(final int page) {
		// The same shared image is returned for any page, so drawing on it would change every
		// later print.
		return m_image;
	}
}
