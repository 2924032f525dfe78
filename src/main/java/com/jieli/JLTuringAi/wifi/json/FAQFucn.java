/*
 * An empty class that has no fields, constructors or methods.
 */
package com.jieli.JLTuringAi.wifi.json;

public class FAQFucn {
}
