/*
 * An empty package-private class with no fields or methods.
 */
package com.mitano.chinaplus.util;

class UnusedPlaceholder {

}
