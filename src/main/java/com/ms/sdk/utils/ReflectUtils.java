/*
 * Calls methods by name through reflection on a chainable wrapper that holds a lookup class and a
 * target. Each method call picks an overload by argument count and runtime types, then invokes it.
 * It returns this wrapper after void methods, or a new one around the result otherwise; get
 * unwraps the value.
 */
package com.ms.sdk.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射调用：reflect(类).method(方法名, 参数...).get()
 * 找不到类或方法、调用抛异常时抛 ReflectException
 */
public class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) throws ReflectException {
        try {
            return reflect(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static ReflectUtils reflect(Class<?> clazz) {
        // 包装类本身，之后调静态方法
        return new ReflectUtils(clazz, clazz);
    }

    /**
     * 按名字和实参类型找方法并调用；有返回值时包装返回值，void 方法返回自身
     */
    public ReflectUtils method(String name, Object... args) throws ReflectException {
        Method method = findMethod(name, args);
        try {
            method.setAccessible(true);
            // Static methods receive a null target; instance methods run on the wrapped object.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : object;
            Object result = method.invoke(target, args);
            if (method.getReturnType() == void.class) {
                return this;
            }
            // The next lookup then uses the result's runtime class, so a method returning int
            // continues on Integer; a null result falls back to Object.
            return new ReflectUtils(result == null ? Object.class : result.getClass(), result);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new ReflectException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // Unchecked cast: a wrong type argument shows up as ClassCastException where the caller
        // assigns the value.
        return (T) object;
    }

    private Method findMethod(String name, Object[] args) {
        // The first match wins, searching type before its superclasses. getDeclaredMethods lists a
        // class's methods in no defined order, so when two overloads both accept the arguments,
        // either may be chosen.
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method m : t.getDeclaredMethods()) {
                if (m.getName().equals(name) && isMatch(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        throw new ReflectException("no method " + name + " in " + type.getName());
    }

    private static boolean isMatch(Class<?>[] paramTypes, Object[] args) {
        // A null argument fits any non-primitive parameter; otherwise the argument must be an
        // instance of the boxed parameter type. For example, method("max", 3, 5) on Math matches
        // max(int,int) but not max(long,long).
        if (paramTypes.length != args.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                if (paramTypes[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrapper(paramTypes[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrapper(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    public static class ReflectException extends RuntimeException {

        public ReflectException(String message) {
            super(message);
        }

        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
