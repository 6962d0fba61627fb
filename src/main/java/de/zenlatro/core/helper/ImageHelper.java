package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.icon.SVGPainter;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.util.XMLResourceDescriptor;
import org.imgscalr.Scalr;
import org.w3c.dom.svg.SVGDocument;

public class ImageHelper
{
	static Image m_drag_fail = null;

	static
	{
		// Loaded once when the class initializes; if the resource cannot be read, GetDragFailImage
		// returns null.
		m_drag_fail = ReadImage("/bilder/dragfail.png");
	}

	public static Image GetDragFailImage()
	{
		return m_drag_fail;
	}

	/**
	 * Reads the image and returns it as a BufferedImage.
	 * If there is any error, NULL is returned.
	 * 
	 * @param path
	 * @return
	 */
	public static BufferedImage ReadImage(String path)
	{
		if (path == null || path.isEmpty())
		{
			return null;
		}

		try
		{
			// getResource resolves the path against the classpath, so a leading slash makes it
			// absolute; a missing resource ends up in the catch and yields null.
			return ImageIO.read(ImageHelper.class.getResource(path));
		}
		catch (Exception e)
		{
			LogHelper.LogError("ImageHelper.ReadImage() " + path);
			LogHelper.Error(e);
			return null;
		}
	}

	/**
	 * Renders an SVG so that the whole SVG will fit into the given square size,
	 * maintaining the aspect ratio.
	 *
	 * @param svgPath the path to the SVG file
	 * @param targetSize the size of the square image (width and height)
	 * @return the rendered image
	 * @throws Exception if any error occurs during parsing or rendering
	 */
	public static BufferedImage RenderSVGToSquare(String svgPath, int targetSize) throws Exception {
	    return RenderSVGToSquare(svgPath, targetSize, targetSize);
	}	
	
