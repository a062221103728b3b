/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.ixtabex.yjware.Beans;

public class CommResult {
}
