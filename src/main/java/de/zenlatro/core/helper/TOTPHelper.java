/*
 * Wraps the dev.samstevens.totp library for time-based one-time passwords: secret generation, the
 * otpauth URI an authenticator app imports, and code checks. The verifier checks codes with one
 * shared SHA1 code generator against the system clock.
 */
package de.zenlatro.core.helper;

import dev.samstevens.totp.code.DefaultCodeGenerator;
import dev.samstevens.totp.code.DefaultCodeVerifier;
import dev.samstevens.totp.code.HashingAlgorithm;
import dev.samstevens.totp.secret.DefaultSecretGenerator;
import dev.samstevens.totp.secret.SecretGenerator;
import dev.samstevens.totp.time.SystemTimeProvider;
import dev.samstevens.totp.time.TimeProvider;

public class TOTPHelper
{
	private static final SecretGenerator secretGenerator = new DefaultSecretGenerator();
	private static final DefaultCodeGenerator generator = new DefaultCodeGenerator(HashingAlgorithm.SHA1);
	private static final TimeProvider timeProvider = new SystemTimeProvider();
	private static final DefaultCodeVerifier verifier = new DefaultCodeVerifier(generator, timeProvider);

	public static String generateSecret()
	{
		return secretGenerator.generate();
    }

	public static String getTotpQrUrl(String app, String user, String secret)
	{
		// The %s slots take app, user and secret, then app again as issuer, each inserted as
		// given.
		return StringHelper.Format("otpauth://totp/%s:%s?secret=%s&issuer=%s", app, user, secret, app);
    }
	
	public static boolean verifyCode(String secret, String code)
	{
		return verifier.isValidCode(secret, code);
    }
}
