// Stands in for Realm's @Index (io.realm 1.x, not served as a JVM library): Realm builds a search
// index for the field; the replacement store searches all objects and only accepts the mark.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
