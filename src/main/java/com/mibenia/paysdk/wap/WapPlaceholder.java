/*
 * Declares an empty package-private class with no members.
 */
package com.mibenia.paysdk.wap;

class WapPlaceholder {
}
