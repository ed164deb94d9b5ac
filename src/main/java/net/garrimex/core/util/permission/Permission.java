package net.garrimex.core.util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the host method that receives the outcome of the permission request with this code.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    int requestCode();

    enum Result {
        GRANTED, DENIED, RATIONAL, GO_SETTING
    }
}
