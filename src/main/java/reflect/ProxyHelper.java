/*
 * Builds a proxy for an interface whose calls are forwarded by reflection to a target object.
 * createHandler wraps the target in a ReflectiveInvocationHandler, and createProxy binds that
 * handler to the interface through ProxyHelper's own class loader. On each call the handler finds
 * the interface by name in the target's class loader and invokes the matching method on the
 * target.
 */
package reflect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyHelper {
    /**
     * The result is never null; with a null object the handler is still built, and its first
     * invoke throws NullPointerException from target.getClass().
     */
    @RequiresApi(19)
    public static @Nullable InvocationHandler createHandler(@Nullable Object object) {
        return new ReflectiveInvocationHandler(object);
    }

    public static @Nullable <T> T createProxy(@NonNull Class<T> serviceInterface, @Nullable InvocationHandler handler) {
        // A null handler gives a null proxy instead of an exception.
        if (handler == null) {
            return null;
        } else {
            // The cast cannot fail, because the proxy implements exactly serviceInterface; that
            // interface must be visible from ProxyHelper's class loader.
            return serviceInterface.cast(
                    Proxy.newProxyInstance(
                            ProxyHelper.class.getClassLoader(),
                            new Class<?>[] { serviceInterface },
                            handler));
        }
    }

    /**
     * Forwards each call to the same-named method of the target, looked up
     * through the target's own class loader.
     */
    @RequiresApi(19)
    public static final class ReflectiveInvocationHandler implements InvocationHandler {
        public final Object target;

        public ReflectiveInvocationHandler(@NonNull Object target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // For equals, hashCode and toString this is Object rather than the interface.
            Class<?> superClass = method.getDeclaringClass();
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // Method.invoke dispatches virtually, so Object methods still reach the target's
                // own overrides.
                Class<?> activityToken = Class.forName(superClass.getName(), true, classLoader);
                Class<?>[] parameterTypes = method.getParameterTypes();
                // getDeclaredMethod sees only methods declared on that exact class, and the
                // parameter classes must be identical in both loaders.
                Method m = activityToken.getDeclaredMethod(method.getName(), parameterTypes);
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the target's own exception.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }

    }
}
