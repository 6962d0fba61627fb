/*
 * Creates and checks time-stamped one-time passwords bound to a dbnummer. The text
 * dbnummer:epochSeconds is signed with RSA over SHA-256, and the password is the marker #atm#,
 * that text in Base64, the marker #ats# and the signature in Base64. generateOTP signs with a
 * given private key; the verfifyOTP overloads load the public key from a classpath resource and
 * delegate to verifyOTP, which checks the signature before the dbnummer and the age.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.helper.key.KeyUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.time.Instant;
import java.util.Base64;

public class OTPHelper 
{
    private final static String OTP_ALGORITHM = "SHA256withRSA";
    private final static String MESSAGE_PREFIX = "#atm#";
    private final static String SIG_PREFIX = "#ats#";
    private final static String CLASSPATH_PUBLIC_KEY = "/de/zenlatro/core/helper/key/OTP.pem";


    public static boolean IsOTP(String otp)
    {
        // Only the leading marker is checked, not the signature or the rest of the layout; a null
        // otp throws NullPointerException.
        return otp.startsWith(MESSAGE_PREFIX);
    }


    /**
     * Signatur aus der dbnummer mit der Zeit
     */
    public static String generateOTP(String dbnummer, PrivateKey privateKey) throws Exception
    {
        long current_time_in_seconds = Instant.now().getEpochSecond();

        return generateOTP(dbnummer, privateKey, current_time_in_seconds);
    }


    public static String generateOTP(String dbnummer, PrivateKey privateKey, long timestamp) throws Exception 
    {
        Signature signature = Signature.getInstance(OTP_ALGORITHM);
        signature.initSign(privateKey);
        String messageWithTimestamp = dbnummer + ":" + timestamp;
        signature.update(messageWithTimestamp.getBytes(StandardCharsets.UTF_8));
        byte[] signedData = signature.sign();

        String encodedMessage = Base64.getEncoder().encodeToString(messageWithTimestamp.getBytes());
        String encodedSignedData = Base64.getEncoder().encodeToString(signedData);

        return MESSAGE_PREFIX + encodedMessage + SIG_PREFIX + encodedSignedData;
    }

    /**
     * Signatur aus der dbnummer mit der Zeit prüfen
     */

    public static boolean verfifyOTP(String dbnummer, String otp, long duration_in_seconds) throws IOException, NoSuchAlgorithmException, SignatureException, InvalidKeyException 
    {
        PublicKey pKey = KeyUtils.loadPublicKeyFromResource(CLASSPATH_PUBLIC_KEY);
        long current_time_in_seconds = Instant.now().getEpochSecond();

        return verifyOTP(dbnummer,otp, pKey, current_time_in_seconds, duration_in_seconds);
    }

    public static boolean verfifyOTP(String dbnummer, String otp, long current_time_in_seconds, long duration_in_seconds) throws IOException, NoSuchAlgorithmException, SignatureException, InvalidKeyException 
    {
        // Takes the current time from the caller, e.g. for checks against a fixed clock.
        PublicKey pKey = KeyUtils.loadPublicKeyFromResource(CLASSPATH_PUBLIC_KEY);

        return verifyOTP(dbnummer,otp, pKey, current_time_in_seconds, duration_in_seconds);
    }
    
    /**
     * A bad signature returns false before the content is read. The password then counts only for
     * the same dbnummer and up to duration seconds after creation, inclusive: created at 1000 with
     * duration 300, it is valid at 1300 and rejected at 1301. Malformed Base64 makes the decoder
     * throw IllegalArgumentException.
     */
    private static boolean verifyOTP(String dbnummer, String otp, PublicKey publicKey, long current_time_in_seconds, long duration_in_seconds) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        String encodedMessage   = GetMessage(otp);
        String encodedSignedData = GetSignedData(otp);

        byte[] decodedSignedData = Base64.getDecoder().decode(encodedSignedData);
        byte[] decodedMessage    = Base64.getDecoder().decode(encodedMessage);

        Signature verifier = Signature.getInstance(OTP_ALGORITHM);
        verifier.initVerify(publicKey);
        verifier.update(decodedMessage);
        boolean verified = verifier.verify(decodedSignedData);        
        if (!verified) return false;
        
        // GetDb and GetCreateTime receive the decoded text and split it at its first colon.
        String message_db = GetDb(new String(decodedMessage));
        long create_time_in_seconds = GetCreateTime(new String(decodedMessage));

        boolean same_db = message_db.equals(dbnummer);
        boolean in_time = ((create_time_in_seconds + duration_in_seconds) >= current_time_in_seconds ) ;

        return same_db && in_time;
    }

    private static long GetCreateTime(String encodedMessage) 
    {
        int doppelpunkt = encodedMessage.indexOf(":");
        String time_stamp_string = StringHelper.SubString(encodedMessage, doppelpunkt+1);
        return StringHelper.LongExt(time_stamp_string);
    }

    private static String GetDb(String encodedMessage) 
    {
        int doppelpunkt = encodedMessage.indexOf(":");
        return StringHelper.SubString(encodedMessage, 0, doppelpunkt);
    }

    private static String GetSignedData(String otp) 
    {
        // The standard Base64 alphabet has no #, so the first #ats# found is the marker between
        // the two encoded parts.
        int sig_prefix_start = otp.indexOf(SIG_PREFIX);

        return StringHelper.SubString(otp, sig_prefix_start + SIG_PREFIX.length()); 
    }

    private static String GetMessage(String otp) 
    {
        // Takes everything between the #atm# prefix and #ats#; the prefix is skipped by its
        // length, not checked.
        int sig_prefix_start = otp.indexOf(SIG_PREFIX);

        return StringHelper.SubString(otp, MESSAGE_PREFIX.length(), sig_prefix_start);
    }
}
