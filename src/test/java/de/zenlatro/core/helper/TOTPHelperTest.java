package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.samstevens.totp.code.DefaultCodeGenerator;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class TOTPHelperTest
{
	@Test
	void totpCodeOfNowIsVerified() throws Exception
	{
		String secret = TOTPHelper.generateSecret();
		String code = new DefaultCodeGenerator().generate(secret, Instant.now().getEpochSecond() / 30);
		assertTrue(TOTPHelper.verifyCode(secret, code));
		assertFalse(TOTPHelper.verifyCode(secret, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000)));
		assertEquals("otpauth://totp/Kanzlei:anna?secret=" + secret + "&issuer=Kanzlei", TOTPHelper.getTotpQrUrl("Kanzlei", "anna", secret));
	}

	@Test
	void otpIsSignedButNotVerifiedWithoutThePublisherKey() throws Exception
	{
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String otp = OTPHelper.generateOTP("4711", pair.getPrivate());
		assertTrue(OTPHelper.IsOTP(otp));

		String[] parts = otp.substring("#atm#".length()).split("#ats#");
		byte[] message = Base64.getDecoder().decode(parts[0]);
		assertTrue(new String(message, StandardCharsets.UTF_8).startsWith("4711:"));
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(pair.getPublic());
		verifier.update(message);
		assertTrue(verifier.verify(Base64.getDecoder().decode(parts[1])));

		// The bundled OTP.pem is absent, so the check cannot pass.
		boolean verified;
		try
		{
			verified = OTPHelper.verfifyOTP("4711", otp, 60);
		}
		catch (Exception e)
		{
			verified = false;
		}
		assertFalse(verified);
	}
}
