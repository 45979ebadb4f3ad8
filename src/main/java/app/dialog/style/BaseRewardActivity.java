/*
 * Subclass of BaseActivity with no members, so it behaves exactly like BaseActivity.
 */
package app.dialog.style;

import app.core.BaseActivity;

public class BaseRewardActivity extends BaseActivity {
}
