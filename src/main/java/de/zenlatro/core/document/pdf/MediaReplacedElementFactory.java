package de.zenlatro.core.document.pdf;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.FSImage;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

import com.lowagie.text.Image;

import de.zenlatro.config.local.LogHelper;

/**
 * Turns an {@code <img src="...">} that names a local file (a path or a file: URL) into an image
 * scaled to its CSS size. Everything else goes to the wrapped factory.
 */
public class MediaReplacedElementFactory implements ReplacedElementFactory {

	private final ReplacedElementFactory m_super_factory;

	/**
	 * Every element not handled here, and every call of reset, remove and
	 * setFormSubmissionListener, goes to super_factory.
	 */
	public MediaReplacedElementFactory(ReplacedElementFactory super_factory) {
		m_super_factory = super_factory;
	}

	@Override
	public ReplacedElement createReplacedElement(LayoutContext layout_context, BlockBox block_box,
			UserAgentCallback user_agent_callback, int css_width, int css_height) {
		Element element = block_box.getElement();
		// A box without an element (null), or any tag other than img, is passed on unchanged.
		if (element != null && "img".equals(element.getNodeName())) {
			// A null file means a remote, missing or unparsable source. The wrapped factory then
			// handles it as if this class did not exist.
			File image_file = GetLocalFile(element.getAttribute("src"));
			if (image_file != null) {
				try {
					Image image = Image.getInstance(Files.readAllBytes(image_file.toPath()));
					// iText measures in points, the layout in dots: one image pixel gets the
					// layout's dots per pixel.
					int dots_per_pixel = layout_context.getSharedContext().getDotsPerPixel();
					// Example: a 100×50 pixel image at 20 dots per pixel becomes 2000×1000.
					image.scaleAbsolute(image.getPlainWidth() * dots_per_pixel, image.getPlainHeight() * dots_per_pixel);
					FSImage fs_image = new ITextFSImage(image);
					// -1 means the CSS leaves that side open. Only when both sides are open does
					// the image keep the size set above.
					if (css_width != -1 || css_height != -1)
						fs_image.scale(css_width, css_height);
					return new ITextImageElement(fs_image);
				} catch (Exception e) {
					// An unreadable file is only logged. Execution then falls through to the
					// wrapped factory.
					LogHelper.LogError("MediaReplacedElementFactory: Bild nicht lesbar: " + image_file);
					LogHelper.Error1(e);
				}
			}
		}
		return m_super_factory.createReplacedElement(layout_context, block_box, user_agent_callback, css_width,
				css_height);
	}

	/**
	 * The file an image source names, or null when it names no existing local file.
	 */
	private static File GetLocalFile(String src) {
		if (src == null || src.isEmpty())
			return null;
		try {
			// A file: URL goes through URI, so escapes such as %20 are decoded. Any other source
			// is taken as a plain path. A malformed URI, or one File rejects, returns null below.
			File file = src.startsWith("file:") ? new File(new URI(src)) : new File(src);
			return file.isFile() ? file : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void reset() {
		m_super_factory.reset();
	}

	@Override
	public void remove(Element element) {
		m_super_factory.remove(element);
	}

	@Override
	public void setFormSubmissionListener(FormSubmissionListener listener) {
		m_super_factory.setFormSubmissionListener(listener);
	}
}
