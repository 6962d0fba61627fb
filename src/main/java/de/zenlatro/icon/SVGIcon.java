/*
 * Renders an SVG, given as a URI or a DOM document, once into an ARGB BufferedImage through
 * Batik's ImageTranscoder, then paints that stored image as a Swing Icon. Every constructor and
 * setUri end in generateBufferedImage, which sizes the transcoder only when both dimensions are
 * non-zero, captures the raster through the inner transcoder's writeImage, fades it when opacity
 * is below one, and records width and height from the result. The icon's size is therefore
 * whatever the raster came out as, not necessarily the size requested.
 */
package de.zenlatro.icon;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.MathHelper;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.w3c.dom.Document;

public class SVGIcon extends UserAgentAdapter implements Icon
{
	protected BufferedImage bufferedImage;

	protected int width;
	protected int height;

	protected String uri = "";

	public SVGIcon(String uri) throws TranscoderException
	{
		this(uri, 0, 0);
	}

	public SVGIcon(String uri, int w, int h) throws TranscoderException
	{
		this(uri, w, h, 1.0f);
	}

	public SVGIcon(String uri, int w, int h, float opacity) throws TranscoderException
	{
		this.uri = uri;
		generateBufferedImage(new TranscoderInput(uri), w, h, opacity);
	}
	
	/**
	 * Re-renders at the current icon size. An empty value is stored but keeps the old image. If
	 * transcoding fails, the error is logged and the previous image and size stay, though uri
	 * already holds the new value.
	 */
	public void setUri(String value)
	{
		uri = value;

		if (uri.isEmpty())
		{
			return;
		}
		
		try 
		{
			generateBufferedImage(new TranscoderInput(uri), getIconWidth(), getIconHeight());
		} 
		catch (TranscoderException e) 
		{
			LogHelper.Error(e);
		}
	}
	
	public String getUri()
	{
		return uri;
	}

	/**
	 * Document-based icons keep uri as an empty string.
	 */
	public SVGIcon(Document doc) throws TranscoderException
	{
		this(doc, 0, 0);
	}

	public SVGIcon(Document doc, int w, int h) throws TranscoderException
	{
		generateBufferedImage(new TranscoderInput(doc), w, h);
	}

	protected void generateBufferedImage(TranscoderInput in, int w, int h) throws TranscoderException
	{
		generateBufferedImage(in, w, h, 1.0f);
	}

	protected void generateBufferedImage(TranscoderInput in, int w, int h, float opacity) throws TranscoderException
	{
		// Clamps to the range 0 to 1. For example, 1.5 becomes 1.0 and skips the fade step, and
		// -0.2 becomes 0.0, giving a fully transparent copy.
		opacity = MathHelper.GetInRange(opacity, 0.0f, 1.0f).floatValue();

		BufferedImageTranscoder t = new BufferedImageTranscoder();

		// If either dimension is zero, the SVG renders at its own intrinsic size.
		if (w != 0 && h != 0)
			t.setDimensions(w, h);

		// The output is null because writeImage only keeps the image and never writes to it.
		t.transcode(in, null);
		bufferedImage = t.getBufferedImage();

		if (opacity < 1.0f)
		{
			bufferedImage = copyImage(bufferedImage, opacity);
		}

		width = bufferedImage.getWidth();
		height = bufferedImage.getHeight();
	}

	protected class BufferedImageTranscoder extends ImageTranscoder
	{
		protected BufferedImage bufferedImage;

		public BufferedImage createImage(int width, int height)
		{
			return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		}

		public void writeImage(BufferedImage img, TranscoderOutput output) throws TranscoderException
		{
			bufferedImage = img;
		}

		public BufferedImage getBufferedImage()
		{
			return bufferedImage;
		}

		public void setDimensions(int w, int h)
		{
			// Batik's size hints take Float values, hence the casts.
			hints.put(KEY_WIDTH, (float) w);
			hints.put(KEY_HEIGHT, (float) h);
		}
	}

	@Override
	public int getIconWidth()
	{
		return width;
	}

	@Override
	public int getIconHeight()
	{
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// A null observer is enough because the image is already fully in memory.
		g.drawImage(bufferedImage, x, y, null);
	}

	public Dimension2D getViewportSize()
	{
		return new Dimension(width, height);
	}

	/**
	 * Draws the source with SRC_OVER at the given alpha onto a transparent canvas, scaling every
	 * pixel's alpha. For example, opacity 0.5 turns an opaque pixel (alpha 255) into one with
	 * alpha about 128.
	 */
	public static BufferedImage copyImage(BufferedImage sourceImage, float opacity)
	{
		BufferedImage targetImage = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = targetImage.createGraphics();
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		g2d.drawImage(sourceImage, 0, 0, null);
		g2d.dispose();
		return targetImage;
	}
}
