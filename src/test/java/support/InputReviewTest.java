package support;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.testng.annotations.Test;

public class InputReviewTest {

	@Test
	public void md5MarkedInputIsDecrypted() throws Exception {
		System.setProperty("cypher.key", "test passphrase");
		byte[] key = MessageDigest.getInstance("MD5").digest("test passphrase".getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("s3cret".getBytes(StandardCharsets.UTF_8)));

		assertEquals(InputReview.InputReview("MD5:" + encrypted), "s3cret");
		assertTrue(InputReview.blnEncrypted);
		assertEquals(InputReview.strInputOrigen, "MD5:" + encrypted);
		System.setProperty("cypher.key", "another passphrase");
		assertEquals(InputReview.InputReview("MD5:" + encrypted), "error on md5:");
	}

	@Test
	public void bracesNameAKeyAndOtherInputStays() {
		assertEquals(InputReview.InputReview("{tab}"), "TAB");
		assertEquals(InputReview.InputReview("plain text"), "plain text");
		assertEquals(InputReview.InputReview("#dt_city"), "#dt_city");
		assertEquals(InputReview.blnEncrypted, false);
	}
}
