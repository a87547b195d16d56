package com.alnelin.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings({"unused", "unchecked"})
public class ClassUtil {
    /**
     * 通过反射, 获得定义Class时声明的父类的泛型参数的类型. 如无法找到, 返回Object.class.
     *
     * @param object
     * @return the first genric type
     */
    public static Class getSuperClassGenricType(Object object) {
        // Uses the object's own superclass as the top, so only the object's class declaration is
        // read.
        return getSuperClassGenricType(object.getClass(), object.getClass().getSuperclass());
    }

    /**
     * 通过反射, 获得定义Class时声明的父类的泛型参数的类型. 如无法找到, 返回Object.class.
     *
     * @param clazz               The class to introspect
     * @param topSuperClass The top super class
     * @return the first genric type
     */
    public static Class getSuperClassGenricType(Class clazz, Class topSuperClass) {
        return getSuperClassGenricType(clazz, topSuperClass, 0);
    }


    /**
     * 通过反射, 获得定义Class时声明的父类的泛型参数的类型. 如无法找到, 返回Object.class.
     *
     * @param clazz               clazz The class to introspect
     * @param topSuperClass The top super class
     * @return the index generic declaration
     */
    public static Class<Object> getSuperClassGenricType(Class clazz, Class topSuperClass, int index) {
        Class superClass = clazz;
        Class tmpClass = clazz;
        // Walks up until the next superclass is topSuperClass, leaving tmpClass as its direct
        // subclass, whose extends clause holds the type arguments. topSuperClass must be in the
        // chain; otherwise the walk reaches null and throws. For UserDao extends
        // HibernateDao<User> with topSuperClass HibernateDao, this yields User.
        while (superClass != topSuperClass) {
            tmpClass = superClass;
            superClass = superClass.getSuperclass();
        }
        return getClassGenricType(tmpClass, index);
    }


    /**
     * 通过反射, 获得Class定义中声明的父类的泛型参数的类型. 如无法找到, 返回Object.class.
     * 如public UserDao extends HibernateDao<User>
     *
     * @param clazz clazz The class to introspect
     * @return the first generic declaration, or Object.class if cannot be determined
     */
    public static Class<Object> getClassGenricType(Class clazz) {
        return getClassGenricType(clazz, 0);
    }

    /**
     * 通过反射, 获得Class定义中声明的父类的泛型参数的类型. 如无法找到, 返回Object.class.
     * 如public UserDao extends HibernateDao<User,Long>
     *
     * @param clazz clazz The class to introspect
     * @param index the Index of the generic ddeclaration,start from 0.
     * @return the index generic declaration, or Object.class if cannot be determined
     */
    public static Class<Object> getClassGenricType(Class clazz, int index) {

        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (params[index] instanceof Class) {
            return (Class) params[index];
        }
        // A parameterized argument such as List<String> yields its raw List; type variables and
        // wildcards fall through to Object.class.
        if (params[index] instanceof ParameterizedType) {
            Type t = ((ParameterizedType) params[index]).getRawType();
            if (t instanceof Class) {
                return (Class) t;
            }
        }

        return Object.class;
    }

}
