// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();
	private String header;

	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		try {
			String text = file.exists() ? Files.readString(file.toPath()) : "";
			// This stub keeps only the first comment line as the header; Bukkit reads the whole
			// leading comment block.
			if (text.startsWith("# "))
				config.header = text.substring(2, text.indexOf('\n'));
			config.root = Objects.requireNonNullElse(new Yaml().load(text), config.root);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), (header == null ? "" : "# " + header + "\n\n") + new Yaml(options).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map<?, ?> map ? map.get(key) : null;
		return node;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++)
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value stays in this stub as a key with no value; Bukkit removes the key.
		node.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
