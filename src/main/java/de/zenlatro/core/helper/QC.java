package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.key.KeyUtils;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

/**
 * Checks of signed sources: VM verifies the publisher's signature of a content, GLH is the
 * checksum of apps from before 2016-12-31.
 */
public class QC
{
	private final static String SIGN_ALGORITHM = "SHA256withRSA";
	/**
	 * The publisher's public key. The tree does not ship it, so without it every signature check
	 * refuses.
	 */
	private final static String CLASSPATH_PUBLIC_KEY = "/de/zenlatro/core/helper/key/QC.pem";

	/**
	 * True only if signature (Base64) is the publisher's signature of content (UTF-8).
	 */
	public static boolean VM(String content, String signature) throws Exception
	{
		// The key is looked up first, so its absence gives false and a log line instead of an
		// exception from loading.
		if (QC.class.getResource(CLASSPATH_PUBLIC_KEY) == null)
		{
			LogHelper.LogError("Öffentlicher Schlüssel des Herausgebers nicht vorhanden, Signatur nicht geprüft.");
			return false;
		}
		PublicKey public_key = KeyUtils.loadPublicKeyFromResource(CLASSPATH_PUBLIC_KEY);
		Signature verifier = Signature.getInstance(SIGN_ALGORITHM);
		verifier.initVerify(public_key);
		verifier.update(content.getBytes(StandardCharsets.UTF_8));
		// trim drops surrounding blanks and line breaks. Text that is still not Base64 throws
		// IllegalArgumentException out of VM.
		return verifier.verify(Base64.getDecoder().decode(signature.trim()));
	}

	/**
	 * Legacy 64-bit checksum of a source text (polynomial hash over its characters).
	 */
	public static long GLH(String source)
	{
		long check_sum = 0;
		for (int i = 0; i < source.length(); i++)
		{
			// Long arithmetic wraps silently on overflow. Example: "ab" gives 31*97+98 = 3105. ""
			// gives 0, and a null source throws.
			check_sum = 31 * check_sum + source.charAt(i);
		}
		return check_sum;
	}
}
