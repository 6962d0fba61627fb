/*
 * Reads and writes the system clipboard through AWT data flavors. GetClipboardInfo takes one
 * snapshot and fills a ClipInfo with HTML, plain text and image. HTML comes from allHtmlFlavor
 * first, then selectionHtmlFlavor, then a string in the Windows CF_HTML header format, and
 * extractHtml cuts out the marked fragment. The single-purpose getters and Is-checks query the
 * clipboard anew on each call, so two calls may see different contents. Writing goes through
 * SetText, CopyToClipboard for HTML plus text, and CopyImageToClipboard. Most errors are swallowed
 * and become an empty string, null or false.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.awt.image.MultiResolutionImage;
import java.io.Reader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class ClipboardHelper {

	// -- Clip Info -- --
	public static class ClipInfo {
		/**
		 * A null part means that kind of content is absent; isEmpty is true only when all three
		 * are null, which is exactly what empty() builds.
		 */
		public final String html;
		public final String plain;
		public final BufferedImage image;

		public ClipInfo(String plain) {
			this.plain = plain;
			this.html = null;
			this.image = null;
		}

		public ClipInfo(String plain, String html) {
			this.html = html;
			this.plain = plain;
			this.image = null;
		}

		public ClipInfo(BufferedImage image, String html, String plain) {
			this.html = html;
			this.plain = plain;
			this.image = image;
		}

		public static ClipInfo empty() {
			return new ClipInfo(null, null, null);
		}

		public boolean isEmpty() {
			return (plain == null) && (html == null) && (image == null);
		}

		public boolean isPlain() {
			return plain != null;
		}

		public boolean isHtml() {
			return html != null;
		}

		public boolean isBasicHtml() {
			return (html != null) && IsBasicHtml(html);
		}

		public boolean isImage() {
			return image != null;
		}

		public boolean isWindowsHtmlClipboardFormat() {
			return (html != null) && IsWindowsHtmlClipboardFormat(html);
		}

		public boolean isHtmlBild() {
			return (html != null) && HtmlHelperCore.ContainsOnlySingleImage(html);
		}

		public String getPlain() {
			return StringHelper.GetText(plain);
		}

		public String getHtml() {
			return StringHelper.GetText(html);
		}

		public BufferedImage getImage() {
			// Never returns null: a missing image becomes a 1x1 RGB placeholder.
			return image != null ? image : new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		}

		public String getClipboardHtmlImageFromImage() {
			return GetClipboardHtmlImageFromImage(image);
		}

		/**
		 * HTML wins over plain text; with neither, an empty string is returned.
		 */
		public String getHtmlOrPlain() {
			if (isHtml()) {
				return html;
			}
			if (isPlain()) {
				return plain;
			}
			return "";
		}
	}

	// -- When called by itself, test outputs clipboard html contents -- --
	public static void main(String[] args) {
		try {
			final String text_html = GetHtmlText();
			System.out.println(text_html);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static Clipboard getClipboard() {
		return Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/**
	 * The Transferable is fetched once and every part is read from it, so HTML, text and image
	 * come from the same copy; each flavor sits in its own try, so one unreadable flavor doesn't
	 * stop the others.
	 */
	public static ClipInfo GetClipboardInfo() {
		try {
			final Clipboard cb = getClipboard();

			Transferable tr;
			try {
				tr = cb.getContents(null);
			} catch (IllegalStateException ex) {
				// Clipboard busy – kurz warten und einen weiteren Versuch starten
				try {
					Thread.sleep(60);
				} catch (InterruptedException ignored) {
				}
				try {
					tr = cb.getContents(null);
				} catch (Exception e) {
					// A second failure gives up with an empty result.
					return ClipInfo.empty();
				}
			}
			if (tr == null) {
				return ClipInfo.empty();
			}

			final boolean hasString = tr.isDataFlavorSupported(DataFlavor.stringFlavor);
			final boolean hasAllHtml = tr.isDataFlavorSupported(DataFlavor.allHtmlFlavor);
			final boolean hasSelHtml = tr.isDataFlavorSupported(DataFlavor.selectionHtmlFlavor);
			final boolean hasImage = tr.isDataFlavorSupported(DataFlavor.imageFlavor);

			String html = null;
			String plain = null;
			BufferedImage img = null;

			// 1) HTML (allHtmlFlavor bevorzugen, sonst selectionHtml)
			if (hasAllHtml) {
				try {
					Object o = tr.getTransferData(DataFlavor.allHtmlFlavor);
					// Only a String payload is used; extractHtml strips the fragment markers when
					// both are present.
					if (o instanceof String s) {
						html = extractHtml(s);
					}
				} catch (Exception ignore) {
				}
			} else if (hasSelHtml) {
				// The selection HTML is read through a text reader in 4096-char chunks until read
				// returns -1.
				try (Reader r = DataFlavor.selectionHtmlFlavor.getReaderForText(tr)) {
					StringBuilder sb = new StringBuilder();
					char[] buf = new char[4096];
					int n;
					while ((n = r.read(buf)) >= 0)
						sb.append(buf, 0, n);
					html = extractHtml(sb.toString());
				} catch (Exception ignore) {
				}
			}

			// 2) String (kann CF_HTML sein)
			String str = null;
			if (hasString) {
				try {
					Object o = tr.getTransferData(DataFlavor.stringFlavor);
					if (o instanceof String s) {
						str = s;
					}
				} catch (Exception ignore) {
				}
			}

			// 3) Falls String wie CF_HTML aussieht → normalisieren
			if (html == null && str != null && IsWindowsHtmlClipboardFormat(str)) {
				// Used only when no HTML flavor produced a result, so a real HTML flavor takes
				// precedence over a CF_HTML string.
				html = extractHtml(str);
			}

			// 4) Plain aus nicht leerem String setzen
			if (plain == null && str != null && !str.isEmpty()) {
				// Plain text comes from any non-empty string, including one just recognised as
				// CF_HTML.
				plain = StringHelper.GetText(str);
			}

			// 5) Bild
			if (hasImage) {
				try {
					Object o = tr.getTransferData(DataFlavor.imageFlavor);
					if (o instanceof BufferedImage bi)
						img = bi;
					else if (o instanceof java.awt.Image awtImg) {
						// Sicherheitslauf: in BufferedImage wandeln
						int w = awtImg.getWidth(null), h = awtImg.getHeight(null);
						// getWidth and getHeight return -1 while the size is unknown, and
						// BufferedImage rejects non-positive sizes, so such images are skipped.
						if (w > 0 && h > 0) {
							BufferedImage b = new BufferedImage(w, h,
									BufferedImage.TYPE_INT_ARGB);
							Graphics2D g = b.createGraphics();
							g.drawImage(awtImg, 0, 0, null);
							g.dispose();
							img = b;
						}
					}
				} catch (Exception ignore) {
				}
			}

			if (html == null && plain == null && img == null) {
				return ClipInfo.empty();
			}
			return new ClipInfo(img, html, plain);

		} catch (Exception e) {
			return ClipInfo.empty();
		}
	}

	// -- Returns clipboard content if string --
	public static String GetText() {
		// IsText is a separate clipboard query, so contents may change before the read below; any
		// exception gives an empty string.
		if (!IsText()) {
			return "";
		}
		try {
			Clipboard clipboard = getClipboard();
			return StringHelper.GetText((String) clipboard.getData(DataFlavor.stringFlavor));
		} catch (Exception e) {
			return "";
		}
	}

	// -- Returns clipboard html text content if html text --
	public static String GetHtmlText() {
		// The plain string is used only when it carries the CF_HTML header; ordinary text, even
		// with tags in it, yields an empty string.
		try {
			Clipboard clipboard = getClipboard();

			// 1. versuch mit allHtmlFlavor
			if (clipboard.isDataFlavorAvailable(DataFlavor.allHtmlFlavor)) {
				String html = (String) clipboard.getData(DataFlavor.allHtmlFlavor);
				return extractHtml(html);
			}

			// 2. versuch mit string flavour
			if (!clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
				return "";
			}

			String possibleHtml = (String) clipboard.getData(DataFlavor.stringFlavor);

			if (!IsWindowsHtmlClipboardFormat(possibleHtml)) {
				return "";
			}

			return extractHtml(possibleHtml);

		} catch (Exception e) {
			return "";
		}
	}

	// -- Returns clipboard image as a html image representation --
	public static String GetClipboardHtmlImageFromImage() {
		BufferedImage image = GetClipboardImage();
		return GetClipboardHtmlImageFromImage(image);
	}

	private static String GetClipboardHtmlImageFromImage(BufferedImage image) {
		// A missing image or an empty encoding gives an empty string; otherwise a full html
		// document with the image inline as a data URI.
		if (image == null)
			return "";
		try {
			String base64 = ImageHelper.ConvertImageToBase64(image);
			if (base64.isEmpty())
				return "";
			return "<html><body><img src=\"data:image/png;base64," + base64 + "\" /></body></html>";
		} catch (Exception ex) {
			return "";
		}
	}

	public static BufferedImage GetClipboardImage() {
		try {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

			if (!clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor)) {
				return null;
			}

			Object image = clipboard.getData(DataFlavor.imageFlavor);

			// The variant with the largest pixel area wins, e.g. 100x50 (5000) loses to 200x100
			// (20000); the starting product -1 * -1 = 1 means a variant must cover more than one
			// pixel to be chosen.
			if (image instanceof MultiResolutionImage multiImage) {
				Image largestVariant = null;
				int maxWidth = -1;
				int maxHeight = -1;

				for (Image variant : multiImage.getResolutionVariants()) {
					int width = variant.getWidth(null);
					int height = variant.getHeight(null);
					System.out.println("Bildvariante: Dimensionen=" + width + "x" + height);
					if (width * height > maxWidth * maxHeight) {
						maxWidth = width;
						maxHeight = height;
						largestVariant = variant;
					}
				}

				if (largestVariant != null) {
					System.out.println("Größte Variante gefunden: " + maxWidth + "x" + maxHeight);
					// A variant of another Image type throws ClassCastException here, which the
					// catch logs and turns into null.
					return (BufferedImage) largestVariant;
				}

				return null;
			}

			if (!(image instanceof BufferedImage bufferedImage)) {
				return null;
			}

			return bufferedImage;

		} catch (Exception e) {
			LogHelper.Error(e);
			return null;
		}
	}

	public static boolean IsText() {
		try {
			Clipboard clipboard = getClipboard();
			return clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Applies the same two checks as GetHtmlText without extracting the fragment.
	 */
	public static boolean IsHtmlText() {
		try {
			Clipboard clipboard = getClipboard();

			// 1 allhtmlflavour
			if (clipboard.isDataFlavorAvailable(DataFlavor.allHtmlFlavor)) {
				return true;
			}

			// 2.  string flavour
			if (!clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
				return false;
			}

			String possibleHtml = (String) clipboard.getData(DataFlavor.stringFlavor);

			return IsWindowsHtmlClipboardFormat(possibleHtml);

		} catch (Exception e) {
			return false;
		}
	}

	public static boolean IsBasicHtmlText() {
		if (IsText()) {
			String check_html = GetText();
			return IsBasicHtml(check_html);
		}
		return false;
	}

	public static boolean IsBasicHtml(String check_html) {
		// Tags from jsoup's basic whitelist survive the first clean but not the second, so the
		// strings differ only when such tags exist: "<b>x</b>" gives "<b>x</b>" vs "x", true;
		// "<div>x</div>" gives "x" both times, false.
		String cleanHtml = Jsoup.clean(check_html, Whitelist.basic());
		return !cleanHtml.equals(Jsoup.clean(cleanHtml, Whitelist.none()));
	}

	public static boolean IsWindowsHtmlClipboardFormat(String html) {
		// Recognises the CF_HTML header by its leading "Version:" plus the StartHTML and EndHTML
		// fields; null is rejected.
		return (html != null) && html.startsWith("Version:") && html.contains("StartHTML:")
				&& html.contains("EndHTML:");
	}

	public static boolean IsHtmlBild() {
		String html = GetHtmlText();
		return HtmlHelperCore.ContainsOnlySingleImage(html);
	}

	public static boolean IsImageInClipboard() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Prüfe, ob ein Bild im Clipboard verfügbar ist
		try {
			return clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void SetText(String text) {
		try {
			StringSelection text_selection = new StringSelection(text);

			Clipboard clipboard = getClipboard();
			// A null owner means no lostOwnership callback when another program replaces the
			// contents.
			clipboard.setContents(text_selection, null);
		} catch (Exception e) {
			LogHelper.Error1(e);
		}
	}

	// -- Sets clipboard text and html content --
	public static void CopyToClipboard(String plainText, String htmlContent) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The HTML is normalised once, before the Transferable exists; the anonymous class
		// captures both strings and hands out plain text unchanged, null included.
		String cleanHtmlContent = CheckValidHtml(htmlContent);

		Transferable transferable = new Transferable() {

			@Override
			public DataFlavor[] getTransferDataFlavors() {
				try {
					return new DataFlavor[] { DataFlavor.allHtmlFlavor, DataFlavor.stringFlavor };
				} catch (Exception e) {
					throw new RuntimeException("DataFlavor konnte nicht erstellt werden.", e);
				}
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.stringFlavor.equals(flavor) || DataFlavor.allHtmlFlavor.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (DataFlavor.stringFlavor.equals(flavor)) {
					return plainText;
				} else if (DataFlavor.allHtmlFlavor.equals(flavor)) {
					return cleanHtmlContent;
				} else {
					throw new UnsupportedFlavorException(flavor);
				}
			}
		};

		clipboard.setContents(transferable, null);
	}

	public static void CopyImageToClipboard(BufferedImage bufferedImage) {
		if (bufferedImage == null) {
			return;
		}
		TransferableImage transferable = new TransferableImage(bufferedImage);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(transferable, null);
	}

	/**
	 * Offers the wrapped image under imageFlavor only, returning the same object on each request.
	 */
	static class TransferableImage implements Transferable {
		private final Image image;

		public TransferableImage(Image image) {
			this.image = image;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			return image;
		}
	}

	public static String extractHtml(String content) {
		// With both markers found, the result starts after the 20-character start marker and ends
		// at the end marker, matched without its closing "-->"; if either is missing the content
		// comes back unchanged, header included.
		if (content == null)
			return null;

		int start = content.indexOf("<!--StartFragment-->");
		int end = content.indexOf("<!--EndFragment");

		if (start != -1 && end != -1) {
			start += "<!--StartFragment-->".length();
			return StringHelper.SubString(content, start, end);
		}
		return content;
	}

	private static String CheckValidHtml(String html) {
		// Null or empty input becomes an empty html document; anything else is parsed by jsoup
		// into a full document with html, head and body and serialised back.
		if ((html == null) || html.isEmpty()) {
			return "<html><body></body></html>";
		}

		Document document = Jsoup.parse(html);

		return document.outerHtml();
	}

	private static String FormatHtmlForWindows(String html) {
		// On Windows the fragment gets a CF_HTML header whose start offsets are fixed and whose
		// end offsets add the fragment's char count; elsewhere it is only wrapped in html and body
		// tags.
		String fragment = EnsureValidHtmlStructure(html);

		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) {
			int htmlStart = 97;
			int fragmentStart = 134;
			int fragmentEnd = fragmentStart + fragment.length();
			int htmlEnd = htmlStart + fragment.length();
			String clipboardHtml = "Version:0.9\n" + "StartHTML:" + String.format("%08d", htmlStart) + "\n"
					+ "EndHTML:" + htmlEnd + "\n" + "StartFragment:"
					+ String.format("%08d", fragmentStart) + "\n" + "EndFragment:"
					+ fragmentEnd + "\n" + "<html><body><!--StartFragment-->" + fragment
					+ "<!--EndFragment--></body></html>";

			return clipboardHtml;
		}
		return "<html><body>" + fragment + "</body></html>";
	}

	private static String EnsureValidHtmlStructure(String html) {
		if ((html == null) || html.isEmpty()) {
			return "";
		}

		// Parsing as a body fragment and returning the body's inner HTML drops any html or head
		// wrapper from the input.
		Document document = Jsoup.parseBodyFragment(html);
		return document.body().html();
	}

	private static String FormatHtmlForClipboard(String html) {
		// Only Windows gets the CF_HTML header; every other branch, macOS and Unix-like included,
		// returns the bare body fragment.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) {
			return FormatHtmlForWindows(html);
		} else if (os.contains("mac")) {
			return EnsureValidHtmlStructure(html);
		} else if (os.contains("nix") || os.contains("nux") || os.contains("aix")) {
			// Linux-konforme HTML-Struktur
			return EnsureValidHtmlStructure(html);
		} else {
			// Standard-HTML-Format
			return EnsureValidHtmlStructure(html);
		}
	}

}
