// Stand-in for the maker's frame library (com.obtatro.frame.core), written from its callers.
package com.obtatro.frame.core;

import android.content.Context;

import com.obtatro.frame.module.AbsModule;

import java.lang.reflect.Constructor;

/**
 * Builds a module through its (Context) constructor and wires the screen's callback to it.
 */
class ModuleFactory {

    static <M extends AbsModule> M create(Context context, Class<M> cls, AbsModule.OnCallback callback) {
        try {
            Constructor<M> constructor = cls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            M module = constructor.newInstance(context);
            module.setCallback(callback);
            return module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create module " + cls.getName(), e);
        }
    }
}
