// Stand-in for Architectury API 13's dev.architectury.event.Event: listeners of one type, called in order by the invoker.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : List.copyOf(listeners)) method.invoke(listener, args);
            return null;
        });
    }
    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}
