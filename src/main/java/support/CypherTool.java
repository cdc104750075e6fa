/*
 * Only decrypts; nothing here encrypts. The 16-byte MD5 digest of the passphrase serves as an
 * AES-128 key, so the same passphrase always yields the same key.
 */
package support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns input data marked "MD5:" back into its plain value. The data is Base64 of
 * AES/ECB/PKCS5Padding cipher text whose key is the MD5 digest of the passphrase given as the
 * system property cypher.key.
 */
public class CypherTool {

	public static String Desencriptar(String strEncrypted) throws Exception {
		// getProperty gives null when cypher.key is unset, and getBytes then throws
		// NullPointerException; EngineKeywordsTest sets the property before its run.
		byte[] key = MessageDigest.getInstance("MD5")
				.digest(System.getProperty("cypher.key").getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(strEncrypted.trim()));
		return new String(plain, StandardCharsets.UTF_8);
	}
}
