// Stand-in of the host API, not the host; see README.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        ids.put(value, id);
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }
}