	/**
	 * Renders an SVG so that the whole SVG will fit into a square of targetSize,
	 * centered in a square image of imageSize, maintaining the aspect ratio.
	 *
	 * @param svgPath the path to the SVG file
	 * @param imageSize the size of the square image (width and height)
	 * @param targetSize the size of the square the SVG is fitted into
	 * @return the rendered image
	 * @throws Exception if any error occurs during parsing or rendering
	 */
	public static BufferedImage RenderSVGToSquare(String svgPath, int imageSize, int targetSize) throws Exception {
	    // The dimension comes from the width/height attributes or the viewBox; a zero height makes
	    // the ratio infinite or NaN, so the SVG needs a usable size.
	    Dimension dim = GetSVGDimensions(svgPath);
	    int originalW = dim.width;
	    int originalH = dim.height;

	    // Calculate the scaling factor to fit the SVG within the square area
	    float ratio = (float) originalW / originalH;
	    int renderW, renderH;

	    if (ratio >= 1.0f) {
	        // landscape
	        renderW = targetSize;
	        // Landscape or square: width fills targetSize and height shrinks, e.g. a 200x100 SVG
	        // at 64 gives ratio 2.0 and renders 64x32.
	        renderH = Math.round(targetSize / ratio);
	    } else {
	        // portrait
	        renderH = targetSize;
	        // Portrait: height fills targetSize, e.g. 100x200 at 64 gives ratio 0.5 and renders
	        // 32x64.
	        renderW = Math.round(targetSize * ratio);
	    }

	    // Create a square BufferedImage to store the rendered SVG
	    BufferedImage image = new BufferedImage(imageSize, imageSize, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g2d = image.createGraphics();

	    // Set rendering hints for better quality
	    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
	    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	    // Calculate position to center the rendered image in the square
	    int offsetX = (imageSize - renderW) / 2;
	    // Centers the fitted area, e.g. imageSize 80 and renderH 32 give offsetY 24; if targetSize
	    // exceeds imageSize the offset turns negative and the drawing is clipped.
	    int offsetY = (imageSize - renderH) / 2;

	    // SVGPainter gets the file as a URL string, so svgPath must be a local file path, not a
	    // classpath resource.
	    SVGPainter.PaintSVG(g2d, null, offsetX, offsetY, renderW, renderH, new File(svgPath).toURI().toURL().toString());
	    
	    // Disposed only on success; an exception from PaintSVG leaves the graphics context
	    // undisposed.
	    g2d.dispose();
	    return image;
	}

	public static Dimension GetSVGDimensions(String svgPath) throws IOException
	{
	    String parser = XMLResourceDescriptor.getXMLParserClassName();
	    SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(parser);

	    SVGDocument doc = factory.createSVGDocument(new File(svgPath).toURI().toString());
	    
	    String widthAttr = doc.getDocumentElement().getAttribute("width");
	    String heightAttr = doc.getDocumentElement().getAttribute("height");

	    float width = -1;
	    float height = -1;

	    // The attributes are parsed only when both are present; otherwise both stay at -1 and the
	    // viewBox decides.
	    if (!widthAttr.isEmpty() && !heightAttr.isEmpty())
	    {
	        width = parseSVGLength(widthAttr);
	        height = parseSVGLength(heightAttr);
	    }

	    // fall back to the viewBox if width/height are missing or invalid
	    if (width <= 0 || height <= 0)
	    {
	        String viewBox = doc.getDocumentElement().getAttribute("viewBox");
	        if (!viewBox.isEmpty())
	        {
	            // Only a whitespace-separated viewBox with exactly four numbers is used; a
	            // comma-separated one splits into fewer parts and keeps -1.
	            String[] parts = viewBox.split("\\s+");
	            if (parts.length == 4)
	            {
	                width = Float.parseFloat(parts[2]);
	                height = Float.parseFloat(parts[3]);
	            }
	        }
	    }

	    // The float values are truncated, so 99.9 becomes 99; with neither source usable the
	    // result is -1 x -1.
	    return new Dimension((int) width, (int) height);
	}

	private static float parseSVGLength(String length)
	{
	    // Every character except digits and dots is stripped, so "120px" and "120mm" both read as
	    // 120 with the unit ignored, and a minus sign is dropped too.
	    return Float.parseFloat(length.replaceAll("[^0-9.]", ""));
	}

	public static void CopyPixToPix(Image source, Image destination)
	{
		CopyPixToPix(source, destination, 0, 0);
	}

	/**
	 * Copies the alfablended Image source from left upper corner to the
	 * coordiante of the destination xoff,yoff.
	 * 
	 * @param source
	 * @param destination
	 * @param xoff
	 * @param yoff
	 */
	public static void CopyPixToPix(Image source, Image destination, int xoff, int yoff)
	{
		// The destination must support getGraphics, which for Image means an offscreen image; the
		// context is never disposed.
		Graphics g = destination.getGraphics();
		g.drawImage(source, xoff, yoff, null);
	}

	public static class LUT
	{
		final private int value[];

		public LUT()
		{
			value = new int[256];
			create();
		}

		public int getLUTValue(int x)
		{
			// x must be within 0..255, otherwise the array access throws.
			return value[x];
		}

		public void setA(double a)
		{
			m_a = a;
			create();
		}

		public void setB(double b)
		{
			m_b = b;
			create();
		}

		private void create()
		{
			for (int x = 0; x <= 255; x++)
			{
				// The table maps x to a*x+b clamped to 0..255, e.g. a=1.5, b=10 maps 200 to 310,
				// clamped to 255.
				value[x] = (int) (m_a * (double) x + m_b);
				if (value[x] > 255)
				{
					value[x] = 255;
				}
				if (value[x] < 0)
				{
					value[x] = 0;
				}
			}
		}

		private double m_a = 1.0;
		private double m_b = 0.0;
	}

	/**
	 * Returns a lighter image drawn with an alpha of 66%
	 * 
	 * @param source
	 * @param depth
	 * @return
	 */
	public static BufferedImage GetLighterImage(BufferedImage source, float depth)
	{
		BufferedImage destination = new BufferedImage(source.getWidth(), source.getHeight(),
				BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2d = (Graphics2D) destination.getGraphics();
		// The depth argument is ignored; the alpha is always 0.66, applied to a premultiplied ARGB
		// target.
		g2d.setComposite(AlphaComposite.SrcOver.derive(0.66f));
		g2d.drawImage(source, 0, 0, null);
		return destination;
	}

	public static Dimension GetImageSize(File image_file) throws Exception
	{
		// Only the header is read, so the size comes without decoding pixels; the first matching
		// reader wins.
		try (ImageInputStream in = ImageIO.createImageInputStream(image_file))
		{
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext())
			{
				throw new ZenlatroException("Kein passender Imagereader gefunden.");
			}
			ImageReader reader = readers.next();
			try
			{
				reader.setInput(in);
				return new Dimension(reader.getWidth(0), reader.getHeight(0));
			}
			finally
			{
				reader.dispose();
			}
		}
	}

	public static BufferedImage ScaleToWidth(BufferedImage image, int width)
	{
		if (image == null)
		{
			return null;
		}

		// An image already at the requested width comes back as the same instance, not a copy.
		if (image.getWidth() == width)
		{
			return image;
		}

		// Out-of-range widths are logged and the unchanged image returned rather than thrown.
		if (width < 20 || width > 10000)
		{
			LogHelper.LogError("ImageHelper.ScaleToWidth accepts only 20 <= width <= 10.000");
			return image;
		}

		BufferedImage resizedimage = image;

		// Height scales by the same factor, e.g. 400x300 to width 200 gives 0.5 and 200x150.
		float scale = ((float) width) / image.getWidth();

		resizedimage = ScaleImage(image, scale);

		return resizedimage;
	}

	/**
	 * Crops the image to its square center and scales it to the given target
	 * size.
	 * 
	 * @param source     The input image
	 * @param targetSize The desired output size (width = height)
	 * @return A square, high-quality, antialiased scaled image
	 */
	public static BufferedImage CropAndScaleToSquare(BufferedImage source, int targetSize)
	{
		if (source == null)
		{
			return null;
		}

		int width = source.getWidth();
		int height = source.getHeight();

		// --- Step 1: Crop square from center ---
		int squareSize = Math.min(width, height);
		int x = (width - squareSize) / 2;
		int y = (height - squareSize) / 2;
		// The crop takes the centered square, e.g. 300x200 gives a 200 square starting at x=50,
		// y=0.
		BufferedImage cropped = Scalr.crop(source, x, y, squareSize, squareSize, new BufferedImageOp[0]);

		// --- Step 2: Scale with highest quality and antialiasing ---
		BufferedImage scaled = Scalr.resize(cropped, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.FIT_EXACT, targetSize,
				targetSize, Scalr.OP_ANTIALIAS);

		return scaled;
	}

	public static BufferedImage ScaleImage(BufferedImage source, int targetWidth, int targetHeight)
	{
		if (source == null)
		{
			return null;
		}

		// High-quality resize with antialiasing
		BufferedImage scaledImage = Scalr.resize(source, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.AUTOMATIC, targetWidth,
				targetHeight, Scalr.OP_ANTIALIAS);

		return scaledImage;
	}

	public static BufferedImage ScaleImage(BufferedImage source, float scaleFactor)
	{
		if (source == null)
		{
			return null;
		}

		if (scaleFactor <= 0)
		{
			throw new IllegalArgumentException("Scale factor must be > 0");
		}

		// Calculate new dimensions
		int targetWidth = Math.round(source.getWidth() * scaleFactor);
		int targetHeight = Math.round(source.getHeight() * scaleFactor);

		// High-quality resize with antialiasing
		BufferedImage scaledImage = Scalr.resize(source, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.FIT_EXACT, targetWidth,
				targetHeight, Scalr.OP_ANTIALIAS);

		return scaledImage;
	}

	public static BufferedImage ReadImageFromFile(String filename) throws IOException
	{
		return ReadImageFromFile(new File(filename));
	}

	public static BufferedImage ReadImageFromFile(File file) throws IOException
	{
		// WebP goes through an explicit reader lookup so a missing plugin raises an exception
		// instead of the null ImageIO.read returns.
		if (FileHelper.GetSuffix(file).toLowerCase().equals("webp"))
		{
			try (ImageInputStream input = ImageIO.createImageInputStream(file))
			{
				Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
				if (!readers.hasNext())
					throw new IllegalArgumentException("No reader for: " + file);

				ImageReader reader = readers.next();
				try
				{
					reader.setInput(input);
					return reader.read(0);
				}
				finally
				{
					reader.dispose();
				}
			}
		}
		else
		{
			return ImageIO.read(file);			
		}
	}

	public static void WriteImage(BufferedImage image, File image_file) throws Exception
	{
		String suffix = FileHelper.GetSuffix(image_file);
		// The file suffix is used as the format name; ImageIO.write returns false without writing
		// when no writer matches.
		if (!ImageIO.write(image, suffix, image_file))
		{
			throw new IOException("No image writer for: " + image_file);
		}
	}

	// { ---- helpers ----
	public static String ImgToHtmlImg(RenderedImage resizedimage, String suffix)
	{
		String img_data = StringHelper.Format("<img src=\"data:image/%s;base64,", suffix)
				+ ImgToBase64String(resizedimage, suffix) + "\" alt=\"Image\" />\n";
		return img_data;
	}

	/**
	 * Writes a RenderedImage into a temp PNG file and returns an HTML img tag
	 * referencing it by its file:// URL.
	 * 
	 * @param image
	 * @param suffix suffix of the temp file name
	 * @return img tag as String
	 * @throws Exception
	 */
	public static String ImgToHtmlUrl(RenderedImage image, String suffix) throws Exception
	{
		// suffix only names the temp file, while the content is always PNG; the file is not
		// deleted afterwards.
		File temp_file = File.createTempFile("tempimage", suffix);
		ImageIO.write(image, "png", temp_file);

		// Absoluter file:// URL
		String file_url = temp_file.toURI().toURL().toString();

		String img_data = "<img src=\"%s\" alt=\"Image\" />\n";
		return StringHelper.Format(img_data, file_url);
	}

	/**
	 * Converts a BufferedImage to a Base64-encoded String (PNG).
	 * 
	 * @param image
	 * @return
	 * @throws Exception
	 */
	public static String ConvertImageToBase64(BufferedImage image) throws Exception
	{
		// ByteArrayOutputStream to hold the image data
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Write the image as PNG to the output stream
		ImageIO.write(image, "png", outputStream);
		// Get the bytes from the output stream
		byte[] imageBytes = outputStream.toByteArray();
		// Encode the byte array to a Base64 string
		return Base64.getEncoder().encodeToString(imageBytes);
	}

	public static String ImgToBase64String(final RenderedImage img, final String formatName)
	{
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(img, formatName, os);
			return Base64.getEncoder().encodeToString(os.toByteArray());
		}
		catch (final IOException ioe)
		{
			// Wrapped as unchecked so the HTML helper above needs no throws clause.
			throw new UncheckedIOException(ioe);
		}
	}

	public static byte[] ToByteArray(final BufferedImage image, final String format) throws IOException
	{
		final ByteArrayOutputStream byte_output_stream = new ByteArrayOutputStream();
		ImageIO.write(image, format, byte_output_stream);
		return byte_output_stream.toByteArray();
	}

	public static BufferedImage ToBufferedImage(final byte[] bytes) throws IOException
	{
		final InputStream is = new ByteArrayInputStream(bytes);
		return ImageIO.read(is);
	}
	// }
}
