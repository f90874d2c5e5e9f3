package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes the HTTP method and path of a request.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMapping {
    /**
     * HTTP method name.
     *
     */
    String method();

    /**
     * Relative API path for this method to request data.
     *
     */
    String path() default "";

    /**
     * Determines whether this method contains a body data or not.
     *
     */
    boolean hasBody() default false;
}
