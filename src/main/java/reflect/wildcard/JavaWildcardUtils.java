/*
 * Tests whether a Java type is a lower-bounded wildcard of the form ? super T.
 */
package reflect.wildcard;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaWildcardType;

import org.jetbrains.annotations.Nullable;

public final class JavaWildcardUtils {

    public static final boolean isSuperWildcard(@Nullable JavaType javaType) {
        JavaWildcardType javaWildcardType = javaType instanceof JavaWildcardType ? (JavaWildcardType) javaType : null;
        // A null input, a non-wildcard type, an unbounded ? and ? extends T all give false; only ?
        // super T with a non-null bound gives true.
        return (javaWildcardType == null || javaWildcardType.getBound() == null || javaWildcardType.isExtends()) ? false : true;
    }
}
