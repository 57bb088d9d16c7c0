/*
 * An in-game screen that edits the shared ViewModelConfig instance live. Every slider and toggle
 * writes its field and calls ViewModelConfig.save() at once, so the copy taken in the constructor
 * is what Cancel uses to bring back the settings as they stood on opening. A sidebar selects one
 * of three sections, and tab clicks, toggles, resets and the uniform scale slider all rebuild the
 * widgets by calling method_25426 again, which starts with method_37067. Rendering draws titles,
 * the section name, an off-hand hint and a status line around the widgets. ValueSlider maps a 0..1
 * slider position onto a float range rounded to two decimals.
 */
package brivafen.cmv.client.config;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import brivafen.cmv.config.HandConfig;
import brivafen.cmv.config.ViewModelConfig;

/**
 * Configuration GUI screen for Custom View Model.
 * Uses a side-tabbed layout: left sidebar for section navigation,
 * right panel for controls.
 */
@Environment(EnvType.CLIENT)
public class ViewModelConfigScreen extends class_437 {

	private final class_437 parent;

	/**
	 * Kept as a field so a rebuild stays on the chosen section; each new screen starts at
	 * MAIN_HAND.
	 */
	private Section currentSection = Section.MAIN_HAND;

	/**
	 * The settings as they stood when the screen opened. Each change is saved at once, so Cancel
	 * puts these back.
	 */
	private final ViewModelConfig opened = new ViewModelConfig();

	/**
	 * Declaration order sets the tab order from top to bottom.
	 */
	@Environment(EnvType.CLIENT)
	private enum Section {
		MAIN_HAND("Main Hand"),
		OFF_HAND("Off Hand"),
		SETTINGS("Settings");

		private final String name;
		Section(String name) { this.name = name; }
		public String getName() { return name; }
	}

