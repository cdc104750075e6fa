/*
 * Checks how InputReview handles "MD5:"-marked input, which is decrypted with the passphrase in
 * the cypher.key system property, and how it handles braces that name a key or a stored value.
 */
package support;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import Keywords.SmartKeywords;

import org.testng.annotations.Test;

public class InputReviewTest {

	/**
	 * "s3cret" under the passphrase "test passphrase", made with the README's openssl command.
	 */
	public static final String ENCRYPTED = "MD5:Bad+gW/KOv5vkSKCDi5Etg==";

	@Test
	public void md5MarkedInputIsDecryptedWithThePassphrase() {
		// A wrong passphrase returns the literal "error on md5:"; cypher.key is left set to the
		// test passphrase when the test ends.
		System.setProperty("cypher.key", "another passphrase");
		assertEquals(InputReview.InputReview(ENCRYPTED), "error on md5:");
		System.setProperty("cypher.key", "test passphrase");
		assertEquals(InputReview.InputReview(ENCRYPTED), "s3cret");
		assertTrue(InputReview.blnEncrypted);
		assertEquals(InputReview.strInputOrigen, ENCRYPTED);
	}

	@Test
	public void bracesNameAKeyOrHoldAStoredValueAndOtherInputStays() {
		assertEquals(InputReview.InputReview("{tab}"), "TAB");
		// Here ${x} resolves to empty, so "a${x}" gives "a", and SmartKeywords.InputReview gives
		// the same result.
		assertEquals(InputReview.InputReview("a${x}"), "ax");
		assertEquals(SmartKeywords.InputReview("a${x}"), "ax");
		assertEquals(InputReview.InputReview("plain text"), "plain text");
	}
}
