/*
 * Stands in for libkey_creator.so, the vendor's native library that
 * jp.velberia.adblock.vpn.security.KeyCreator loads with System.loadLibrary("key_creator"); the
 * real one cannot be had. It derives no key: createKey hands the 8-character token back, which is
 * no valid AES key length, so ShareProvider's encryption fails and it serves empty strings.
 * Nothing is unlocked by it.
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux"
 *        -o libkey_creator.so key_creator.c   (its folder goes on java.library.path)
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_jp_velberia_adblock_vpn_security_KeyCreator_createKey(JNIEnv *env, jclass cls, jstring token) {
    return token;
}
