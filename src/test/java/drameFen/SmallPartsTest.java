/*
 * Unit tests for small helpers: ResultCallback's AES decryption, hex parsing and unicode
 * unescaping, FixedCornerSize's value and equality, and BundleUtils.putBinder's key check. The AES
 * case encrypts a known JSON text itself and expects the helper to recover it from hex.
 */
package drameFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.RectF;
import android.os.Binder;
import android.os.Bundle;

import com.up7723.http.utils.ResultCallback;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void bodyHelpersDecryptWithTheCallersKeyAndDecodeUnicode() throws Exception {
        // Each is 16 bytes, the size AES-128 takes for its key and CBC for its IV.
        String key = "0123456789abcdef", iv = "fedcba9876543210";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        StringBuilder hex = new StringBuilder();
        // Two lower-case hex digits per byte, the form AES_Decrypt takes as input.
        for (byte b : cipher.doFinal("{\"code\":20000,\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("{\"code\":20000,\"msg\":\"成功\"}", ResultCallback.AES_Decrypt(hex.toString(), key, iv));
        // An IV of the wrong length ends in null rather than an exception.
        assertNull(ResultCallback.AES_Decrypt(hex.toString(), key, "wrong iv length"));
        // Spaces are skipped and bytes are signed: 0a is 10, ff is -1 and 00 is 0.
        assertEquals("[10, -1, 0]", Arrays.toString(ResultCallback.hexStr2Bytes(" 0a ff00 ")));

        assertEquals("类型:全部", ResultCallback.unicodeToChinese("类型:\\u5168\\u90e8"));
        // Text without escapes comes back unchanged.
        assertEquals("no escapes", ResultCallback.unicodeToChinese("no escapes"));
    }

    @Test
    public void fixedCornerSizeIgnoresTheBoundsAndEqualsBySize() {
        FixedCornerSize size = new FixedCornerSize(4f);
        // The 100 by 50 bounds do not change the fixed size of 4.
        assertEquals(4f, size.getCornerSize(new RectF(0, 0, 100, 50)), 0f);
        assertEquals(size, new FixedCornerSize(4f));
        assertEquals(size.hashCode(), new FixedCornerSize(4f).hashCode());
        assertNotEquals(size, new FixedCornerSize(5f));
        // Two NaN sizes are expected to differ, just as NaN == NaN is false in Java.
        assertNotEquals(new FixedCornerSize(Float.NaN), new FixedCornerSize(Float.NaN));
    }

    @Test
    public void putBinderChecksTheKeyAndStoresTheBinder() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        // A null key throws NullPointerException instead of storing anything.
        assertThrows(NullPointerException.class, () -> BundleUtils.putBinder(bundle, null, binder));
        BundleUtils.putBinder(bundle, "service", binder);
        // The bundle hands back the same binder instance.
        assertSame(binder, bundle.getBinder("service"));
    }
}
