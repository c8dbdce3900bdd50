/*
 * Exposes BasePaddedCipher in this package, adding no members or behaviour.
 */
package gih.hura.kla;

import lib.crypto.cipher.BasePaddedCipher;

public class DefaultPaddedCipher extends BasePaddedCipher {

}
