/*
 * Calls methods and reads or writes fields by name through Java reflection, making private members
 * accessible first. Lookups see only members declared on the object's runtime class, not inherited
 * ones. Caught reflection failures are printed and turn into a null result or a call that does
 * nothing.
 */
package com.velritia.collage.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectUtil {
    /**
     * Argument types come from each argument's runtime class, with Integer, Float, Long, Byte,
     * Double and Boolean mapped to primitives, while Short and Character stay boxed. Matching is
     * exact, so a method taking Object is never found for a String argument, and a method taking
     * Integer is never found for an Integer argument. A null argument throws NullPointerException
     * from getClass, and it is not caught. The method returns null for void methods and on
     * failure.
     */
    public static Object invokeMethod(Object obj, String str, Object... objArr) {
        Object invoke = null;
        try {
            int length = objArr.length;
            Class cls = obj.getClass();
            Class[] clsArr = new Class[length];
            for (int i2 = 0; i2 < length; i2++) {
                clsArr[i2] = objArr[i2].getClass();
                if (clsArr[i2] == Integer.class) {
                    clsArr[i2] = Integer.TYPE;
                }
                if (clsArr[i2] == Float.class) {
                    clsArr[i2] = Float.TYPE;
                }
                if (clsArr[i2] == Long.class) {
                    clsArr[i2] = Long.TYPE;
                }
                if (clsArr[i2] == Byte.class) {
                    clsArr[i2] = Byte.TYPE;
                }
                if (clsArr[i2] == Double.class) {
                    clsArr[i2] = Double.TYPE;
                }
                if (clsArr[i2] == Boolean.class) {
                    clsArr[i2] = Boolean.TYPE;
                }
            }
            Method declaredMethod = null;
            int i3;
            // With no arguments, getDeclaredMethod looks up the name directly. Otherwise the
            // declared methods are scanned, and the first one with the right name, arity and exact
            // types wins.
            if (length == 0) {
                declaredMethod = cls.getDeclaredMethod(str);
            } else {
                Method[] declaredMethods = cls.getDeclaredMethods();
                int length2 = declaredMethods.length;
                int i2 = 0;
                while (i2 < length2) {
                    Method method = declaredMethods[i2];
                    Class[] parameterTypes = method.getParameterTypes();
                    if (method.getName().equals(str) && parameterTypes.length == length) {
                        i3 = 0;
                        // The loop stops at the first mismatch, so i3 reaches length only when
                        // every parameter matched.
                        while (i3 < length && clsArr[i3] == parameterTypes[i3]) {
                            i3++;
                        }
                        if (i3 == length) {
                            declaredMethod = method;
                            break;
                        }
                    }
                    i2++;
                }
            }
            if (declaredMethod == null) {
                // Arrays.toString gives, for example, "[int, class java.lang.String]", which is
                // reshaped so the message reads "resize(int, class java.lang.String)".
                String replace = Arrays.toString(clsArr).replace("[", "(").replace("]", ")");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                stringBuilder.append(replace);
                throw new NoSuchMethodException(stringBuilder.toString());
            }
            declaredMethod.setAccessible(true);
            // Method.invoke unboxes wrapper arguments for primitive parameters.
            invoke = declaredMethod.invoke(obj, objArr);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        return invoke;
    }

    public static void printFields(Object obj) {
        try {
            // Visits only fields declared on the runtime class.
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" field length = ");
            stringBuilder.append(declaredFields.length);
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("field name = ");
                stringBuilder2.append(field.getName());
                stringBuilder2.append(" field type = ");
                stringBuilder2.append(field.getType().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T surfaces as ClassCastException where the caller
     * uses the result. A missing field returns null, the same as a field that holds null.
     */
    public static <T> T getField(Object obj, String str) {
        try {
            Field declaredField = obj.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            return (T) declaredField.get(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * A value of the wrong type makes Field.set throw IllegalArgumentException, which is not
     * caught here.
     */
    public static <T> void setField(Object obj, String str, T t) {
        try {
            Field declaredField = obj.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            declaredField.set(obj, t);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }
}
