/*
 * Declares an empty utility class with no fields or methods.
 */
package com.jieli.jlAI.util;

public class KaoLaUtil {
}
