/*
 * Holds a single compile-time debug switch, set to true here.
 */
package com.dalsaza.kjxd;

public final class AppConfig {
	public static final boolean DEBUG = true;
}
