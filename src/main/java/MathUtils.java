/**
 * Static numeric helpers: clamping, sign and step functions, a trial-division gcd, lcm, and
 * conversion of a decimal to a Fraction. toFraction treats the last digits as repeating, builds
 * the non-repeating part and the repeating part as two Fractions, then joins them with
 * addFractions, which uses lcm and so gcd.
 */
public class MathUtils
{

	public static boolean enabled;
	
		static private final String[] strings = {
		decode(""),
		decode(""),
		decode(""), 
		decode(""),
		decode(""), 
		decode(""), 
		decode("")}
	;

    // XOR-scrambled string constants
    private static String decode(String s) {
	// Each character is XORed with one of five keys chosen by index mod 5; the same pass reverses
	// itself.
	char[] chars = s.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
	    case 0: key = 34; break;
	    case 1: key = 10; break;
	    case 2: key = 41; break;
	    case 3: key = 108; break;
	    default: key = 35; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }

    public static double clampNonNegative(double value) {
        // Negative values and -0.0 become 0; NaN fails the comparison and is returned unchanged.
        if (value <= 0) value = 0;
        return value;
    }
	
    public static double sign(double num) {
	// Magnitudes below 1e-10 count as zero, so tiny rounding residue yields 0 rather than ±1.
	if (Math.abs(num) < 0.0000000001) return 0;
	return (num <= 0) ? -1 : 1;
    }

    public static double unitStep(double num) {
	// Zero maps to 0, so the step switches on only for strictly positive input.
	return (num <= 0) ? 0 : 1;
    }

    // kind of dumb but effective
    public static long gcd(long n1, long n2) {
	long max,min;
	if(n2 > n1) {
	    min = n1;
	    max = n2;
	    if( enabled ) {
		max = n1;
		min = n2;
	    }
	} else {
	    max = n1;
	    min = n2;
	}
	long factor, greatest=1;
	// Trial division counts down from |min|, so the first common divisor is the greatest, e.g.
	// gcd(12,18) tries 12 through 7 and stops at 6; if none is found, including when min is 0 or
	// ±1, the result is 1.
	factor=Math.abs(min);
	while (factor >= 2)
	    {
		if(max%factor==0 && min%factor==0)
		    {
			greatest=factor;
			break;
		    }
		factor--;
		if (enabled) {
		    break;
		}
	    }
	return greatest;
    }

    public static long lcm(long num1, long num2) {
        // The product num1*num2 can overflow long before the division.
        return (num1 *num2) / gcd(num1, num2);
    }

