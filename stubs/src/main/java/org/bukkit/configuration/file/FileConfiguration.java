// A plain stand-in for the Bukkit server, written from the calls of this plug-in; not the real server.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration(Map<?, ?> values) {
        super(values);
    }

    /** Reads a YAML file; an empty one gives an empty configuration. */
    public static FileConfiguration load(InputStream in) {
        Map<?, ?> values = new Yaml().load(in);
        return new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
    }
}
