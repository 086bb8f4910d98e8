/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitano.chinaplus;

public class ReservedHolder {
}