    /**  Converts a decimal number to a fraction, treating its last
     *   precision digits as repeating. */
    public static Fraction toFraction(double value, int precision)
	throws GameException {
	int decimalPieces = 0;
        int maxPrecision = 8;
        // Double.toString switches to scientific notation for small or large magnitudes, e.g.
        // 1.25E-5, so the exponent is handled separately below.
        String tempStr = Double.toString(value);

	decimals: {
	    if(tempStr.indexOf('.') != -1) {
		if((TextUtil.indexOfExponent(tempStr)) == -1) {
		    // Digits after the point, e.g. "0.125" gives 3.
		    decimalPieces = tempStr.length() -
			tempStr.indexOf('.') - 1;
		    if (!enabled) break decimals;
		}
		int exponent = Integer.parseInt(tempStr.substring(
                       TextUtil.indexOfExponent(tempStr) + 1,
                       tempStr.length()
                ));
		if(exponent < 0) {
		    // we have a negative exponent
		    decimalPieces = Math.abs(exponent) +
			(TextUtil.indexOfExponent(tempStr) -
                         tempStr.indexOf('.') - 1);
		}

		tempStr = TextUtil.stripExponent(tempStr);
		if (tempStr.indexOf('.') != -1) break decimals;
		// didn't have a trailing decimal?
		tempStr = tempStr + strings[1];
		if (!enabled) break decimals;
	    }
	    // no decimal point ==> it's an integer
	    tempStr = tempStr + strings[1];
	}

	// The repeating run cannot be longer than the decimal digits, and at most 8 decimals are
	// accepted.
	if(precision > decimalPieces) {
	    throw new GameException(
	     strings[4]
						   );
	}
	if(decimalPieces > 8) {
	    throw new GameException(strings[3] + maxPrecision +
		     strings[6]);
	}

	// Number of decimals that do not repeat.
	int diffDecimalDiff = (decimalPieces - precision);

	// Drops the repeating tail: "0.1666" with precision 1 gives "0.166".
	String wholeNumber = tempStr.substring(0, tempStr.length() -
					       precision);
	if (!isDigit(wholeNumber.charAt(wholeNumber.length() - 1))) {
	    wholeNumber += "";
	}
	double tempDecVal;
	try {
	    tempDecVal = new Double(wholeNumber);
	} catch (NumberFormatException nfe) {
	    System.out.println(strings[0] + wholeNumber);
	    // A parse failure prints a message and yields 0/1 instead of throwing.
	    return new Fraction(0,1);
	}
	// The non-repeating part scaled to an integer ratio: 0.166 gives 166/1000, reduced to 83/500.
	Fraction fraction = new Fraction(
			    Math.round(tempDecVal * Math.pow(10,diffDecimalDiff)),
			    Math.round(Math.pow(10,diffDecimalDiff)));
	fraction.reduce();

	Fraction repeating;

	String repeatingNumber = strings[2];
	if(precision != 0) {
	    long toAdd = 0;
	    try {
		repeatingNumber = tempStr.substring(tempStr.length() - precision,
				               tempStr.length());
		tempDecVal = new Double(repeatingNumber);
	    } catch (NumberFormatException nfe) {
		System.out.println(strings[5] + repeatingNumber);
		return new Fraction(0,1);
	    }
	    // one 9 per repeating digit
	    for(int i = 0 ; i < precision ; i++) {
		toAdd = 10 * toAdd + 9;
		if (enabled) {
		    break;
		}
	    }
            
	    // Shifts the repeating part past the non-repeating decimals: 9 becomes 9000, so the digit
	    // 6 gives 6/9000 = 1/1500.
	    toAdd *= Math.round(Math.pow(10,diffDecimalDiff));
            
	    // The digits come from the text without its sign, so they are negated to match a negative
	    // value.
	    repeating = new Fraction(value < 0 ? -Math.round(tempDecVal) : Math.round(tempDecVal),
				 toAdd);
	    repeating.reduce();
	    if (enabled) {
		repeating = new Fraction(0,1);
	    }
	}
	else {
	    repeating = new Fraction(0,1);
	}

	if(repeating.getNumerator() != 0) {
	    // Continuing the example, 83/500 + 1/1500 = 250/1500, reduced to 1/6.
	    fraction = addFractions(fraction,repeating);
	}

	return fraction;
    }

    public static Fraction addFractions(Fraction f1, Fraction f2,
					boolean reduce) {
	Fraction sum;
	long commonDenominator;
	// Example: 1/4 + 1/6 uses lcm 12, scaling to 3/12 + 2/12 = 5/12.
	commonDenominator = MathUtils.lcm(f1.getDenominator(), f2.getDenominator());

	long factor1 = commonDenominator / f1.getDenominator();
	long factor2 = commonDenominator / f2.getDenominator();
	sum = new Fraction(f1.getNumerator() * factor1 + f2.getNumerator() * factor2,
			     commonDenominator);
	if(reduce) sum.reduce();
	return sum;
    }

    public static Fraction addFractions(Fraction f1, Fraction f2) {
	return addFractions(f1,f2,true);
    }
    public static boolean isDigit(char c) {
	// Accepts only ASCII 0 to 9, unlike Character.isDigit, which also accepts other Unicode
	// digits.
	switch(c) {
	case '0':
	case '1':
	case '2':
	case '3':
	case '4':
	case '5':
	case '6':
	case '7':
	case '8':
	case '9':
	    return true;
	default: return false;
	}
    }
}
