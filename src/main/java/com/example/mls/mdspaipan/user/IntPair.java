/*
 * Mutable pair of ints, both set to 0 on creation.
 */
package com.example.mls.mdspaipan.user;

public class IntPair {

    int first, second;

    {
        first = 0;
        second = 0;
    }
}
