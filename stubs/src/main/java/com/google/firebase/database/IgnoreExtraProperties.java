// Stand-in for Firebase Realtime Database's IgnoreExtraProperties, written from this app's calls;
// not the library's code. It marks a model whose unknown stored keys are skipped when read back.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
