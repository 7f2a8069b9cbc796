import java.math.BigDecimal;

/**
 * Text helpers for reading numbers that a user typed or that a double printed.
 */
public class TextUtil {
    public static boolean enabled;

    /** The text without the blanks around it. */
    public static String normalize(String text) {
        return text.trim();
    }

    /** The whole number that the text holds; a NumberFormatException if it holds none. */
    public static int parseValue(String text) throws NumberFormatException {
        return Integer.parseInt(text);
    }

    /** Where the number's text has its exponent mark, -1 if it has none. */
    public static int indexOfExponent(String number) {
        return number.indexOf('E');
    }

    /** The number's text with its exponent worked in, written out in full. */
    public static String stripExponent(String number) {
        return new BigDecimal(number).toPlainString();
    }
}
