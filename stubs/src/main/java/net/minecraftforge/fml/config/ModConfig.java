// Stand-in for Forge's ModConfig (the host loader; see STAND-IN.md).
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A config a mod registered: its spec and the TOML file it is kept in.
 */
public class ModConfig {

    private static final Logger LOGGER = LogManager.getLogger();

    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;
    private Path fullPath;
    private CommentedFileConfig data;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public String getModId() { return modId; }
    public String getFileName() { return fileName; }

    /**
     * The file the config was loaded from, or null before loading.
     */
    public Path getFullPath() { return fullPath; }

    /**
     * Reads the file, or creates it, sets missing and invalid values to their defaults (rewriting
     * the file if any were) and binds the spec to the result.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance())
                .onFileNotFound(FileNotFoundAction.CREATE_EMPTY)
                .preserveInsertionOrder()
                .sync()
                .build();
        loaded.load();
        if (spec.correct(loaded)) {
            LOGGER.info("Config {} had missing or invalid values; wrote {}", fileName, file);
            loaded.save();
        }
        this.fullPath = file;
        this.data = loaded;
        spec.setConfig(loaded);
    }

    /**
     * Writes the current values to the file.
     */
    public void save() {
        if (data == null) {
            throw new IllegalStateException("Config " + fileName + " has not loaded");
        }
        data.save();
    }
}
