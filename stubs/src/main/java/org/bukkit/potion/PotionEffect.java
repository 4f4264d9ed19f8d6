// Stand-in of the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {
    private final String text;

    /**
     * Ambient and particles are dropped, unlike Bukkit's PotionEffect.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        text = type + ":" + duration + "t-x" + amplifier;
    }

    @Override
    public String toString() {
        return text;
    }
}
