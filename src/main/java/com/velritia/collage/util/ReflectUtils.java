/*
 * Static reflection and serialization helpers that turn most failures into null, zero or
 * do-nothing results instead of throwing. check and requireNonNull are the exceptions: they throw
 * on bad input. Lookup helpers resolve classes, methods and fields, and the helpers that create,
 * invoke, read or write take those results. A lookup that fails therefore carries through as a
 * null or default result rather than a crash. serialize and deserialize are inverses: Java object
 * serialization to bytes, then Base64 text with default flags, and back again.
 */
package com.velritia.collage.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {

    /**
     * Returns null instead of throwing when the component type is null, the length is negative, or
     * Array.newInstance rejects the type (for example void.class). The cast is unchecked, so T
     * must match componentType.
     */
    public static <T> T[] newArray(Class<?> componentType, int length) {
        if (componentType == null || length < 0) {
            return null;
        }
        try {
            return (T[])Array.newInstance(componentType, length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws AssertionError, which is an Error rather than an Exception, so catch (Exception)
     * blocks do not swallow it.
     */
    public static void check(boolean check, String msg) {
        if (!check) {
            throw new AssertionError(msg);
        }
    }

    /**
     * Uses the no-argument constructor through Class.newInstance. A null class, an abstract class,
     * an interface or an inaccessible constructor gives null. Exceptions thrown by the constructor
     * itself are not caught and reach the caller.
     */
    public static <T> T newInstance(Class<?> clazz) {
        Object instance = null;
        if (clazz == null) {
            return null;
        }
        try {
            instance = clazz.newInstance();
        } catch (InstantiationException e1) {
        } catch (IllegalAccessException e2) {
        }
        return (T) instance;
    }

    /**
     * A name that forName cannot resolve gives a null class, which newInstance then turns into a
     * null result.
     */
    public static <T> T newInstanceByName(String className) {
        return newInstance(forName(className));
    }

    /**
     * Decodes with default flags and reads one object; I/O or unknown-class failures give null.
     * Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException, and that
     * is not caught here.
     */
    public static <T> T deserialize(String base64) {
        Object result = null;

        if (base64 == null) {
            return null;
        } else {
            byte[] data = Base64.decode(base64, 0);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            try {
                ObjectInputStream ins = new ObjectInputStream(bais);
                result = ins.readObject();
            } catch (IOException e) {
                result = null;
            } catch (ClassNotFoundException e) {
                result = null;
            }

            return (T) result;
        }
    }

    /**
     * Example: for the generic type of a List<String> field this returns String.class. A raw or
     * non-parameterized type gives null.
     */
    public static Class<?> getFirstTypeArgument(Type parameterizedType) {
        List<Class<?>> args = getTypeArguments(parameterizedType);
        return args != null && !args.isEmpty() ? (Class)args.get(0) : null;
    }

    /**
     * Returns one Class per actual type argument, in declaration order, or null when the type is
     * not parameterized.
     */
    public static List<Class<?>> getTypeArguments(Type parameterizedType) {
        if (parameterizedType != null && parameterizedType instanceof ParameterizedType) {
            Type[] typeArguments = ((ParameterizedType)parameterizedType).getActualTypeArguments();
            if (typeArguments != null && typeArguments.length >= 1) {
                ArrayList<Class<?>> dest = new ArrayList(typeArguments.length);
                Type[] types = typeArguments;
                int count = typeArguments.length;

                for(int i = 0; i < count; ++i) {
                    Type type = types[i];
                    // Each argument must be a plain Class. A wildcard, a type variable or a nested
                    // argument such as List<Integer> inside Map<String, List<Integer>> throws
                    // ClassCastException here.
                    dest.add((Class)type);
                }

                return dest;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Searches only public fields, inherited ones included, and returns the first whose name
     * matches ignoring case. If a class has both id and ID, which one is returned depends on the
     * order getFields reports.
     */
    public static Field getFieldIgnoreCase(Class<?> clazz, String name) {
        if (clazz != null && name != null) {
            Field[] fields = clazz.getFields();
            if (fields == null) {
                return null;
            } else {
                Field[] candidates = fields;
                int count = fields.length;

                for(int i = 0; i < count; ++i) {
                    Field field = candidates[i];
                    if (field.getName().equalsIgnoreCase(name)) {
                        return field;
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null both when the field holds null and when access fails, so callers cannot tell
     * the two cases apart. A null field still throws NullPointerException.
     */
    public static Object getFieldValue(Field field, Object o) {
        Object value = null;

        try {
            value = field.get(o);
        } catch (IllegalArgumentException e) {
            value = null;
        } catch (IllegalAccessException e) {
            value = null;
        }

        return value;
    }

    /**
     * Covers public methods only, inherited ones included. Parameter types must match exactly, so
     * asking for int.class does not find a method that takes Integer.
     */
    public static Method getMethod(Class<?> clazz, String name, Class... parameterTypes) {
        Method method = null;
        if (clazz != null && name != null) {
            try {
                method = clazz.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                method = null;
            }

            return method;
        } else {
            return null;
        }
    }

    /**
     * Reads the field with the Class object as receiver, which works for static fields. A missing
     * field, an instance field, a non-Integer value or any access error all give 0, so a result of
     * 0 is ambiguous.
     */
    public static int getIntField(Class<?> cls, String propertyName) {
        Field field = getFieldIgnoreCase(cls, propertyName);
        if (field == null) {
            return 0;
        } else {
            int result;
            try {
                result = (Integer)field.get(cls);
            } catch (Exception e) {
                result = 0;
            }

            return result;
        }
    }

    /**
     * Returns the argument unchanged so the check can be used inline, as in this.x =
     * requireNonNull(x, "x").
     */
    public static <T> T requireNonNull(T obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        } else {
            return obj;
        }
    }

    /**
     * This form of Class.forName initializes the class, so its static initializers run on the
     * first lookup.
     */
    public static Class<?> forName(String className) {
        Class result;
        if (className == null) {
            result = null;
        } else {
            try {
                result = Class.forName(className);
            } catch (ClassNotFoundException e) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Exact, case-sensitive lookup of a public field, inherited ones included, unlike
     * getFieldIgnoreCase.
     */
    public static Field getPublicField(Class<?> cls, String fieldName) {
        Field field;
        if (cls != null && fieldName != null) {
            try {
                field = cls.getField(fieldName);
            } catch (NoSuchFieldException e) {
                field = null;
            }

            return field;
        } else {
            return null;
        }
    }

    /**
     * A null receiver returns null without invoking anything, so static methods cannot be called
     * through this helper. An exception thrown inside the target arrives wrapped in
     * InvocationTargetException and becomes null. That is the same result a method returning null
     * or void gives.
     */
    public static Object invokeMethod(Method method, Object obj, Object... parameters) {
        if (method != null && obj != null) {
            Object result;
            try {
                result = method.invoke(obj, parameters);
            } catch (IllegalArgumentException e) {
                result = null;
            } catch (IllegalAccessException e) {
                result = null;
            } catch (InvocationTargetException e) {
                result = null;
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * The whole object graph must be Serializable. Otherwise writeObject throws
     * NotSerializableException, an IOException, and the result stays null.
     */
    public static String serialize(Object obj) {
        String result = null;
        if (obj == null) {
            return null;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            try {
                ObjectOutputStream operation = new ObjectOutputStream(out);
                operation.writeObject(obj);
                result = Base64.encodeToString(out.toByteArray(), 0);
            } catch (IOException e) {
            }

            return result;
        }
    }

    /**
     * A null value is skipped, so this helper cannot clear a field to null. Type mismatches and
     * access failures are ignored.
     */
    public static void setFieldValue(Field field, Object o, Object value) {
        if (field != null && o != null && value != null) {
            try {
                field.set(o, value);
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }

        }
    }

    /**
     * Matches simple names, ignoring case, among classes declared directly in outClazz; inherited
     * ones are not searched. outClazz must be non-null, because getDeclaredClasses is called
     * before any check.
     */
    public static Class<?> getInnerClass(Class<?> outClazz, String innerClazzName) {
        Class[] declaredClasses = outClazz.getDeclaredClasses();
        if (innerClazzName != null && declaredClasses != null && declaredClasses.length != 0) {
            Class[] candidates = declaredClasses;
            int count = declaredClasses.length;

            for(int i = 0; i < count; ++i) {
                Class<?> innerClazz = candidates[i];
                if (innerClazz.getSimpleName().equalsIgnoreCase(innerClazzName)) {
                    return innerClazz;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Dumps the public instance fields. Example: an object of class a.P with public fields x = 3
     * and s = null gives a.P:{ then a line x : 3, then a line s : null, then };
     */
    public static StringBuilder describeObject(Object obj) {
        StringBuilder builder = null;
        if (obj == null) {
            return null;
        } else {
            builder = new StringBuilder(obj.getClass().getName());
            builder.append(":{\n");
            Field[] fields = obj.getClass().getFields();
            Field[] candidates = fields;
            int count = fields.length;

            for(int i = 0; i < count; ++i) {
                Field field = candidates[i];
                // Static fields are skipped because they belong to the class, not to this
                // instance.
                if (!Modifier.isStatic(field.getModifiers())) {
                    builder.append(field.getName());
                    builder.append(" : ");
                    Object value = getFieldValue(field, obj);
                    if (value == null) {
                        builder.append("null");
                    } else {
                        builder.append(value.toString());
                    }

                    builder.append(", \n");
                }
            }

            builder.append("};");
            return builder;
        }
    }
}
