package brivafen.cmv.config;

/**
 * Position, rotation (degrees) and scale of one first-person hand. Written inside
 * custom-view-model.json, so a hand that lacks some fields keeps their defaults.
 */
public class HandConfig {
    public float posX = 0.0f;
    public float posY = 0.0f;
    public float posZ = 0.0f;
    public float rotPitch = 0.0f;
    public float rotYaw = 0.0f;
    public float rotRoll = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float scaleZ = 1.0f;

    /** Puts all nine values back to their defaults. */
    public void reset() {
        copyFrom(new HandConfig());
    }

    public void copyFrom(HandConfig other) {
        posX = other.posX;
        posY = other.posY;
        posZ = other.posZ;
        rotPitch = other.rotPitch;
        rotYaw = other.rotYaw;
        rotRoll = other.rotRoll;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        scaleZ = other.scaleZ;
    }
}