	public ViewModelConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Custom View Model Configuration"));
		this.parent = parent;
		// Filled once, before any widget can change the live instance.
		opened.copyFrom(ViewModelConfig.getInstance());
	}

	@Override
	protected void method_25426() {
		method_37067();

		// === Side Section Tabs ===
		int sidebarWidth = 110;
		int sidebarX = 16;
		int sidebarY = 48;
		int tabHeight = 22;
		int tabSpacing = 4;

		Section[] sections = Section.values();
		// Tab i sits at y = 48 + i * 26, so MAIN_HAND is at 48, OFF_HAND at 74 and SETTINGS at
		// 100.
		for (int i = 0; i < sections.length; i++) {
			Section section = sections[i];
			boolean isCurrentSection = section == currentSection;
			String prefix = isCurrentSection ? "> " : "  ";
			class_4185 button = class_4185.method_46430(
					class_2561.method_43470(prefix + section.getName()),
					b -> {
						// The section is stored before the rebuild, so method_25426 draws the new
						// section's controls and tab states.
						currentSection = section;
						method_25426();
					}
			)
					.method_46434(sidebarX, sidebarY + i * (tabHeight + tabSpacing), sidebarWidth, tabHeight)
					.method_46431();
			// The current tab gets false in field_22763, alongside its "> " prefix, while the
			// other tabs get true.
			button.field_22763 = !isCurrentSection;
			method_37063(button);
		}

		// === Content Area ===
		int contentX = sidebarX + sidebarWidth + 18;
		// With a screen 480 wide, contentX is 144, contentWidth is 320 and centerX is 304.
		int contentWidth = this.field_22789 - contentX - 16;
		int centerX = contentX + contentWidth / 2;

		// Read once per rebuild; the Reset All handler below uses this same reference.
		ViewModelConfig config = ViewModelConfig.getInstance();
		switch (currentSection) {
			case MAIN_HAND -> initHandSection(centerX, config.mainHand, "Main Hand");
			case OFF_HAND -> initHandSection(centerX, config.offHand, "Off Hand");
			case SETTINGS -> initSettingsSection(centerX);
		}

		// === Bottom Buttons ===
		int bottomY = this.field_22790 - 28;
		int btnWidth = 92;

		// The three 92-wide buttons sit in one row centred on centerX with 4-pixel gaps: Done at
		// centerX - 142, Cancel at centerX - 46 and Reset All at centerX + 50.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done & Save"), b -> {
			ViewModelConfig.save();
			this.field_22787.method_1507(parent);
		}).method_46434(centerX - btnWidth - 4 - btnWidth / 2, bottomY, btnWidth, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
			// Edits were already saved as they happened, so the snapshot is copied back and saved
			// again.
			ViewModelConfig.getInstance().copyFrom(opened);
			ViewModelConfig.save();
			this.field_22787.method_1507(parent);
		}).method_46434(centerX - btnWidth / 2, bottomY, btnWidth, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"), b -> {
			config.resetAll();
			ViewModelConfig.save();
			// Rebuilding makes the sliders and toggles show the reset values.
			method_25426();
		}).method_46434(centerX + btnWidth / 2 + 4, bottomY, btnWidth, 20).method_46431());
	}

	private void initHandSection(int centerX, HandConfig hand, String label) {
		int startY = 52;
		int colWidth = 150;
		int colGap = 10;
		// Two 150-wide columns 10 apart around centerX: left starts at centerX - 155, right at
		// centerX + 5.
		int leftColX = centerX - colWidth - colGap / 2;
		int rightColX = centerX + colGap / 2;

		// Position
		method_37063(new ValueSlider(leftColX, startY, colWidth, 20, "Pos X", hand.posX, -3f, 3f,
				val -> { hand.posX = val; ViewModelConfig.save(); }));
		// Position sliders span -3 to 3, rotation sliders -180 to 180, and scale sliders 0.05 to
		// 3.
		method_37063(new ValueSlider(rightColX, startY, colWidth, 20, "Rot Pitch (X)", hand.rotPitch, -180f, 180f,
				val -> { hand.rotPitch = val; ViewModelConfig.save(); }));

		startY += 24;
		method_37063(new ValueSlider(leftColX, startY, colWidth, 20, "Pos Y", hand.posY, -3f, 3f,
				val -> { hand.posY = val; ViewModelConfig.save(); }));
		method_37063(new ValueSlider(rightColX, startY, colWidth, 20, "Rot Yaw (Y)", hand.rotYaw, -180f, 180f,
				val -> { hand.rotYaw = val; ViewModelConfig.save(); }));

		startY += 24;
		method_37063(new ValueSlider(leftColX, startY, colWidth, 20, "Pos Z", hand.posZ, -3f, 3f,
				val -> { hand.posZ = val; ViewModelConfig.save(); }));
		method_37063(new ValueSlider(rightColX, startY, colWidth, 20, "Rot Roll (Z)", hand.rotRoll, -180f, 180f,
				val -> { hand.rotRoll = val; ViewModelConfig.save(); }));

		// Scale
		startY += 28;
		method_37063(new ValueSlider(leftColX, startY, colWidth, 20, "Scale X", hand.scaleX, 0.05f, 3f,
				val -> { hand.scaleX = val; ViewModelConfig.save(); }));
		method_37063(new ValueSlider(rightColX, startY, colWidth, 20, "Scale Y", hand.scaleY, 0.05f, 3f,
				val -> { hand.scaleY = val; ViewModelConfig.save(); }));

		startY += 24;
		method_37063(new ValueSlider(leftColX, startY, colWidth, 20, "Scale Z", hand.scaleZ, 0.05f, 3f,
				val -> { hand.scaleZ = val; ViewModelConfig.save(); }));

		// Uniform scale (right column)
		method_37063(new ValueSlider(rightColX, startY, colWidth, 20, "Uniform Scale", hand.scaleX, 0.05f, 3f,
				val -> {
					hand.scaleX = val;
					hand.scaleY = val;
					hand.scaleZ = val;
					ViewModelConfig.save();
					// The rebuild moves the separate Scale X, Y and Z sliders to the value just
					// written.
					method_25426();
				}));

		// Reset button
		startY += 30;
		// The label reads, for example, "Reset Main Hand Values"; only this hand's values are
		// reset.
		method_37063(class_4185.method_46430(class_2561.method_43470("Reset " + label + " Values"), btn -> {
			hand.reset();
			ViewModelConfig.save();
			method_25426();
		}).method_46434(centerX - 100, startY, 200, 20).method_46431());
	}

	/**
	 * Each toggle flips its flag, saves, then rebuilds so the button text shows the new state.
	 */
	private void initSettingsSection(int centerX) {
		ViewModelConfig config = ViewModelConfig.getInstance();

		int startY = 52;
		int btnWidth = 260;

		// Mod enabled toggle
		method_37063(class_4185.method_46430(
				class_2561.method_43470("Mod Status: " + (config.enabled ? "ENABLED" : "DISABLED")),
				btn -> {
					config.enabled = !config.enabled;
					ViewModelConfig.save();
					method_25426();
				}
		).method_46434(centerX - btnWidth / 2, startY, btnWidth, 20).method_46431());

		// Split hands toggle
		startY += 28;
		method_37063(class_4185.method_46430(
				class_2561.method_43470("Split Hands: " + (config.splitHands ? "ON (separate L/R)" : "OFF (unified)")),
				btn -> {
					config.splitHands = !config.splitHands;
					ViewModelConfig.save();
					method_25426();
				}
		).method_46434(centerX - btnWidth / 2, startY, btnWidth, 20).method_46431());

		// Mirror offhand X toggle (grayed when split)
		startY += 28;
		class_4185 mirrorBtn = class_4185.method_46430(
				class_2561.method_43470("Mirror Offhand X: " + (config.mirrorOffhandX ? "ON" : "OFF")),
				btn -> {
					config.mirrorOffhandX = !config.mirrorOffhandX;
					ViewModelConfig.save();
					method_25426();
				}
		).method_46434(centerX - btnWidth / 2, startY, btnWidth, 20).method_46431();
		// field_22763 is false when splitHands is on and true when it is off.
		mirrorBtn.field_22763 = !config.splitHands;
		method_37063(mirrorBtn);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float deltaTick) {
		// Dim background
		guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0000000);

		// Render widgets
		super.method_25394(guiGraphics, mouseX, mouseY, deltaTick);

		// Title & header
		guiGraphics.method_25300(
				this.field_22793,
				"Custom View Model",
				this.field_22789 / 2,
				14,
				0xFFFFFFFF
		);
		guiGraphics.method_25300(
				this.field_22793,
				"Configuration",
				this.field_22789 / 2,
				26,
				0xFFAAAAAA
		);

		// Section title near the content area
		int contentX = 16 + 110 + 18;
		// 144 here must match contentX in method_25426 so the section name lines up with the
		// controls.
		guiGraphics.method_51433(this.field_22793, currentSection.getName(), contentX, 36, 0xFFFFD700, false);

		// Hint for offhand when not split
		ViewModelConfig config = ViewModelConfig.getInstance();
		if (currentSection == Section.OFF_HAND && !config.splitHands) {
			String hint = "Enable 'Split Hands' in Settings for independent Off Hand control.";
			// Drawn 12 pixels above the bottom button row at height - 28.
			guiGraphics.method_51433(this.field_22793, hint, contentX,
					this.field_22790 - 28 - 12, 0xFFFF5555, false);
		}

		// Status indicator at bottom-right
		String statusText = config.enabled ? "MOD: ENABLED" : "MOD: DISABLED";
		int color = config.enabled ? 0xFF55FF55 : 0xFFFF5555;
		// Right-aligned: x is the screen width minus 16 minus the text's pixel width.
		guiGraphics.method_51433(
				this.field_22793,
				statusText,
				this.field_22789 - 16 - this.field_22793.method_1727(statusText),
				this.field_22790 - 24,
				color,
				false
		);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Environment(EnvType.CLIENT)
	private static class ValueSlider extends class_357 {
		private final String prefix;
		private final float min;
		private final float max;
		private final Consumer<Float> onChange;

		public ValueSlider(int x, int y, int width, int height, String prefix, float currentValue, float min, float max, Consumer<Float> onChange) {
			// Starting position is (currentValue - min) / (max - min); posX 0.5 on -3..3 gives 3.5
			// / 6, about 0.583.
			super(x, y, width, height, class_2561.method_43473(), (double) (currentValue - min) / (max - min));
			this.prefix = prefix;
			this.min = min;
			this.max = max;
			this.onChange = onChange;
			// Called here so the label shows the value before the slider is first moved.
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			method_25355(class_2561.method_43470(prefix + ": " + String.format("%.2f", getScaledValue())));
		}

		@Override
		protected void method_25344() {
			// The callback receives the same rounded value the label shows.
			onChange.accept(getScaledValue());
		}

		// Maps the slider position to the value range, rounded to 2 decimal places for clean values
		private float getScaledValue() {
			// Example: position 0.58333 on -3..3 gives raw 0.49998; times 100 is 49.998, which
			// rounds to 50, returning 0.50.
			double raw = min + field_22753 * (max - min);
			return Math.round(raw * 100.0) / 100.0F;
		}
	}
}
