/*
 * Reflection helpers that call a method by name. The lookup searches the class and then its
 * superclasses, and access is forced so that private methods run. A mismatched argument count or a
 * missing method yields null, and exceptions thrown by invoke propagate.
 */
package admob.adapter

import java.lang.reflect.Method

object ReflectionUtils {

	fun invokeNoArgStatic(clazz: Class<*>, name: String): Any? {
		return invokeStaticMethod(clazz, name, emptyArray(), emptyArray<Any>())
	}


	fun invokeStaticMethod(
		clazz: Class<*>,
		name: String,
		paramTypes: Array<Class<*>>,
		paramValue: Array<Any>
	): Any? {
		// Only the counts are compared; wrong argument types still fail inside invoke.
		if (paramTypes.size != paramValue.size)
			return null


		findAccessibleMethod(paramTypes, name, clazz)?.let {
			// The Class object is passed as the receiver; invoke ignores the receiver for a static
			// method.
			return it.invoke(clazz, *paramValue)
		}
		return null
	}


	fun invokeInstanceMethod(
		obj: Any,
		name: String,
		paramTypes: Array<Class<*>>,
		paramValue: Array<Any>
	): Any? {
		if (paramTypes.size != paramValue.size)
			return null


		findAccessibleMethod(paramTypes, name, obj.javaClass)?.let {
			return it.invoke(obj, *paramValue)
		}
		return null
	}

	private fun findAccessibleMethod(
		paramTypes: Array<Class<*>>,
		methodName: String,
		clazz: Class<*>
	): Method? {
		val method: Method? = findDeclaredMethod(clazz, methodName, paramTypes)
		if (method != null) {
			method.isAccessible = true
			return method
		}
		return null
	}


	// Looks the method up on the class and, if absent, recursively on its superclasses.
	fun findDeclaredMethod(
		clazz: Class<*>,
		name: String,
		paramTypes: Array<Class<*>>
	): Method? {
		var method: Method? = null
		try {
			method = clazz.getDeclaredMethod(name, *paramTypes)
		} catch (e: NoSuchMethodException) {
			val parentClass = clazz.superclass
			// Reaching a class with no superclass, such as Object, ends the search with null.
			parentClass ?: return null
			method = findDeclaredMethod(parentClass, name, paramTypes)
		}
		return method
	}
}
