/*
 * Pins the expected outputs of the StringsKtKt helpers for fixed inputs, with b and c each checked
 * twice.
 */
package kotlin.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringsKtTest {
    @Test
    public void helpersDoWhatTheirNamesAndCommentsSay() {
        // The expected value drops the U+FE0F that follows each heart in the input.
        assertEquals("❤a❤", StringsKtKt.a("❤\uFE0Fa❤\uFE0F"));
        String[] delimiters = {",", ";"};
        assertEquals(Arrays.asList("a", "b;c"), StringsKtKt.b("a,b;c", delimiters, 2, 0));
        // Same input and delimiters as the line above; only the last argument changes, from 0 to
        // 4, and the expected list grows from two entries to three.
        assertEquals(Arrays.asList("a", "b", "c"), StringsKtKt.b("a,b;c", delimiters, 2, 4));
        assertTrue(StringsKtKt.c("vi_VN", "vi"));
        assertFalse(StringsKtKt.c("en_US", "vi"));
        assertEquals("VN", StringsKtKt.d("vi_VN", "_"));
        assertEquals("dict", StringsKtKt.e("main.vi.dict"));
        assertEquals("abc", StringsKtKt.f("abc"));
        assertEquals("ab", StringsKtKt.f("ab!c!d"));
        assertEquals("key", StringsKtKt.g("key#frag#x"));
        assertEquals("x y", StringsKtKt.h(" \tx y\n").toString());
    }
}
