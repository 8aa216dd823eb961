/*
 * Finds classes, sets public fields and calls public methods by name through Java reflection.
 * Reflection errors are wrapped in MoatException. `invokeStaticMethod`,
 * `invokeStaticMethodOnClass` and `invokeMethod` all go through the private `invoke`, which picks
 * a method by name and argument count. `invokeMethodTyped` instead asks for an exact signature.
 * Static calls pass a null target; instance calls reject a null target first.
 */
package reflection;

import android.util.Pair;

import androidx.annotation.Nullable;

import exception.MoatException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches a library that may not be in the application by name: classes, fields and methods.
 * Every failure becomes a MoatException.
 */
public class ReflectionHelper {

    public static Class<?> findClass(String className) throws MoatException {
        try {
            // `Class.forName` uses the caller's class loader and initializes the class it finds.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new MoatException("Class not found: " + className, e, 0);
        }
    }

    public static void setField(Object target, String fieldName, Object value) throws MoatException {
        try {
            // `getField` finds public fields only, including those declared by superclasses.
            Field field = target.getClass().getField(fieldName);
            field.set(target, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new MoatException("Cannot set field " + fieldName, e, 0);
        }
    }

    /**
     * Calls the static method of the named class whose parameter count matches the arguments.
     */
    public static Object invokeStaticMethod(String className, String methodName, @Nullable Object... args) throws MoatException {
        // A class that cannot be found fails in `findClass`, before any method is looked up.
        return invoke(findClass(className), null, methodName, args);
    }

    public static Object invokeStaticMethodOnClass(Class<?> clazz, String methodName, @Nullable Object... args) throws MoatException {
        return invoke(clazz, null, methodName, args);
    }

    /**
     * Calls the method of the target whose parameter count matches the arguments.
     */
    public static Object invokeMethod(Object target, String methodName, @Nullable Object... args) throws MoatException {
        // The target's runtime class is needed to find the method, so a null target fails early
        // here instead of being treated as a static call.
        if (target == null) {
            throw new MoatException("No target for " + methodName, null, 0);
        }
        return invoke(target.getClass(), target, methodName, args);
    }

    public static Object invokeMethodWithArg(Object target, String methodName, Object arg) throws MoatException {
        // `arg` has the static type Object, so it is wrapped in a one-element array, even when
        // null. A one-parameter method is therefore always what is sought.
        return invokeMethod(target, methodName, arg);
    }

    /**
     * Calls the method of the target with exactly the given parameter types.
     */
    @SafeVarargs
    public static Object invokeMethodTyped(Object target, String methodName, @Nullable Pair<Class<?>, Object>... typedArgs) throws MoatException {
        if (target == null) {
            throw new MoatException("No target for " + methodName, null, 0);
        }
        // A null array means no arguments, so `getMethod` then looks for a parameterless method.
        Pair<Class<?>, Object>[] pairs = typedArgs == null ? new Pair[0] : typedArgs;
        Class<?>[] types = new Class<?>[pairs.length];
        Object[] values = new Object[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            types[i] = pairs[i].first;
            values[i] = pairs[i].second;
        }
        try {
            // Matching is exact, so a primitive parameter must be given as, for example,
            // `int.class`, not `Integer.class`. An exception thrown by the called method arrives
            // wrapped in InvocationTargetException and is rewrapped.
            return target.getClass().getMethod(methodName, types).invoke(target, values);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new MoatException("Cannot call " + methodName, e, 0);
        }
    }

    /**
     * `getMethods` lists public methods, inherited ones included. The first with the right name
     * and parameter count is called, so overloads that share a count are not told apart. A wrong
     * argument type surfaces as IllegalArgumentException and is wrapped.
     */
    private static Object invoke(Class<?> clazz, @Nullable Object target, String methodName, @Nullable Object[] args) throws MoatException {
        Object[] arguments = args == null ? new Object[0] : args;
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == arguments.length) {
                try {
                    return method.invoke(target, arguments);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    throw new MoatException("Cannot call " + methodName, e, 0);
                }
            }
        }
        // Reached when no public method has both the name and the argument count, for example
        // `foo` called with two arguments when only `foo(String)` exists.
        throw new MoatException("No method " + methodName, null, 0);
    }
}
