package com.zenvodor.androidapps.christianbabynames;

/**
 * The letters A to Z, one pager page each.
 */
public class Alphabets {
    public static final Character[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
}
