/*
 * Holds the tables and one-character helpers that a Vietnamese Telex input engine works from. The
 * helpers add or remove a circumflex, breve or horn on a single letter and pick the case of the
 * result. Sets list initials, vowels and rhymes (the vowel plus any final). Two tone tables are
 * built once when the class initialises: TONE_MAP goes from a tone key to a table of bare vowel to
 * toned vowel, and TONE_SEPARATOR_MAP goes the other way, from a toned vowel to its bare vowel and
 * tone. Maps and sets made by createMap and createSet are unmodifiable, but the sparse arrays are
 * returned as built, with no read-only wrapper.
 */
package com.android.inputmethod.hannom.ime;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * as an instance.
 */
public abstract class TelexConst {

    /**
     * Only an exact 'A' gives an uppercase result; any other input, including a letter that is not
     * a or a letter already marked, gives lowercase 'â'. So addA('A') is 'Â' and addA('q') is 'â',
     * which means callers must pass only a or A.
     */
    public static char addA(char ch) {
        return ch == 'A' ? 'Â' : 'â';
    }

    /**
     * Same case rule as addA but adds a breve: only 'A' gives 'Ă', anything else gives 'ă'.
     */
    public static char addAW(char ch) {
        return ch == 'A' ? 'Ă' : 'ă';
    }

    /**
     * Turns a circumflex a into a breve a: only 'Â' gives 'Ă', and every other input, 'â'
     * included, gives 'ă'.
     */
    public static char addAWtoAA(char ch) {
        return ch == 'Â' ? 'Ă' : 'ă';
    }

    /**
     * Inverse of addAWtoAA: only 'Ă' gives 'Â', and everything else gives 'â'.
     */
    public static char addAtoAW(char ch) {
        return ch == 'Ă' ? 'Â' : 'â';
    }

    public static char addE(char ch) {
        return ch == 'E' ? 'Ê' : 'ê';
    }

    /**
     * Only 'O' gives 'Ô'; any other input gives 'ô'.
     */
    public static char addO(char ch) {
        return ch == 'O' ? 'Ô' : 'ô';
    }

    /**
     * Adds a horn instead of a circumflex: only 'O' gives 'Ơ', and everything else gives 'ơ'.
     */
    public static char addOW(char ch) {
        return ch == 'O' ? 'Ơ' : 'ơ';
    }

    /**
     * Swaps circumflex for horn: only 'Ô' gives 'Ơ', and every other input gives 'ơ'.
     */
    public static char addOWtoOO(char ch) {
        return ch == 'Ô' ? 'Ơ' : 'ơ';
    }

    /**
     * Swaps horn back to circumflex: only 'Ơ' gives 'Ô', and every other input gives 'ô'.
     */
    public static char addOtoOW(char ch) {
        return ch == 'Ơ' ? 'Ô' : 'ô';
    }

    public static char addUW(char ch) {
        return ch == 'U' ? 'Ư' : 'ư';
    }

    /**
     * Maps the w key letter itself rather than a vowel, so a lone w becomes ư: 'W' gives 'Ư' and
     * anything else gives 'ư'. undoUWtoW reverses it.
     */
    public static char getW(char ch) {
        return ch == 'W' ? 'Ư' : 'ư';
    }

    /**
     * Takes an int so it can test chars and code points alike. It is true only for A to Z and a to
     * z, so 'đ', 'â' and digits all give false.
     */
    public static boolean isAsciiLetter(int ch) {
        return ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z');
    }

    /**
     * Reverses addA: only 'Â' gives 'A', and every other input gives 'a'. The undo helpers below
     * all follow this rule, where one exact uppercase marked letter gives uppercase and anything
     * else gives lowercase.
     */
    public static char undoA(char ch) {
        return ch == 'Â' ? 'A' : 'a';
    }

    public static char undoAW(char ch) {
        return ch == 'Ă' ? 'A' : 'a';
    }

    public static char undoE(char ch) {
        return ch == 'Ê' ? 'E' : 'e';
    }

    public static char undoO(char ch) {
        return ch == 'Ô' ? 'O' : 'o';
    }

