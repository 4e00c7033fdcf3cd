// Stand-in of the host (what Forge does at start), not the host; see README.
package org.standin;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class StandInLoader {
    private StandInLoader() {
    }

    /**
     * Constructs the @Mod class found in modPackage, registers its @Mod.EventBusSubscriber classes
     * on the bus each names, then posts common setup on the mod bus and runs the enqueued work.
     * Returns the mod bus.
     */
    public static IEventBus load(String modPackage) throws Exception {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(modPackage.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String relative = root.relativize(file).toString().replace(File.separatorChar, '.');
                    String name = modPackage + "." + relative.substring(0, relative.length() - ".class".length());
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        IEventBus modBus = new EventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        // Listeners run in order on this thread; Forge dispatches setup to mods in parallel.
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        return modBus;
    }
}
