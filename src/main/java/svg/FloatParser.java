/*
 * Parses a decimal float with optional sign, fraction and exponent from a slice of a string,
 * without allocating, so numbers can be read one after another out of longer text. parseFloat
 * collects the significant digits into a long mantissa and a power-of-ten exponent. It then scales
 * the mantissa by table powers of ten. Parsing stops at the first character that can't continue
 * the number, and getPos tells the caller where that was. Inputs it rejects come back as
 * Float.NaN.
 */
package svg;

class FloatParser {
    private static final float[] POSITIVE_POWERS_OF_TEN;
    private static final float[] NEGATIVE_POWERS_OF_TEN;
    /**
     * Index of the next unread character; reset to start by each parseFloat call and left just
     * past the last character consumed.
     */
    private int pos;

    static {
        // Index k holds 10^k for k from 0 to 38; parseFloat indexes these by the remaining decimal
        // exponent.
        POSITIVE_POWERS_OF_TEN = new float[]{1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F, 1000000.0F, 1.0E7F, 1.0E8F, 1.0E9F, 1.0E10F, 1.0E11F, 1.0E12F, 1.0E13F, 1.0E14F, 1.0E15F, 1.0E16F, 1.0E17F, 1.0E18F, 1.0E19F, 1.0E20F, 1.0E21F, 1.0E22F, 1.0E23F, 1.0E24F, 1.0E25F, 1.0E26F, 1.0E27F, 1.0E28F, 1.0E29F, 1.0E30F, 1.0E31F, 1.0E32F, 1.0E33F, 1.0E34F, 1.0E35F, 1.0E36F, 1.0E37F, 1.0E38F};
        NEGATIVE_POWERS_OF_TEN = new float[]{1.0F, 0.1F, 0.01F, 0.001F, 1.0E-4F, 1.0E-5F, 1.0E-6F, 1.0E-7F, 1.0E-8F, 1.0E-9F, 1.0E-10F, 1.0E-11F, 1.0E-12F, 1.0E-13F, 1.0E-14F, 1.0E-15F, 1.0E-16F, 1.0E-17F, 1.0E-18F, 1.0E-19F, 1.0E-20F, 1.0E-21F, 1.0E-22F, 1.0E-23F, 1.0E-24F, 1.0E-25F, 1.0E-26F, 1.0E-27F, 1.0E-28F, 1.0E-29F, 1.0E-30F, 1.0E-31F, 1.0E-32F, 1.0E-33F, 1.0E-34F, 1.0E-35F, 1.0E-36F, 1.0E-37F, 1.0E-38F};
    }

    FloatParser() {
    }

    int getPos() {
        return this.pos;
    }

    float parseFloat(String input, int start, int end) {
        this.pos = start;
        if (start >= end) {
            return Float.NaN;
        }
        char first = input.charAt(start);
        boolean negative;
        if (first != '+') {
            if (first != '-') {
                negative = false;
            } else {
                negative = true;
                this.pos++;
            }
        } else {
            negative = false;
            this.pos++;
        }
        // The position after any sign; decimalPos is measured from here.
        int mantissaStart = this.pos;
        long mantissa = 0L;
        int numDigits = 0;
        // zeros seen after the last significant digit; they end up as the decimal exponent
        int exponent = 0;
        // Zeros before the first nonzero digit, including those after a decimal point, are only
        // counted here and never enter the mantissa.
        int leadingZeros = 0;
        boolean hasDecimal = false;
        int decimalPos = 0;
        while (this.pos < end) {
            char ch = input.charAt(this.pos);
            if (ch == '0') {
                if (numDigits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= '1' && ch <= '9') {
                // Zeros held back in exponent are folded in before the new digit. For 1002, the
                // two zeros wait; then the 2 turns mantissa 1 into 100 and then 1002, with
                // numDigits 4.
                int total = numDigits + exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so a larger mantissa would
                    // overflow when multiplied by ten; the sign test after adding the digit
                    // catches the remaining overflow.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = mantissa * 10L + (ch - '0');
                numDigits = total + 1;
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                if (ch != '.' || hasDecimal) {
                    break;
                }
                decimalPos = this.pos - mantissaStart;
                hasDecimal = true;
            }
            this.pos++;
        }
        if (hasDecimal && this.pos == decimalPos + 1) {
            return Float.NaN;
        }
        // Only zeros were seen, as in 0 or 0.00, so the value is zero and counts as one digit;
        // with no digits at all the result is NaN.
        if (numDigits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            numDigits = 1;
        }
        // With a decimal point, the exponent is recomputed from where the point fell. For 12.50,
        // the mantissa is 125, decimalPos 2 and numDigits 3, giving exponent -1 and 12.5. For
        // 0.05, two leading zeros give 1 - 2 - 1 = -2, which is 5e-2.
        if (hasDecimal) {
            exponent = decimalPos - leadingZeros - numDigits;
        }
        if (this.pos < end) {
            char ch = input.charAt(this.pos);
            // For 1.5e3, the fraction already gives mantissa 15 and exponent -1; the exponent part
            // adds 3, giving 15 times 10^2.
            if (ch == 'E' || ch == 'e') {
                int next = this.pos + 1;
                this.pos = next;
                if (next == end) {
                    return Float.NaN;
                }
                char expSign = input.charAt(next);
                boolean expNegative;
                boolean noExponent;
                if (expSign != '+') {
                    if (expSign != '-') {
                        switch (expSign) {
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
                                expNegative = false;
                                noExponent = false;
                                break;
                            default:
                                // not an exponent: the number ends before the 'e'
                                this.pos--;
                                expNegative = false;
                                noExponent = true;
                                break;
                        }
                    } else {
                        expNegative = true;
                        this.pos++;
                        noExponent = false;
                    }
                } else {
                    expNegative = false;
                    this.pos++;
                    noExponent = false;
                }
                if (!noExponent) {
                    int expStart = this.pos;
                    int expValue = 0;
                    while (this.pos < end) {
                        char digit = input.charAt(this.pos);
                        if (digit < '0' || digit > '9') {
                            break;
                        }
                        if (expValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        expValue = expValue * 10 + (digit - '0');
                        this.pos++;
                    }
                    // A sign with no digits after it, as in 1e+ or 1e-x, makes the whole number
                    // NaN rather than ending before the e.
                    if (this.pos == expStart) {
                        return Float.NaN;
                    }
                    if (expNegative) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }
        // numDigits + exponent places the decimal point relative to the first significant digit;
        // values outside -44 to 39 are returned as NaN rather than rounded to infinity or zero.
        int decimalExponent = numDigits + exponent;
        if (decimalExponent <= 39 && decimalExponent >= -44) {
            float value = mantissa;
            if (mantissa != 0L) {
                float factor;
                if (exponent > 0) {
                    factor = POSITIVE_POWERS_OF_TEN[exponent];
                    value *= factor;
                } else if (exponent < 0) {
                    // Exponents below -38 are beyond the table, so 1e-20 is applied first in
                    // double arithmetic and the rest comes from the table. For 1e-40, the value
                    // becomes 1e-20 and is then multiplied by 10^-20.
                    if (exponent < -38) {
                        value = (float) (value * 1e-20);
                        exponent += 20;
                    }
                    factor = NEGATIVE_POWERS_OF_TEN[-exponent];
                    value *= factor;
                }
            }
            // The sign is applied last, so -0 parses to negative zero.
            return negative ? -value : value;
        }
        return Float.NaN;
    }
}
