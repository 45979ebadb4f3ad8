/*
 * Bundles a VipCenterFragment with one VipItem as a PayOptionCallback, an interface that declares
 * no methods.
 */
package app.user.dialog;

import app.payment.config.VipItem;

public final class PayOptionHolder implements PayConfirmDialog.PayOptionCallback {
    public final VipCenterFragment fragment;
    public final VipItem payItem;

    public PayOptionHolder(VipCenterFragment fragment, VipItem item) {
        this.fragment = fragment;
        payItem = item;
    }
}
