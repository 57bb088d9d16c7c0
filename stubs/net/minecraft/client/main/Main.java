// Stand-in for the Minecraft client, doing Fabric Loader's part: loads the mod that fabric.mod.json declares,
// applies its client mixins, lists its key bindings, then runs the commands typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_759;

import org.joml.Matrix4f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
	private record Injection(Object mixin, Method handler) {
	}

	/** Injectors by "target.method@point", as the applied mixins declare them. */
	private static final Map<String, List<Injection>> INJECTIONS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** One game session: a new client whose host state starts empty. */
	public static void run(BufferedReader input) throws Exception {
		KeyBindingHelper.KEYS.clear();
		ClientTickEvents.END_CLIENT_TICK.listeners.clear();
		INJECTIONS.clear();
		class_310 client = new class_310();

		JsonObject mod = readJson("fabric.mod.json");
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		// Classes are made with their no-argument constructor; Fabric also accepts field and
		// method references as entrypoint names.
		for (Object entrypoint : entrypoints(entrypoints, "main")) ((ModInitializer) entrypoint).onInitialize();
		for (Object entrypoint : entrypoints(entrypoints, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
		for (JsonElement config : mod.getAsJsonArray("mixins")) applyMixins(readJson(config.getAsString()));
		printControls(readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"));

		String line;
		while ((line = input.readLine()) != null && !line.trim().equals("quit")) {
			String[] words = line.trim().split("\\s+");
			String rest = line.trim().substring(words[0].length()).trim();
			switch (words[0]) {
				case "key" -> {
					int code = rest.toUpperCase(Locale.ROOT).charAt(0);
					for (class_304 key : KeyBindingHelper.KEYS) {
						if (key.code == code) key.timesPressed++;
					}
					// Tick listeners run only after a key command, not on every client tick as in
					// the game.
					for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
				}
				case "modmenu" -> {
					class_437 mods = new class_437(class_2561.method_43470("Mods"));
					client.method_1507(mods);
					for (Object entrypoint : entrypoints(entrypoints, "modmenu")) {
						client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(mods));
					}
				}
				case "click" -> {
					class_339 widget = findWidget(client, rest);
					if (widget != null) widget.onClick(0.5);
				}
				case "slide" -> {
					class_339 widget = findWidget(client, rest.substring(0, rest.lastIndexOf(' ')));
					if (widget != null) widget.onClick(Double.parseDouble(words[words.length - 1]));
				}
				case "draw" -> {
					if (client.field_1755 == null) System.out.println("no screen is open");
					else client.field_1755.method_25394(new class_332(), 0, 0, 0.0f);
				}
				case "hand" -> {
					class_4587 matrices = new class_4587();
					class_11659 queue = new class_11659();
					new class_759().method_3228(client.field_1724, 1.0f, 0.0f, rest.equals("off") ? class_1268.field_5810 : class_1268.field_5808,
							0.0f, new class_1799(), 0.0f, matrices, queue, 0xF000F0);
					System.out.println("pose:");
					Matrix4f pose = queue.submittedPoses.get(0);
					for (int row = 0; row < 4; row++) {
						StringBuilder text = new StringBuilder();
						for (int column = 0; column < 4; column++) {
							text.append(String.format(Locale.ROOT, " %7.3f", Math.round(pose.get(column, row) * 1000) / 1000.0f));
						}
						System.out.println(text);
					}
					System.out.println("depth after: " + matrices.stack.size());
				}
				default -> System.out.println("unknown command: " + line);
			}
		}
	}

	/** Runs the handlers injected at this point of the target method with the call's arguments. */
	public static void runInjections(Class<?> target, String method, String point, Object[] args) {
		Object[] withCallback = Arrays.copyOf(args, args.length + 1);
		// The callback is always non-cancellable, whatever the handler's @Inject says.
		withCallback[args.length] = new CallbackInfo(method, false);
		for (Injection injection : INJECTIONS.getOrDefault(target.getName() + "." + method + "@" + point, List.of())) {
			try {
				// Handlers get every target argument plus the callback; Mixin also allows a
				// handler that takes only the callback.
				injection.handler().invoke(injection.mixin(), withCallback);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Mixin handler " + injection.handler() + " failed", e);
			}
		}
	}

	private static JsonObject readJson(String resource) throws Exception {
		try (InputStream in = Main.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) throw new IllegalStateException(resource + " is not on the class path");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static List<Object> entrypoints(JsonObject entrypoints, String name) throws Exception {
		List<Object> instances = new ArrayList<>();
		if (entrypoints.has(name)) {
			for (JsonElement className : entrypoints.getAsJsonArray(name)) {
				instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
			}
		}
		return instances;
	}

	/** Registers each client mixin's @Inject handlers on the classes its @Mixin names, as Mixin would weave them. */
	private static void applyMixins(JsonObject config) throws Exception {
		// Only each config's client list is read; Mixin also applies the common mixins list.
		for (JsonElement name : config.getAsJsonArray("client")) {
			String className = config.get("package").getAsString() + "." + name.getAsString();
			ClassNode node = new ClassNode();
			try (InputStream in = Main.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
				new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
			}
			Class<?> mixinClass = Class.forName(className);
			Object mixin = mixinClass.getDeclaredConstructor().newInstance();
			List<?> targets = mixinTargets(node);
			for (Method handler : mixinClass.getDeclaredMethods()) {
				Inject inject = handler.getAnnotation(Inject.class);
				if (inject == null) continue;
				handler.setAccessible(true);
				for (Object target : targets) {
					for (String targetMethod : inject.method()) {
						for (At at : inject.at()) {
							// Only the point name of each @At is used; its target, ordinal and
							// shift are not.
							String key = ((Type) target).getClassName() + "." + targetMethod + "@" + at.value();
							INJECTIONS.computeIfAbsent(key, k -> new ArrayList<>()).add(new Injection(mixin, handler));
						}
					}
				}
			}
		}
	}

	/** The value of the class-retained @Mixin, which reflection cannot see. */
	private static List<?> mixinTargets(ClassNode node) {
		for (AnnotationNode annotation : node.invisibleAnnotations) {
			// Only the class-literal value is read; targets named as strings in the annotation are
			// not.
			if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1);
		}
		return List.of();
	}

	/** The Controls screen's list: each category's name, then its keys' names and bound keys. */
	private static void printControls(JsonObject lang) {
		Map<String, List<class_304>> categories = new LinkedHashMap<>();
		for (class_304 key : KeyBindingHelper.KEYS) categories.computeIfAbsent(key.category.translationKey, k -> new ArrayList<>()).add(key);
		System.out.println("Controls:");
		for (Map.Entry<String, List<class_304>> category : categories.entrySet()) {
			System.out.println("  " + translate(lang, category.getKey()));
			for (class_304 key : category.getValue()) {
				System.out.println("    " + translate(lang, key.translationKey) + ": " + Character.toString(key.code));
			}
		}
	}

	private static String translate(JsonObject lang, String key) {
		return lang.has(key) ? lang.get(key).getAsString() : key;
	}

	/** The widget of the open screen whose label, trimmed, starts with the given text; null after saying why. */
	private static class_339 findWidget(class_310 client, String label) {
		if (client.field_1755 == null) {
			System.out.println("no screen is open");
			return null;
		}
		for (class_339 widget : client.field_1755.children) {
			if (widget.message.toString().trim().startsWith(label)) {
				if (widget.field_22763) return widget;
				System.out.println(widget.message.toString().trim() + " is inactive");
				return null;
			}
		}
		System.out.println("no widget \"" + label + "\"");
		return null;
	}
}
