/*
 * Holds no fields or methods, so it has no behavior of its own.
 */
package com.br.d2d.lazyAdapter;

public class Utils {
}
