package model;

/**
 *   Data Index for TestData
 *   
 */
public class SprintDataTest {

	
	/**
	 * Every field is text. Numeric values such as zip code or card number therefore keep leading
	 * zeros.
	 */
	public String phoneModel;

	/**
	 ** Shipping Information Name, Last Name, Address 1st Address 2nd Line City
	 ** Zip Code State. Phone Number. Email.
	 */

	public String firstName;
	public String lastName;
	public String address1;
	public String address2;
	public String city;
	public String zipCode;
	public String state;
	public String phoneNumber;
	public String eMail;

	/**
	 ** CreditCard Information Credit Card Type Credit Card Number Expiration Date
	 ** Security Code
	 */
	public String creditCardType;
	public String cardNumber;

	public String expirationMonth;
	public String expirationYear;

	public String securityCode;

	
}