    public static char undoOW(char ch) {
        return ch == 'Ơ' ? 'O' : 'o';
    }

    public static char undoUW(char ch) {
        return ch == 'Ư' ? 'U' : 'u';
    }

    /**
     * Unlike undoUW, this returns the w key letter rather than u, so a ư typed from a bare w can
     * go back to w.
     */
    public static char undoUWtoW(char ch) {
        return ch == 'Ư' ? 'W' : 'w';
    }

    /**
     * Reads the arguments as key, value pairs and widens each key char to an int index. The bound
     * length / 2 * 2 drops an odd trailing element: five chars give two entries and the fifth is
     * ignored. A repeated key keeps its last value. The initial capacity is the pair count.
     */
    public static SparseArrayCompat<Character> createCharMap(char... char_map_elements) {
        SparseArrayCompat<Character> result = new SparseArrayCompat<Character>(char_map_elements.length / 2);
        for (int i = 0; i < char_map_elements.length / 2 * 2; i += 2) {
            result.put(char_map_elements[i], char_map_elements[i + 1]);
        }
        return result;
    }

    /**
     * Uses the same pairing and odd-element rule as createCharMap, and a later duplicate key
     * overwrites an earlier one. The result is an unmodifiable view, so a put on it throws
     * UnsupportedOperationException. No arguments give an empty map.
     */
    @SafeVarargs
    public static <T> Map<T, T> createMap(T... map_elements) {
        Map<T, T> result = new HashMap<>();

        for (int i = 0; i < map_elements.length / 2 * 2; i += 2) {
            result.put(map_elements[i], map_elements[i + 1]);
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * Writes into the array it is given and returns that same array, so repeated calls build up
     * one table. Each (toned, bare) argument pair is stored under the toned char as Pair(bare,
     * tone).
     */
    private static SparseArrayCompat<Pair<Character, Tone>> createToneSeparatorMap(SparseArrayCompat<Pair<Character, Tone>> tone_separator_map_param, Tone tone, char... char_map_elements) {
        for (int i = 0; i < char_map_elements.length / 2 * 2; i += 2) {
            tone_separator_map_param.put(char_map_elements[i], new Pair<>(char_map_elements[i + 1], tone));
        }
        return tone_separator_map_param;
    }

    /**
     * Duplicates collapse into one member. The returned set is unmodifiable.
     */
    @SafeVarargs
    public static <T> Set<T> createSet(T... elements) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(elements)));
    }

    /**
     * Builds five tables, each with 24 entries: the twelve bare vowels a ă â e ê i o ô ơ u ư y in
     * both cases. For example, the acute table sends 'ơ' to 'ớ' and 'Â' to 'Ấ'.
     */
    private static Map<Tone, Map<Character, Character>> getToneMap() {
        Map<Character, Character> tone_grave_map = createMap(
                'a', 'à',
                'A', 'À',
                'ă', 'ằ',
                'Ă', 'Ằ',
                'â', 'ầ',
                'Â', 'Ầ',
                'e', 'è',
                'E', 'È',
                'ê', 'ề',
                'Ê', 'Ề',
                'i', 'ì',
                'I', 'Ì',
                'o', 'ò',
                'O', 'Ò',
                'ô', 'ồ',
                'Ô', 'Ồ',
                'ơ', 'ờ',
                'Ơ', 'Ờ',
                'u', 'ù',
                'U', 'Ù',
                'ư', 'ừ',
                'Ư', 'Ừ',
                'y', 'ỳ',
                'Y', 'Ỳ');
        Map<Character, Character> tone_acute_map = createMap(
                'a', 'á',
                'A', 'Á',
                'ă', 'ắ',
                'Ă', 'Ắ',
                'â', 'ấ',
                'Â', 'Ấ',
                'e', 'é',
                'E', 'É',
                'ê', 'ế',
                'Ê', 'Ế',
                'i', 'í',
                'I', 'Í',
                'o', 'ó',
                'O', 'Ó',
                'ô', 'ố',
                'Ô', 'Ố',
                'ơ', 'ớ',
                'Ơ', 'Ớ',
                'u', 'ú',
                'U', 'Ú',
                'ư', 'ứ',
                'Ư', 'Ứ',
                'y', 'ý',
                'Y', 'Ý');
        Map<Character, Character> tone_hook_map = createMap(
                'a', 'ả',
                'A', 'Ả',
                'ă', 'ẳ',
                'Ă', 'Ẳ',
                'â', 'ẩ',
                'Â', 'Ẩ',
                'e', 'ẻ',
                'E', 'Ẻ',
                'ê', 'ể',
                'Ê', 'Ể',
                'i', 'ỉ',
                'I', 'Ỉ',
                'o', 'ỏ',
                'O', 'Ỏ',
                'ô', 'ổ',
                'Ô', 'Ổ',
                'ơ', 'ở',
                'Ơ', 'Ở',
                'u', 'ủ',
                'U', 'Ủ',
                'ư', 'ử',
                'Ư', 'Ử',
                'y', 'ỷ',
                'Y', 'Ỷ'
        );
        Map<Character, Character> tone_tilde_map = createMap(
                'a', 'ã',
                'A', 'Ã',
                'ă', 'ẵ',
                'Ă', 'Ẵ',
                'â', 'ẫ',
                'Â', 'Ẫ',
                'e', 'ẽ',
                'E', 'Ẽ',
                'ê', 'ễ',
                'Ê', 'Ễ',
                'i', 'ĩ',
                'I', 'Ĩ',
                'o', 'õ',
                'O', 'Õ',
                'ô', 'ỗ',
                'Ô', 'Ỗ',
                'ơ', 'ỡ',
                'Ơ', 'Ỡ',
                'u', 'ũ',
                'U', 'Ũ',
                'ư', 'ữ',
                'Ư', 'Ữ',
                'y', 'ỹ',
                'Y', 'Ỹ'
        );
        Map<Character, Character> tone_dot_map = createMap(
                'a', 'ạ',
                'A', 'Ạ',
                'ă', 'ặ',
                'Ă', 'Ặ',
                'â', 'ậ',
                'Â', 'Ậ',
                'e', 'ẹ',
                'E', 'Ẹ',
                'ê', 'ệ',
                'Ê', 'Ệ',
                'i', 'ị',
                'I', 'Ị',
                'o', 'ọ',
                'O', 'Ọ',
                'ô', 'ộ',
                'Ô', 'Ộ',
                'ơ', 'ợ',
                'Ơ', 'Ợ',
                'u', 'ụ',
                'U', 'Ụ',
                'ư', 'ự',
                'Ư', 'Ự',
                'y', 'ỵ',
                'Y', 'Ỵ');

        // Keys f, s, r, x and j take the grave, acute, hook, tilde and dot tables in that order.
        // Tone.z gets no entry, so TONE_MAP.get(Tone.z) returns null.
        Map<Tone, Map<Character, Character>> tone_map = new HashMap<>();
        tone_map.put(Tone.f, tone_grave_map);
        tone_map.put(Tone.s, tone_acute_map);
        tone_map.put(Tone.r, tone_hook_map);
        tone_map.put(Tone.x, tone_tilde_map);
        tone_map.put(Tone.j, tone_dot_map);
        return Collections.unmodifiableMap(tone_map);
    }

    /**
     * Builds the inverse of getToneMap: all five calls fill one array, keyed by toned vowel. Each
     * toned character appears under only one tone, so no call overwrites another's entries. For
     * example, 'ậ' maps to Pair('â', Tone.j).
     */
    private static SparseArrayCompat<Pair<Character, Tone>> getToneSeparatorMap() {
        SparseArrayCompat<Pair<Character, Tone>> result = new SparseArrayCompat<Pair<Character, Tone>>();
        createToneSeparatorMap(result, Tone.f,
                'à', 'a',
                'À', 'A',
                'ằ', 'ă',
                'Ằ', 'Ă',
                'ầ', 'â',
                'Ầ', 'Â',
                'è', 'e',
                'È', 'E',
                'ề', 'ê',
                'Ề', 'Ê',
                'ì', 'i',
                'Ì', 'I',
                'ò', 'o',
                'Ò', 'O',
                'ồ', 'ô',
                'Ồ', 'Ô',
                'ờ', 'ơ',
                'Ờ', 'Ơ',
                'ù', 'u',
                'Ù', 'U',
                'ừ', 'ư',
                'Ừ', 'Ư',
                'ỳ', 'y',
                'Ỳ', 'Y');

        createToneSeparatorMap(result, Tone.s,
                'á', 'a',
                'Á', 'A',
                'ắ', 'ă',
                'Ắ', 'Ă',
                'ấ', 'â',
                'Ấ', 'Â',
                'é', 'e',
                'É', 'E',
                'ế', 'ê',
                'Ế', 'Ê',
                'í', 'i',
                'Í', 'I',
                'ó', 'o',
                'Ó', 'O',
                'ố', 'ô',
                'Ố', 'Ô',
                'ớ', 'ơ',
                'Ớ', 'Ơ',
                'ú', 'u',
                'Ú', 'U',
                'ứ', 'ư',
                'Ứ', 'Ư',
                'ý', 'y',
                'Ý', 'Y');

        createToneSeparatorMap(result, Tone.r,
                'ả', 'a',
                'Ả', 'A',
                'ẳ', 'ă',
                'Ẳ', 'Ă',
                'ẩ', 'â',
                'Ẩ', 'Â',
                'ẻ', 'e',
                'Ẻ', 'E',
                'ể', 'ê',
                'Ể', 'Ê',
                'ỉ', 'i',
                'Ỉ', 'I',
                'ỏ', 'o',
                'Ỏ', 'O',
                'ổ', 'ô',
                'Ổ', 'Ô',
                'ở', 'ơ',
                'Ở', 'Ơ',
                'ủ', 'u',
                'Ủ', 'U',
                'ử', 'ư',
                'Ử', 'Ư',
                'ỷ', 'y',
                'Ỷ', 'Y');

        createToneSeparatorMap(result, Tone.x,
                'ã', 'a',
                'Ã', 'A',
                'ẵ', 'ă',
                'Ẵ', 'Ă',
                'ẫ', 'â',
                'Ẫ', 'Â',
                'ẽ', 'e',
                'Ẽ', 'E',
                'ễ', 'ê',
                'Ễ', 'Ê',
                'ĩ', 'i',
                'Ĩ', 'I',
                'õ', 'o',
                'Õ', 'O',
                'ỗ', 'ô',
                'Ỗ', 'Ô',
                'ỡ', 'ơ',
                'Ỡ', 'Ơ',
                'ũ', 'u',
                'Ũ', 'U',
                'ữ', 'ư',
                'Ữ', 'Ư',
                'ỹ', 'y',
                'Ỹ', 'Y');

        createToneSeparatorMap(result, Tone.j,
                'ạ', 'a',
                'Ạ', 'A',
                'ặ', 'ă',
                'Ặ', 'Ă',
                'ậ', 'â',
                'Ậ', 'Â',
                'ẹ', 'e',
                'Ẹ', 'E',
                'ệ', 'ê',
                'Ệ', 'Ê',
                'ị', 'i',
                'Ị', 'I',
                'ọ', 'o',
                'Ọ', 'O',
                'ộ', 'ô',
                'Ộ', 'Ô',
                'ợ', 'ơ',
                'Ợ', 'Ơ',
                'ụ', 'u',
                'Ụ', 'U',
                'ự', 'ư',
                'Ự', 'Ư',
                'ỵ', 'y',
                'Ỵ', 'Y');

        return result;
    }

    /**
     * Locale built from the language code "vi" alone, with no country.
     */
    static final Locale VI_LOCALE = new Locale("vi");

    /**
     * The five tone keys as chars. 'z' is left out even though Tone has a z constant.
     */
    static final Set<Character> TONES = createSet('f', 's', 'r', 'x', 'j');

    /**
     * The initials that are longer than one letter; every member also appears in VIET_INITIALS.
     */
    static final Set<String> COMPLEX_INITIALS = createSet(
            "ch", "gh", "kh", "ng", "nh", "ph", "th", "tr",
            "ngh", "dz"
    );

    /**
     * All entries are lowercase, so a mixed-case initial matches only after it is lowercased.
     */
    static final Set<String> VIET_INITIALS = createSet(
            // single
            "b", "c", "d", "đ", "g", "h", "k", "l", "m", "n",
            "p", "q", "r", "s", "t", "v", "x",
            // complex
            "ch", "gh", "kh", "ng", "nh", "ph", "th", "tr",
            "ngh",
            // modern phonetics
            "f", "j", "w", "z", "dz"
    );

    /**
     * Plain ASCII lowercase vowels only; marked forms such as 'â' are not members.
     */
    static final Set<Character> VOWELS = createSet(
            'a', 'e', 'i', 'o', 'u', 'y'
    );

    /**
     * Final consonants that may close a syllable, all lowercase.
     */
    static final Set<String> FINALS = createSet(
            "c", "m", "n", "p", "t", "ch", "ng", "nh"
    );

    /**
     * The stop finals c, ch, p and t; each is also in FINALS.
     */
    static final Set<String> ENTERING_FINALS = createSet(
            "c", "ch", "p", "t"
    );

    static final Set<Character> IUY = createSet(
            'i', 'u', 'y'
    );

    /**
     * Besides the vowels a, e and o, this holds 'w', the letter that getW turns into ư.
     */
    static final Set<Character> AEOW = createSet(
            'a', 'e', 'o', 'w'
    );

    /**
     * The 24 tone-free vowels in both cases; this matches the key set of each table in TONE_MAP.
     */
    static final Set<Character> VIET_VOWELS = createSet(
            // accentless
            'a', 'ă', 'â', 'e', 'ê', 'i', 'o', 'ô', 'ơ', 'u', 'ư', 'y',
            'A', 'Ă', 'Â', 'E', 'Ê', 'I', 'O', 'Ô', 'Ơ', 'U', 'Ư', 'Y'
    );

    /**
     * Letters carrying a circumflex, breve, horn or stroke, in both cases; none has a tone mark.
     */
    static final Set<Character> VIET_CHARS_WITH_DIACRITICS = createSet(
            'ă', 'â', 'ê', 'ô', 'ơ', 'ư', 'Ă', 'Â', 'Ê', 'Ô', 'Ơ', 'Ư', 'đ', 'Đ'
    );

    /**
     * Lowercase rhymes (vowel nucleus plus any final) written without tone marks. A string
     * containing a toned vowel such as "án" is not a member until its tone is taken off, for
     * example through TONE_SEPARATOR_MAP.
     */
    static final Set<String> VIET_FINALS = createSet(
            "a", "e", "ê", "i", "o", "ô", "ơ", "u", "ư", "y", "ac", "ai", "am", "an", "ao", "ap", "at", "au", "ay",
            "ăc", "ăm", "ăn", "ăp", "ăt", "âc", "âm", "ân", "âp", "ât", "âu", "ây",
            "ec", "em", "en", "eo", "ep", "et", "êm", "ên", "êp", "êt", "êu", "ia", "im", "in", "ip", "it", "iu",
            "oa", "oc", "oe", "oi", "om", "on", "op", "ot", "ôc", "ôi", "ôm", "ôn", "ôp", "ôt", "ơc", "ơi", "ơm", "ơn",
            "ơp", "ơt",
            "ua", "uc", "uê", "ui", "um", "un", "uơ", "up", "ut", "uy", "ưa", "ưc", "ưi", "ưm", "ưn", "ưt",
            "ach", "ang", "anh", "ăng", "âng", "eng", "êch", "êng", "ênh", "ich", "iêc", "iêm", "iên", "iêng", "iêp",
            "iêt", "iêu", "inh",
            "oac", "oach", "oai", "oam", "oan", "oang", "oanh", "oap", "oat", "oay", "oăc", "oăm", "oăn", "oăng", "oăp",
            "oăt", "oen", "oeo", "oep", "oet", "ong", "ooc", "oong", "ông",
            "uân", "uât", "uây", "uêch", "uên", "uênh", "ung", "uôc", "uôi", "uôm", "uôn", "uông", "uôp", "uôt", "uyên",
            "uyêt", "uyêc", "uya", "uych", "uyn", "uynh", "uyp", "uyt",
            "ưng", "ươc", "ươi", "ươm", "ươn", "ương", "ươp", "ươt", "ươu", "ưu",
            "yêm", "yên", "yêng", "yêt", "yêu",
            "ynh"
    );
    /**
     * Holds every rhyme in VIET_FINALS plus bare "ă" and "â", prefixes of longer rhymes such as
     * "uyê", and unmarked spellings such as "uo" or "ieng" that appear before the vowel marks are
     * typed. "ynh" is listed twice and collapses to one member.
     */
    static final Set<String> PARTIAL_AND_FULL_VIET_FINALS = createSet(
            "a", "ă", "â", "e", "ê", "i", "o", "ô", "ơ", "u", "ư", "y", "ac", "ai", "am", "an", "ao", "ap", "at", "au",
            "ay", "ăc", "ăm", "ăn", "ăp", "ăt", "âc", "âm", "ân", "âp", "ât", "âu", "ây",
            "ec", "em", "en", "eo", "ep", "et", "êm", "ên", "êp", "êt", "êu", "ia", "im", "in", "ip", "it", "iu",
            "oa", "oc", "oe", "oi", "om", "on", "op", "ot", "ôc", "ôi", "ôm", "ôn", "ôp", "ôt", "ơc", "ơi", "ơm", "ơn",
            "ơp", "ơt",
            "ua", "uc", "uê", "ui", "um", "un", "uơ", "up", "ut", "uy", "ưa", "ưc", "ưi", "ưm", "ưn", "ưt",
            "ach", "ang", "anh", "ăng", "âng", "eng", "êch", "êng", "ênh", "ich", "iêc", "iêm", "iên", "iêng", "iêp",
            "iêt", "iêu", "inh",
            "oac", "oach", "oai", "oam", "oan", "oang", "oanh", "oap", "oat", "oay", "oăc", "oăm", "oăn", "oăng", "oăp",
            "oăt", "oen", "oeo", "oep", "oet", "ong", "ooc", "oong", "ông",
            "uân", "uât", "uây", "uêch", "uên", "uênh", "ung", "uôc", "uôi", "uôm", "uôn", "uông", "uôp", "uôt", "uyên",
            "uyêt", "uyêc", "uya", "uych", "uyn", "uynh", "uyp", "uyt",
            "ưng", "ươc", "ươi", "ươm", "ươn", "ương", "ươp", "ươt", "ươu", "ưu",
            "yêm", "yên", "yêng", "yêt", "yêu",

            // partial finals
            "êc", "ic", "iê",
            "oă", "oo", "oon",
            "uâ", "uô", "ươ", "uyê", "yê", "ya", "yn", "ynh", "yt",
            "eu", "enh", "ie", "iec", "iem", "ien", "ieng", "iep", "iet", "ieu", "uan", "uat", "uay", "ue", "uec", "uêc",
            "uech", "uo", "uoc", "uoi", "uom", "uon", "uong", "uop", "uou", "uot", "uu", "uye", "uyen", "uyet", "uyec",
            "uyc", "ưo", "ưoc", "ưoi", "ưom", "ưon", "ưong", "ưop", "ưot", "ưou", "ye", "yem", "yen", "yeng", "yet", "yeu", "ynh"
    );

    /**
     * Lookup takes two steps, TONE_MAP.get(tone).get(vowel). The first step returns null for
     * Tone.z, and the second returns null for a character that is not a tone-free vowel, such as
     * 'b'.
     */
    static final Map<Tone, Map<Character, Character>> TONE_MAP = getToneMap();
    /**
     * Keyed by the toned char widened to int. get returns null for a character with no tone mark,
     * such as 'a' or 'â', which lets the table also serve as a test for a toned vowel.
     */
    static final SparseArrayCompat<Pair<Character, Tone>> TONE_SEPARATOR_MAP = getToneSeparatorMap();

    // Telex tone keys; z carries no tone mark
    public enum Tone {
        /**
         * The declaration order fixes the ordinal values, with z first at 0. z is the only
         * constant that has no table in TONE_MAP and no entries in TONE_SEPARATOR_MAP.
         */
        z, f, s, r, x, j
    }
}
