/*
 * Converts positive integers to upper- or lower-case Roman numerals by greedy subtraction over two
 * sorted value tables. The tables include subtractive pairs such as 900 and 4, so forms like CM or
 * IV need no extra rule.
 */
package com.jallezo.brandpost.span;

import java.util.TreeMap;

public final class RomanNumerals {
    public static final TreeMap<Integer, String> upperValues = new TreeMap<>();
    public static final TreeMap<Integer, String> lowerValues = new TreeMap<>();

    static {
        upperValues.put(1000, "M");
        upperValues.put(900, "CM");
        upperValues.put(500, "D");
        upperValues.put(400, "CD");
        upperValues.put(100, "C");
        upperValues.put(90, "XC");
        upperValues.put(50, "L");
        upperValues.put(40, "XL");
        upperValues.put(10, "X");
        upperValues.put(9, "IX");
        upperValues.put(5, "V");
        upperValues.put(4, "IV");
        upperValues.put(1, "I");

        lowerValues.put(1000, "m");
        lowerValues.put(900, "cm");
        lowerValues.put(500, "d");
        lowerValues.put(400, "cd");
        lowerValues.put(100, "c");
        lowerValues.put(90, "xc");
        lowerValues.put(50, "l");
        lowerValues.put(40, "xl");
        lowerValues.put(10, "x");
        lowerValues.put(9, "ix");
        lowerValues.put(5, "v");
        lowerValues.put(4, "iv");
        lowerValues.put(1, "i");
    }

    /**
     * Takes the largest table value not above number, emits its symbol and recurses on the rest;
     * 14 takes 10 for X, then 4 for IV, giving XIV. number must be at least 1: below that,
     * floorKey returns null and unboxing it throws NullPointerException.
     */
    public static String toUpperRoman(int number) {
        int l = upperValues.floorKey(number);

        if (number == l) {
            return upperValues.get(number);
        }

        return upperValues.get(l) + toUpperRoman(number - l);
    }

    /**
     * Follows the same steps over the lower-case table; 1994 takes m, cm, xc and iv, giving
     * mcmxciv.
     */
    public static String toLowerRoman(int number) {
        int l = lowerValues.floorKey(number);

        if (number == l) {
            return lowerValues.get(number);
        }

        return lowerValues.get(l) + toLowerRoman(number - l);
    }
}
