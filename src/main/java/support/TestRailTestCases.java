/*
 * Declares MethodInfo, a method annotation kept at runtime so reflection can read it.
 */
package support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class TestRailTestCases {

    @Target(ElementType.METHOD) // on methods only.
    @Inherited
    @Retention(RetentionPolicy.RUNTIME)

    public  @interface MethodInfo {

        String author() default "Team";

        /**
         * Has no default, so each use must supply it, as with comments.
         */
        String date();

        int revision() default 1;

        String comments();
    }
}
