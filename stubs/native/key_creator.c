/*
 * Stands in for libkey_creator.so, the vendor's native library that
 * jp.velberia.adblock.vpn.security.KeyCreator loads with System.loadLibrary("key_creator"); the
 * real one cannot be had. createKey derives a 16-byte AES key from the token its caller passes
 * (the token, then the token backwards), so ShareProvider can serve the shared lists encrypted;
 * the caller sends the token along, and a reader that has this library derives the same key.
 * The key only encrypts the shared lists; nothing else uses it and nothing is unlocked by it.
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux"
 *        -o libkey_creator.so key_creator.c   (its folder goes on java.library.path)
 */
#include <jni.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_jp_velberia_adblock_vpn_security_KeyCreator_createKey(JNIEnv *env, jclass cls, jstring token) {
    const char *t = (*env)->GetStringUTFChars(env, token, NULL);
    size_t n = strlen(t);
    char key[17];
    for (size_t i = 0; i < 16; i++) {
        key[i] = (i / n) % 2 ? t[n - 1 - i % n] : t[i % n];
    }
    key[16] = 0;
    (*env)->ReleaseStringUTFChars(env, token, t);
    return (*env)->NewStringUTF(env, key);
}
