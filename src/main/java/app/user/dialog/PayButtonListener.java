/*
 * Click handler for the pay button that hands off to VipCenterFragment.startPay, which checks
 * login and the selected plan.
 */
package app.user.dialog;

import android.view.View;

public final class PayButtonListener implements View.OnClickListener {
    public final VipCenterFragment vipCenter;

    public PayButtonListener(VipCenterFragment vipCenter) {
        this.vipCenter = vipCenter;
    }

    @Override
    public final void onClick(View v) {
        vipCenter.startPay();
    }
}
