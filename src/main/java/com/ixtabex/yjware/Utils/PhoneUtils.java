/*
 * Masks personal strings for display, keeping characters at the ends.
 */
package com.ixtabex.yjware.Utils;

public class PhoneUtils {
    public static String phoneStar(String phone) {
        // Keeps the first 3 and last 2 characters, so "12345678901" becomes "123****01". Input
        // shorter than 3 characters throws.
        return phone.substring(0, 3) + "****" +
                phone.substring(phone.length() - 2, phone.length());
    }

    public static String nameStar(String name) {
        int num = name.length();
        String starName = "";
        // One star for each character except the last, so "abc" gives "**c"; an empty name throws.
        for (int i = 0; i < num - 1; i++) {
            starName += "*";
        }
        starName += name.substring(name.length() - 1, name.length());
        return starName;
    }

    public static String cardStar(String card) {
        return card.substring(0, 1) + "*************"
                + card.substring(card.length() - 1, card.length());
    }
}
