package app.main.callbacks;

import app.module.smart.data.ContentItem;

import java.util.List;

/**
 * Replaces an item page's entries with a fresh match list.
 */
public final class MatchListUpdater {

    public final ItemListPage owner;

    public MatchListUpdater(ItemListPage owner) {
        this.owner = owner;
    }

    /**
     * On failure the current entries are kept unchanged; on success they are rebuilt entirely from
     * items, so an empty list clears the page.
     */
    public final void applyMatches(boolean successed, List items) {
        ItemListPage owner = this.owner;
        if (successed) {
            owner.entries.clear();
            for (ContentItem item : (List<ContentItem>) items) {
                ItemAdapter.Entry.ItemEntry entry = new ItemAdapter.Entry.ItemEntry(item);
                owner.entries.add(entry);
            }
            owner.refresh();
        }
    }
}
