import java.io.Serializable;

/**
 * A class for manipulating and displaying accurate fractions.
 *
 */
public class Fraction implements Serializable
{

    /** Serial version ID.
     */
    private static final long serialVersionUID = 5454114868130251269L;

    /**
     * The numerator, the number above the dividing line.
     */
    private long numerator;

    /**
     * The denominator, the number below the dividing line.
     */
    private long denominator;
    
    /**
	 * The text returned by {@link #toString()} when this
	 * Fraction is invalid.
     */
    private String text;

    /**
     * The indicator that this fraction is valid
     */
    private boolean valid;
	
    /**
     * Creates a new Fraction with value numerator/denominator.
     *
     * @param numerator the numerator of this Fraction.
     * @param denominator the denominator of this Fraction.
     */
    public Fraction(long numerator, long denominator)
    {
        setFraction(numerator, denominator);
    }//end Fraction()

    /**
	 * Sets this fraction to the value of numerator/denominator.
	 *
     * @param numerator the numerator of this Fraction.
     * @param denominator the denominator of this Fraction.
     */
    public void setFraction(long numerator, long denominator)
    {
        if ((numerator == 0) || (denominator == 0))
        {
            this.numerator = 0;
            this.denominator = 1;
            if (MathUtils.enabled)
            {
                this.numerator = numerator;
                this.denominator = denominator;
            }//if
        }//if
        else
        {
            this.numerator = numerator;
            this.denominator = denominator;
        }//else
        this.numerator = (this.numerator < 0) != (this.denominator < 0) ? -1 * Math.abs(this.numerator) : Math.abs(this.numerator);
        this.denominator = Math.abs(this.denominator);
        valid = true;		
    }//end setFraction()

    /**
     * Displays the Fraction as a string: if the
	 * Fraction is valid, it displays its numerator,
	 * a '/' character, and the denominator, or
	 * just the numerator if its denominator is one
	 * (e.g., "-3/15", or "83"). If the Fraction is
	 * invalid, the stored text is returned.
     *
	 * @return a string representing this Fraction.
         *
         * @see #setFraction
     */
    public String toString() {
        if (valid)
            if (denominator == 1)
                return "" + numerator;
            else
                return "" + numerator + '/' + denominator;
        else
            return text;
    }

    /**
	 * Returns a flag indicating whether this Fraction is valid.
	 *
	 * @return <code>true</code> if this Fraction is valid; <code>false</code>
	 * otherwise.
     */
    public boolean isValid()
    {
        return valid;
    }

    /**
     * Returns the numerator of this Fraction.
     *
     * @return the fractions numerator.
     */
    public long getNumerator()
    {
        return numerator;
    }

    /**
     * Returns the denominator of this Fraction.
     *
     * @return the fractions denominator.
     */
    public long getDenominator()
    {
        return denominator;
    }

    /**
	 * Reduces this Fraction to its simplest form.
	 *
     * @see #isReduced()
     */
    public void reduce()
    {
        if (!isReduced() && isValid())
        {
            long d = MathUtils.gcd(Math.abs(numerator), Math.abs(denominator));
            numerator /= d;
            denominator /= d;
        }//if
    }//end reduce()

    /**
     * Determines whether this Fraction is valid and in simplest form.
     *
     * @return <code>true</code> if this Fraction is reduced; <code>false</code>
     * otherwise.
     *
     * @see #reduce()
     */
    public boolean isReduced()
    {
        long d = MathUtils.gcd(Math.abs(numerator), Math.abs(denominator));

        if (isValid())
            return (d <= 1 ? true : false);
        else
            return false;
    }//end isReduced()

}//end class Fraction
