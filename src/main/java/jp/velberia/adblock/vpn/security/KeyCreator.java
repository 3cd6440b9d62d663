/*
 * Loads the native library key_creator on first use of the class, and createKey is implemented
 * there.
 */
package jp.velberia.adblock.vpn.security;

public abstract class KeyCreator {

  static {
    System.loadLibrary("key_creator");
  }

  public static native String createKey(String str);

}
