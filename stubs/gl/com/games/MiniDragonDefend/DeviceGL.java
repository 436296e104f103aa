// Stand-in for the device's OpenGL ES 1.x (javax.microedition.khronos.opengles.GL10/GL11): there is
// no GL under Robolectric. Every call is accepted and does nothing; getters answer 0, false or null.
// For the start program and the tests only.
package com.games.MiniDragonDefend;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class DeviceGL {
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    if (method.getName().equals("toString")) return "DeviceGL";
                    if (method.getName().equals("hashCode")) return 0;
                    if (method.getName().equals("equals")) return proxy == args[0];
                    // Void calls such as glGetIntegerv or glGenTextures end here and leave their
                    // array arguments unchanged, unlike a real GL context, which writes the
                    // results into them.
                    return null;
                });
    }
}
