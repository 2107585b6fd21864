/*
 * Declares an empty class with no fields or methods.
 */
package com.galdalix.laxmidiamond.Global;

public class SendSelectedShareData {
}
