/*
 * Source-only annotation giving a type a description string; it is discarded at compile time and
 * invisible to reflection.
 */
package com.jieli.ai.deepbrain.internal.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = { ElementType.TYPE })
public @interface ApiModel {
    String value();
}
