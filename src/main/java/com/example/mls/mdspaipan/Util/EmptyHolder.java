/*
 * An empty class with no fields or methods.
 */
package com.example.mls.mdspaipan.Util;

public class EmptyHolder {
}
