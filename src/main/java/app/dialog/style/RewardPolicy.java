package app.dialog.style;

import ads.core.AdProvider;

/**
 * Whether a gated position may be unlocked by watching a rewarded ad.
 */
public final class RewardPolicy {

    /**
     * Static helpers only; never instantiated.
     */
    private RewardPolicy() {
    }

    /**
     * True when the fragment's ad provider has a reward for the position.
     */
    public static boolean isRewardAllowed(AdProvider provider, String position) {
        // Only the provider's load state for the position decides.
        return provider.isLoaded(position);
    }
}
