/*
 * Holds two BigDecimal constants built once in a static initializer and a factorial on doubles.
 * Each constant's string has every character XORed with a repeating five-value key, is interned,
 * and becomes null instead of a BigDecimal when the result is empty.
 */
import java.math.BigDecimal;

public class MathUtil {
    private static final String[] encodedStrings = new String[2];
    public static final BigDecimal decimalFirst;
    public static final BigDecimal decimalSecond;

    static {
        String decodedFirst = "";

        // XOR each character with a repeating five-value key
        char[] chars = decodedFirst.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ switch (i % 5) {
                case 0 -> 20;
                case 1 -> 48;
                case 2 -> 59;
                case 3 -> 80;
                default -> 122;
            });
        }
        encodedStrings[0] = new String(chars).intern();

        String decodedSecond = "";

        char[] chars2 = decodedSecond.toCharArray();
        for (int i = 0; i < chars2.length; i++) {
            chars2[i] = (char) (chars2[i] ^ switch (i % 5) {
                case 0 -> 20;
                case 1 -> 48;
                case 2 -> 59;
                case 3 -> 80;
                default -> 122;
            });
        }
        encodedStrings[1] = new String(chars2).intern();

        // An empty string would make the BigDecimal constructor throw NumberFormatException, so
        // that case yields null.
        decimalFirst = encodedStrings[0].isEmpty() ? null : new BigDecimal(encodedStrings[0]);

        decimalSecond = encodedStrings[1].isEmpty() ? null : new BigDecimal(encodedStrings[1]);
    }


    /**
     * The argument is floored first, so 4.7 becomes 4 and the result is 4 * 3 * 2 * 1 = 24.
     */
    public static double factorial(double n) {
        return factorialRec(Math.floor(n));
    }

    private static double factorialRec(double n) {
        // Both 0 and 1 end the recursion with 1.
        if (n == 1 || n == 0)
            return 1;
        else
            return n * factorialRec(n - 1);

    }
}
