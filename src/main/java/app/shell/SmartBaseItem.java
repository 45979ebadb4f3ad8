/*
 * Named shell over AdGatedFragment that passes a layout id through its constructor.
 */
package app.shell;

import app.dialog.style.AdGatedFragment;

public class SmartBaseItem extends AdGatedFragment {
    public SmartBaseItem() {
    }

    public SmartBaseItem(int contentLayoutId) {
        super(contentLayoutId);
    }
}
