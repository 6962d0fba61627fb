/*
 * Reads and writes PEM-encoded keys through Bouncy Castle, either from classpath resources or from
 * files. Every method first registers the Bouncy Castle provider, so the fixed provider name "BC"
 * on the converters resolves no matter which method runs first; a repeated registration is
 * ignored. Loaders parse one PEM object and convert it into JCA key types, while writers serialize
 * a JCA key object as PEM text into a file.
 */
package de.zenlatro.core.helper.key;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public class KeyUtils {
	
	/**
	 * The resource name is resolved relative to this class's package unless it starts with a
	 * slash; a missing resource yields a null stream, and building the reader on it throws
	 * NullPointerException.
	 */
	public static PublicKey loadPublicKeyFromResource(String resourceName) throws IOException {
        Security.addProvider(new BouncyCastleProvider());
        try (InputStream is = KeyUtils.class.getResourceAsStream(resourceName);
             PEMParser pemParser = new PEMParser(new InputStreamReader(is))) {
            // Only the first PEM object in the input is read; later blocks are ignored.
            Object object = pemParser.readObject();
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
            return converter.getPublicKey(SubjectPublicKeyInfo.getInstance(object));
        }
    }
	
	 public static KeyPair loadKeyPairFromResource(String resourceName) throws IOException {
	        Security.addProvider(new BouncyCastleProvider());
	        try (InputStream is = KeyUtils.class.getResourceAsStream(resourceName);
	             PEMParser pemParser = new PEMParser(new InputStreamReader(is))) {
	            Object object = pemParser.readObject();
	            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
	            // The cast needs the first object to be an unencrypted traditional private key
	            // block, which PEMParser returns as a key pair; a PKCS#8 "PRIVATE KEY", public key
	            // or encrypted block fails with ClassCastException.
	            return converter.getKeyPair((PEMKeyPair) object);
	        }
	 }
		
		/**
		 * Same parsing as the resource variant, but a relative path is resolved against the
		 * working directory, and a missing file throws FileNotFoundException.
		 */
		public static PublicKey loadPublicKeyFromFile(String filename) throws IOException {
	        Security.addProvider(new BouncyCastleProvider());
	        try (PEMParser pemParser = new PEMParser(new FileReader(filename))) {
	            Object object = pemParser.readObject();
	            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
	            return converter.getPublicKey(SubjectPublicKeyInfo.getInstance(object));
	        }
	    }
		
		 public static KeyPair loadKeyPairFromFile(String filename) throws IOException {
		        Security.addProvider(new BouncyCastleProvider());
		        try (PEMParser pemParser = new PEMParser(new FileReader(filename))) {
		            Object object = pemParser.readObject();
		            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
		            return converter.getKeyPair((PEMKeyPair) object);
		        }
		    }
		 
		 /**
		  * Closing the writer at the end of the try block flushes the buffered PEM text into the
		  * file; without that, the file can stay empty.
		  */
		 public static void writePrivateKeyToFile(String filename, PrivateKey privateKey) throws IOException {
		        Security.addProvider(new BouncyCastleProvider());
		        // FileWriter overwrites an existing file.
		        try (JcaPEMWriter pemWriter = new JcaPEMWriter(new FileWriter(filename))) {
		            pemWriter.writeObject(privateKey);
		        }
		    }

		    public static void writePublicKeyToFile(String filename, PublicKey publicKey) throws IOException {
		        Security.addProvider(new BouncyCastleProvider());
		        try (JcaPEMWriter pemWriter = new JcaPEMWriter(new FileWriter(filename))) {
		            pemWriter.writeObject(publicKey);
		        }
		    }

		    public static void writeKeyPairToFile(String filename, KeyPair keyPair) throws IOException {
		        Security.addProvider(new BouncyCastleProvider());
		        try (JcaPEMWriter pemWriter = new JcaPEMWriter(new FileWriter(filename))) {
		            pemWriter.writeObject(keyPair);
		        }
		    }
}
