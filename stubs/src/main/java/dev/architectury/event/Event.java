// Stand-in for Architectury.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.*;

public final class Event<T> {
  private final List<T> listeners = new ArrayList<>();
  private final T invoker;

  @SuppressWarnings("unchecked")
  public Event(Class<T> type) { invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> { for (T l : List.copyOf(listeners)) method.invoke(l, args); return null; }); }
  public void register(T listener) { listeners.add(listener); }
  public T invoker() { return invoker; }
}
