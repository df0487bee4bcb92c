// Part of the stand-in for Firebase Realtime Database: turns what callers store into tree nodes (String, Long,
// Double, Boolean, Map) and tree nodes back into the classes callers ask for. Model objects are read through
// their public getters (getX/isX, as Kotlin properties compile) and public fields, and filled through a no-arg
// constructor and setters (setX) or public fields; null properties are not stored.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < 9e18 ? (Object) (long) number : number;
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putStored(map, String.valueOf(entry.getKey()), entry.getValue());
            }
            return map.isEmpty() ? null : map;
        }
        try {
            for (Method method : value.getClass().getMethods()) {
                String property = propertyOf(method);
                if (property != null) putStored(map, property, method.invoke(value));
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) putStored(map, field.getName(), field.get(value));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot store " + value.getClass().getName() + ": " + e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putStored(Map<String, Object> map, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) map.put(key, stored);
    }

    /** "sender_id" for getSender_id(), "online" for isOnline(); null for anything that is not a getter. */
    private static String propertyOf(Method method) {
        // Annotations such as @Exclude and @PropertyName are not read here, unlike the real
        // mapper, so every public getter is stored under its own derived name.
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0) return null;
        if (method.getDeclaringClass() == Object.class) return null;
        String name = method.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) rest = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else return null;
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    /** A deep copy whose maps keep their children in key order. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : new TreeMap<>((Map<?, ?>) node).entrySet()) {
            copy.put((String) child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    static Object fromStored(Object node, Class<?> type) {
        if (node == null || type == Object.class) return node;
        if (type == String.class) {
            if (node instanceof Map) throw cannotConvert(node, type);
            // Any node that is not a map becomes its text here, so a stored 5 read as String gives
            // "5"; the real Firebase mapper throws a DatabaseException for a value that is not a
            // String.
            return node.toString();
        }
        if (type == Boolean.class || type == boolean.class) {
            if (node instanceof Boolean) return node;
            throw cannotConvert(node, type);
        }
        if (type == Long.class || type == long.class) return number(node, type).longValue();
        // intValue silently truncates a Long outside the int range here, where the real mapper
        // throws a DatabaseException for a value out of 32-bit range.
        if (type == Integer.class || type == int.class) return number(node, type).intValue();
        if (type == Double.class || type == double.class) return number(node, type).doubleValue();
        if (type == Float.class || type == float.class) return number(node, type).floatValue();
        if (!(node instanceof Map)) throw cannotConvert(node, type);
        if (type.isAssignableFrom(Map.class) || type.isAssignableFrom(LinkedHashMap.class)) return node;
        try {
            Object model = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                setProperty(model, (String) child.getKey(), child.getValue());
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot make " + type.getName() + ": " + e);
        }
    }

    /** Children with neither a setter nor a public field are skipped. */
    private static void setProperty(Object model, String property, Object node) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : model.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                method.invoke(model, fromStored(node, method.getParameterTypes()[0]));
                return;
            }
        }
        // A child with neither a setter nor a field is dropped silently, where the real mapper
        // logs a warning naming the property and the class.
        for (Field field : model.getClass().getFields()) {
            if (field.getName().equals(property) && !Modifier.isStatic(field.getModifiers())) {
                field.set(model, fromStored(node, field.getType()));
                return;
            }
        }
    }

    private static Number number(Object node, Class<?> type) {
        if (node instanceof Number) return (Number) node;
        throw cannotConvert(node, type);
    }

    private static DatabaseException cannotConvert(Object node, Class<?> type) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + type.getName());
    }

    /** Ordering of child values: null, then false and true, then numbers, then strings, then maps. */
    static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) return byKind;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
