/*
 * Tests TelexConst's helpers and tables with plain JUnit. The first test pins how the
 * single-character helpers map letters: they keep case and treat a character outside their table
 * as lowercase. The second walks every tone's vowel map and checks that the reverse table restores
 * the base vowel and tone for each toned form, with no extra entries. The third shows that the map
 * builders let a repeated key keep its later value and ignore an unpaired last argument.
 */
package com.android.inputmethod.hannom.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import java.util.Map;

import org.junit.Test;

public class TelexConstTest {
    @Test
    public void helpersKeepCaseAndTakeAnyOtherCharAsLowercase() {
        assertEquals('Â', TelexConst.addA('A'));
        assertEquals('â', TelexConst.addA('a'));
        // 'x' has no mark to add, yet it comes back as lowercase â, which is the fallback named in
        // the test.
        assertEquals('â', TelexConst.addA('x'));
        assertEquals('Ă', TelexConst.addAWtoAA('Â'));
        assertEquals('â', TelexConst.addAtoAW('ă'));
        assertEquals('Ơ', TelexConst.addOWtoOO('Ô'));
        assertEquals('Ư', TelexConst.getW('W'));
        assertEquals('w', TelexConst.undoUWtoW('ư'));
        assertEquals('E', TelexConst.undoE('Ê'));
        assertTrue(TelexConst.isAsciiLetter('z'));
        assertFalse(TelexConst.isAsciiLetter('ă'));
    }

    @Test
    public void toneSeparatorMapUndoesToneMapForEveryVowelAndTone() {
        int toned = 0;
        for (Map.Entry<TelexConst.Tone, Map<Character, Character>> tone : TelexConst.TONE_MAP.entrySet()) {
            // Every tone maps the same 24 base vowels, so a change to the vowel set must update
            // this count.
            assertEquals(24, tone.getValue().size());
            for (Map.Entry<Character, Character> vowel : tone.getValue().entrySet()) {
                Pair<Character, TelexConst.Tone> separated = TelexConst.TONE_SEPARATOR_MAP.get(vowel.getValue());
                assertEquals(vowel.getKey(), separated.first);
                assertEquals(tone.getKey(), separated.second);
                toned++;
            }
        }
        // Tone z has no entry in TONE_MAP, so the loop above never covers it.
        assertNull(TelexConst.TONE_MAP.get(TelexConst.Tone.z));
        // Equal sizes plus the per-entry checks mean the reverse map holds one entry per toned
        // vowel and nothing else. Therefore no two tone and vowel pairs produce the same
        // character.
        assertEquals(toned, TelexConst.TONE_SEPARATOR_MAP.size());
    }

    @Test
    public void mapsKeepTheLaterValueAndDropAnOddTrailingElement() {
        // Pairs are read in order: a→1, b→2, then a→3 replaces the first. The trailing "c" has no
        // value and is dropped, leaving 2 entries.
        Map<String, String> map = TelexConst.createMap("a", "1", "b", "2", "a", "3", "c");
        assertEquals(2, map.size());
        assertEquals("3", map.get("a"));
        // The same rule holds for chars keyed by code: a→x then a→y leaves y, and the lone 'b'
        // adds nothing.
        SparseArrayCompat<Character> charMap = TelexConst.createCharMap('a', 'x', 'a', 'y', 'b');
        assertEquals(1, charMap.size());
        assertEquals(Character.valueOf('y'), charMap.get('a'));
    }
}
