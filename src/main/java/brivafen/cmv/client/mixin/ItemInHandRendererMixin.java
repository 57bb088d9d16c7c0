/*
 * Shifts, rotates and scales each hand's rendering by the settings in ViewModelConfig. The head
 * hook on method_3228 pushes the pose stack and applies the hand's transform. The tail hook pops
 * that pose again, so both hooks must reach the same decision for the stack to stay balanced.
 */
package brivafen.cmv.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import brivafen.cmv.config.HandConfig;
import brivafen.cmv.config.ViewModelConfig;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class ItemInHandRendererMixin {

    @Inject(method = "method_3228", at = @At("HEAD"))
    private void customviewmodel$applyHandTransform(class_742 player, float partialTicks, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack, class_11659 buffer, int combinedLight, CallbackInfo ci) {
        ViewModelConfig config = ViewModelConfig.getInstance();
        // Returning here means nothing is pushed, so the tail hook must skip under the same
        // conditions.
        if (!config.enabled) return;

        HandConfig handConfig = config.getHandConfig(hand);
        if (handConfig == null) return;

        // Push pose stack for transformations on top of current state
        poseStack.method_22903();

        // 1. Position is translated first, before any rotation.
        poseStack.method_46416(handConfig.posX, handConfig.posY, handConfig.posZ);

        // 2. Applying rotations
        if (handConfig.rotPitch != 0.0f) poseStack.method_22907(class_7833.field_40714.rotationDegrees(handConfig.rotPitch));
        // Each rotation multiplies onto the pose, so yaw turns about axes already tilted by pitch,
        // and roll follows both. Zero angles are skipped because they change nothing.
        if (handConfig.rotYaw != 0.0f) poseStack.method_22907(class_7833.field_40716.rotationDegrees(handConfig.rotYaw));
        if (handConfig.rotRoll != 0.0f) poseStack.method_22907(class_7833.field_40718.rotationDegrees(handConfig.rotRoll));

        // 3. Scaling.
        if (handConfig.scaleX != 1.0f || handConfig.scaleY != 1.0f || handConfig.scaleZ != 1.0f) {
            // Scaling after translation leaves the offset unscaled: posX 0.1 with scaleX 2 still
            // moves the item 0.1 units, while the item itself doubles in width.
            poseStack.method_22905(handConfig.scaleX, handConfig.scaleY, handConfig.scaleZ);
        }
    }

    @Inject(method = "method_3228", at = @At("TAIL"))
    private void customviewmodel$restoreHandTransform(class_742 player, float partialTicks, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack, class_11659 buffer, int combinedLight, CallbackInfo ci) {
        ViewModelConfig config = ViewModelConfig.getInstance();
        // These checks repeat the head hook's checks so that a pop happens only where a push did.
        if (!config.enabled) return;

        // With mirroring, getHandConfig builds a fresh object on each call, so only whether it is
        // null matters here.
        HandConfig handConfig = config.getHandConfig(hand);
        if (handConfig == null) return;

        // Pop pose stack to restore previous transformation state at method exit.
        poseStack.method_22909();
    }
}
