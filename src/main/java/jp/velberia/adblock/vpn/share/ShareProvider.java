/*
 * Serves read-only data to other apps through a content provider. onCreate registers four paths
 * under two authorities, and query matches the incoming URI against them. Each of the three list
 * paths fetches one stored string from DaoManager, encrypts it with encryptAes under a key that
 * KeyCreator.createKey derives from a fresh random token, and returns a single row with the Base64
 * ciphertext and that token. The serial path returns a small flag sum instead. Insert, update and
 * delete change nothing, and getType returns null.
 */
package jp.velberia.adblock.vpn.share;

import app.receiver.VpnManager;
import app.settings.helper.BlockSettingsHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.vpn.security.KeyCreator;

public class ShareProvider extends ContentProvider {

  private static final String WHITE_LIST_KEY = "Default_White_List";
  private static final String WHITE_URL_KEY = "Local_White_Url";
  private static final String BLACK_URL_KEY = "Local_Black_Url";
  public static final String TOKEN = "token";

  private static final int SERIAL_CODE = 1;
  private static final int WHITE_LIST_CODE = 2;
  private static final int WHITE_URL_CODE = 3;
  private static final int BLACK_URL_CODE = 4;

  /**
   * Empty until onCreate runs. Both authorities map each path to the same code, so query answers
   * the same way whichever authority the caller used.
   */
  public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  @Override
  public final boolean onCreate() {
    final String kingsoftAdc = "jp.velberia.adc.share";
    final String kingsoftElrorix = "jp.velberia.elrorix.share";
    uriMatcher.addURI(kingsoftAdc, "serial", SERIAL_CODE);
    uriMatcher.addURI(kingsoftAdc, "white_list", WHITE_LIST_CODE);
    uriMatcher.addURI(kingsoftAdc, "white_url", WHITE_URL_CODE);
    uriMatcher.addURI(kingsoftAdc, "black_url", BLACK_URL_CODE);
    uriMatcher.addURI(kingsoftElrorix, "serial", SERIAL_CODE);
    uriMatcher.addURI(kingsoftElrorix, "white_list", WHITE_LIST_CODE);
    uriMatcher.addURI(kingsoftElrorix, "white_url", WHITE_URL_CODE);
    uriMatcher.addURI(kingsoftElrorix, "black_url", BLACK_URL_CODE);
    return true;
  }

  /**
   * Writes are not supported: delete, update and insert report zero rows or null and touch no
   * data.
   */
  @Override
  public final int delete(Uri uri, String selection, String[] values) {
    return 0;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }

  @Override
  public final String getType(Uri uri) {
    return null;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] args,
      String sortOrder) {
    Objects.toString(uri);
    // Called on every query, ahead of the DaoManager.instance reads in the list cases.
    DaoManager.init();
    // Random token from which the native key for this response is derived
    Random random = new Random();
    StringBuilder sb = new StringBuilder();
    // Each of the eight nextInt(62) draws indexes the 62-character alphabet, so draws 0, 26 and 52
    // give a, A and 0. The token is built even for serial and unmatched URIs, where it goes
    // unused.
    int n = 8;
    while (n != 0) {
      int number = random.nextInt(62);
      sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(number));
      --n;
    }
    String result = sb.toString();
    int serial = 0;
    boolean kmsEnabled;
    // An unmatched URI falls to default, and query then returns null rather than an empty cursor.
    int match = uriMatcher.match(uri);
    Cursor cursor = null;
    switch (match) {
      case WHITE_LIST_CODE: {
        // Each list case fetches one source id and keys the cipher with createKey(result). It then
        // puts result itself in the TOKEN column of the same row, so both columns come from one
        // token.
        final String WHITE_LIST_DEF = DaoManager.instance.fetchSourceData(3L);
        cursor = new MatrixCursor(new String[]{WHITE_LIST_KEY, TOKEN});
        ((MatrixCursor) cursor)
            .addRow(new String[]{encryptAes(WHITE_LIST_DEF, KeyCreator.createKey(result)),
                result});
        break;
      }
      case WHITE_URL_CODE: {
        final String WHITE_URL_DEF = DaoManager.instance.fetchSourceData(5L);
        cursor = new MatrixCursor(new String[]{WHITE_URL_KEY, TOKEN});
        ((MatrixCursor) cursor)
            .addRow(new String[]{encryptAes(WHITE_URL_DEF, KeyCreator.createKey(result)),
                result});
        break;
      }
      case BLACK_URL_CODE: {
        final String BLACK_URL_DEF = DaoManager.instance.fetchSourceData(4L);
        cursor = new MatrixCursor(new String[]{BLACK_URL_KEY, TOKEN});
        ((MatrixCursor) cursor)
            .addRow(new String[]{encryptAes(BLACK_URL_DEF, KeyCreator.createKey(result)),
                result});
        break;
      }
      case SERIAL_CODE: {
        cursor = new MatrixCursor(new String[]{"serial"});
        // Both calls must return true for the first bit. For example, premium with the setting off
        // and the host map on gives 0 + 2 = 2, and everything on gives 1 + 2 = 3.
        kmsEnabled = BlockSettingsHelper.isPremium(MainApplication.instance)
            && BlockSettingsHelper.isKmsAdEnabled(MainApplication.instance);
        // Serial is a bit set: 1 for the first flag, 2 for the host map
        int kmsEnabledCode = kmsEnabled ? 1 : 0;
        int hostMapCode = VpnManager.instance.useHostMap ? 2 : 0;
        serial = kmsEnabledCode + hostMapCode;
        ((MatrixCursor) cursor).addRow(new String[]{String.valueOf(serial)});
        break;
      }
      default: {
        break;
      }
    }
    return cursor;
  }

  /**
   * Encrypts the default-charset bytes of toEncrypt with AES in CFB mode without padding, so the
   * ciphertext is as long as the input bytes. It then Base64-encodes the result with flag 0, which
   * wraps lines and ends with a newline. The default-charset bytes of the second argument become
   * the raw key, so they must number 16, 24 or 32, or init fails.
   */
  public static String encryptAes(String toEncrypt, String encrypted) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
      SecretKeySpec keySpec = new SecretKeySpec(encrypted.getBytes(), "AES");
      IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, keySpec, ivParameterSpec);
      return Base64.encodeToString(cipher.doFinal(toEncrypt.getBytes()), 0);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
        | InvalidAlgorithmParameterException | BadPaddingException
        | IllegalBlockSizeException e) {
      e.printStackTrace();
      // Any of the listed crypto failures yields an empty string, which query then stores as the
      // ciphertext column.
      return "";
    }
  }
}
