// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private Config config = Config.inMemory();

    /**
     * Stores the config as given; Forge validates and corrects it on load.
     */
    public void acceptConfig(Config config) {
        this.config = config;
    }

    public interface BooleanValue {
        Boolean get();
    }

    public interface DoubleValue {
        Double get();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> sections = new ArrayList<>();

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /**
         * Comment lines are dropped here; Forge writes them into the config file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = path(name);
            return () -> spec.config.get(path) instanceof Boolean value ? value : defaultValue;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> path = path(name);
            return () -> spec.config.get(path) instanceof Number value ? Math.max(min, Math.min(max, value.doubleValue())) : defaultValue;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            return path;
        }
    }
}
