// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public class class_742 {
}
