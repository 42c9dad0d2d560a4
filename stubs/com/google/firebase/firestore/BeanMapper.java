// Part of the Cloud Firestore stand-in: turns the app's objects into stored values and back, as
// Firestore's object mapping does. A class's properties are its public getters (getX, isX) and
// setters (setX) and its public fields; numbers are stored as Long or Double, dates as Timestamps,
// objects as maps. A null property marked @ServerTimestamp is stored as the time of the write;
// a stored field that the class has no setter or field for is skipped (with a warning unless the
// class is marked @IgnoreExtraProperties).
package com.google.firebase.firestore;

import android.util.Log;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BeanMapper {

    private static final class Property {
        Method getter;
        Method setter;
        Field field;
        boolean serverTimestamp;
    }

    private BeanMapper() {
    }

    static Map<String, Object> toMap(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                // Every key is stored through String.valueOf here, so a key of 1 becomes "1";
                // Firestore's mapper throws for a map whose keys are not strings.
                map.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return map;
        }
        if (data.getClass().getName().startsWith("java.")) {
            throw new IllegalArgumentException("A " + data.getClass().getName() + " cannot be stored as a map");
        }
        // An array shows no getters, setters or public fields, so here it is stored as an empty
        // map; Firestore's mapper refuses arrays and asks for Lists.
        try {
            for (Map.Entry<String, Property> entry : properties(data.getClass()).entrySet()) {
                Property property = entry.getValue();
                if (property.getter == null && property.field == null) {
                    continue;
                }
                Object value = property.getter != null ? property.getter.invoke(data) : property.field.get(data);
                // The time comes from this process's clock at the moment of mapping; Firestore
                // fills in the server's commit time, and a snapshot read before the commit shows
                // null by default.
                map.put(entry.getKey(), value == null && property.serverTimestamp ? Timestamp.now() : toValue(value));
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Could not serialize " + data.getClass().getName(), e);
        }
        return map;
    }

    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof FieldValue) {
            return Timestamp.now();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(toValue(element));
            }
            return list;
        }
        return toMap(value);
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        return (T) convert(data, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null && !raw.isPrimitive()) {
            return null;
        }
        if (raw == Object.class || raw.isInstance(value) && !(value instanceof Map || value instanceof List)
                || raw == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (raw == int.class || raw == Integer.class) {
                // intValue wraps a stored value outside the int range, so 4294967297 becomes 1
                // here; Firestore's mapper throws for a number outside the 32-bit range.
                return number.intValue();
            } else if (raw == long.class || raw == Long.class) {
                return number.longValue();
            } else if (raw == double.class || raw == Double.class) {
                return number.doubleValue();
            } else if (raw == float.class || raw == Float.class) {
                return number.floatValue();
            }
        }
        if (raw == Date.class && value instanceof Timestamp) {
            return ((Timestamp) value).toDate();
        }
        if (raw.isEnum() && value instanceof String) {
            return Enum.valueOf((Class<? extends Enum>) raw, (String) value);
        }
        if (List.class.isAssignableFrom(raw) && value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(convert(element, typeArgument(type, 0)));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            }
            return map;
        }
        if (value instanceof Map && !raw.isPrimitive() && !raw.getName().startsWith("java.")) {
            return toBean((Map<String, Object>) value, raw);
        }
        throw new IllegalArgumentException("Could not convert a value of type "
                + (value == null ? "null" : value.getClass().getName()) + " to " + raw.getName());
    }

    private static Object toBean(Map<String, Object> data, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, Property> properties = properties(type);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Property property = properties.get(entry.getKey());
                if (property != null && property.setter != null) {
                    property.setter.invoke(bean, convert(entry.getValue(), property.setter.getGenericParameterTypes()[0]));
                } else if (property != null && property.field != null) {
                    property.field.set(bean, convert(entry.getValue(), property.field.getGenericType()));
                } else if (!type.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w("Firestore", "No setter/field for " + entry.getKey() + " found on " + type.getName());
                }
            }
            return bean;
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e);
        }
    }

    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> properties = new LinkedHashMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            if (method.getParameterCount() == 0 && method.getReturnType() != void.class) {
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && Character.isUpperCase(name.charAt(prefix))) {
                    Property property = property(properties, name.substring(prefix));
                    property.getter = method;
                    property.serverTimestamp |= method.isAnnotationPresent(ServerTimestamp.class);
                }
            } else if (method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3
                    && Character.isUpperCase(name.charAt(3))) {
                property(properties, name.substring(3)).setter = method;
            }
        }
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                properties.computeIfAbsent(field.getName(), key -> new Property()).field = field;
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ServerTimestamp.class) && properties.containsKey(field.getName())) {
                    properties.get(field.getName()).serverTimestamp = true;
                }
            }
        }
        return properties;
    }

    /** The property of a getter or setter name without its prefix: "UriHighThumbnail" is uriHighThumbnail. */
    private static Property property(Map<String, Property> properties, String suffix) {
        char[] chars = suffix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return properties.computeIfAbsent(new String(chars), key -> new Property());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }
}
