/*
 * Source-only field annotation with notes and a required flag defaulting to false; it is dropped
 * at compile time.
 */
package com.jieli.ai.deepbrain.internal.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = { ElementType.FIELD })
public @interface ApiModelProperty {
    String notes();

    boolean required() default false;
}
