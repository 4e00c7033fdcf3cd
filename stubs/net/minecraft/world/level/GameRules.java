// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new HashMap<>();
    private final Map<Key<?>, Object> rules = new HashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.factory.get()));
    }

    public static <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        // Here a name registered twice silently replaces the earlier type, whereas Minecraft
        // throws IllegalStateException for a duplicate registration.
        TYPES.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) {
        return (T) rules.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).value;
    }

    public record Key<T>(String name) {
    }

    public enum Category {
        PLAYER
    }

    public static class Type<T> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
