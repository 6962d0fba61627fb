package de.zenlatro.core.helper.key;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyUtilsTest
{
	@Test
	void pemKeysAreWrittenAndReadBack(@TempDir Path dir) throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		String pair_file = dir.resolve("pair.pem").toString();
		String public_file = dir.resolve("public.pem").toString();

		KeyUtils.writeKeyPairToFile(pair_file, pair);
		KeyUtils.writePublicKeyToFile(public_file, pair.getPublic());
		KeyUtils.writePrivateKeyToFile(dir.resolve("private.pem").toString(), pair.getPrivate());

		assertEquals("-----BEGIN RSA PRIVATE KEY-----", Files.readAllLines(Path.of(pair_file)).get(0));
		KeyPair read = KeyUtils.loadKeyPairFromFile(pair_file);
		assertArrayEquals(pair.getPrivate().getEncoded(), read.getPrivate().getEncoded());
		assertArrayEquals(pair.getPublic().getEncoded(), KeyUtils.loadPublicKeyFromFile(public_file).getEncoded());
	}
}
