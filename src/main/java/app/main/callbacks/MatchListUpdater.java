package app.main.callbacks;

import ads.core.AdViewBinder;

import java.util.List;

/**
 * Replaces an item page's entries with a fresh match list.
 */
public final class MatchListUpdater {

    public final PetVoiceFragment owner;

    public MatchListUpdater(PetVoiceFragment owner) {
        this.owner = owner;
    }

    /**
     * On failure the current entries are kept unchanged; on success they are rebuilt entirely from
     * items, so an empty list clears the page's ads.
     */
    public final void applyMatches(boolean success, List items) {
        if (success) {
            owner.adItems.clear();
            for (AdViewBinder item : (List<AdViewBinder>) items) {
                VoiceAdapter.ListItem.AdListItem entry = new VoiceAdapter.ListItem.AdListItem(item);
                owner.adItems.add(entry);
            }
            owner.refreshList();
        }
    }
}
