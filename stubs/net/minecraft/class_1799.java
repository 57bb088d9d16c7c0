// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
}
