/*
 * Checks SignHelper on source text signed with a newly generated RSA key, where the text and its
 * Base64 signature are joined by SIGN_DIVIDER.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class SignHelperTest
{
	@Test
	void signedSourceIsSplitButEverySignatureIsRefused() throws Exception
	{
		String content = "public String start() { return \"x\"; }";
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(pair.getPrivate());
		signer.update(content.getBytes(StandardCharsets.UTF_8));
		String signature = Base64.getEncoder().encodeToString(signer.sign());
		String source = content + SignHelper.SIGN_DIVIDER + signature;

		assertTrue(SignHelper.IsSigned(source));
		assertFalse(SignHelper.IsSigned(content));
		// GetValidatedSource returns the text before the divider, or an empty string when there is
		// no divider.
		assertEquals(content, SignHelper.GetValidatedSource(source));
		assertEquals("", SignHelper.GetValidatedSource(content));
		// No publisher key is shipped: no signature passes.
		assertFalse(QC.VM(content, signature));
		// ValidateSource refuses the joined form and the separate form alike.
		assertFalse(SignHelper.ValidateSource(source));
		assertFalse(SignHelper.ValidateSource(content, signature));
	}
}
