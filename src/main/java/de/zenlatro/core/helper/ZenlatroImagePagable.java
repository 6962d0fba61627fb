/*
 * Serves a list of images as printable pages. Each page keeps a width of 595 units and takes its
 * height from its image's aspect ratio. The printable draws the stored image scaled to that page
 * size. SetImageList replaces the whole list, and getNumberOfPages, getImage and print all read
 * it, so the page count follows the last list set. The constructor must fetch the preview print
 * style before asking for a page format, because getPageFormat reads m_printstyle.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.param.PreviewMode;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.LinkedList;
import java.util.List;

public class ZenlatroImagePagable implements IZenlatroPageable {
	/**
	 * Pages in print order; the index into this list is the page number used by every method here.
	 */
	List<BufferedImage>		m_pageimage_list 	= new LinkedList<BufferedImage>();
	PageFormat				m_page_format		= null;
	ZenlatroPrintStyle		m_printstyle		= null;
	
	
	public ZenlatroImagePagable() {
		m_printstyle 	= ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Preview);
		m_page_format = ZenlatroImagePagable.this.getPageFormat(0);
	}
	
	public void SetImageList(final List<BufferedImage> image_list) {
		ClearImageList();
		m_pageimage_list.addAll(image_list);
	}
	
	public void ClearImageList() {
		m_pageimage_list.clear();
	}
	
	@Override
	public int getNumberOfPages()
	{
		return m_pageimage_list.size();
	}
	
	static int 			A4_WIDTH 			= 595;
	static int 			A4_HEIGHT 			= 842;		
	
	@Override
	public PageFormat getPageFormat(final int page) throws IndexOutOfBoundsException
	{
		PageFormat pageformat = m_printstyle.GetPageFormat(PageFormatHelper.GetDefaultOhnePrinter());
		pageformat.setOrientation(PageFormat.PORTRAIT); 		
		final BufferedImage image = ListHelper.GetElement(m_pageimage_list, page);
		final Paper paper = new Paper();
		if ( image != null )
		{
			// Integer arithmetic scales the image height to the fixed width, e.g. a 1000 x 2000
			// image gives 595 * 2000 / 1000 = 1190 units; the multiplication comes first so the
			// division truncates only once.
			int 		height = (A4_WIDTH * image.getHeight())/image.getWidth();			
			paper.setSize(A4_WIDTH, height);
			paper.setImageableArea(0, 0, A4_WIDTH, height);
			pageformat.setPaper(paper);
			return pageformat;
		}
		
		// Without an image for this index the paper falls back to 595 x 842 with a full-page
		// imageable area.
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
	            
	            // Returning NO_SUCH_PAGE for an index past the list tells the print system that no
	            // more pages follow.
	            if ( pageIndex >= m_pageimage_list.size() )
	            	return NO_SUCH_PAGE;
	            
            	BufferedImage image = m_pageimage_list.get(pageIndex);
            	
            	final PageFormat page_format = ZenlatroImagePagable.this.getPageFormat( page );
            	// The page format's size is truncated to int, and the image is painted scaled into
            	// that box.
            	int 	width 		= (int)page_format.getWidth();
            	int 	height 		= (int)page_format.getHeight();
            	
				SwingCoreHelper.PaintScaledImage((Graphics2D)graphics, image, width, height);
            	
	            return PAGE_EXISTS;
	        }
	    };
	}

	@Override
	public BufferedImage getImage(final int page) {
		final int 		index	= page;
		// An out-of-range index yields null rather than an exception.
		if ( index >= 0 && index < m_pageimage_list.size())
			return m_pageimage_list.get(index);
		return null;
	}
}
