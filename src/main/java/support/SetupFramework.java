/*
 * Package-private holder for a single wait constant, WAIT_TIME, set to 30000.
 */
package support;

 class SetupFramework {

	final int WAIT_TIME   = 30000;

}
