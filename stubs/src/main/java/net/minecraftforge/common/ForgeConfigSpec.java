// Stand-in for Forge's ForgeConfigSpec (the host loader; see STAND-IN.md).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A config layout: its values with defaults, validators and comments, grouped in sections. The
 * values read and write the TOML data the spec was bound to when its config file loaded.
 */
public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig data;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> v : values) {
            v.spec = this;
        }
    }

    /**
     * Sets every missing, wrongly typed or invalid value of the data back to its default and puts
     * the comments in. Returns true if a value was changed, so the file needs writing.
     */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            if (raw == null || !v.validator.test(raw)) {
                config.set(v.path, v.defaultSupplier.get());
                changed = true;
            }
            if (v.comment != null) {
                config.setComment(v.path, v.comment);
            }
        }
        sectionComments.forEach(config::setComment);
        return changed;
    }

    /**
     * Binds the values to loaded (and corrected) data.
     */
    public void setConfig(CommentedConfig config) {
        this.data = config;
    }

    /**
     * Builds a spec: {@code push}/{@code pop} open and close sections, {@code comment} applies to
     * the next section or value.
     */
    public static class Builder {

        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), () -> defaultValue, o -> o instanceof Boolean, takeComment()));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), () -> defaultValue,
                    o -> o instanceof Integer i && i >= min && i <= max, takeComment()));
        }

        /**
         * A list value; the list may be empty, and each element must pass the validator.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name,
                Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultSupplier,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), takeComment()));
        }

        /**
         * Runs the function on this builder, then builds the spec. Left is what the function
         * returned, right the spec.
         */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(currentPath);
            p.add(name);
            return List.copyOf(p);
        }

        private String takeComment() {
            String c = comment;
            comment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /**
     * One value of a spec. {@code get} and {@code set} need its config loaded.
     */
    public static class ConfigValue<T> {

        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.comment = comment;
        }

        public T get() {
            return data().get(path);
        }

        /**
         * Changes the loaded value in memory; {@code ModConfig.save()} writes it to the file.
         */
        public void set(T value) {
            data().set(path, value);
        }

        private CommentedConfig data() {
            if (spec == null || spec.data == null) {
                throw new IllegalStateException("Cannot use config value " + String.join(".", path)
                        + " before its config has loaded");
            }
            return spec.data;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier, Predicate<Object> validator, String comment) {
            super(path, defaultSupplier, validator, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> defaultSupplier, Predicate<Object> validator, String comment) {
            super(path, defaultSupplier, validator, comment);
        }
    }
}
